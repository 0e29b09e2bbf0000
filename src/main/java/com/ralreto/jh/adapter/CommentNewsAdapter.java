/*
 * A ListView adapter for the comments on one goods item. Each row shows up to four inline replies
 * and a praise button. getView fills a recycled or newly inflated item_video row through a
 * ViewHolder stored in the view's tag. A tap on the praise button calls DianZan. DianZan picks the
 * sell or buy endpoint from sellOrBuy, and when the server answers with code 0 it flips the
 * comment's praised flag along with the button's tag and icon. The rows come from updatelist,
 * which replaces the list, or from append, which adds to it, and both refresh the ListView.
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
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentNewsAdapter extends BaseAdapter {
	private String TAG = "VideoAdapter";
	/**
	 * Rows shown by the adapter. The constructor starts it empty, and updatelist swaps in the
	 * caller's own list reference.
	 */
	private ArrayList<CommentsPawn> list;
	private Context context;
	/**
	 * Sent as goodsId in every praise request.
	 */
	private String GOODID = "";
	/**
	 * Read only by DianZan, where "0" selects the sell endpoint and "1" selects the buy endpoint.
	 */
	private String sellOrBuy = "";

	public CommentNewsAdapter(Context context, String GOODID, String sellOrBuy) {
		// A field is always null while its constructor runs, so this branch always gives the
		// adapter an empty list, and getCount returns 0 until data arrives.
		if (list == null) {
			list = new ArrayList<CommentsPawn>();
		}
		this.context = context;
		this.GOODID = GOODID;
		this.sellOrBuy = sellOrBuy;
	}

	/**
	 * The caller's list becomes the backing list without a copy. Later changes the caller makes to
	 * it appear on the next refresh.
	 */
	public void updatelist(ArrayList<CommentsPawn> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * This adds to whatever list is current, so after updatelist the caller's own list grows as
	 * well.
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

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row is inflated only when the ListView has no recycled view to offer. Otherwise
		// the cached ViewHolder is reused, which avoids repeating the findViewById calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_video, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CommentsPawn commentsPawn = list.get(position);

		ImageLoaderUtil.getInstance().displayUserHeadPic(commentsPawn.getAvatar(), holder.video_college);
		holder.time_college.setText(DateUtil1.getDateToString(Long.valueOf(commentsPawn.getCreateTime())));
		holder.name_college.setText(commentsPawn.getUserName());
		holder.content_video.setText(commentsPawn.getContent());
		// All four reply slots and "more" are hidden explicitly, because a recycled row may still
		// show the previous comment's replies.
		if (commentsPawn.getChildnickname().size() == 0) {
			for (int i = 0; i < 4; i++) {
				holder.views.get(i).setVisibility(View.GONE);
			}
			holder.more_video.setVisibility(View.GONE);
		} else {
			// only four reply rows exist in the layout; the rest is behind "more"
			int shown = Math.min(commentsPawn.getChildnickname().size(), holder.views.size());
			// Reply i reads index i of the nickname, content and time lists, so each list must
			// hold at least shown entries. For example, with 6 replies shown is 4, so slots 0 to 3
			// are filled.
			for (int i = 0; i < shown; i++) {

				holder.views.get(i).setVisibility(View.VISIBLE);
				holder.nicknameviews.get(i).setText(commentsPawn.getChildnickname().get(i));
				holder.contentviews.get(i).setText(commentsPawn.getChildcontent().get(i));
				ArrayList<Long> childCreateTime = commentsPawn.getChildCreateTime();
				// Reply times are optional. When the list is null, the time views are cleared.
				if (null != childCreateTime) {
					long time = childCreateTime.get(i);
					holder.timeviews.get(i).setText(DateUtil1.setTimeFormat2(time));
				} else {
					holder.timeviews.get(i).setText("");
				}
			}
			// This hides the slots left over from a recycled row. For example, with 2 replies
			// slots 2 and 3 are hidden.
			for (int i = shown; i < holder.views.size(); i++) {
				holder.views.get(i).setVisibility(View.GONE);
			}
			// "more" appears only when the replies outnumber the four slots, so 5 or more replies
			// show it and exactly 4 do not.
			if (commentsPawn.getChildnickname().size() > 4) {
				holder.more_video.setVisibility(View.VISIBLE);
			} else {
				holder.more_video.setVisibility(View.GONE);
			}
		}

		// The tag of zan_video holds this row's praised state, which picks the isPraise value a
		// tap sends: "0" when the comment is already praised, "1" when it is not.
		if (commentsPawn.isPraised()) {
			holder.zan_video.setBackgroundResource(R.drawable.zan_on);
		} else {
			holder.zan_video.setBackgroundResource(R.drawable.dianzan);
		}
		final boolean praised = commentsPawn.isPraised();
		final String commentId = commentsPawn.getCommentId();
		// The tag is reset on every bind because a recycled button still carries the praised state
		// of the comment it showed before.
		holder.zan_video.setTag(praised);
		holder.zan_video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click reads the tag rather than the captured praised value. After a
				// successful toggle flips the tag, a second tap on the same row sends the opposite
				// action even if the row has not been rebound.
				DianZan(commentId, holder.zan_video, (Boolean) holder.zan_video.getTag(), commentsPawn);
			}
		});
		return convertView;
	}

	/**
	 * Collects the four reply slots into parallel lists so that getView can loop over them by
	 * index instead of naming each view.
	 */
	private class ViewHolder {
		ImageView zan_video;
		ImageView video_college;
		TextView name_college;
		TextView content_video;
		TextView time_college;
		TextView reviewers_video1;
		TextView comments_video1;
		TextView reviewers_video2;
		TextView comments_video2;
		TextView reviewers_video3;
		TextView comments_video3;
		TextView reviewers_video4;
		TextView comments_video4;
		TextView more_video;
		TextView tv_child_time1;
		TextView tv_child_time2;
		TextView tv_child_time3;
		TextView tv_child_time4;

		LinearLayout ll_comments1;
		LinearLayout ll_comments2;
		LinearLayout ll_comments3;
		LinearLayout ll_comments4;
		ArrayList<View> views = new ArrayList<View>();
		ArrayList<TextView> nicknameviews = new ArrayList<TextView>();
		ArrayList<TextView> contentviews = new ArrayList<TextView>();
		ArrayList<TextView> timeviews = new ArrayList<TextView>();

		public ViewHolder(View convertView) {
			zan_video = (ImageView) convertView.findViewById(R.id.zan_video);
			video_college = (ImageView) convertView.findViewById(R.id.video_college);
			time_college = (TextView) convertView.findViewById(R.id.time_college);
			name_college = (TextView) convertView.findViewById(R.id.name_college);
			content_video = (TextView) convertView.findViewById(R.id.content_video);
			ll_comments1 = (LinearLayout) convertView.findViewById(R.id.ll_comments1);
			ll_comments2 = (LinearLayout) convertView.findViewById(R.id.ll_comments2);
			ll_comments3 = (LinearLayout) convertView.findViewById(R.id.ll_comments3);
			ll_comments4 = (LinearLayout) convertView.findViewById(R.id.ll_comments4);
			reviewers_video1 = (TextView) convertView.findViewById(R.id.reviewers_video1);
			comments_video1 = (TextView) convertView.findViewById(R.id.comments_video1);
			reviewers_video2 = (TextView) convertView.findViewById(R.id.reviewers_video2);
			comments_video2 = (TextView) convertView.findViewById(R.id.comments_video2);
			reviewers_video3 = (TextView) convertView.findViewById(R.id.reviewers_video3);
			comments_video3 = (TextView) convertView.findViewById(R.id.comments_video3);
			reviewers_video4 = (TextView) convertView.findViewById(R.id.reviewers_video4);
			comments_video4 = (TextView) convertView.findViewById(R.id.comments_video4);
			tv_child_time1 = (TextView) convertView.findViewById(R.id.tv_child_time1);
			tv_child_time2 = (TextView) convertView.findViewById(R.id.tv_child_time2);
			tv_child_time3 = (TextView) convertView.findViewById(R.id.tv_child_time3);
			tv_child_time4 = (TextView) convertView.findViewById(R.id.tv_child_time4);
			more_video = (TextView) convertView.findViewById(R.id.more_video);

			// The add order follows the slot numbers 1 to 4, so index i in views, nicknameviews,
			// contentviews and timeviews always refers to the same reply slot.
			views.add(ll_comments1);
			views.add(ll_comments2);
			views.add(ll_comments3);
			views.add(ll_comments4);

			nicknameviews.add(reviewers_video1);
			nicknameviews.add(reviewers_video2);
			nicknameviews.add(reviewers_video3);
			nicknameviews.add(reviewers_video4);

			contentviews.add(comments_video1);
			contentviews.add(comments_video2);
			contentviews.add(comments_video3);
			contentviews.add(comments_video4);

			timeviews.add(tv_child_time1);
			timeviews.add(tv_child_time2);
			timeviews.add(tv_child_time3);
			timeviews.add(tv_child_time4);
		}
	}

	/**
	 * Sends a like or unlike for one comment, using the row's praised state to pick isPraise.
	 * sellOrBuy "0" picks the sell endpoint and "1" the buy endpoint.
	 */
	private void DianZan(String commentId, final ImageView zan_video, final boolean praised, final CommentsPawn commentsPawn) {
		String url = "";
		String[] keys = { "goodsId", "praisedId", "isPraise" };
		String[] values = { GOODID, commentId, praised ? "0" : "1" };

		// params is used only in the log line below. The request itself receives keys and values
		// through NetUtils2.
		RequestParams params = UrlHelper.generateParams(keys, values);
		if (sellOrBuy.equals("0")) {
			url = "transfer/praiseSellGoods?";
		} else if (sellOrBuy.equals("1")) {
			url = "transfer/praiseBuyGoods?";
		}
		Logger.e(TAG, "params:" + params);
		Logger.e(TAG, "url:" + url);

		// The request goes to the relative url through getHttp. The callback then updates the
		// button and comment that were captured when the tap happened.
		NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(context, url).setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					int code = jsonObject.getInt("code");
					// A nonzero code means the server rejected the request. Its message is shown,
					// and the icon and tag stay as they were.
					if (code != 0) {
						String message = jsonObject.getString("message");
						Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
						return;
					}
					// On success the comment's praised flag is kept, so a rebound row shows it, and
					// the icon and tag both flip, so the next tap sends the opposite action.
					commentsPawn.setPraised(!praised);
					zan_video.setTag(!praised);
					if (!praised) {
						zan_video.setBackgroundResource(R.drawable.zan_on);
					} else {
						zan_video.setBackgroundResource(R.drawable.dianzan);
					}
				} catch (JSONException e) {
					// A response that cannot be parsed is only logged, and the icon, tag and
					// comment flag stay unchanged.
					e.printStackTrace();
					Logger.e(TAG, e.toString());
				}
			}

			// A network failure leaves the button as it was and shows no message.
			@Override
			public void onNetFailure(Exception e) {

			}
		});
	}

}
