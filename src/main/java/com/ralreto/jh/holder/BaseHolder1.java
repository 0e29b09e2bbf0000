/*
 * Abstract holder for one list row. Its constructor builds the row through the subclass's
 * initHolderView, tags the row view with the holder so the holder can be recovered from the view
 * with getTag(), and sets options on the shared ImagePicker instance. bindData fills the row,
 * typically through the chained helpers below, which find a child by id in holderView, change it
 * and return this. Each helper casts the child it finds, so an id absent from the layout, or one
 * naming another widget type, throws. Image helpers start Glide loads that finish asynchronously.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.util.Linkify;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralreto.jh.R;
import com.ralreto.jh.utils.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

/**
 * <br> ClassName:   BaseHolder1
 */
public abstract class BaseHolder1<T> {

    /**
     * Assigned once in the constructor and never replaced. Every id lookup is scoped to this view.
     */
    public View holderView;

    public BaseHolder1() {
        // Runs before the subclass constructor body and its field initializers. Subclass fields
        // are therefore unset inside initHolderView, and an initializer declared on such a field
        // would replace any value initHolderView assigns to it.
        holderView = initHolderView();
        holderView.setTag(this);
        // Writes the same values into the global ImagePicker every time a holder is created,
        // overwriting any other configuration set there before.
        initImagePicker();
    }

    public abstract View initHolderView();

    public View getHolderView() {
        return holderView;
    }

    public abstract void bindData(T data, int position);


    /**
     * The loader is GlideImageLoader. The camera entry and cropping are switched off, selection is
     * limited to one image, and the rectangular crop box is 800 by 800 pixels with 1000 by 1000
     * pixel output.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    public BaseHolder1 setText(int viewId, CharSequence text) {
        TextView view = (TextView) holderView.findViewById(viewId);
        view.setText(text);
        return this;
    }

    /**
     * An int second argument selects this overload and is read as a string resource id. To show a
     * number, pass String.valueOf(n) instead.
     */
    public BaseHolder1 setText(int viewId, @StringRes int resId) {
        TextView view = (TextView) holderView.findViewById(viewId);
        view.setText(resId);
        return this;
    }

    public BaseHolder1 setImageResource(int viewId, @DrawableRes int imageResId) {
        ImageView view = (ImageView) holderView.findViewById(viewId);
        view.setImageResource(imageResId);
        return this;
    }



