/*
 * Binds a list of Pawn posts to ListView rows. Each row shows the author, either the post text or
 * an attached goods card, a relative time, comment and praise counts, and up to nine photos.
 * getView reuses row views through a ViewHolder stored in the view's tag, so every piece of state
 * it sets for one kind of post is also set for the other. Taps either start other activities
 * (comments, profile, goods details, photo gallery) or send delete and praise requests through
 * NetUtils2. The success callbacks of those requests parse the JSON reply and then change the list
 * or the row's praise widgets.
 */
package com.ralreto.jh.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chatuidemo.ui.UserProfileActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.CommentsActivity;
import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.PhotoGalleryActivity;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.bean.Pawn;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.widget.RoundImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PawnAdapter extends BaseAdapter {
	/**
	 * Rows shown, in order. updatelist replaces this list, append extends it, and a successful
	 * delete removes one entry from it.
	 */
	private ArrayList<Pawn> list;
	private Context context;
	 ArrayList<ImageBean> imgs_list;
	/**
	 * Recreated on every getView call. Click listeners read it later to compare the signed-in
	 * user's id with a post's author.
	 */
	private PreferenUtil utils;
	private String TAG = PawnAdapter.class.getSimpleName();

	/**
	 * The fields have no initializers, so a new adapter starts with empty lists and getCount
	 * returns 0 before any data arrives.
	 */
	public PawnAdapter(Context context) {
		if (list == null) {
			list = new ArrayList<Pawn>();

		}
		this.context = context;
		if (imgs_list==null) {
			imgs_list = new ArrayList<>();
		}

	}

	/**
	 * 动态刷新数据
	 *
	 * @param list
	 */
	public void updatelist(ArrayList<Pawn> list, ArrayList<ImageBean> imgs_list) {
		// The caller's list object is held here, so later changes to it appear after the next
		// notifyDataSetChanged.
		this.list = list;
		// Empties the image list held until now before switching to the new one.
		this.imgs_list.clear();
		this.imgs_list = imgs_list;
		notifyDataSetChanged();
	}

	/**
	 * Posts are added to the current list, but the image list is replaced by the one passed in.
	 */
	public void append(ArrayList<Pawn> list, ArrayList<ImageBean> imgs_list) {
		// The current list grows in place; passing null makes addAll throw.
		this.list.addAll(list);
		this.imgs_list.clear();
		this.imgs_list = imgs_list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Pawn getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// A recycled view already carries its ViewHolder in the tag, so the child lookups run only
		// once per inflated row.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_pawn,
					null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		final Pawn pawn = list.get(position);
		// Rebuilt on every bind, and read later by the delete-button and avatar listeners when
		// they are tapped.
		utils = new PreferenUtil(context);
		ImageLoaderUtil.getInstance().displayUserHeadPic(pawn.getAvatar(),
				holder.head_pawn_item);

		// A post with null or empty text is shown as a goods card built from the attach fields;
		// otherwise only the text is shown. Both branches set both views' visibility because a
		// recycled row may have shown the other kind.
		if (TextUtils.isEmpty(pawn.getContent())) {
			holder.content_pawn.setVisibility(View.GONE);
			holder.attachcontent.setVisibility(View.VISIBLE);

			ImageLoaderUtil.getInstance().displayImageWithCache(pawn.getAttachContent_imgs(),holder.image_goods_pawn);
			holder.title_goods_pawn.setText(pawn.getAttachContent_title());
			holder.content_goods_pawn.setText(pawn.getAttachContent_content());
			// A null price shows 未标价 instead of a ¥ amount.
			if (pawn.getAttachContent_price()!=null) {
				holder.price_goods_pawn.setText("¥"+pawn.getAttachContent_price());
			}
			else{
				holder.price_goods_pawn.setText("未标价");
			}
			
			// An isParts value of 0 hides the accessories button, and any other value shows it.
			if (pawn.getAttachContent_isParts() == 0) {
				holder.accessories_goods_pawn.setVisibility(View.GONE);
			}
			else{
				holder.accessories_goods_pawn.setVisibility(View.VISIBLE);
			}
			holder.attachcontent.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a goods id the tap does nothing. attachType 2 opens
					// DetailsFindGoods2Activity with findGoodsId, 3 opens
					// DetailsGoodsNewWebActivity with goodsId, and any other type does nothing.
					if (pawn.getAttachContent_goodid()!=null) {
						
					
					if (pawn.getAttachType()==2) {
						String goodid=pawn.getAttachContent_goodid();
						Intent intent = new Intent(context, DetailsFindGoods2Activity.class);
						intent.putExtra("type", "end");
						intent.putExtra("findGoodsId", goodid);
						context.startActivity(intent);
					}
					else if(pawn.getAttachType()==3){
						String goodid=pawn.getAttachContent_goodid();
						Intent intent = new Intent(context, DetailsGoodsNewWebActivity.class);
						intent.putExtra("type", "end");
						intent.putExtra("goodsId", goodid);
						context.startActivity(intent);
					}
					
					}
				}
			});
		} else {
			holder.attachcontent.setVisibility(View.GONE);
			holder.content_pawn.setVisibility(View.VISIBLE);

			holder.content_pawn.setText(pawn.getContent());
		}
		holder.name_pawn.setText(pawn.getNickName());
		// createTime is compared with the current clock in milliseconds, so the text is fixed at
		// bind time and changes only when the row is rebound.
		String create_time = getDistanceTime(pawn.getCreateTime(),
				System.currentTimeMillis());
		holder.time_pawn.setText(create_time);
		if (pawn.getCommentNum() != 0) {
			holder.comments_pawn.setText("评论" + pawn.getCommentNum());
		} else {
			holder.comments_pawn.setText("评论" + pawn.getCommentNum());
		}
		if (pawn.getPraiseNum() != 0) {
			holder.zan_pawn.setText("赞" + pawn.getPraiseNum());
		} else {
			holder.zan_pawn.setText("赞" + pawn.getPraiseNum());
		}
		// Hides all nine photos and the three photo rows first, so a recycled row never keeps
		// images from the post it showed before.
		for (int i = 0; i < 9; i++) {
			holder.photos.get(i).setVisibility(View.GONE);
			holder.ll_pawn1.setVisibility(View.GONE);
			holder.ll_pawn2.setVisibility(View.GONE);
			holder.ll_pawn3.setVisibility(View.GONE);
		}
		
		Logger.e(TAG, pawn.getImgs() +"");
		// Rows are chosen by image count: 1–3 use ll_pawn1, 4–6 add ll_pawn2, and 7–9 add
		// ll_pawn3, with photo i showing image i. For example, 5 images make rows 1 and 2 visible
		// and fill photos 0 to 4. Zero images, or more than nine, leave every row hidden.
		if (pawn.getImgs()!=null) {
			
		
		if (pawn.getImgs().size() > 0 && pawn.getImgs().size() <= 3) {
			holder.ll_pawn1.setVisibility(View.VISIBLE);
			for (int i = 0; i < pawn.getImgs().size(); i++) {
				holder.photos.get(i).setVisibility(View.VISIBLE);
				ImageLoaderUtil.getInstance().displayImageWithCache(
						pawn.getImgs().get(i), holder.photos.get(i));
			}

		} else if (pawn.getImgs().size() > 3 && pawn.getImgs().size() <= 6) {
			holder.ll_pawn1.setVisibility(View.VISIBLE);
			holder.ll_pawn2.setVisibility(View.VISIBLE);
			

			for (int i = 0; i < pawn.getImgs().size(); i++) {
				holder.photos.get(i).setVisibility(View.VISIBLE);
				ImageLoaderUtil.getInstance().displayImageWithCache(
						pawn.getImgs().get(i), holder.photos.get(i));
			}

		} else if (pawn.getImgs().size() > 6 && pawn.getImgs().size() <= 9) {
			holder.ll_pawn1.setVisibility(View.VISIBLE);
			holder.ll_pawn2.setVisibility(View.VISIBLE);
			holder.ll_pawn3.setVisibility(View.VISIBLE);
			

			for (int i = 0; i < pawn.getImgs().size(); i++) {
				holder.photos.get(i).setVisibility(View.VISIBLE);
				ImageLoaderUtil.getInstance().displayImageWithCache(
						pawn.getImgs().get(i), holder.photos.get(i));
			}
		} else {
			holder.ll_pawn1.setVisibility(View.GONE);
			holder.ll_pawn2.setVisibility(View.GONE);
			holder.ll_pawn3.setVisibility(View.GONE);
		  }
		}
		// The praise icon's tag is the isPraise value the next tap will send: "0" to withdraw a
		// praise, "1" to give one.
		if (pawn.isPraised()) {
			holder.dianzan.setBackgroundResource(R.drawable.zan_on);
			holder.dianzan.setTag("0");
		} else {
			holder.dianzan.setBackgroundResource(R.drawable.dianzan);
			holder.dianzan.setTag("1");
		}
		// These finals are captured for the click listeners below. They hold the post's values as
		// of this bind, not any later changes made to the Pawn.
		final String circleId = pawn.getCircleId();
		final String nickname = pawn.getNickName();
		final String time = DateUtil1.getDateToString(pawn.getCreateTime());
		final String UserId=pawn.getUserId();
		final String headimageurl = pawn.getAvatar();
		final String content = pawn.getContent();

		final int praiseNum = pawn.getPraiseNum();
		final boolean praised = pawn.isPraised();
		final ArrayList<String> imgs = new ArrayList<String>();

		if (pawn.getImgs() != null) {
		} else {
			imgs.add("");
		}
		// Only the author sees the delete button. The position captured here is the index
		// parseDeleteData later removes.
		if (pawn.getUserId().equals(utils.getUId())) {
			holder.delete_pawn.setVisibility(View.VISIBLE);
			holder.delete_pawn.setClickable(true);
			holder.delete_pawn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DeletePawn(circleId, position);
				}
			});
		} else {
			holder.delete_pawn.setVisibility(View.GONE);
			holder.delete_pawn.setClickable(false);
		}

		holder.ll_comments_pawn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转到评论页面时，需要把发布咕影时的基本信息传递过去
				Intent intent = new Intent(context, CommentsActivity.class);
				intent.putExtra("style", "pawn");// 判断是什么类型的评论
				intent.putExtra("commentedId", circleId);// 评论标识
				intent.putExtra("nickname", nickname);
				intent.putExtra("time", time);
				intent.putExtra("headimageurl", headimageurl);
				intent.putExtra("content", content);
				Bundle bundle = new Bundle();
				bundle.putSerializable("pawn", pawn);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		// The count and praised flag passed here are the ones captured at bind time. DianZan
		// combines them with the icon's current tag to work out the new count.
		holder.ll_zan_pawn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DianZan(circleId, holder.dianzan, holder.zan_pawn, praiseNum,
						praised, pawn);
			}
		});
		// Only photos that hold an image get a listener. The gallery opens on this post's images at
		// the tapped one.
		if (pawn.getImgs() != null && pawn.getImgs().size() > 0) {
			final ArrayList<ImageBean> postImgs = new ArrayList<ImageBean>();
			for (int i = 0; i < pawn.getImgs().size(); i++) {
			ImageBean bean = new ImageBean();
			bean.setImageUrl(pawn.getImgs().get(i));
			postImgs.add(bean);
			final int index = i;
			holder.photos.get(i).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SeeImage(postImgs, index);
				}
			});
		 }
	   }
		holder.head_pawn_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping your own avatar does nothing; any other author's avatar opens their
				// profile with the user id as username.
				if ((utils.getUId()).equals(UserId)) {
				}else {		
				Intent intent = new Intent(context, UserProfileActivity.class);
				intent.putExtra("username", UserId);
				context.startActivity(intent);
			}
				
			}
		});

		return view;
	}

	/**
	 * 删除
	 */
	private void DeletePawn(String circleid, final int position) {
		// Sends circleId to circle/delCircle. A failed request leaves the row in place and shows
		// nothing.
		String[] keys = { "circleId" };
		String[] values = { circleid };
		NetUtils2.getInstance().setKeys(keys).setValues(values)
				.getHttp(context, "circle/delCircle?")
				.setOnNetListener(new NetUtils2.OnNetListener() {

					@Override
					public void onNetSuccess(String data) {
						parseDeleteData(data, position);
					}

					@Override
					public void onNetFailure(Exception exception) {

					}
				});
	}

	/**
	 * Shows the server's message whatever the code is; only code 0 removes the row at position.
	 * Non-JSON data or a missing code or message key ends in the catch, leaving the list
	 * unchanged.
	 */
	private void parseDeleteData(String data, int position) {
		try {

			JSONObject jb = new JSONObject(data);
			int code = jb.getInt("code");
			String message = jb.getString("message");
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			if (code == 0) {
				list.remove(position);
				notifyDataSetChanged();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}

	}

	/**
	 * 点赞
	 * 
	 */
	private void DianZan(String circleId, final ImageView dianzan,
			final TextView zan_pawn, int praiseNum, boolean praised, final Pawn pawn) {

		// The tag says what this tap sends, and the bind-time flag says where the count started.
		// Example: a post not praised with 5 praises and tag "1" gives number 6. After success the
		// tag becomes "0", so a second tap before any rebind still sees praised false and gives
		// number 5, restoring the original count.
		final String zan = (String) dianzan.getTag();
		final int number; // 赞数量
		if (praised) {
			if (zan.equals("1")) {
				number = praiseNum;
			} else {
				number = praiseNum - 1;
			}
		} else {
			if (zan.equals("1")) {
				number = praiseNum + 1;
			} else {
				number = praiseNum;
			}
		}
		String[] keys = { "circleId", "isPraise" };
		// The tag value goes to the server unchanged as isPraise.
		String[] values = { circleId, zan };

		NetUtils2.getInstance().setKeys(keys).setValues(values)
				.getHttp(context, "circle/praise?")
				.setOnNetListener(new NetUtils2.OnNetListener() {

					@Override
					public void onNetSuccess(String data) {
						parseData(data, pawn, dianzan, zan_pawn, zan, number);
					}

					@Override
					public void onNetFailure(Exception exception) {

					}
				});

	}

	/**
	 * A non-zero code only shows the message, leaving the icon, count and tag unchanged. On
	 * success the post's praised flag and count are updated, so a rebound row shows them, the icon
	 * is swapped, number is shown, and the icon's tag flips so the next tap sends the opposite value.
	 */
	private void parseData(String data, Pawn pawn, ImageView dianzan, TextView zan_pawn, String zan, int number) {
		try {

			JSONObject jb = new JSONObject(data);
			int code = jb.getInt("code");
			if (code != 0) {
				String message = jb.getString("message");
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				return;
			}
			pawn.setIsPraised(zan.equals("1"));
			pawn.setPraiseNum(number);
			if (zan.equals("1")) {
				dianzan.setBackgroundResource(R.drawable.zan_on);
				zan_pawn.setText("赞" + number);
				Logger.e(TAG, "数量" + number);
				dianzan.setTag("0");
			} else {
				dianzan.setBackgroundResource(R.drawable.dianzan);
				zan_pawn.setText("赞" + number);
				Logger.e(TAG, "数量" + number);
				dianzan.setTag("1");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}

	}

	/**
	 * Holds a row's child views, looked up once per inflated layout. photos lists the nine grid
	 * images in order, so index i matches the i-th image URL.
	 */
	private class ViewHolder {
		RoundImageView head_pawn_item;
		TextView content_pawn;
		TextView name_pawn;
		TextView time_pawn;
		LinearLayout ll_comments_pawn;
		TextView comments_pawn;
		TextView zan_pawn;
		ImageView image1_pawn;
		ImageView image2_pawn;
		ImageView image3_pawn;
		ImageView image4_pawn;
		ImageView image5_pawn;
		ImageView image6_pawn;
		ImageView image7_pawn;
		ImageView image8_pawn;
		ImageView image9_pawn;
		ImageView image_goods_pawn;
		LinearLayout ll_zan_pawn;
		ImageView dianzan;
		TextView delete_pawn;
		LinearLayout ll_pawn1;
		LinearLayout ll_pawn2;
		LinearLayout ll_pawn3;
		ArrayList<ImageView> photos = new ArrayList<ImageView>();

		TextView content_goods_pawn;
		TextView price_goods_pawn;
		TextView title_goods_pawn;
		RelativeLayout attachcontent;
		Button accessories_goods_pawn;

		public ViewHolder(View view) {
			attachcontent = (RelativeLayout) view
					.findViewById(R.id.attachcontent);
			accessories_goods_pawn = (Button) view
					.findViewById(R.id.accessories_goods_pawn);
			price_goods_pawn = (TextView) view
					.findViewById(R.id.price_goods_pawn);
			content_goods_pawn = (TextView) view
					.findViewById(R.id.content_goods_pawn);
			title_goods_pawn = (TextView) view
					.findViewById(R.id.title_goods_pawn);
			image_goods_pawn = (ImageView) view
					.findViewById(R.id.image_goods_pawn);
			head_pawn_item = (RoundImageView) view
					.findViewById(R.id.head_pawn_item);
			content_pawn = (TextView) view.findViewById(R.id.content_pawn);
			name_pawn = (TextView) view.findViewById(R.id.name_pawn);
			time_pawn = (TextView) view.findViewById(R.id.time_pawn);
			ll_comments_pawn = (LinearLayout) view
					.findViewById(R.id.ll_comments_pawn);
			comments_pawn = (TextView) view.findViewById(R.id.comments_pawn);
			zan_pawn = (TextView) view.findViewById(R.id.zan_pawn);
			dianzan = (ImageView) view.findViewById(R.id.dianzan);
			ll_zan_pawn = (LinearLayout) view.findViewById(R.id.ll_zan_pawn);
			delete_pawn = (TextView) view.findViewById(R.id.delete_pawn);
			ll_pawn1 = (LinearLayout) view.findViewById(R.id.ll_pawn1);
			ll_pawn2 = (LinearLayout) view.findViewById(R.id.ll_pawn2);
			ll_pawn3 = (LinearLayout) view.findViewById(R.id.ll_pawn3);
			image1_pawn = (ImageView) view.findViewById(R.id.image1_pawn);
			image2_pawn = (ImageView) view.findViewById(R.id.image2_pawn);
			image3_pawn = (ImageView) view.findViewById(R.id.image3_pawn);
			image4_pawn = (ImageView) view.findViewById(R.id.image4_pawn);
			image5_pawn = (ImageView) view.findViewById(R.id.image5_pawn);
			image6_pawn = (ImageView) view.findViewById(R.id.image6_pawn);
			image7_pawn = (ImageView) view.findViewById(R.id.image7_pawn);
			image8_pawn = (ImageView) view.findViewById(R.id.image8_pawn);
			image9_pawn = (ImageView) view.findViewById(R.id.image9_pawn);
			photos.add(image1_pawn);
			photos.add(image2_pawn);
			photos.add(image3_pawn);
			photos.add(image4_pawn);
			photos.add(image5_pawn);
			photos.add(image6_pawn);
			photos.add(image7_pawn);
			photos.add(image8_pawn);
			photos.add(image9_pawn);
		}
	}

	/**
	 * 计算时间，获取距离现在的时间
	 *
	 * @param mDate
	 * @param currentDate
	 * @return
	 */
	public static String getDistanceTime(long mDate, long currentDate) {
		String flag = "";
		long time1 = 0;
		// Past times get 前; future times and the same instant get 后.
		if (mDate < currentDate) {
			time1 = currentDate - mDate;
			flag = "前";
		} else {
			time1 = mDate - currentDate;
			flag = "后";
		}
		// Splits the gap into whole days, then the hours, minutes and seconds left over. Example:
		// 90,061,000 ms gives day 1, hour 1, min 1, s 1, and the method returns 1天前.
		long day = time1 / (24 * 3600 * 1000);
		long hour = time1 / (3600 * 1000) - day * 24;
		long min = time1 / (60 * 1000) - day * 24 * 60 - hour * 60;
		long s = time1 / (1000) - day * 24 * 3600 - hour * 3600 - min * 60;
		if (day != 0)
			return day + "天" + flag;
		if (hour != 0)
			return hour + "小时" + flag;
		if (min != 0)
			return min + "分钟" + flag;
		// A gap under one minute returns 刚刚 in either direction.
		return "刚刚";
	}

	/**
	 * 查看图片
	 */
	private void SeeImage(ArrayList<ImageBean> asList, int position) 
	{
		Intent intent = new Intent(context, PhotoGalleryActivity.class);
		intent.putExtra("position", position); // 从点的那张图片开始显示
		Bundle bundle = new Bundle();
		bundle.putSerializable("key", asList);  //记录一个咕影中的所有图片
	    intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	
	
	
	
}
