/*
 * A ListView adapter for comment rows that several content kinds share, where style selects the
 * delete endpoint. getView fills the avatar, content, name and time. It shows a delete control
 * only when the comment's user id matches the id that PreferenUtil returns for the current user. A
 * tap on delete calls DeleteComments. When the request succeeds, parseData shows the server
 * message and removes the row that indexOfComment locates by comment id.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.CommentsPawn;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.widget.RoundImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsAdapter extends BaseAdapter {
    /**
     * Created again on each getView call and used only to read the current user's id.
     */
    private PreferenUtil utils;
    private String TAG = "CommentsAdapter";
    private ArrayList<CommentsPawn> list;
    private Context context;
    /**
     * One of "pawn", "video", "goods", "assessment" or "news", which DeleteComments uses to choose
     * the url and parameter names.
     */
    private String style;
    /**
     * Sent only for style "goods". It stays null when the two-argument constructor is used.
     */
    private String sellOrBuy;

    public CommentsAdapter(Context context, String style) {
        if (list == null) {
            list = new ArrayList<CommentsPawn>();
        }
        this.context = context;
        this.style = style;
    }

    public CommentsAdapter(Context context, String style, String sellOrBuy) {
        if (list == null) {
            list = new ArrayList<CommentsPawn>();
        }
        this.context = context;
        this.style = style;
        this.sellOrBuy = sellOrBuy;
    }

    public void updatelist(ArrayList<CommentsPawn> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void append(ArrayList<CommentsPawn> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommentsPawn getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comments, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentsPawn commentsPawn = list.get(position);
        utils = new PreferenUtil(context);
        ImageLoaderUtil.getInstance().displayUserHeadPic(commentsPawn.getAvatar(), holder.head_comments_item);
        holder.content_comments_item.setText(commentsPawn.getContent());
        holder.name_comments_item.setText(commentsPawn.getUserName());
        holder.time_comments_item.setText(DateUtil1.getDateToString(Long.valueOf(commentsPawn.getCreateTime())));
        // The comment id, not the position, is captured, so the delete still targets this comment
        // if rows shift before the response arrives.
        final String circleId = commentsPawn.getCommentId();
        // getUserId must not be null here. Both branches set visibility and clickability, because
        // a recycled row may have belonged to another user's comment.
        if (commentsPawn.getUserId().equals(utils.getUId())) {
            holder.delete_comments.setVisibility(View.VISIBLE);
            holder.delete_comments.setClickable(true);
            holder.delete_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After a successful delete, the row is found again by its comment id and
                    // removed.
                    DeleteComments(circleId);
                }
            });
        } else {
            holder.delete_comments.setVisibility(View.GONE);
            holder.delete_comments.setClickable(false);
        }

        return convertView;
    }

    private class ViewHolder {
        RoundImageView head_comments_item;
        TextView name_comments_item;
        TextView content_comments_item;
        TextView time_comments_item;
        TextView delete_comments;

        public ViewHolder(View convertView) {
            head_comments_item = (RoundImageView) convertView.findViewById(R.id.head_comments_item);
            name_comments_item = (TextView) convertView.findViewById(R.id.name_comments_item);
            content_comments_item = (TextView) convertView.findViewById(R.id.content_comments_item);
            time_comments_item = (TextView) convertView.findViewById(R.id.time_comments_item);
            delete_comments = (TextView) convertView.findViewById(R.id.delete_comments);

        }
    }

    /**
     * For an unrecognised style the keys and values stay empty arrays and url stays null. For
     * "goods" two parameters are sent, sellOrBuy and commentId.
     */
    private void DeleteComments(String commentId) {
        String url = null;
        String[] keys = {};
        String[] values = {};
        if (style.equals("pawn")) {
            url = "circle/delComment?";
            keys = new String[]{"circleCommentId"};
            values = new String[]{commentId};
        } else if (style.equals("video")) {
            url = "knowledge/delComment?";
            keys = new String[]{"commentId"};
            values = new String[]{commentId};
        } else if (style.equals("goods")) {
            url = "transfer/delComment?";
            keys = new String[]{"sellOrBuy", "commentId"};
            values = new String[]{sellOrBuy, commentId};
        } else if (style.equals("assessment")) {
            url = "identify/delComment?";
            keys = new String[]{"commentId"};
            values = new String[]{commentId};
        } else if (style.equals("news")) {
            url = "news/delComment?";
            keys = new String[]{"commentId"};
            values = new String[]{commentId};
        }
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(context, url).setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String s) {
                // The index is looked up when the response arrives. For example, if row 2 was
                // deleted first, a comment clicked at row 5 is now at row 4.
                parseData(s, indexOfComment(commentId));
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }

    private void parseData(String s, int position) {
        Logger.e(TAG, s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.getInt("code");
            // The server message is shown for both success and error codes, before the code is
            // checked.
            Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            if (code != 0) {
                return;
            }
            // The lookup returns -1 when the comment is no longer in the list. In that case
            // nothing is removed, but the view still refreshes.
            if (position >= 0) {
                list.remove(position);
            }
            notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * A linear search that returns the first match. TextUtils.equals also matches when both ids
     * are null.
     */
    private int indexOfComment(String commentId) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(commentId, list.get(i).getCommentId())) {
                return i;
            }
        }
        return -1;
    }
}
