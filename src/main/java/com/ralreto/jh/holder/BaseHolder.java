/*
 * Abstract base for list-row holders. The constructor asks the subclass to build the row view
 * through initHolderView, tags that view with the holder so code that has only the view can get
 * the holder back with getTag(), and configures the shared ImagePicker singleton. Subclasses fill
 * the row in bindData, usually through the helpers here. Each helper looks up a child by id inside
 * holderView, applies one change and returns this, so calls can be chained. Every helper casts the
 * found child to the widget type it expects, so an id missing from the layout or naming another
 * widget type fails with a NullPointerException or ClassCastException. Image helpers hand loading
 * to Glide, which fills the ImageView asynchronously.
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
import com.ralreto.jh.utils.GlideRoundTransform;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

/**
 * <br> ClassName:   BaseHolder
 */
public abstract class BaseHolder<T> {

    /**
     * Root of the row, set once by the constructor. All helpers search only inside it, so they
     * work only after construction has finished.
     */
    public View holderView;

    public BaseHolder() {
        // initHolderView runs from this constructor before any subclass constructor body or field
        // initializer, so subclass fields still hold their defaults here. An implementation must
        // not read them, and a subclass field declared with an initializer would overwrite
        // whatever initHolderView stored in it.
        holderView = initHolderView();
        holderView.setTag(this);
        // Reconfigures the process-wide ImagePicker singleton each time a holder is constructed,
        // so these values override any other settings made on it earlier.
        initImagePicker();
    }

    /**
     * Must return a non-null view, because the constructor calls setTag on it straight away.
     */
    public abstract View initHolderView();

    public View getHolderView() {
        return holderView;
    }

    /**
     * Any child view not set here keeps whatever an earlier bindData call on this holder put into
     * it.
     */
    public abstract void bindData(T data, int position);


