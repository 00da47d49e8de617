/*
 * Fills the inherited certified-data edit screen with the logged-in anchor's current profile.
 * initData fetches the anchor info, and populateInfo turns it into display rows in mList, album
 * images in imgUriList and address fields in mAnchorReviewParam. The album is sorted before it is
 * added, and the adapter and photo view are refreshed only after every row is in place. A failed
 * fetch shows the error message as a toast.
 */
package com.zalveren.miaolive.ui.activity;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.phone.AnchorAlbum;
import com.zalveren.miaolive.model.phone.AnchorInfo;
import com.zalveren.miaolive.model.phone.AnchorMainInfo;
import com.zalveren.miaolive.model.phone.CertifiedData;
import com.zalveren.miaolive.ui.BaseCertifiedActivity;
import com.zalveren.miaolive.util.ListUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.UrlUtil;

import httpsender.wrapper.d.r;

import java.util.Collections;
import java.util.List;

public class EditCertifiedDataActivity extends BaseCertifiedActivity {

    @Override
    public void initData() {
        // RxLife.toMain delivers the result on the main thread, so populateInfo can touch views
        // and adapters directly.
        r.a(UrlUtil.getApiUrl("/Anchor/MyAnchorinfo"))
                .a("anchoridx", User.get().getIdx()).d(AnchorInfo.class)
                .as(RxLife.toMain(this))
                .a(EditCertifiedDataActivity.this::populateInfo, error -> ToastUtil.show(error.getMessage()));
    }

    private void populateInfo(AnchorInfo information) {
        AnchorMainInfo anchorInfo = information.getAnchorInfo();
        String country = anchorInfo.getCountry();
        String province = anchorInfo.getProvince();
        String city = anchorInfo.getCity();

        List<AnchorAlbum> anchorAlbums = information.getAnchorAlbum();
        // Sorts the response's own album list in place before it is handed to imgUriList.
        Collections.sort(anchorAlbums, EditCertifiedDataActivity::compareByShow);
        imgUriList.addAll(anchorAlbums);

        // The order of these adds is the order the rows are displayed in; the phone row comes from
        // the inherited getPhone.
        mList.add(new CertifiedData(R.string.anchor_nickname, anchorInfo.getMyName()));
        mList.add(getPhone());
        // A height or weight of 0 is stored as a null value, so the row shows empty rather than
        // "0".
        mList.add(new CertifiedData(R.string.anchor_height, anchorInfo.getHeight() == 0 ? null : "" + anchorInfo.getHeight()));
        mList.add(new CertifiedData(R.string.anchor_weigh, anchorInfo.getWeight() == 0 ? null : "" + anchorInfo.getWeight()));
        mList.add(new CertifiedData(R.string.anchor_constellation, anchorInfo.getConstellation()));

        String fullAddress = null;
        // Only when country, province and city are all non-empty are they copied into the review
        // parameters and joined with spaces, for example "A B C". Otherwise the address row gets
        // null and the parameters are left as they were.
        if (!(ListUtils.isNotEmpty(country) && ListUtils.isNotEmpty(province) && ListUtils.isNotEmpty(city))) {
            // address stays null
        } else {
            mAnchorReviewParam.setCountry(country);
            mAnchorReviewParam.setProvince(province);
            mAnchorReviewParam.setCity(city);
            fullAddress = country + " " + province + " " + city;
        }
        mList.add(new CertifiedData(R.string.anchor_city2, fullAddress));

        mList.add(new CertifiedData(R.string.anchor_introduce, anchorInfo.getIntroduce()));
        mList.add(new CertifiedData(R.string.anchor_tags2, information.getSelfEvaluation()));
        mList.add(new CertifiedData(R.string.anchor_sign, anchorInfo.getSignatures()));
        mCertifiedAdapter.notifyDataSetChanged();
        photoReFresh();
    }

    @Override
    public int getBtnText() {
        return R.string.submit_edit_certified;
    }

    /**
     * Orders albums by isShow from high to low, so an album with 1 sorts ahead of one with 0.
     */
    private static int compareByShow(AnchorAlbum album, AnchorAlbum lastAlbum) {
        return lastAlbum.getIsShow() - album.getIsShow();
    }
}
