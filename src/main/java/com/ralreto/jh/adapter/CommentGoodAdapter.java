/*
 * Lists the comments on one goods entry, one CommentsPawn per row in a recycled item_video view,
 * each showing avatar, name, date, text, up to four reply lines and a praise icon. The goods id
 * and sellOrBuy value given at construction are kept for the adapter's life and go into every
 * praise request. updatelist swaps the backing list and append extends it, and each then asks the
 * list view to redraw. Tapping a row's icon calls DianZan, which picks an endpoint from sellOrBuy
 * and sends the request. On a zero code it stores the new praised state on the comment and on the
 * icon's tag.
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

public class CommentGoodAdapter extends BaseAdapter
{
		private String TAG="VideoAdapter";
		private	ArrayList<CommentsPawn> list;
		private Context context;
		/**
		 * Sent as goodsId with every praise request this adapter makes.
		 */
		private String GOODID="";
		/**
		 * "0" selects the sell-goods praise endpoint and "1" the buy-goods one.
		 */
		private String sellOrBuy="";
		public CommentGoodAdapter(Context context,String goodId,String sellOrBuy) {
			if (list == null) {
				list = new ArrayList<CommentsPawn>();
			}
			this.context=context;
			this.GOODID=goodId;
			this.sellOrBuy=sellOrBuy;
		}

		/**
		 * Keeps the caller's list object itself, so append later adds to it and the list must
		 * accept additions.
		 */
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
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_video, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final CommentsPawn pawn=list.get(position);
			
			// In this layout video_college holds the commenter's avatar.
			ImageLoaderUtil.getInstance().displayUserHeadPic(pawn.getAvatar(), holder.video_college);
			holder.time_college.setText(DateUtil1.getDateToString(Long.valueOf(pawn.getCreateTime())));
			holder.name_college.setText(pawn.getUserName());
			holder.content_video.setText(pawn.getContent());
			
			// With no replies, all four reply rows and the more link are hidden. The fixed count 4
			// matches the four rows the holder collects.
			if (pawn.getChildnickname().size()==0) {
				for (int i = 0; i < 4; i++) {
					holder.views.get(i).setVisibility(View.GONE);
				}
				holder.more_video.setVisibility(View.GONE);
			}else {
				// only four reply rows exist in the layout
				for (int i = 0; i < holder.views.size(); i++) {
					// Rows past the last reply are hidden. For example, two replies show rows 0
					// and 1 and hide rows 2 and 3.
					if (i >= pawn.getChildnickname().size()) {
						holder.views.get(i).setVisibility(View.GONE);
						continue;
					}
					holder.views.get(i).setVisibility(View.VISIBLE);
					holder.nicknameviews.get(i).setText(pawn.getChildnickname().get(i));
					// The same index reads nickname and content, so getChildcontent needs at least
					// as many entries as getChildnickname.
					holder.contentviews.get(i).setText(pawn.getChildcontent().get(i));
					ArrayList<Long> list = pawn.getChildCreateTime();
					// When there are no reply times, the time views are cleared.
					if (list != null) {
						// When present, the time list needs at least as many entries as the
						// nickname list, or get(i) throws IndexOutOfBoundsException.
						long createTime = list.get(i);
						holder.timeviews.get(i).setText(DateUtil1.setTimeFormat2(createTime));
					} else {
						holder.timeviews.get(i).setText("");
					}
				}
				
				// The more link appears only beyond four replies. Five replies show four rows plus
				// the link, and exactly four show no link.
				if (pawn.getChildnickname().size()>4) {
					holder.more_video.setVisibility(View.VISIBLE);
				} else {
					holder.more_video.setVisibility(View.GONE);
				}
			}
			final boolean praised= pawn.isPraised();
			final String commentId= pawn.getCommentId();
			// Here the tag is a Boolean, and the click listener reads it back at tap time instead
			// of capturing praised. A successful praise rewrites the tag, so the next tap sees the
			// new state.
			holder.zan_video.setTag(praised);
			
			// The tag holds this row's praised state, which picks the isPraise value a tap sends:
			// "0" when already praised, "1" otherwise.
			if (pawn.isPraised()) {
				holder.zan_video.setBackgroundResource(R.drawable.zan_on);
			}else {
				holder.zan_video.setBackgroundResource(R.drawable.dianzan);
			}
			
			holder.zan_video.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				DianZan(commentId, holder.zan_video,(Boolean) holder.zan_video.getTag(), pawn);
			}
			});
			
			return convertView;
		}

		/**
		 * The request carries goodsId from the constructor, the comment id as praisedId and the
		 * computed isPraise. The reply handler updates the ImageView and CommentsPawn captured
		 * here.
		 */
		private void DianZan(String cid, final ImageView zan_video,boolean praised, final CommentsPawn pawn) {
			String url="";
			String[] keys={"goodsId","praisedId","isPraise"};
			final String isPraise = praised ? "0" : "1";
			String[] values={GOODID,cid,isPraise};
			RequestParams params=UrlHelper.generateParams(keys, values);
			// Endpoint choice rests only on the sellOrBuy string passed to the constructor.
			if (sellOrBuy.equals("0")) {
				url="transfer/praiseSellGoods?";
			}else if (sellOrBuy.equals("1")) {
				url="transfer/praiseBuyGoods?";
			}
			Logger.e(TAG,"params:"+params);
			Logger.e(TAG,"url:"+url);
			NetUtils2.getInstance()
			.setKeys(keys)
			.setValues(values)
			.getHttp(context, url)
			.setOnNetListener( new NetUtils2.OnNetListener() {
				
				@Override
				public void onNetSuccess(String data) {
					try {
						JSONObject object=new JSONObject(data);
						// A reply without code makes getInt throw JSONException. The catch logs it
						// and leaves the icon, tag and comment unchanged.
						int code = object.getInt("code");
						// A nonzero code shows the server message and leaves the icon and tag
						// unchanged.
						if (code != 0) {
							Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
							return;
						}
						// On success the comment's praised flag is kept, so a rebound row shows it,
						// the icon flips and the row's tag is inverted, so the next tap sends the
						// opposite value.
						pawn.setPraised(isPraise.equals("1"));
						zan_video.setTag(isPraise.equals("1"));
						if (isPraise.equals("1")) {
							zan_video.setBackgroundResource(R.drawable.zan_on);
						}else {
							zan_video.setBackgroundResource(R.drawable.dianzan);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Logger.e(TAG,e.toString()+"");
					}
				}
				
				@Override
				public void onNetFailure(Exception e) {
					
				}
			});
		}
		/**
		 * Looks up the row's views once at inflation and gathers the four reply rows into parallel
		 * lists, so index i in views, nicknameviews, contentviews and timeviews all refer to reply
		 * row i+1.
		 */
		private class ViewHolder {
			public ImageView zan_video;
			public ImageView video_college;
			public TextView time_college;
			public TextView name_college;
		
			public TextView comments_video1;
			public TextView content_video;

			public LinearLayout ll_comments1;
			public LinearLayout ll_comments2;
			public LinearLayout ll_comments3;
			public LinearLayout ll_comments4;
			public TextView reviewers_video1;
			public TextView reviewers_video2;
			public TextView reviewers_video3;
			public TextView reviewers_video4;
			public TextView comments_video2;
			public TextView comments_video3;
			public TextView comments_video4;
	
			public TextView more_video;
			/**
			 * Holds ll_comments1 to ll_comments4 in order. The loops in getView rely on it having
			 * exactly four entries.
			 */
			private ArrayList<View> views;
			private TextView tv_child_time1;
			private TextView tv_child_time2;
			private TextView tv_child_time3;
			private TextView tv_child_time4;
			private ArrayList<TextView> timeviews;

			private ArrayList<TextView> contentviews;
			private ArrayList<TextView> nicknameviews;

			public ViewHolder(View view) {
				views =new ArrayList<View>();
				nicknameviews=new ArrayList<TextView>();
				contentviews=new ArrayList<TextView>();
				timeviews=new ArrayList<TextView>();
				zan_video=(ImageView) view.findViewById(R.id.zan_video);
				video_college = (ImageView) view.findViewById(R.id.video_college);
				time_college = (TextView) view.findViewById(R.id.time_college);
				name_college = (TextView) view.findViewById(R.id.name_college);
	
				content_video = (TextView) view.findViewById(R.id.content_video);
				
				
				ll_comments1 = (LinearLayout) view.findViewById(R.id.ll_comments1);
				ll_comments2 = (LinearLayout) view.findViewById(R.id.ll_comments2);
				ll_comments3 = (LinearLayout) view.findViewById(R.id.ll_comments3);
				ll_comments4 = (LinearLayout) view.findViewById(R.id.ll_comments4);
				
				reviewers_video1 = (TextView) view.findViewById(R.id.reviewers_video1);
				comments_video1 = (TextView) view.findViewById(R.id.comments_video1);
				reviewers_video2 = (TextView) view.findViewById(R.id.reviewers_video2); 
				comments_video2 = (TextView) view.findViewById(R.id.comments_video2); 
				reviewers_video3 = (TextView) view.findViewById(R.id.reviewers_video3); 
				comments_video3 = (TextView) view.findViewById(R.id.comments_video3); 
				reviewers_video4 = (TextView) view.findViewById(R.id.reviewers_video4); 
				comments_video4 = (TextView) view.findViewById(R.id.comments_video4); 
				tv_child_time1 = (TextView) view.findViewById(R.id.tv_child_time1); 
				tv_child_time2 = (TextView) view.findViewById(R.id.tv_child_time2); 
				tv_child_time3 = (TextView) view.findViewById(R.id.tv_child_time3); 
				tv_child_time4 = (TextView) view.findViewById(R.id.tv_child_time4); 
				more_video = (TextView) view.findViewById(R.id.more_video); 
				
				// The order of these adds fixes the index pairing across the four lists. A new
				// reply row must be added to every list at the same position.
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

	}
