/*
 * Collects an assessment request and posts it to the server: a title, a description, up to nine
 * photos from a picker activity or the camera, chosen assessor IDs and a sync toggle. onCreate
 * reads the category, brand and type extras into fields, then sets up the image loader, the header
 * and the views in that order. Picked images arrive through onActivityResult into the imagefiles
 * list. That list feeds the gallery adapter and later becomes the multipart file parts in
 * releaseData. releaseData picks its query keys from the stored fields and resends itself after a
 * cookie refresh when the server answers -997.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import com.handmark.pulltorefresh.util.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.PathUtil;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.GalleryAdapter;
import com.ralreto.jh.adapter.GviewAdapter;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.UrlHelper;
import com.ralreto.jh.widget.MyGridView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.PersistentCookieStore;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.ActionSheetDialog;

public class OrderAssessmentsActivity extends BaseActivity {
	private Context context = this;
	private TextView set_man;
	private EditText title_assessment;
	private EditText content_assessment;
	private Button release_editor;
	private String TAG = "OrderAssessmentsActivity";
	MyGridView gridGallery;
	private RelativeLayout visible_man;
	/**
	 * Sent as categoryId only when no categoryId extra was given; it starts at "1" and is replaced
	 * by the TypeId returned under request 1000.
	 */
	private String TypeId = "1";
	Handler handler;
	GalleryAdapter adapter;
	private ImageView add_release;
	/**
	 * Absolute paths of the chosen images, capped at nine by onActivityResult; their order sets
	 * the part names file0, file1 and so on.
	 */
	private ArrayList<String> imagefiles;
	protected static final int REQUEST_CODE_CAMERA = 1;
	protected static final int REQUEST_CODE_LOCAL = 2;
	protected File cameraFile;
	private GviewAdapter gviewAdapter;
	private ToggleButton synchronous_pawncircle;
	private GridView gview_edit;
	/**
	 * Comma-separated assessor IDs from the 1006 result; null until that result arrives, and sent
	 * as is under the userIds key.
	 */
	private String userIds;
	private String categorytypeId;
	private TextView name_editor;
	ImageLoader imageLoader;
	ViewSwitcher viewSwitcher;
	/**
	 * These default to empty so that releaseData's isEmpty checks can decide which keys to send.
	 */
	String NAME = "";
	String CATEGORYID = "";
	String BRANDID = "";
	private String SERIALID;
	String TYPEID = "";
	private String TITLE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_assessments);
		// Three cases: no brandId sends category only; brandId without typeId adds the brand; both
		// add the type too. For example, categoryName "A", brandName "B" and typeName "C" give
		// "A/BC", with no slash before the type name.
		if (TextUtils.isEmpty(getIntent().getExtras().getString("brandId"))) {
			NAME = getIntent().getExtras().getString("categoryName");
			CATEGORYID = getIntent().getExtras().getString("categoryId");
		} else {
			if (TextUtils.isEmpty(getIntent().getExtras().getString("typeId"))) {
				NAME = getIntent().getExtras().getString("categoryName") + "/"
						+ getIntent().getExtras().getString("brandName");
				CATEGORYID = getIntent().getExtras().getString("categoryId");
				BRANDID = getIntent().getExtras().getString("brandId");
			} else if (!TextUtils.isEmpty(getIntent().getExtras().getString(
					"typeId"))) {
				NAME = getIntent().getExtras().getString("categoryName") + "/"
						+ getIntent().getExtras().getString("brandName")
						+ getIntent().getExtras().getString("typeName");
				CATEGORYID = getIntent().getExtras().getString("categoryId");
				BRANDID = getIntent().getExtras().getString("brandId");
				TYPEID = getIntent().getExtras().getString("typeId");
			}
		}
		TITLE = getIntent().getExtras().getString("title");
		// Must run before initView, which hands imageLoader to the GalleryAdapter.
		initImageLoader();
		initHead();
		initView();
	}

	private void initHead() {
		ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
		LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
		image_return_left.setBackgroundResource(R.drawable.cancel);
		lv_head_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		tv_head_title.setText("发布评估");
	}

	private void initView() {
		set_man = (TextView) findViewById(R.id.set_man);
		title_assessment = (EditText) findViewById(R.id.title_assessment);
		content_assessment = (EditText) findViewById(R.id.content_assessment);
		release_editor = (Button) findViewById(R.id.release_editor);
		gridGallery = (MyGridView) findViewById(R.id.gridGallery);
		gview_edit = (GridView) findViewById(R.id.gview_edit);
		gridGallery.setFastScrollEnabled(true);
		add_release = (ImageView) findViewById(R.id.add_release);
		name_editor = (TextView) findViewById(R.id.name_editor);
		synchronous_pawncircle = (ToggleButton) findViewById(R.id.synchronous_pawncircle);
		visible_man = (RelativeLayout) findViewById(R.id.visible_man);
		handler = new Handler();
		imagefiles = new ArrayList<String>();
		add_release.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setImage();
			}
		});
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader, 1);
		adapter.setMultiplePick(false);
		gridGallery.setAdapter(adapter);
		viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
		// Child 1 stays shown until the first image arrives, when onActivityResult switches to
		// child 0.
		viewSwitcher.setDisplayedChild(1);
		release_editor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Content that stringFilter would change is rejected, and at least one image is
				// required before releaseData runs.
				String str = content_assessment.getText().toString();
				String filtered = stringFilter(str);
				if (!content_assessment.getText().toString().equals(filtered)) {
					Toast.makeText(context, "内容携带特殊字符", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (imagefiles.size() == 0) {
						Toast.makeText(context, "至少传一张图片",
								Toast.LENGTH_SHORT).show();
					} else {
						releaseData();
					}
				}
			}
		});
		name_editor.setText(NAME);
		title_assessment.setText(TITLE);

	}

	private void initImageLoader() {
		// RGB_565 uses two bytes per pixel instead of four, and the weak memory cache lets the
		// garbage collector reclaim bitmaps that are no longer shown.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()

		.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions).memoryCache(
				new WeakMemoryCache());
		ImageLoaderConfiguration config = builder.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	private void setImage() {
		// The first item starts the custom multi-pick action under request 200, whose result
		// carries an "all_path" string array; the second goes to the camera.
		new ActionSheetDialog(context)
				.builder()
				.setTitle("发布")
				.setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.addSheetItem("从手机中选择", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								Intent intent = new Intent(
										"ralreto.ACTION_MULTIPLE_PICK");
								startActivityForResult(intent, 200);

							}
						}).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

					@Override
					public void onClick(int which) {
						selectPicFromCamera();
					}
				}).show();
	}

	/**
	 * visible_man opens VisibleManActivity with the current set_man text and is answered under
	 * 1004/1005; rl_assessments opens AppraisalActivity in editor mode, answered under 1006/1007.
	 */
	public void doClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.visible_man: {
			intent = new Intent(this, VisibleManActivity.class);
			intent.putExtra("Type", set_man.getText().toString());
			startActivityForResult(intent, 1004);
		}
			break;
		case R.id.rl_assessments: {
			intent = new Intent(this, AppraisalActivity.class);
			intent.putExtra("type", "editor");
			startActivityForResult(intent, 1006);
		}
			break;
		}
	}

	protected void selectPicFromCamera() {
		if (!EaseCommonUtils.isSdcardExist()) {
			Toast.makeText(context, R.string.sd_card_does_not_exist,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Named by the current chat user plus the current milliseconds. Kept in a field because
		// EXTRA_OUTPUT makes the camera write to this path instead of returning the image in the
		// result intent.
		cameraFile = new File(PathUtil.getInstance().getImagePath(),
				EMClient.getInstance().getCurrentUser()
						+ System.currentTimeMillis() + ".jpg");
		// The parent directory must exist before the camera app writes to the file.
		cameraFile.getParentFile().mkdirs();
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(cameraFile));
		startActivityForResult(openCameraIntent, REQUEST_CODE_CAMERA);
	}

	protected void selectPicFromLocal() {
		Intent intent;
		// Below API 19 a GET_CONTENT chooser filtered to image MIME types is used; otherwise
		// ACTION_PICK is used on external media images.
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");

		} else {
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, REQUEST_CODE_LOCAL);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Image results count only with RESULT_OK; the requests below check their own custom
		// result codes instead.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_CAMERA) {
				if (cameraFile != null && cameraFile.exists()) {
					ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();

					CustomGallery item = new CustomGallery();
					item.sdcardPath = cameraFile.getAbsolutePath();
					dataT.add(item);
					// Only imagefiles is capped, while dataT keeps every item. With eight paths
					// stored and three picked, imagefiles ends at nine but dataT still holds
					// three.
					if (imagefiles.size() < 9) {
						imagefiles.add(cameraFile.getAbsolutePath());
					}

					viewSwitcher.setDisplayedChild(0);
					// The adapter receives the new items together with the capped path list and
					// its size.
					adapter.addAll(dataT, imagefiles.size(), imagefiles);
				}
			} else if (requestCode == 200) {
				String[] all_path = data.getStringArrayExtra("all_path");

				ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();

				for (String string : all_path) {
					CustomGallery item = new CustomGallery();
					item.sdcardPath = string;

					dataT.add(item);
					if (imagefiles.size() < 9) {
						imagefiles.add(string);
					}

				}
				viewSwitcher.setDisplayedChild(0);
				adapter.addAll(dataT, imagefiles.size(), imagefiles);
			}

		}
		// 选择款式
		if (requestCode == 1000 && resultCode == 1001) {
			String category = data.getStringExtra("category");
			String FirstName = data.getStringExtra("firstName");
			categorytypeId = data.getStringExtra("categorytypeId");
			TypeId = data.getStringExtra("TypeId");
			name_editor.setText(FirstName + "/" + category);
			title_assessment.setText(FirstName + category);
		}
		// 发布维度选择
		if (requestCode == 1004 && resultCode == 1005) {
			String set = data.getStringExtra("setType");
			set_man.setText(set);
		}
		// 评估人选择
		if (requestCode == 1006 && resultCode == 1007) {
			userIds = data.getStringExtra("userId");
			gview_edit.setVisibility(View.VISIBLE);
			// Splits on commas, so "a,b,c" yields three accounts for the GviewAdapter.
			String[] account = userIds.split("[,]");
			gviewAdapter = new GviewAdapter(context, account);
			gview_edit.setAdapter(gviewAdapter);
		}
	}

	public static Bitmap getLoacalBitmap(String url) {
		return BitmapFactory.decodeFile(url); // decodeFile closes the file it opens
	}

	private void releaseData() {
		RequestParams params = new RequestParams();
		if (imagefiles.size() != 0) {
			// Each path becomes a body part named by its index, in list order.
			for (int i = 0; i < imagefiles.size(); i++) {
				params.addBodyParameter("file" + i,
						new File(imagefiles.get(i)));
			}
		}
		String brandId = "";
		String serialid = "";
		String onOff = "";
		String[] table;
		String[] Parameter;
		String title;
		String descript = content_assessment.getText().toString();
		// isSyn is "1" when the toggle is checked and "0" otherwise.
		if (synchronous_pawncircle.isChecked()) {
			onOff = "1";
		} else {
			onOff = "0";
		}
		// Every space is stripped from the title, and an empty title falls back to a fixed
		// default.
		if (!TextUtils.isEmpty(title_assessment.getText().toString())) {
			title = removeAllSpace(title_assessment.getText().toString());
			table = new String[] { "title", "descript", "userIds", "isSyn" };
			Parameter = new String[] { title, descript, userIds, onOff };
		} else {
			title = "手表";
			table = new String[] { "title", "descript", "userIds", "isSyn" };
			Parameter = new String[] { title, descript, userIds, onOff };

		}

		String categoryId;
		// Worked case: CATEGORYID "5", BRANDID "7" and TYPEID "" send title, descript, userIds,
		// categoryId, brandId and isSyn. With TYPEID also set, serialid (still "") and typeId are
		// added, and isSyn stays last.
		if (!TextUtils.isEmpty(CATEGORYID)) {
			categoryId = CATEGORYID;
			table = new String[] { "title", "descript", "userIds", "categoryId",
					"isSyn" };
			Parameter = new String[] { title, descript, userIds, categoryId,
					onOff };
			// When BRANDID is set, the key list ends at brandId; without it, SERIALID makes it end
			// at serialid. Whenever TYPEID is set, it ends at typeId, after brandId and serialid.
			if (!TextUtils.isEmpty(BRANDID)) {
				brandId = BRANDID;
				table = new String[] { "title", "descript", "userIds", "categoryId",
						"brandId", "isSyn" };
				Parameter = new String[] { title, descript, userIds, categoryId,
						brandId, onOff };

			} else {
				if (!TextUtils.isEmpty(SERIALID)) {
					serialid = TYPEID;
					table = new String[] { "title", "descript", "userIds", "categoryId",
							"brandId", "serialid", "isSyn" };
					Parameter = new String[] { title, descript, userIds, categoryId,
							brandId, serialid, onOff };

				}
			}
			if (!TextUtils.isEmpty(TYPEID)) {
				String typeId = TYPEID;
				table = new String[] { "title", "descript", "userIds", "categoryId",
						"brandId", "serialid", "typeId", "isSyn" };
				Parameter = new String[] { title, descript, userIds, categoryId,
						brandId, serialid, typeId, onOff };

			}
		} else {
			// With no category extra, categoryId comes from TypeId: "1" unless request 1000
			// replaced it.
			categoryId = TypeId;
			table = new String[] { "title", "descript", "userIds", "categoryId",
					"isSyn" };
			Parameter = new String[] { title, descript, userIds, categoryId,
					onOff };
		}

		// The text fields travel in the URL query, paired by index from table and Parameter, so
		// both arrays must be the same length; only the files go in the body.
		String url = UrlHelper.generateUrl("identify/pubRequest?")
				+ UrlHelper.generateParams(table, Parameter);
		Logger.e(TAG, "params:" + params);
		Logger.e(TAG, "url:" + url);
		HttpUtils http = new HttpUtils();
		// A persistent cookie store attaches the saved session cookies to the request.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
		http.configCookieStore(myCookieStore);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				showProgress();
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Logger.e(TAG, arg1);
				hideProgress();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String content = responseInfo.result;
				try {
					JSONObject json = new JSONObject(content);
					int code = json.getInt("code");
					switch (code) {
					// The cookie is refreshed and the whole request is rebuilt and resent; the
					// progress indicator stays up across the retry.
					case -997:
						CookieUtils.RefreshCookie(context);
						releaseData();
						break;
					// Success opens the assessment record screen and closes this one.
					case 0:
						hideProgress();
						Intent intent = new Intent(OrderAssessmentsActivity.this ,AssessmentRecordActivity.class);
						startActivity(intent);
						finish();
						break;
					// Any other code shows the server's message and leaves the form open for
					// another try.
					default:
						hideProgress();
						Toast.makeText(context, json.getString("message"),
								Toast.LENGTH_SHORT).show();
						break;
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Logger.e(TAG, e.toString());
					hideProgress();
				}

			}

		});

	}

	/**
	 * 过滤所有空格
	 */
	public String removeAllSpace(String str) {
		// Removes only the ASCII space character; tabs and line breaks stay.
		String tmpstr = str.replace(" ", "");
		return tmpstr;
	}
}
