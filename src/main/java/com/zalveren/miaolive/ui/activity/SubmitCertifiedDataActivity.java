/*
 * Fills the certification form for a first submission and makes leaving it go through a back tip
 * instead of closing directly.
 */
package com.zalveren.miaolive.ui.activity;

import android.view.MenuItem;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.phone.AnchorAlbum;
import com.zalveren.miaolive.model.phone.CertifiedData;
import com.zalveren.miaolive.ui.BaseCertifiedActivity;

public class SubmitCertifiedDataActivity extends BaseCertifiedActivity {

    @Override
    public void initData() {
        // One empty album entry is added. The nickname comes from the current User and the phone
        // from getPhone; the other seven rows start with only a label.
        imgUriList.add(new AnchorAlbum());
        mList.add(new CertifiedData(R.string.anchor_nickname, User.get().getNickname()));
        mList.add(getPhone());
        mList.add(new CertifiedData(R.string.anchor_height));
        mList.add(new CertifiedData(R.string.anchor_weigh));
        mList.add(new CertifiedData(R.string.anchor_constellation));
        mList.add(new CertifiedData(R.string.anchor_city2));
        mList.add(new CertifiedData(R.string.anchor_introduce));
        mList.add(new CertifiedData(R.string.anchor_tags2));
        mList.add(new CertifiedData(R.string.anchor_sign));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home leads to the same back tip as the back key; the method returns false for every
        // item, home included.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        showBackTip();
    }

    @Override
    public int getBtnText() {
        return R.string.submit_certified;
    }

}
