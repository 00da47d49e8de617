/*
 * Drives the blind-box entry icon. A tap notifies the optional BlindBoxListener, opens BlindBoxDF
 * and then hides the icon; show, hide and isVisible act on the ImageView and do nothing, or return
 * false, when it is null.
 */
package com.zalveren.miaolive.ui.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxDF;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxListener;

public class BlindBoxEntryView implements View.OnClickListener {
    private BlindBoxListener blindBoxListener;
    private ImageView imageView;
    private FragmentActivity activity;

    public BlindBoxEntryView(FragmentActivity activity, ImageView imageView) {
        this.activity=activity;
        this.imageView = imageView;
        if (imageView != null) {
            this.imageView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only a view with id blindBoxEntry reacts, so an ImageView with another id gets the
        // listener but never opens the dialog.
        if (v.getId() == R.id.blindBoxEntry) {
            if (blindBoxListener != null) {
                blindBoxListener.onBlindBoxOpen();
            }
            BlindBoxDF df=new BlindBoxDF();
            df.showIfAbsent(activity.getSupportFragmentManager());
            // The icon stays hidden after opening until show is called.
            hide();
        }
    }

    public void hide(){
        if(imageView!=null){
            imageView.setVisibility(View.GONE);
        }
    }

    public boolean isVisible(){
        return imageView!=null&&imageView.getVisibility()==View.VISIBLE;
    }


    public void setBlindBoxListener(BlindBoxListener blindBoxListener) {
        this.blindBoxListener = blindBoxListener;
    }


    public void show(){
        if(imageView!=null){
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
