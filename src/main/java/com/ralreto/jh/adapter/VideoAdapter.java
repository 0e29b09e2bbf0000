/*
 * Lists comments with their avatar, name, time and text, up to four reply rows, and a 'more'
 * marker when there are over four replies. A like icon sends a praise or unpraise request when
 * tapped. On a success code, it updates both the comment object and the icon, so the state
 * survives view recycling. Rows are recycled through a ViewHolder kept in the view's tag. The
 * holder's three parallel lists let reply slot i be filled by index.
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

public class VideoAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CommentsPawn> list;

	public VideoAdapter(Context context) {
		// The field is always null here, so the adapter starts empty and getCount is 0 until
		// updatelist or append supplies data.
		if (list == null) {
			list = new ArrayList<CommentsPawn>();
		}

		this.context = context;
	}

	/**
	 * 更新listview列表集合
	 * 
	 * @param list
	 */
	public void updatelist(ArrayList<CommentsPawn> list) {
		// Keeps the passed list itself; append later adds into that same object.
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * 追加listview列表集合
	 * 
	 * @param list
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
	public CommentsPawn getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// All rows share id 0.
		return 0;
	}

	private String TAG = "VideoAdapter";
	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		ViewHolder holder;
		if (arg1 == null) {
			arg1 = LayoutInflater.from(context).inflate(R.layout.item_video,
					null);
			holder = new ViewHolder(arg1);
			arg1.setTag(holder);
		} else {
			holder = (ViewHolder) arg1.getTag();
		}

		final CommentsPawn bean = list.get(arg0);

		ImageLoaderUtil.getInstance().displayUserHeadPic(bean.getAvatar(),
				holder.video_college);
		//时间为创建时间的时间戳
		holder.time_college.setText(DateUtil1.getDateToString(Long.valueOf(bean.getCreateTime())));
		holder.name_college.setText(bean.getUserName());
		holder.content_video.setText(bean.getContent());
		// The reply count comes from the nickname list. The content list is indexed in step with
		// it, so it needs at least as many entries for the slots shown.
		int count = bean.getChildnickname().size();
		// This resets the marker first, because a recycled row may still show it from a comment
		// with more replies.
		holder.more_video.setVisibility(View.GONE);

		// 最多显示4条子评论
		for (int i = 0; i < count && i < holder.views.size(); i++) {
			holder.views.get(i).setVisibility(View.VISIBLE);
			holder.nicknameviews.get(i).setText(bean.getChildnickname().get(i));
			holder.contentviews.get(i).setText(bean.getChildcontent().get(i));
		}
		// Reply rows past count are hidden, all four when there are no replies.
		for (int i = count; i < holder.views.size(); i++) {
			holder.views.get(i).setVisibility(View.GONE);
		}
		// For example, 6 replies fill slots 0 to 3 and show the marker. Exactly 4 replies fill all
		// slots with no marker.
		if (count > 4) {
			holder.more_video.setVisibility(View.VISIBLE);
		}
		// The icon is set from the model on every bind, so a recycled row never keeps another
		// comment's like state.
		if (bean.isPraised()) {
			holder.zan_video.setBackgroundResource(R.drawable.zan_on);
		} else {
			holder.zan_video.setBackgroundResource(R.drawable.dianzan);
		}
		// Copied into finals so the click listener can capture them; vh keeps the holder from this
		// bind. The icon's tag holds the row's praised state and flips after each successful tap.
		final String commentId=bean.getCommentId();
	final ViewHolder vh=holder;
		holder.zan_video.setTag(bean.isPraised());
		holder.zan_video.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The current state comes from the view tag at click time, not from this bind.
				// Repeated taps therefore alternate between unpraise and praise.
				DianZan(commentId,vh.zan_video,(Boolean) vh.zan_video.getTag(),bean); 
			}
		});
		return arg1;
	}

	/**
	 * Sends the toggle for one comment. The icon and the bean change only when the server answers
	 * with code 0, so a failed or rejected request leaves them as they were.
	 */
	private void DianZan(final String commentId, final ImageView zan_video, final boolean praised, final CommentsPawn bean) {

		String keys[]={"praisedId","isPraise"};
		// isPraise is "0" when the comment is already praised, which requests an unpraise, and "1"
		// otherwise.
		String values[]={commentId,praised ? "0" : "1"};
		RequestParams params = UrlHelper.generateParams(keys,values);
		String url= UrlHelper.generateUrl("knowledge/praise?");
		Logger.e(TAG,"params:"+params);
		Logger.e(TAG,"url:"+url);
		// The same keys and values are sent to the knowledge/praise endpoint through NetUtils2,
		// and the reply arrives in the listener below.
		NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(context, "knowledge/praise?").setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String response) {
				try {
					JSONObject jsonObject=new JSONObject(response);
					int code = jsonObject.getInt("code");
					// Code 0 is success: the comment's praised flag is kept, so a rebound row shows
					// it, and the clicked row's icon flips, from not praised to zan_on, otherwise
					// back to dianzan.
					if(code==0){
						bean.setPraised(!praised);
						zan_video.setTag(!praised);
						if (!praised) {
							zan_video.setBackgroundResource(R.drawable.zan_on);
						} else {
							zan_video.setBackgroundResource(R.drawable.dianzan);
						}
					}else {
						// A non-zero code shows the server's message and leaves the icon, tag and
						// bean unchanged.
						Toast.makeText(context,jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (JSONException e) {
					// A reply that is not valid JSON, or lacks code, is only logged; nothing on
					// screen changes.
					e.printStackTrace();
					Logger.e(TAG,e.toString());
				}
			}

			@Override
			public void onNetFailure(Exception e) {

			}
		});
	}


	private class ViewHolder {
		ImageView zan_video, video_college;
		TextView time_college, name_college, content_video;
		TextView more_video;
		LinearLayout ll_comments1, ll_comments2, ll_comments3, ll_comments4;
		TextView reviewers_video1, comments_video1, reviewers_video2,
				comments_video2, reviewers_video3, comments_video3,
				reviewers_video4, comments_video4;
		/**
		 * Index i in views, nicknameviews and contentviews refers to the same reply slot. Their
		 * size of 4 caps the reply loop in getView.
		 */
		ArrayList<View> views = new ArrayList<>();
		ArrayList<TextView> nicknameviews = new ArrayList<>();
		ArrayList<TextView> contentviews = new ArrayList<>();

		public ViewHolder(View view) {
			zan_video = (ImageView) view.findViewById(R.id.zan_video);
			video_college = (ImageView) view.findViewById(R.id.video_college);
			time_college = (TextView) view.findViewById(R.id.time_college);
			name_college = (TextView) view.findViewById(R.id.name_college);
			content_video = (TextView) view.findViewById(R.id.content_video);
			ll_comments1 = (LinearLayout) view.findViewById(R.id.ll_comments1);
			ll_comments2 = (LinearLayout) view.findViewById(R.id.ll_comments2);
			ll_comments3 = (LinearLayout) view.findViewById(R.id.ll_comments3);
			ll_comments4 = (LinearLayout) view.findViewById(R.id.ll_comments4);
			reviewers_video1 = (TextView) view
					.findViewById(R.id.reviewers_video1);
			comments_video1 = (TextView) view
					.findViewById(R.id.comments_video1);
			reviewers_video2 = (TextView) view
					.findViewById(R.id.reviewers_video2);
			comments_video2 = (TextView) view
					.findViewById(R.id.comments_video2);
			reviewers_video3 = (TextView) view
					.findViewById(R.id.reviewers_video3);
			comments_video3 = (TextView) view
					.findViewById(R.id.comments_video3);
			reviewers_video4 = (TextView) view
					.findViewById(R.id.reviewers_video4);
			comments_video4 = (TextView) view
					.findViewById(R.id.comments_video4);
			more_video = (TextView) view.findViewById(R.id.more_video);
			// The order of these adds fixes which layout row becomes slot 0 through 3. The three
			// lists must stay aligned.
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
		}
	}

}
