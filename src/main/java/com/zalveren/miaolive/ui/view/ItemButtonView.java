/*
 * A clickable row with an icon, a name and an optional event name and event icon, inflated from
 * view_item_button into this layout. A click anywhere on item_layout calls
 * ItemClickListener.onItemClick if one is set. The event text and icon appear only through their
 * setters and each has its own way to be hidden.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.listener.ItemClickListener;

public class ItemButtonView extends RelativeLayout {

    private ImageView         iconView;
    private TextView          nameView;
    private TextView          eventNameView;
    private SimpleDraweeView eventIconView;
    private ItemClickListener clickListener;

    public ItemButtonView(Context context) {
        this(context, null);
    }

    public ItemButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true the returned view is this layout, so the lookups search the
        // freshly inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_button, this, true);
        iconView = view.findViewById(R.id.item_icon);
        nameView = view.findViewById(R.id.item_name);

        RelativeLayout root = view.findViewById(R.id.item_layout);
        // The listener is read at click time, so setListener can be called before or after
        // inflation; with none set, clicks are ignored.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick();
                }
            }
        });
        eventNameView = view.findViewById(R.id.item_event_name);
        eventIconView = view.findViewById(R.id.item_event_icon);
    }

    public void setItemName(CharSequence name) {
        nameView.setText(name);
    }

    public void setItemName(@StringRes int res) {
        nameView.setText(res);
    }

    public void setItemIcon(@DrawableRes int icon) {
        iconView.setImageResource(icon);
    }

    public void setItemIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setItemEventName(CharSequence message) {
        // Both event name setters make the view visible again, undoing an earlier clearEventName.
        eventNameView.setVisibility(View.VISIBLE);
        eventNameView.setText(message);
    }

    public void setItemEventName(@StringRes int res) {
        eventNameView.setVisibility(View.VISIBLE);
        eventNameView.setText(res);
    }

    public void setItemEventIcon(String uri) {
        // A null or empty URI leaves the icon's visibility and image as they were.
        if (uri != null && !"".equals(uri)) {
            eventIconView.setVisibility(View.VISIBLE);
            eventIconView.setImageURI(Uri.parse(uri));
        }
    }

    public void setListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public void clearEventName() {
        eventNameView.setVisibility(GONE);
        eventNameView.setText("");
    }

    public void hideEventIcon() {
        // INVISIBLE keeps the icon's space, unlike the GONE in clearEventName; a later
        // setItemEventIcon with a non-empty URI shows it again.
        eventIconView.setVisibility(View.INVISIBLE);
    }
}
