/*
 * Tab made of an icon and a label inflated from a layout into this view. Callers fill it with init
 * and highlight it with setFocus.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;

public class TabView extends RelativeLayout {
    private SimpleDraweeView icon;
    private TextView text;
    private RelativeLayout tabLayout;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Attaching to this layout means the lookups below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_tab_image, this, true);
        tabLayout = findViewById(R.id.icon_tab_layout);
        icon = findViewById(R.id.icon_tab_img);
        text = findViewById(R.id.icon_tab_text);
    }

    /**
     * A null label keeps the current text; an empty or null URL falls back to a fixed resource-id
     * URI instead of a remote image.
     */
    public void init(String content, String imgUrl) {
        if (null != content) {
            text.setText(content);
        }
        if (TextUtils.isEmpty(imgUrl)) {
            icon.setImageURI(Uri.parse("res:///2131231055"));
        } else {
            icon.setImageURI(Uri.parse(imgUrl));
        }
    }

    public void setFocus(boolean focus) {
        // Only a true value changes the background; false leaves whatever background is already
        // set.
        if (null != tabLayout && focus) {
            tabLayout.setBackgroundResource(R.drawable.shape_tab_image);
        }
    }
}
