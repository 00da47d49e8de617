/*
 * An image view that loads still pictures and animated WebP through Glide, with placeholder, error
 * and fallback drawables read from XML attributes in init. getPlaceHolderOption turns those fields
 * into request options, or into empty options when need_placeholder is false. The URL and file
 * loads check canLoad first and, except for setImage(String), cross-fade in. The WebP loads
 * request a WebpDrawable and attach a listener that sets the loop count and an optional animation
 * callback once the drawable is ready. startWebAnim and stopWebAnim act on whatever drawable is
 * currently shown.
 */
package com.tg.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tg.base.R;

import java.io.File;

public class PhotoView extends AppCompatImageView {

    private int placeholderRes;
    private int errorRes;
    private int fallbackRes;
    private boolean needPlaceholder;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Each of the three drawables falls back to default_head when its attribute is absent, and
     * need_placeholder falls back to true; the TypedArray is recycled once all reads are done.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoView);
        placeholderRes = typedArray.getResourceId(R.styleable.PhotoView_placeholder, R.drawable.default_head);
        errorRes = typedArray.getResourceId(R.styleable.PhotoView_error, R.drawable.default_head);
        fallbackRes = typedArray.getResourceId(R.styleable.PhotoView_fallback, R.drawable.default_head);
        needPlaceholder = typedArray.getBoolean(R.styleable.PhotoView_need_placeholder, true);
        typedArray.recycle();
    }

    /**
     * A fresh RequestOptions is built on each call, so a caller like the sized setImage can chain
     * override onto it without changing other requests.
     */
    public RequestOptions getPlaceHolderOption() {
        return needPlaceholder ? new RequestOptions().placeholder(placeholderRes)
                .error(errorRes)
                .fallback(fallbackRes) : new RequestOptions();
    }

    /**
     * Both callbacks return false, so Glide still shows the error drawable or delivers the
     * drawable to the view as usual; the listener only adjusts the drawable before it is shown.
     */
    private RequestListener<WebpDrawable> createListener(final int loopCount, @Nullable final Animatable2Compat.AnimationCallback animationCallback) {
        return new RequestListener<WebpDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // The loop count is set before the drawable reaches the view; overloads without a
                // count pass -1.
                resource.setLoopCount(loopCount);
                if (animationCallback != null) {
                    resource.registerAnimationCallback(animationCallback);
                }
                return false;
            }
        };
    }

    public boolean isWebpDrawable() {
        return getDrawable() instanceof WebpDrawable;
    }

    /**
     * Goes through ImageLoader.load, which does its own Activity check and adds no cross-fade,
     * unlike the sized and file loads below.
     */
    public void setImage(String url) {
        RequestOptions option = getPlaceHolderOption();
        ImageLoader.load(url, this, option);
    }

    /**
     * override makes Glide decode at width by height pixels instead of the view's laid-out size.
     */
    public void setImage(String url, int width, int height) {
        RequestOptions option = getPlaceHolderOption().override(width, height);
        if (canLoad(getContext())) {
            Glide.with(getContext())
                    .load(url)
                    .apply(option)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(this);
        }
    }

    public void setImageFire(File file) {
        RequestOptions option = getPlaceHolderOption();
        if (canLoad(getContext())) {
            Glide.with(getContext())
                    .load(file)
                    .apply(option)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(this);
        }
    }

    /**
     * Routes a URI from code or layout through Glide as a string; a null URI is ignored and the
     * current drawable stays.
     */
    @Override
    public void setImageURI(Uri uri) {
        if (uri != null) {
            setImage(uri.toString());
        }
    }

    /**
     * Requesting a WebpDrawable lets the listener set its loop count; the placeholder options
     * apply just as for setImage.
     */
    public void setWebpAnim(String url, int loopCount) {
        RequestOptions option = getPlaceHolderOption();
        Glide.with(this)
                .as(WebpDrawable.class)
                .listener(createListener(loopCount, null))
                .load(url)
                .apply(option)
                .into(this);
    }

    /**
     * Loads a drawable resource with no request options, so no placeholder or error drawable is
     * used; a non-null callback is registered once the drawable is ready.
     */
    public void setWebpAnim(@DrawableRes int res, int loopCount, @Nullable Animatable2Compat.AnimationCallback animationCallback) {
        Glide.with(this)
                .as(WebpDrawable.class)
                .listener(createListener(loopCount, animationCallback))
                .load(res)
                .into(this);
    }

    public void setWebpAnim(@DrawableRes int res, int loopCount) {
        setWebpAnim(res, loopCount, null);
    }

    public void setWebpAnim(@DrawableRes int res) {
        setWebpAnim(res, -1);
    }

    public void setWebpAnim(String url) {
        setWebpAnim(url, -1);
    }

    public void setWebpAnim(File url, int loopCount) {
        RequestOptions option = getPlaceHolderOption();
        Glide.with(this)
                .as(WebpDrawable.class)
                .listener(createListener(loopCount, null))
                .load(url)
                .apply(option)
                .into(this);

    }

    /**
     * The setWebpAnim1 overloads start from empty options and set only the error drawable, so no
     * placeholder shows while the file loads, even when need_placeholder is true.
     */
    public void setWebpAnim1(File file, int loopCount) {
        RequestOptions option = new RequestOptions();
        Glide.with(this)
                .as(WebpDrawable.class)
                .listener(createListener(loopCount, null))
                .load(file)
                .apply(option.error(errorRes))
                .into(this);

    }

    public void setWebpAnim1(File file, int loopCount, Animatable2Compat.AnimationCallback animationCallback) {
        RequestOptions option = new RequestOptions();
        Glide.with(this)
                .as(WebpDrawable.class)
                .listener(createListener(loopCount, animationCallback))
                .load(file)
                .apply(option.error(errorRes))
                .into(this);

    }

    /**
     * The caller's listener is added next to the loop-count listener, so both receive the load
     * result.
     */
    public void setWebpAnim1(File file, int loopCount, RequestListener<WebpDrawable> listener) {
        RequestOptions option = new RequestOptions();
        Glide.with(this)
                .as(WebpDrawable.class)
                .listener(createListener(loopCount, null))
                .load(file)
                .addListener(listener)
                .apply(option.error(errorRes))
                .into(this);

    }

    public void setWebpAnim(File url, int loopCount, Animatable2Compat.AnimationCallback animationCallback) {
        RequestOptions option = getPlaceHolderOption();
        Glide.with(this)
                .as(WebpDrawable.class)
                .listener(createListener(loopCount, animationCallback))
                .load(url)
                .apply(option)
                .into(this);

    }

    public void setWebpAnim(File url) {
        setWebpAnim(url, -1);
    }

    /**
     * Returns true only when the shown drawable is a WebpDrawable and start was called on it; any
     * other drawable is left alone.
     */
    public boolean startWebAnim() {
        if (isWebpDrawable()) {
            ((WebpDrawable) getDrawable()).start();
            return true;
        }
        return false;
    }

    public void stopWebAnim() {
        if (isWebpDrawable()) {
            ((WebpDrawable) getDrawable()).stop();
        }
    }

    /**
     * Same rule as ImageLoader's check: a null context blocks the load, an Activity must be
     * neither destroyed nor finishing, and any other context passes.
     */
    private static boolean canLoad(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

}
