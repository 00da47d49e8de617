/*
 * Shows a title strip for a big gift: the sender's level icon, the sender and receiver names and
 * the gift name. It also keeps the gift for later reads through getGift. The child views are
 * looked up in onFinishInflate, so showBigGift relies on the layout being inflated from XML with
 * those ids.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tg.base.util.LevelResources;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.SVGAGift;

public class BigGiftTitleLayout extends RelativeLayout {

    private ImageView levelIcon;

    private TextView fromNameText;

    private TextView toNameText;

    private TextView giftNameText;


    /**
     * Last gift shown, which stays null until showBigGift receives a non-null gift.
     */
    private SVGAGift gift;


    public BigGiftTitleLayout(Context context) {
        super(context);
    }

    public BigGiftTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigGiftTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        levelIcon = findViewById(R.id.iv_level);
        fromNameText = findViewById(R.id.tv_from);
        toNameText = findViewById(R.id.tv_to);
        giftNameText = findViewById(R.id.tv_gift_name);

    }


    public void showBigGift(SVGAGift gift) {


        // A null gift leaves the strip, its visibility and the stored gift unchanged.
        if (gift == null) {
            return;
        }

        this.gift = gift;

        // LevelResources maps the sender's level to a drawable.
        levelIcon.setImageResource(LevelResources.getLevelIcon(gift.getFromLevel()));
        fromNameText.setText(gift.getFromName());
        toNameText.setText(gift.getToName());
        giftNameText.setText(gift.getName());

        setVisibility(VISIBLE);
    }

    public SVGAGift getGift() {
        return gift;
    }
}
