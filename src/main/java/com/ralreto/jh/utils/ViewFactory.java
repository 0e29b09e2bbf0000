/*
 * Builds a banner ImageView from the view_banner layout and passes its URL to ImageLoaderUtil for
 * loading. A button value of "0" stretches the image to fill the view, any other value scales it
 * to fit centred, and a null value throws.
 */
package com.ralreto.jh.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.ralreto.jh.R;

public class ViewFactory {

	@SuppressLint("NewApi")
	public static ImageView getImageView(Activity activity, String url,String button) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		ImageView imageView = (ImageView) inflater.inflate(R.layout.view_banner,null);
		if (button.equals("0")) {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}else{
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}

		ImageLoaderUtil.getInstance().displayImage(url, imageView);
		return imageView;
	}
}
