/*
 * Shows search results of Identify records in item_search rows and fills each row's round head
 * image with the poster's avatar fetched over the network. updatelist and append change the
 * backing list and call notifyDataSetChanged. getView reuses rows through a ViewHolder kept as the
 * row's tag, fills text and thumbnail, then calls getuserInfo with the item's user id. getuserInfo
 * sets keys, values and a listener on the shared NetUtils2 instance before calling getHttp, and a
 * successful reply goes to parseUserInfo, which picks either the avatar URL or the default
 * drawable.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.Identify;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.widget.RoundImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAdapter extends BaseAdapter {

    private static final String TAG = SearchAdapter.class.getSimpleName();
    /**
     * Starts as a new empty list so append works before updatelist; updatelist then keeps the
     * caller's list object itself.
     */
    private ArrayList<Identify> list;
    private Context context;

    public SearchAdapter(Context context) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.context = context;
    }

    public void updatelist(ArrayList<Identify> identifies) {
        this.list = identifies;
        notifyDataSetChanged();
    }

    public void append(ArrayList<Identify> identifies) {
        this.list.addAll(identifies);
        // 刷新数据
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Identify getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up child views only for a new row; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Identify item = list.get(position);
        ImageLoaderUtil.getInstance().displayImageWithCache(item.getThumbUrl(), holder.image_search);
        holder.title_search.setText(item.getTitle());
        holder.content_search.setText(item.getDescript());
        holder.times_search.setText(DateUtil1.getDateToString(Long.valueOf(item.getCreateTime())));
        holder.nickname_search.setText(item.getNickName());
        // Every bind starts one user-info request, and its reply later sets the head image passed
        // here.
        getuserInfo(item.getUserId(), holder.head_search);
        return convertView;
    }
    private class ViewHolder {

        ImageView image_search;
        TextView title_search;
        TextView content_search;
        TextView nickname_search;
        TextView times_search;
        RoundImageView head_search;

        public ViewHolder(View convertView) {
            image_search = (ImageView) convertView.findViewById(R.id.image_search);
            title_search = (TextView) convertView.findViewById(R.id.title_search);
            content_search = (TextView) convertView.findViewById(R.id.content_search);
            nickname_search = (TextView) convertView.findViewById(R.id.nickname_search);
            times_search = (TextView) convertView.findViewById(R.id.times_search);
            head_search=(RoundImageView)convertView.findViewById(R.id.head_search);
        }

    }
    private void getuserInfo(String userId, final RoundImageView head_comment) {
        // keys and values are paired by index, so this sends userId as the single parameter.
        String[] keys = {"userId"};
        String[] values = {userId};
        NetUtils2 netUtils2 = NetUtils2.getInstance();
        // Keys, values and listener go on the singleton before getHttp, because the request is
        // started by that last call.
        netUtils2.setKeys(keys);
        netUtils2.setValues(values);
        netUtils2.setOnNetListener(new NetUtils2.OnNetListener() {
            // Failures are ignored, leaving the head image as it was.
            @Override
            public void onNetFailure(Exception e) {
            }

            @Override
            public void onNetSuccess(String json) {
                parseUserInfo(json, head_comment);
            }
        });
        netUtils2.getHttp(context, "user/getUserInfo?");
    }

    /**
     * get头像
     */
    private void parseUserInfo(String json,RoundImageView headImg) {
        try {
            // Missing "data" or a non-object value throws JSONException, which the catch below
            // prints, and the head image stays unchanged.
            JSONObject obj = new JSONObject(json).getJSONObject("data");
            String icon="";
            // isNull is true for both a missing key and a JSON null, and either case keeps icon
            // empty.
            if(!obj.isNull("avatar")){
                JSONObject avatar=obj.getJSONObject("avatar");

                icon=avatar.getString("oriUrl");
            }

            // An empty or absent oriUrl falls back to the bundled default avatar; otherwise the
            // URL is loaded as a user head picture.
            if(TextUtils.isEmpty(icon)){
                headImg.setImageResource(R.drawable.em_default_avatar);
            }else{
                ImageLoaderUtil.getInstance().displayUserHeadPic(icon,headImg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