    /**
     * <br> Description: 加载图片
     *
     * @param imageResId   图片url
     * @param viewId       ImageView
     * @param mContext     指定上下文 生命周期
     * @return BaseHolder1
     */
    public BaseHolder1 setImgs(int viewId , String imageResId , Activity mContext) {
        ImageView imageView = (ImageView) holderView.findViewById(viewId);
        // The request follows mContext's lifecycle through Glide.with(Activity). Failures show
        // default_image, successful loads fade in, and DiskCacheStrategy.ALL caches both the
        // source and the transformed image.
        Glide.with(mContext)
                .load(imageResId)
                .crossFade()
                .error(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    /**
     * Takes the target ImageView itself rather than an id, so it works for views outside
     * holderView. The loading options match setImgs.
     */
    public BaseHolder1 setImgs2(ImageView imageView , String imageResId , Activity mContext) {
        Glide.with(mContext)
                .load(imageResId)
                .crossFade()
                .error(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }


    public BaseHolder1 setImgsForIcon(int viewId , String imageResId , Activity mContext) {
        ImageView imageView = (ImageView) holderView.findViewById(viewId);
        // Loads with no transformation and shows em_default_avatar on failure.
        Glide.with(mContext)
                .load(imageResId)
                .error(R.drawable.em_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    /**
     * color must be an ARGB int. A resource id passed here would be read as a raw color.
     */
    public BaseHolder1 setBackgroundColor(int viewId, int color) {
        View view = holderView.findViewById(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseHolder1 setBackgroundRes(int viewId, @DrawableRes int backgroundRes) {
        View view = holderView.findViewById(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Also expects a packed ARGB color, not a color resource id.
     */
    public BaseHolder1 setTextColor(int viewId, int textColor) {
        TextView view = (TextView) holderView.findViewById(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseHolder1 setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = (ImageView) holderView.findViewById(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * Add an action to set the image of the image view. Can be called multiple
     * times.
     */
    public BaseHolder1 setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = (ImageView) holderView.findViewById(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * <br> Description:  适配API11以下版本 属性动画
     */
    public BaseHolder1 setAlpha(int viewId, float value) {
        // API 11 and above set the alpha property itself. Lower levels fake it with a
        // zero-duration animation that fillAfter keeps at value, which changes only drawing and is
        // lost if another animation starts on the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            holderView.findViewById(viewId).setAlpha(value);
        } else {
            // Pre-honeycomb hack to set Alpha value
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            holderView.findViewById(viewId).startAnimation(alpha);
        }
        return this;
    }

    /**
     * View.VISIBLE
     * View.INVISIBLE
     * View.GONE
     */
    public BaseHolder1 setVisible(int viewId, boolean visible) {
        View view = holderView.findViewById(viewId);
        // GONE frees the view's layout space as well as hiding it.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseHolder1 setVisible2(int viewId, boolean visible) {
        View view = holderView.findViewById(viewId);
        // INVISIBLE hides the view while keeping its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseHolder1 linkify(int viewId) {
        // Linkify works on the text present now, so call it after the text is set.
        TextView view = (TextView) holderView.findViewById(viewId);
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public BaseHolder1 setTypeface(int viewId, Typeface typeface) {
        TextView view = (TextView) holderView.findViewById(viewId);
        view.setTypeface(typeface);
        // Adds the subpixel flag without clearing the existing paint flags.
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    public BaseHolder1 setTypeface(Typeface typeface, int... viewIds) {
        // An empty viewIds array leaves every view unchanged.
        for (int viewId : viewIds) {
            TextView view = (TextView) holderView.findViewById(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public BaseHolder1 setProgress(int viewId, int progress) {
        ProgressBar view = (ProgressBar) holderView.findViewById(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseHolder1 setProgress(int viewId, int progress, int max) {
        ProgressBar view = (ProgressBar) holderView.findViewById(viewId);
        // Order matters because progress is clamped to the max in force when it is set. Setting
        // max 200 first lets progress 150 stick, instead of being cut to an earlier max of 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public BaseHolder1 setMax(int viewId, int max) {
        ProgressBar view = (ProgressBar) holderView.findViewById(viewId);
        view.setMax(max);
        return this;
    }

    public BaseHolder1 setRating(int viewId, float rating) {
        RatingBar view = (RatingBar) holderView.findViewById(viewId);
        view.setRating(rating);
        return this;
    }

    public BaseHolder1 setRating(int viewId, float rating, int max) {
        RatingBar view = (RatingBar) holderView.findViewById(viewId);
        // The range goes first, then the rating, so the value is not clamped by the previous max.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * 该处最好不要用该法，因为在list中resets会导致监听事件错乱，
     * 建议事先在adapter中判断设置tag，然后在onClick里处理
     *
     * @param viewId
     * @param listener
     * @return
     */
    @Deprecated
    public BaseHolder1 setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = holderView.findViewById(viewId);
        // Replaces the view's existing click listener.
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 该处最好不要用该法，因为在list中resets会导致监听事件错乱，
     * 建议事先在adapter中判断设置tag，然后在onClick里处理
     *
     * @param viewId
     * @param listener
     * @return
     */
    public BaseHolder1 setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = holderView.findViewById(viewId);
        // Returning true from onTouch consumes the event and can stop the view's click handling
        // from running.
        view.setOnTouchListener(listener);
        return this;
    }

    /**
     * 该处最好不要用该法，因为在list中resets会导致监听事件错乱，
     * 建议事先在adapter中判断设置tag，然后在onLongClick里处理
     *
     * @param viewId
     * @param listener
     * @return
     */
    public BaseHolder1 setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = holderView.findViewById(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    /**
     * 该处最好不要用该法，因为在list中resets会导致监听事件错乱，
     * 建议事先在adapter中判断设置tag，然后在onItemClick里处理
     *
     * @param viewId
     * @param listener
     * @return
     */
    public BaseHolder1 setOnItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        // viewId must name an AdapterView, or the cast fails.
        AdapterView view = (AdapterView) holderView.findViewById(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }

    public BaseHolder1 setOnItemLongClickListener(int viewId,
                                                  AdapterView.OnItemLongClickListener listener) {
        AdapterView view = (AdapterView) holderView.findViewById(viewId);
        view.setOnItemLongClickListener(listener);
        return this;
    }

    public BaseHolder1 setOnItemSelectedClickListener(int viewId,
                                                      AdapterView.OnItemSelectedListener listener) {
        AdapterView view = (AdapterView) holderView.findViewById(viewId);
        view.setOnItemSelectedListener(listener);
        return this;
    }

    public BaseHolder1 setOnCheckedChangeListener(int viewId,
                                                  CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = (CompoundButton) holderView.findViewById(viewId);
        // Fires for setChecked changes made from code as well as for taps.
        view.setOnCheckedChangeListener(listener);
        return this;
    }

}