    /**
     * Applies these settings: images load through GlideImageLoader, the camera entry and cropping
     * are off, selection is limited to one image, and a rectangular 800 by 800 pixel crop box is
     * used with 1000 by 1000 pixel saved output.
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

    /**
     * Places the drawable at the start (left) of the text and clears any top, right or bottom
     * compound drawable, since those are passed as null.
     */
    public BaseHolder setTextViewLeftDrawable(int viewId, int drawResId) {
        TextView view = (TextView) holderView.findViewById(viewId);
        Drawable drawable = holderView.getContext().getResources().getDrawable(drawResId);
        // setCompoundDrawables draws with the drawable's own bounds, and a freshly loaded drawable
        // has empty bounds, so without this sizing to its minimum width and height it would not
        // show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public BaseHolder setText(int viewId, CharSequence text) {
        TextView view = (TextView) holderView.findViewById(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Java picks this overload when the second argument is an int and treats that int as a string
     * resource id. A number meant as text must be turned into a String first, or it is looked up
     * as a resource.
     */
    public BaseHolder setText(int viewId, @StringRes int resId) {
        TextView view = (TextView) holderView.findViewById(viewId);
        view.setText(resId);
        return this;
    }

    public BaseHolder setImageResource(int viewId, @DrawableRes int imageResId) {
        ImageView view = (ImageView) holderView.findViewById(viewId);
        view.setImageResource(imageResId);
        return this;
    }


    /**
     * The url comes before the view id here. Behaves like the three-argument overload with scale
     * fixed at 2.
     */
    public BaseHolder setCircleImageUrl(String url, int viewId) {
        ImageView view = (ImageView) holderView.findViewById(viewId);
        Glide.with(view.getContext())
                .load(url)
                .transform(new GlideRoundTransform(view.getContext(), 2))
                .into(view);
        return this;
    }

    /**
     * Glide loads url asynchronously with the view's context and passes the result through a
     * GlideRoundTransform built with scale before showing it.
     */
    public BaseHolder setCircleImageUrl(String url, int viewId, int scale) {
        ImageView view = (ImageView) holderView.findViewById(viewId);
        Glide.with(view.getContext())
                .load(url)
                .transform(new GlideRoundTransform(view.getContext(), scale))
                .into(view);
        return this;
    }


    /**
     * <br> Description: 加载图片
     *
     * @param imageResId   图片url
     * @param viewId       ImageView
     * @param mContext     指定上下文 生命周期
     * @return BaseHolder
     */
    public BaseHolder setImgs(int viewId , String imageResId , Activity mContext) {
        ImageView imageView = (ImageView) holderView.findViewById(viewId);
        // Glide.with(Activity) ties the request to that activity's lifecycle. The string in
        // imageResId is loaded as given, a failed load shows default_image, the image fades in,
        // and DiskCacheStrategy.ALL keeps both the fetched data and the resized result on disk.
        Glide.with(mContext)
                .load(imageResId)
                .crossFade()
                .error(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    /**
     * Loads the same way as setImgs, but into an ImageView passed in directly, so it can target a
     * view that is not looked up inside holderView.
     */
    public BaseHolder setImgs2(ImageView imageView , String imageResId , Activity mContext) {
        Glide.with(mContext)
                .load(imageResId)
                .crossFade()
                .error(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }


    public BaseHolder setImgsForIcon(int viewId , String imageResId , Activity mContext) {
        ImageView imageView = (ImageView) holderView.findViewById(viewId);
        // A failed load falls back to em_default_avatar. The image is fitted and then passed
        // through GlideRoundTransform before display.
        Glide.with(mContext)
                .load(imageResId)
                .error(R.drawable.em_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .transform(new GlideRoundTransform(imageView.getContext(), 100000))
                .into(imageView);
        return this;
    }

    /**
     * color is a packed ARGB value, not a color resource id. Passing an R.color id here would be
     * drawn as that raw number.
     */
    public BaseHolder setBackgroundColor(int viewId, int color) {
        View view = holderView.findViewById(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * Takes a drawable or color resource id, which the view resolves itself.
     */
    public BaseHolder setBackgroundRes(int viewId, @DrawableRes int backgroundRes) {
        View view = holderView.findViewById(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Like setBackgroundColor, this expects a packed ARGB int rather than a resource id.
     */
    public BaseHolder setTextColor(int viewId, int textColor) {
        TextView view = (TextView) holderView.findViewById(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = (ImageView) holderView.findViewById(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * Add an action to set the image of the image view. Can be called multiple
     * times.
     */
    public BaseHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = (ImageView) holderView.findViewById(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * <br> Description:  适配API11以下版本 属性动画
     */
    public BaseHolder setAlpha(int viewId, float value) {
        // From API 11 the view's alpha property is set directly and stays until it is changed. For
        // example, 0.5f draws the view at half opacity on either branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            holderView.findViewById(viewId).setAlpha(value);
        } else {
            // Pre-honeycomb hack to set Alpha value
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            // A zero-length animation from value to value, with fillAfter set, holds that alpha
            // after it ends. It only changes drawing, and starting another animation on the view
            // replaces it.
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
    public BaseHolder setVisible(int viewId, boolean visible) {
        View view = holderView.findViewById(viewId);
        // GONE also removes the view from layout, so its neighbours move into its space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseHolder setVisible2(int viewId, boolean visible) {
        View view = holderView.findViewById(viewId);
        // INVISIBLE hides the view but keeps its space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseHolder linkify(int viewId) {
        TextView view = (TextView) holderView.findViewById(viewId);
        // Scans only the text already in the view, so it must come after setText. Web addresses,
        // email addresses, phone numbers and map addresses found there become clickable spans.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public BaseHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = (TextView) holderView.findViewById(viewId);
        view.setTypeface(typeface);
        // The OR keeps the paint flags already set and adds subpixel text positioning.
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    public BaseHolder setTypeface(Typeface typeface, int... viewIds) {
        // Applies the same change to each id in turn. With no ids it does nothing.
        for (int viewId : viewIds) {
            TextView view = (TextView) holderView.findViewById(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public BaseHolder setProgress(int viewId, int progress) {
        ProgressBar view = (ProgressBar) holderView.findViewById(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseHolder setProgress(int viewId, int progress, int max) {
        ProgressBar view = (ProgressBar) holderView.findViewById(viewId);
        // Max is set first because ProgressBar clamps progress to the max in force at that moment.
        // With an old max of 100, progress 150 and a new max of 200, setting progress first would
        // leave it at 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public BaseHolder setMax(int viewId, int max) {
        ProgressBar view = (ProgressBar) holderView.findViewById(viewId);
        view.setMax(max);
        return this;
    }

    public BaseHolder setRating(int viewId, float rating) {
        RatingBar view = (RatingBar) holderView.findViewById(viewId);
        view.setRating(rating);
        return this;
    }

    public BaseHolder setRating(int viewId, float rating, int max) {
        RatingBar view = (RatingBar) holderView.findViewById(viewId);
        // The range is applied before the rating, so the rating is set against the new max instead
        // of being clamped to the old one.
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
    public BaseHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = holderView.findViewById(viewId);
        // Replaces any click listener already on the view, because a view holds only one.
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
    public BaseHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = holderView.findViewById(viewId);
        // A listener that returns true consumes the touch, which can keep the view's own click and
        // long-click handling from running.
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
    public BaseHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = holderView.findViewById(viewId);
        // Returning false from the listener lets a normal click still fire when the press is
        // released.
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
    public BaseHolder setOnItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        // The cast needs an AdapterView such as a ListView or GridView. Each of these setters
        // replaces the view's previous listener of that kind.
        AdapterView view = (AdapterView) holderView.findViewById(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }

    public BaseHolder setOnItemLongClickListener(int viewId,
                                                 AdapterView.OnItemLongClickListener listener) {
        AdapterView view = (AdapterView) holderView.findViewById(viewId);
        view.setOnItemLongClickListener(listener);
        return this;
    }

    public BaseHolder setOnItemSelectedClickListener(int viewId,
                                                     AdapterView.OnItemSelectedListener listener) {
        AdapterView view = (AdapterView) holderView.findViewById(viewId);
        view.setOnItemSelectedListener(listener);
        return this;
    }

    public BaseHolder setOnCheckedChangeListener(int viewId,
                                                 CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = (CompoundButton) holderView.findViewById(viewId);
        // The listener also fires for state changes made from code, such as a later setChecked
        // call while binding.
        view.setOnCheckedChangeListener(listener);
        return this;
    }

}
