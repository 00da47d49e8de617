/*
 * A picture-cropping image view. load() returns a LoadRequest whose setters write the output and
 * focus sizes straight into the enclosing view's fields, and into() decodes the picture and shows
 * it fit-centred. onDraw and getOutput both ask frame() for the largest centred rectangle of the
 * focus shape. onDraw uses it on the on-screen picture size to dim everything outside the frame
 * and outline it, and getOutput uses it on the source pixel size to cut out the same region.
 * Because the sizes are shared fields, set them before calling getOutput.
 */
package com.zalveren.miaolive.third.crop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a picture with a crop frame of the focus size's shape over its centre, and crops it:
 * {@code load(uri).setOutputSize(w, h).setFocusSize(w, h).into(activity)}, then
 * {@link #getOutput()} answers the framed part scaled to the output size.
 */
public class CropView extends AppCompatImageView {

    /**
     * Loads a picture into the view.
     */
    public final class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        /**
         * No redraw is needed here, since the output size only affects getOutput and not what is
         * drawn.
         */
        public LoadRequest setOutputSize(int width, int height) {
            outputWidth = width;
            outputHeight = height;
            return this;
        }

        public LoadRequest setFocusSize(int width, int height) {
            focusWidth = width;
            focusHeight = height;
            // Redraws so the frame takes the new shape at once.
            invalidate();
            return this;
        }

        public void into(Activity activity) {
            // Decoding runs on the calling thread. If it fails, source becomes null, the view
            // shows nothing and getOutput answers null.
            source = decode(activity, uri);
            setImageBitmap(source);
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private Bitmap source;
    private int outputWidth;
    private int outputHeight;
    private int focusWidth;
    private int focusHeight;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f);
        // Black at alpha 0x99 (153 of 255), laid over the parts outside the frame.
        dimPaint.setColor(0x99000000);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    private static Bitmap decode(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * The frame as a fraction of the width and height of a w x h area: the largest rectangle
     * of the focus shape that fits, centred. {l, t, r, b}.
     */
    private float[] frame(float w, float h) {
        // A focus side of zero or less falls back to the area's own side. Example: for w=400,
        // h=300 and focus 1x1, scale=min(400,300)=300, cw=ch=300, left=50, top=0, giving {50, 0,
        // 350, 300} in the area's own units.
        float fw = focusWidth > 0 ? focusWidth : w;
        float fh = focusHeight > 0 ? focusHeight : h;
        float scale = Math.min(w / fw, h / fh);
        float cw = fw * scale;
        float ch = fh * scale;
        float left = (w - cw) / 2f;
        float top = (h - ch) / 2f;
        return new float[]{left, top, left + cw, top + ch};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // Works out where the FIT_CENTER scale type places the picture inside the padding, so the
        // frame lines up with the drawn image.
        float s = Math.min(vw / source.getWidth(), vh / source.getHeight());
        float dw = source.getWidth() * s;
        float dh = source.getHeight() * s;
        float ox = getPaddingLeft() + (vw - dw) / 2f;
        float oy = getPaddingTop() + (vh - dh) / 2f;
        // The frame is worked out on the displayed picture size, then shifted by the picture's
        // offset into view coordinates.
        float[] f = frame(dw, dh);
        f[0] += ox;
        f[1] += oy;
        f[2] += ox;
        f[3] += oy;
        // Full-width bands above and below the frame, then side pieces only between its top and
        // bottom, so no area is darkened twice.
        canvas.drawRect(0, 0, getWidth(), f[1], dimPaint);
        canvas.drawRect(0, f[3], getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, f[1], f[0], f[3], dimPaint);
        canvas.drawRect(f[2], f[1], getWidth(), f[3], dimPaint);
        canvas.drawRect(f[0], f[1], f[2], f[3], framePaint);
    }

    /**
     * The framed part of the picture, scaled to the output size; null when no picture loaded.
     */
    public Bitmap getOutput() {
        if (source == null) {
            return null;
        }
        // Measured in source pixels, so the crop matches the drawn frame whatever the on-screen
        // scale.
        float[] f = frame(source.getWidth(), source.getHeight());
        int left = Math.round(f[0]);
        int top = Math.round(f[1]);
        // Rounding can push left plus width one pixel past the bitmap, so min keeps the crop
        // inside it and max keeps each side at least 1 for createBitmap. Example: a 101x50 source
        // with a square focus gives left=round(25.5)=26 and width=min(75, 50)=50.
        int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(f[2] - f[0])));
        int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(f[3] - f[1])));
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        // Scales only when both output sides are positive; otherwise the crop comes back at source
        // resolution.
        if (outputWidth > 0 && outputHeight > 0) {
            return Bitmap.createScaledBitmap(cropped, outputWidth, outputHeight, true);
        }
        return cropped;
    }
}
