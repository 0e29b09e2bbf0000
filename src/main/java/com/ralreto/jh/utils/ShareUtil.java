/*
 * Shares a web link through the Umeng social SDK on a given platform, with a title, description
 * and thumbnail. Both entry points build a ShareAction whose callback shows a toast for result,
 * error and cancel, then forwards each event to an optional ShareListener; the link media is
 * attached after open() and sent with share().
 */
package com.ralreto.jh.utils;

import android.app.Activity;

import com.ralreto.jh.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    /**
     * Overload with no thumbnail URL and no listener, so the launcher icon is used and only the
     * toasts report the outcome.
     */
    public static void shareToWeChat(Activity context, SHARE_MEDIA platform, String title, String des, String url) {

        shareToWeChat(context, platform, title, des, null, url, null);
    }

    /**
     * title serves both as the share text and as the web page title; url becomes the link target.
     */
    public static void shareToWeChat(final Activity context, SHARE_MEDIA platform, final String title, final String des, final String shareImageUrl, String url, final ShareListener shareListener) {

        ShareAction shareAction = new ShareAction(context)
                .withText(title)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // onStart shows no toast; it only notifies the listener, when one was
                        // given.
                        if (shareListener != null) {
                            shareListener.onStart();
                        }

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                        ToastUtils.showShort(context, "成功了");
                        if (shareListener != null) {
                            shareListener.onResult();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort(context, "失败" + throwable.getMessage());
                        if (shareListener != null) {
                            shareListener.onError();
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort(context, "取消了");
                        if (shareListener != null) {
                            shareListener.onCancel();
                        }
                    }


                });
        shareAction.open();
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);//标题
        umWeb.setDescription(des);//描述
        // A null shareImageUrl falls back to the app's launcher icon as thumbnail, so the link
        // always carries an image.
        if (shareImageUrl != null) {
            UMImage thumb = new UMImage(context, shareImageUrl);

            umWeb.setThumb(thumb);
        } else {
            UMImage image = new UMImage(context, R.drawable.ic_launcher);
            umWeb.setThumb(image);
        }


        shareAction.withMedia(umWeb).share();

    }


    /**
     * Callbacks mirror UMShareListener without the platform argument; onError gets no throwable,
     * so its message reaches the user only through the toast.
     */
    public interface ShareListener {

        void onStart();

        void onResult();

        void onCancel();

        void onError();

    }

}
