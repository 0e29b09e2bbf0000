/*
 * Turns a list of comments into list rows. Each row shows the avatar, the time, the name, the
 * text, up to four reply rows and a praise button. updatelist replaces the data and append extends
 * it, and both call notifyDataSetChanged so the list view binds its rows again. getView reuses
 * rows through a ViewHolder kept in each view's tag. A tap on the praise button goes to DianZan,
 * which sends the request and, on success, flips the button and the comment's praised flag. The
 * button's tag carries the praise state from binding to tapping.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.CommentsPawn;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsOtherAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty. After updatelist it is the caller's own list object, so append adds into that
     * same list.
     */
    private ArrayList<CommentsPawn> list;
    private String TAG = "DetailsOtherAdapter";

    public DetailsOtherAdapter(Context context) {
        // The field has no initializer, so this test is always true and getCount returns 0 until
        // data arrives.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.context = context;
    }

    /**
     * The argument must not be null, because getCount and getView call methods on it directly.
     */
    public void updatelist(ArrayList<CommentsPawn> list) {

        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Adds the new page after the items already held and then rebinds. ArrayList.addAll throws on
     * a null argument.
     */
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

    /**
     * Every row reports id 0, so rows are never told apart by id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view. The holder is stored as the
        // tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Read back in both cases, so a recycled row and a new row are handled the same way from
        // here on.
        holder = (ViewHolder) convertView.getTag();

        final CommentsPawn commentsPawn = list.get(position);
        ImageLoaderUtil.getInstance().displayUserHeadPic(commentsPawn.getAvatar(),
                holder.video_college);
        // Long.valueOf turns the creation time into the long value that DateUtil1.getDateToString
        // formats.
        holder.time_college.setText(DateUtil1.getDateToString(Long.valueOf(commentsPawn.getCreateTime())));
        holder.name_college.setText(commentsPawn.getUserName());
        holder.content_video.setText(commentsPawn.getContent());

        // Hidden on every bind, so a recycled row from a comment with many replies does not keep
        // showing it.
        holder.more_video.setVisibility(View.GONE);
        // With no replies, all four reply rows are hidden. The fixed bound of 4 matches the four
        // rows the ViewHolder constructor collects.
        if (commentsPawn.getChildnickname().size() == 0) {
            for (int i = 0; i < 4; i++) {
                View childAt = holder.views.get(i);
                childAt.setVisibility(View.GONE);
            }
        } else {
            // only four reply rows exist in the layout
            for (int i = 0; i < commentsPawn.getChildnickname().size() && i < holder.views.size(); i++) {
                holder.views.get(i).setVisibility(View.VISIBLE);
                holder.nicknameviews.get(i).setText(commentsPawn.getChildnickname().get(i));
                // Reply contents are read at the same index as nicknames, so getChildcontent needs
                // at least as many entries as getChildnickname.
                holder.contentviews.get(i).setText(commentsPawn.getChildcontent().get(i));
            }
            // Hides the unused rows. With 2 replies, rows 0 and 1 are shown and rows 2 and 3 are
            // hidden. With 6 replies this loop does not run.
            for (int i = commentsPawn.getChildnickname().size(); i < holder.views.size(); i++) {
                holder.views.get(i).setVisibility(View.GONE);
            }
            // With 6 replies, the first four are shown and more_video appears to mark the two that
            // are not listed.
            if (commentsPawn.getChildnickname().size() > 4) {
                holder.more_video.setVisibility(View.VISIBLE);
            }
        }


        // The praise button's tag is the "isPraise" value its next tap sends: "0" for a praised
        // item, "1" otherwise.
        if (commentsPawn.isPraised()) {
            holder.zan_video.setBackgroundResource(R.drawable.zan_on);
            holder.zan_video.setTag("0");

        } else {
            holder.zan_video.setBackgroundResource(R.drawable.dianzan);
            holder.zan_video.setTag("1");

        }
        final boolean isZan = commentsPawn.isPraised();
        final String commentId = commentsPawn.getCommentId();
        // A final copy of the holder, because the anonymous listener can only capture effectively
        // final locals.
        final ViewHolder finalHolder = holder;
        // A new listener is set on every bind and replaces the old one, so a recycled button acts
        // on the current row's comment and not the previous one.
        finalHolder.zan_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DianZan(commentId, finalHolder.zan_video, isZan, commentsPawn);

            }
        });
        return convertView;
    }

    /**
     * Sends praisedId and the praise value held by the button. Only on code 0 are the icon and tag flipped and
     * the comment's praised flag kept. A non-zero code shows the server message and leaves both unchanged, and
     * a network failure does nothing.
     */
    private void DianZan(final String commentId, final ImageView zan_video, boolean isZan, final CommentsPawn commentsPawn) {
        // Keys and values are paired by index: praisedId goes with the comment id and isPraise
        // goes with the button's tag.
        String[] keys = new String[]{"praisedId", "isPraise"};
        // The tag is read when the button is tapped, not when the row is bound, so a second tap
        // sends the value left by the last successful response.
        final String isPraise = (String) zan_video.getTag();
        String[] values = new String[]{commentId, isPraise};
        NetUtils2.getInstance().setKeys(keys).setValues(values).
                getHttp(context, "identify/praise?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Any non-zero code returns before the flag, icon or tag are touched.
                    if (code != 0) {
                        String message = jsonObject.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // "1" meant this request praised the comment, so the icon turns on and the
                    // next request sends "0". The comment keeps the flag, so a rebound row shows it.
                    commentsPawn.setPraised(isPraise.equals("1"));
                    if (isPraise.equals("1")) {
                        zan_video.setBackgroundResource(R.drawable.zan_on);
                        zan_video.setTag("0");
                    } else {
                        zan_video.setBackgroundResource(R.drawable.dianzan);
                        zan_video.setTag("1");
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, and the button keeps its current state.
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                }
            }

            @Override
            public void onNetFailure(Exception exception) {

            }
        });
    }

    /**
     * Holds one row's views. Index i in views, nicknameviews and contentviews always refers to the
     * same reply row.
     */
    private class ViewHolder {
        TextView more_video;
        ImageView video_college;
        TextView time_college;
        TextView name_college;
        ImageView zan_video;
        TextView content_video;
        TextView reviewers_video1;
        TextView comments_video1;
        TextView reviewers_video2;
        TextView comments_video2;
        TextView reviewers_video3;
        TextView comments_video3;
        TextView reviewers_video4;
        TextView comments_video4;
        LinearLayout ll_comments1;
        LinearLayout ll_comments2;
        LinearLayout ll_comments3;
        LinearLayout ll_comments4;
        ArrayList<View> views = new ArrayList<>();
        ArrayList<TextView> nicknameviews = new ArrayList<>();
        ArrayList<TextView> contentviews = new ArrayList<>();


        public ViewHolder(View view) {
            this.zan_video = (ImageView) view.findViewById(R.id.zan_video);
            this.video_college = (ImageView) view.findViewById(R.id.video_college);
            this.time_college = (TextView) view.findViewById(R.id.time_college);
            this.name_college = (TextView) view.findViewById(R.id.name_college);
            this.content_video = (TextView) view.findViewById(R.id.content_video);
            this.ll_comments1 = (LinearLayout) view.findViewById(R.id.ll_comments1);
            this.ll_comments2 = (LinearLayout) view.findViewById(R.id.ll_comments2);
            this.ll_comments3 = (LinearLayout) view.findViewById(R.id.ll_comments3);
            this.ll_comments4 = (LinearLayout) view.findViewById(R.id.ll_comments4);
            this.reviewers_video1 = (TextView) view.findViewById(R.id.reviewers_video1);
            this.comments_video1 = (TextView) view.findViewById(R.id.comments_video1);
            this.reviewers_video2 = (TextView) view.findViewById(R.id.reviewers_video2);
            this.comments_video2 = (TextView) view.findViewById(R.id.comments_video2);
            this.reviewers_video3 = (TextView) view.findViewById(R.id.reviewers_video3);
            this.comments_video3 = (TextView) view.findViewById(R.id.comments_video3);
            this.reviewers_video4 = (TextView) view.findViewById(R.id.reviewers_video4);
            this.comments_video4 = (TextView) view.findViewById(R.id.comments_video4);
            this.more_video = (TextView) view.findViewById(R.id.more_video);
            // The order of these adds sets the index mapping that getView uses for reply rows 0 to
            // 3.
            this.views.add(this.ll_comments1);
            this.views.add(this.ll_comments2);
            this.views.add(this.ll_comments3);
            this.views.add(this.ll_comments4);
            this.nicknameviews.add(this.reviewers_video1);
            this.nicknameviews.add(this.reviewers_video2);
            this.nicknameviews.add(this.reviewers_video3);
            this.nicknameviews.add(this.reviewers_video4);
            this.contentviews.add(this.comments_video1);
            this.contentviews.add(this.comments_video2);
            this.contentviews.add(this.comments_video3);
            this.contentviews.add(this.comments_video4);
        }
    }
}
