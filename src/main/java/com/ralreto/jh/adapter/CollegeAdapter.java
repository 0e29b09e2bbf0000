/*
 * Shows a list of College entries, one course per row, in recycled item_college views whose child
 * views a ViewHolder caches. Each row gets its title, date, author, summary, counts and praise
 * icon from its College entry. updatelist replaces the backing list and append adds to it, and
 * both then ask the list view to redraw. A row's comment area opens CommentsCollegeActivity with
 * the course id. Its reward area first fetches the author's profile through getuserInfo and
 * parseUserInfo and then opens RewardActivity. Its praise area runs DianZan, whose server reply
 * parseData applies to both the College entry and the row's views.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.activity.CommentsCollegeActivity;
import com.ralreto.jh.activity.RewardActivity;
import com.ralreto.jh.bean.College;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CollegeAdapter extends BaseAdapter
{
	private String TAG="CollegeAdapter";
	/**
	 * Starts as an empty list, so getCount returns 0 before any data arrives.
	 */
	private	ArrayList<College> list;
	private Context context;
	
	public CollegeAdapter(Context context) {
		if (list == null) {
			list = new ArrayList<College>();
		}
		this.context=context;
	}

	/**
	 * Keeps the caller's list object itself, so later append calls and any change the caller makes
	 * both alter what the rows show.
	 */
	public void updatelist(ArrayList<College> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Adds to whatever list updatelist last handed in, so that list must accept additions.
	 */
	public void append(ArrayList<College> list) {
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public College getItem(int position) {
		return list.get(position);
	}

	/**
	 * Every row reports id 0, so rows are told apart only by position.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a view is inflated and its holder stored as the tag only when
		// convertView is null, and otherwise the earlier holder is reused. Every view state below
		// is therefore set on both sides of each check, so a reused row never keeps another
		// course's values.
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_college, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final College college=list.get(position);
		
		if (TextUtils.isEmpty(college.getVideoImage())) {
			holder.video_college.setVisibility(View.GONE);
			holder.video_college.setImageDrawable(context.getResources().getDrawable(R.drawable.default_videolist));
		} else {
			holder.video_college.setVisibility(View.GONE);
			ImageLoaderUtil.getInstance().displayImageWithCache(college.getVideoImage(), holder.video_college);
		}
		if (TextUtils.isEmpty(college.getSummary())) {
			holder.content_college.setVisibility(View.GONE);
		}else {
			holder.content_college.setVisibility(View.VISIBLE);
			holder.content_college.setText(college.getSummary());
		}
		
		// Whether the video image shows is settled here by vid, not by videoImage. An empty vid
		// hides it and any other vid shows it, whatever the branch above set.
		if (TextUtils.isEmpty(college.getVid())) {
			holder.video_college.setVisibility(View.GONE);
		}else {
			holder.video_college.setVisibility(View.VISIBLE);
		}
	
		holder.title_college.setText(college.getTitle());
		holder.time_college.setText(DateUtil1.getDateToString(Long.valueOf(college.getCreateTime())));
		holder.name_college.setText(college.getNickName());
	
	
		// Appending an empty string turns each count into text. An int handed straight to setText
		// would be read as a string resource id.
		holder.tv_reward.setText(college.getPayNum()+"");
		holder.tv_comments.setText(college.getCommentNum()+"");
		holder.praise_number.setText(college.getPraiseNum()+"");
		holder.browse_number.setText(college.getReadTimes()+"");
		
		// These finals fix this binding's course, author and praise state for the click listeners
		// below to capture.
		final String courseId=college.getCourseId();
		final String nickname=college.getNickName();
		final String userId=college.getUserId();
		// praised and praiseNum keep their bound values even after a successful praise. DianZan
		// combines them with the current tag of zan_video to reach the new count.
		final boolean praised = college.isPraised();
		final int praiseNum= college.getPraiseNum();
		// The tag of zan_video is this row's isPraise value for the next praise request: "0" when
		// already praised, "1" otherwise.
		if (college.isPraised()) {
			holder.zan_video.setBackgroundResource(R.drawable.zan_on);
			holder.zan_video.setTag("0");
		}else {
			holder.zan_video.setBackgroundResource(R.drawable.dianzan);
		    holder.zan_video.setTag("1");
		}
		// The course id stored on praise_number lets a late praise reply check whether this row
		// still shows the same course.
		holder.praise_number.setTag(courseId);
		//评论
		holder.comments_college.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(context,CommentsCollegeActivity.class);
				intent.putExtra("courseId", courseId);
				context.startActivity(intent);
			}
		});
		//打赏
		holder.exceptional_college.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getuserInfo(userId,nickname,courseId);
			}

		
		
		});
		//点赞
		holder.praise_college.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DianZan(courseId, holder.zan_video,holder.praise_number,praiseNum,praised,college);
			}
		});
		return convertView;
	}

	/**
	 * Sends userId to user/getUserInfo. Only a successful reply goes on to parseUserInfo, and
	 * onNetFailure does nothing, so no reward screen opens.
	 */
	private void getuserInfo(String userId, final String nickname, final String courseId) {
		String[] keys={"userId"};
		String[] values={userId};
		NetUtils2.getInstance()
			.setKeys(keys)
			.setValues(values)
			.getHttp(context, "user/getUserInfo?")
			.setOnNetListener(new NetUtils2.OnNetListener() {
				
				@Override
				public void onNetSuccess(String data) {
					parseUserInfo(data,courseId,nickname);
				}
				
				@Override
				public void onNetFailure(Exception e) {
					
				}
			});
	}
	/**
	 * The avatar's oriUrl becomes thumbUrl. When data or avatar is absent or JSON null, thumbUrl
	 * stays empty and RewardActivity still opens, with orderType "2". A reply that isn't JSON, or
	 * an avatar without oriUrl, throws before startActivity, so nothing opens.
	 */
	private void parseUserInfo(String data, String courseId, String nickname) {
		String thumbUrl="";
		try {
			JSONObject object =new JSONObject(data);
			if (!object.isNull("data")) {
				JSONObject object2=object.getJSONObject("data");
				if (!object2.isNull("avatar")) {
					JSONObject avatar=object2.getJSONObject("avatar");
					thumbUrl=avatar.getString("oriUrl");
				}
			}
			Intent intent = new Intent(context, RewardActivity.class);
			intent.putExtra("courseId", courseId);
			intent.putExtra("orderType","2");
			intent.putExtra("nickname", nickname);
			intent.putExtra("thumbUrl", thumbUrl);
			context.startActivity(intent);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Works out the count to show once the server accepts the request. For example, praiseNum 5
	 * with praised false and zan "1" gives 6, and praised true with zan "0" gives 4. zan is read
	 * from the tag of zan_video, and both are handed to parseData.
	 */
	private void DianZan(final String cid, final ImageView zan_video, final TextView dianzan_tv,int praiseNum,boolean praised,final College college) {
		final String zan = (String) zan_video.getTag();
		final int number;
		if (praised) {
			// A bound state of praised with zan "1" means a withdrawal has already succeeded since
			// binding, so praising again restores praiseNum. For example, 5 becomes 4 and then 5
			// again.
			if (zan.equals("1")) {
				number=praiseNum;
			}else {
				number=praiseNum-1;
			}
		}else {
			if (zan.equals("1")) {
				number=praiseNum+1;
			}else {
				number=praiseNum;
			}
		}
		
		String[] keys={"praisedId","isPraise"};
		String[] values={cid,zan};
		NetUtils2.getInstance()
			.setKeys(keys)
			.setValues(values)
			.getHttp(context, "knowledge/praise?")
			.setOnNetListener(new NetUtils2.OnNetListener() {
				
				@Override
				public void onNetSuccess(String data) {
					// A row rebound to another course meanwhile is left as it is.
					if (cid.equals(dianzan_tv.getTag())) {
						parseData(data,college,zan_video,dianzan_tv,zan,number);
					}
				}
				
				@Override
				public void onNetFailure(Exception e) {
					
				}
			});
		
	}
	/**
	 * A nonzero code shows the server message and leaves icon, count and zan unchanged. On success
	 * the course's praised flag and count are updated, so a rebound row shows them, the icon and
	 * count update and the row's zan tag is inverted, so the next tap sends the opposite value.
	 */
	private void parseData(String data, College college, ImageView zan_video2,final TextView dianzan_tv, String zan, int number) {
		try {
			JSONObject object=new JSONObject(data);
			// A reply without code makes getInt throw. The catch then logs it and leaves the row
			// and the entry unchanged.
			int code = object.getInt("code");
			if (code != 0) {
				Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
				return;
			}
			college.setPraised(zan.equals("1"));
			college.setPraiseNum(number);
			if (zan.equals("1")) {
				zan_video2.setBackgroundResource(R.drawable.zan_on);
				dianzan_tv.setText(""+number);
				Logger.e(TAG,"数量"+number);
				zan_video2.setTag("0");
			}else {
				zan_video2.setBackgroundResource(R.drawable.dianzan);
				dianzan_tv.setText(""+number);
				Logger.e(TAG,"数量"+number);
				zan_video2.setTag("1");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG,e.toString()+"");
		}
	}
	/**
	 * Looks each child view up once when the row is inflated, so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		public ImageView zan_video;
		public ImageView video_college;
		public TextView title_college;
		public TextView time_college;
		public TextView name_college;
	
		public TextView content_college;
		public TextView praise_number;
		public TextView browse_number;
		public LinearLayout comments_college;
		public LinearLayout exceptional_college;
		public TextView tv_comments;
		public LinearLayout praise_college;
		public TextView tv_reward;

	
		
		public ViewHolder(View view) {
			tv_comments = (TextView) view.findViewById(R.id.tv_comments);
			tv_reward = (TextView) view.findViewById(R.id.tv_reward);
			video_college = (ImageView) view.findViewById(R.id.video_college);
			title_college = (TextView) view.findViewById(R.id.title_college);
			time_college = (TextView) view.findViewById(R.id.time_college);
			name_college = (TextView) view.findViewById(R.id.name_college);
		
			content_college = (TextView) view.findViewById(R.id.content_college);
			praise_number = (TextView) view.findViewById(R.id.praise_number);
			browse_number = (TextView) view.findViewById(R.id.browse_number);
			comments_college = (LinearLayout) view.findViewById(R.id.comments_college);
			exceptional_college = (LinearLayout) view.findViewById(R.id.exceptional_college);
			praise_college = (LinearLayout) view.findViewById(R.id.praise_college);
			zan_video=(ImageView) view.findViewById(R.id.zan_video);
		}
	}


}
