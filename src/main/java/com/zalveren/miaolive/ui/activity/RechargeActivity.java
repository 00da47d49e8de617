/*
 * Shows the recharge screen: a list of recharge options from "/Pay/Index", an ad banner from
 * "/Living/GetAD?type=1", and the user's avatar, coin balance and level. initLayout binds the
 * views and then starts both requests. The callbacks fill rechargeList, which the adapter shares,
 * and adList, which the banner and onItemClick read. onResume reloads the avatar and balance from
 * the cached user each time the screen returns. A banner click opens WebActivity with the ad link,
 * and an encrypted token query is appended when DomainConfig.isOwnHost accepts the link.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.stats.agent.EventAgent;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.R;
import com.tg.base.crypto.CipherHelper;
import com.zalveren.miaolive.manager.UserManager;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.Recharge;
import com.zalveren.miaolive.model.Response;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.ApiClient;
import com.zalveren.miaolive.net.ErrorHandler;
import com.zalveren.miaolive.net.ResponseCallback;
import com.zalveren.miaolive.third.banner.AdImageHolder;
import com.zalveren.miaolive.third.banner.OnItemClickListener;
import com.zalveren.miaolive.third.banner.ViewHolderCreator;
import com.zalveren.miaolive.ui.adapter.RechargeAdapter;
import com.zalveren.miaolive.ui.view.ConvenientBanner;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.ui.view.ListDividerDecoration;
import com.zalveren.miaolive.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity implements OnItemClickListener {

    private SimpleDraweeView userHead;
    private TextView coinNum;

    private RechargeAdapter adapter;
    /**
     * The same list instance is handed to RechargeAdapter, so it is changed in place and never
     * reassigned.
     */
    private List<Recharge> rechargeList;

    private ConvenientBanner banner;
    /**
     * Stays null until loadAd gets a code-100 response; onItemClick checks for that.
     */
    private List<AdInfo> adList;

    @Override
    public String getTitleText() {
        return getString(R.string.recharge);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_recharge);

        userHead = findViewById(R.id.user_head);
        coinNum = findViewById(R.id.coin_num);

        RecyclerView view = findViewById(R.id.moneyRecyclerView);

        banner = findViewById(R.id.rechargeBanner);
        banner.setOnItemClickListener(this);

        rechargeList = new ArrayList<>();
        adapter = new RechargeAdapter(this, rechargeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(layoutManager);

        view.addItemDecoration(new ListDividerDecoration(this, layoutManager.getOrientation()));

        view.setAdapter(adapter);

        // Both requests are asynchronous, and their callbacks touch adapter and banner, so the
        // views must be bound before these calls.
        loadRechargeList();
        loadAd();

        initMemberSign();
        initLevel();
    }

    private void initLevel(){
        GradeLevelView levelView = findViewById(R.id.level);
        User user = UserManager.getInstance().getUser();
        // The level is read once from the cached user at layout time; unlike the avatar and
        // balance, it is not refreshed in onResume.
        levelView.setLevels(user.getLevel(), user.getGradeLevel());
    }

    private void initMemberSign(){
        ImageView movieLiveSign = findViewById(R.id.member_sign);

        movieLiveSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventAgent.onEvent(RechargeActivity.this, "personal_myMiaocoin_buyvip_click");
                Intent intent = new Intent(RechargeActivity.this, WebActivity.class);
                intent.putExtra("web_type", "web_level");
                startActivity(intent);
            }
        });
    }

    /**
     * 获取充值信息
     */
    private void loadRechargeList() {

        Map<String, String> param = new HashMap<>();
        // The platform and typeId filters are fixed at "1" for this screen.
        param.put("platform", "1");
        param.put("typeId", "1");

        ApiClient.getInstance().post(param, "/Pay/Index", new ResponseCallback<Response>(new ErrorHandler()) {
            @Override
            public void onSuccess(Response response) {
                // Only code 100 counts as success; any other code, or an empty array, leaves the
                // current options on screen.
                if (response.getCode() == 100) {

                    List<Recharge> rechargeList = JsonUtil.parseArray(response.getData(), Recharge[].class);
                    if (rechargeList.size() > 0) {
                        // The list is cleared and refilled rather than replaced, so the adapter
                        // keeps seeing the same list object.
                        RechargeActivity.this.rechargeList.clear();
                        RechargeActivity.this.rechargeList.addAll(rechargeList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        User user = UserManager.getInstance().getUser();
        if (user != null) {
            if ("".equals(user.getPhoto())) {
                userHead.setImageURI(Uri.parse("res://" + this.getPackageName() + "/2130837672"));
            } else {
                userHead.setImageURI(Uri.parse(user.getPhoto()));
            }
            // The balance comes from the cached user on every resume, not from a server call.
            coinNum.setText(String.valueOf(user.getCash()));
        }
    }

    private void loadAd() {
        // A null parameter map is sent; the ad type is passed in the path's query string instead.
        ApiClient.getInstance().post((Map) null, "/Living/GetAD?type=1", new ResponseCallback<Response>(new ErrorHandler()) {
            @Override
            public void onSuccess(Response response) {
                if (response.getCode() == 100) {
                    adList = JsonUtil.parseArray(response.getData(), AdInfo[].class);
                    // The banner becomes visible only when at least one ad arrives; an empty list
                    // or a non-100 code hides it.
                    if (adList.size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                        banner.setPages(new ViewHolderCreator<AdImageHolder>() {

                            @Override
                            public AdImageHolder newHolder() {
                                return new AdImageHolder();
                            }
                        }, adList)
                                .setPageIndicator(new int[]{R.drawable.icon_dot, R.drawable.icon_dot_selected})
                                .setPageIndicatorAlign(ConvenientBanner.IndicatorGravity.CENTER_HORIZONTAL);

                        // The first ad's cut time, multiplied by 1000, sets the interval for every
                        // page; for example a cut time of 5 gives 5000.
                        banner.setAutoTurningTime(adList.get(0).getCutTime() * 1000);

                    } else {
                        banner.setVisibility(View.GONE);
                    }
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {

        // Clicks that arrive before any ads have loaded are ignored.
        if (adList == null || adList.size() == 0) {
            return;
        }

        String link = adList.get(position).getLink();
        // A null or empty link, or a missing user, makes the click do nothing.
        if (link != null && !"".equals(link)) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                String encryptToken = "";
                // For user idx 42 clicking the first page, the text reads
                // "useridx=42|token=…|from=androidpayad|index=1", because the index is 1-based.
                String content = "useridx=" + user.getIdx() +
                        "|token=" + user.getPassword() + "|from=androidpayad" + "|index=" + (position + 1);
                try {
                    // The token is added only for links on the app's own hosts; if encryption
                    // throws, the trace is printed, encryptToken stays empty and the bare link
                    // still opens.
                    if (DomainConfig.isOwnHost(link)) {
                        encryptToken = "?token=" + Base64.encodeToString(CipherHelper.getInstance().encrypt("TOKEN_KEY_PLACEHOLDER".getBytes(), content), Base64.NO_WRAP);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("web_type", "web_ad");
                intent.putExtra("web_title", adList.get(position).getTitle());
                intent.putExtra("web_url", link + encryptToken);
                startActivity(intent);
            }
        }
    }
}
