/*
 * A pill-shaped button made of an icon and a label, drawn over a rounded background. The
 * constructor first reads styled XML attributes into fields, then inflates the icon/text layout
 * and applies those fields to it, so that order matters. onDraw paints the background in
 * currentColor. drawableStateChanged can swap currentColor between the default and pressed colours
 * and dim the label while pressed. The public setters change the icon, bitmap, text or text colour
 * after construction.
 */
package com.zalveren.miaolive.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.R;

public class ImageTextButton extends RelativeLayout implements Drawable.Callback {
    private TextView textView;
    private ImageView iconView;
    private Drawable icon;
    private String text;
    private int textColor;

    /**
     * -1 marks "no pressed colour"; while it stays -1, drawableStateChanged leaves the colour and
     * label alpha alone.
     */
    private int pressedColor = -1;
    private int defaultColor;
    /**
     * The colour onDraw fills the background with; it starts equal to defaultColor.
     */
    private int currentColor;

    private RectF bounds;
    private Paint paint = new Paint();

    public ImageTextButton(Context context) {
        this(context, null, 0);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        // ViewGroups skip onDraw by default, so without this call the rounded background would
        // never be painted.
        setWillNotDraw(false);

        // Attributes must be read before initView, which applies the icon, text and textColor
        // fields to the inflated children.
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton);

        // Without the attribute, the text defaults to white and the background to transparent.
        textColor = typedArray.getColor(R.styleable.ImageTextButton_itb_text_color, getResources().getColor(android.R.color.white));
        defaultColor = typedArray.getColor(R.styleable.ImageTextButton_itb_background, getResources().getColor(android.R.color.transparent));

        // -1.0 is the value returned when the attribute is absent, so only a positive alpha passes
        // the check.
        float pressedAlpha = typedArray.getFloat(R.styleable.ImageTextButton_itb_pressed_alpha, -1.0f);
        if (pressedAlpha > 0) {
        }
        currentColor = defaultColor;
        icon = typedArray.getDrawable(R.styleable.ImageTextButton_itb_icon);
        text = typedArray.getString(R.styleable.ImageTextButton_itb_text);

        // The TypedArray is recycled once every attribute has been copied into fields, so nothing
        // may read it afterwards.
        typedArray.recycle();
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        // The layout is inflated without a parent and then added with its own WRAP_CONTENT params
        // centred in this view, so the icon and text sit in the middle of the button whatever its
        // size.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_image_text_button, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(rootView, params);

        iconView = rootView.findViewById(R.id.icon);
        textView = rootView.findViewById(R.id.text);

        // With no icon the image view is GONE, so it takes no space and the text stays centred.
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(icon);
        }

        textView.setText(text);
        textView.setTextColor(textColor);
    }

    @Override
    protected void drawableStateChanged() {
        // The pressed state is looked for among the current drawable states; a pressed button uses
        // pressedColor and a label at 0.8 alpha, otherwise defaultColor and full alpha.
        // invalidate() makes onDraw repaint with the new colour, and super is called in every
        // case.
        if (pressedColor != -1) {
            int[] states = getDrawableState();
            boolean pressed = false;
            for (int state : states) {
                if (state == android.R.attr.state_pressed) {
                    pressed = true;
                    break;
                }
            }
            if (pressed) {
                currentColor = pressedColor;
                textView.setAlpha(0.8f);
            } else {
                currentColor = defaultColor;
                textView.setAlpha(1.0f);
            }

            invalidate();
        }

        super.drawableStateChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // The rectangle is created at the first draw and set to the current size on every draw.
        if (bounds == null) {
            bounds = new RectF(0, 0, width, height);
        }
        bounds.set(0, 0, width, height);

        //draw background
        paint.setColor(currentColor);
        // Half the height as the corner radius gives semicircular ends, e.g. 120×40 gives radius
        // 20. The background is drawn only when the view is wider than tall, so a square or tall
        // button shows no background.
        int cornerRadius = height / 2;
        if (width > height) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
    }

    /**
     * Stores the drawable and shows or hides the image view to match, so a null icon removes the
     * image space.
     */
    public void setButtonIcon(Drawable bitmap) {
        this.icon = bitmap;
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon);
        }
    }

    /**
     * Shows the bitmap without touching the icon field; a null bitmap hides the image view.
     */
    public void setButtonBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageBitmap(bitmap);
        }
    }

    public void setButtonText(String text) {
        this.text = text;
        textView.setText(text);
    }

    /**
     * Changes only the TextView; the textColor field keeps the value read from the attributes.
     */
    public void setButtonTextColor(int color) {
        textView.setTextColor(color);
    }
}
