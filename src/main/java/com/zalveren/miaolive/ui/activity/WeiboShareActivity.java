/*
 * Receives a share request through intent extras, registers with the Weibo share SDK, and builds a
 * ShareHelper configured for one of four share types. Weibo results arrive through the starting
 * intent on recreation or through onNewIntent. onResponse turns them into an EventShare, posts it
 * on the EventBus and ends the activity. A launch counter also finishes the activity on its second
 * resume.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.third.share.ShareHelper;
import com.zalveren.miaolive.util.DateUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 入口分享微博
 */
public class WeiboShareActivity extends Activity implements IWeiboHandler.Response {

    private IWeiboShareAPI shareApi = null;
    private ShareHelper shareHelper;
    private int launchCount = 0;
    /**
     * Static, so type 4 reads whatever a caller stored here before starting the activity.
     */
    public static Bitmap bitmap;
    
    private String buildShareUrl(String shareType, String shareUrl) {
        // Appends the share type and the current time divided by 1000; a null shareUrl becomes the
        // text null in front.
        return shareUrl + "&sharetype=" + shareType + "&sharetime=" + DateUtil.toMillis(new Date(System.currentTimeMillis())) / 1000;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // The counter reaches 1 here; onResume raises it to 2 on the first resume and to 3 on the
        // second, which finishes the screen.
        launchCount++;
        shareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        shareApi.registerApp();
        // A non-null saved state means the activity was recreated, so the intent that started it
        // may carry a Weibo response.
        if (savedInstanceState != null) {
            shareApi.handleWeiboResponse(getIntent(), this);
        }
        // A missing extra defaults to type 1; types outside 1 to 4 leave shareHelper null.
        int shareType = getIntent().getIntExtra("weibo_type", 1);
        String weiBoUrl = getIntent().getStringExtra("weibo_url");
        String weiBoDesc = getIntent().getStringExtra("weibo_desc");
        String weiBoTitle = getIntent().getStringExtra("weibo_title");
        String weiBoPhoto = getIntent().getStringExtra("weibo_photo");
        if (shareType == 1) {
            shareHelper = new ShareHelper(this, buildShareUrl(getResources().getString(R.string.weibo_share_type_notice), weiBoUrl),
                    weiBoDesc, weiBoPhoto);
            shareHelper.setShareTargets(true,false,true,false,false,false);
        } else if (shareType == 2) {
            shareHelper = new ShareHelper(this, weiBoUrl, weiBoTitle, null);
            shareHelper.setShareTargets(true,false,true,false,false,false);
        } else if (shareType == 3) {
            shareHelper = new ShareHelper(this, weiBoUrl, weiBoTitle, null);
            shareHelper.setShareTargets(true,false,true,false,false,false);
        } else if (shareType == 4) {
            // Type 4 shares the static bitmap with a different target selection.
            shareHelper = new ShareHelper(this, bitmap);
            shareHelper.setShareTargets(false, true, false, false, false, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareApi.handleWeiboResponse(intent, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        EventShare eventShare = new EventShare();
        eventShare.setType(EventShare.ShareType.WEIBO);
        // An unknown code falls through to default, so the event is posted with only its type set.
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                eventShare.setSuccess();
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                eventShare.setCancel();
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                eventShare.setFail();
                break;
            default:
                break;
        }
        EventBus.getDefault().post(eventShare);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (++launchCount == 3) {
            finish();
        }
    }
}
