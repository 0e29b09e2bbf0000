/*
 * Search results on the add-contact screen. updatelist takes over the caller's list as the current
 * page, and append copies another page onto the end of whatever list is held, so after an
 * updatelist the appended rows go into the caller's list object. getView fills avatar, nickname
 * and phone through a ViewHolder kept in the row's tag.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.UserBean;
import com.ralreto.jh.utils.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * 添加联系人页的搜索结果：每行显示头像、昵称和手机号。updatelist 换成新的一页，append 接在后面。
 */
public class FriendAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts as an empty list so getCount and append work before the first updatelist.
     */
    private ArrayList<UserBean> list = new ArrayList<UserBean>();

    public FriendAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list here makes getCount fail on the next redraw.
     */
    public void updatelist(ArrayList<UserBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void append(ArrayList<UserBean> list) {
        // Adds in place to the held list; passing null throws.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UserBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserBean user = list.get(position);
        // Runs on every bind, so a recycled row's avatar is replaced with this user's picture.
        ImageLoaderUtil.getInstance().displayUserHeadPic(user.getAvatar(), holder.avatar);
        holder.nickName.setText(user.getNickName());
        holder.phone.setText(user.getPhone());
        return convertView;
    }

    private static class ViewHolder {
        final ImageView avatar;
        final TextView nickName;
        final TextView phone;

        ViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.iv_friend_avatar);
            nickName = (TextView) view.findViewById(R.id.tv_friend_nickname);
            phone = (TextView) view.findViewById(R.id.tv_friend_phone);
        }
    }
}
