/*
 * Shows a diagnostic panel for the live stream of the user given by dialog_idx. It covers stream
 * URL, bandwidth, frame rate, delay, viewer count, device type, client, push and server IPs, and
 * connection durations. onCreate reads the arguments and registers for events. onResume and the
 * refresh button both call loadStreamDetails, which starts HTTP queries that write into the
 * binding and socket lookups, alongside main-thread onEvent handlers that fill other fields. A
 * stream URL starting with hdlPlayHost goes through the signed stream and play-stat queries and
 * then the publish-IP query; any other URL uses the status statistic query. Most query failures
 * are ignored, leaving the fields as they were.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.rxjava.rxlife.RxLife;
import com.tg.base.crypto.SignUtil;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ViewSupertubeKitBinding;
import com.zalveren.miaolive.stream.qiniu.QiniuSigner;
import com.zalveren.miaolive.stream.qiniu.StreamKeyEncoder;
import com.zalveren.miaolive.model.IP;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.QiniuAnchorInfo;
import com.zalveren.miaolive.model.SuperGetAnchorPushInfo;
import com.zalveren.miaolive.model.SuperTubeKitInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.DensityUtil;

import io.reactivex.rxjava3.functions.Consumer;

import j.f.h.z;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperTubeKitDialogFragment extends BaseDialogFragment {

    private ViewSupertubeKitBinding binding;

    /**
     * Target user for every query and socket lookup; read from the dialog_idx argument.
     */
    private int userIdx;
    private boolean hdlPlay;

    private final String pushUrl = "";
    private final String streamKey = "";
    private String streamUrl = "";
    /**
     * Values gathered by collectIpItems, each prefixed with ';'; this field is only ever appended
     * to.
     */
    private String ipList = "";
    /**
     * Ninth comma field of a nine-field push info result, kept by the SuperGetAnchorPushInfo
     * handler.
     */
    private String extraInfo = "";

    /**
     * Takes the stream key from the push URL, then starts two independent requests: the stream's
     * live info, shown by showStreamInfo, and the play statistics, shown by showViewerCount.
     */
    public void loadQiniuStream(String pushUrl) {
        String access = "";
        String secret = "";
        String hubName = "your-hub-name";
        QiniuSigner qiniuSigner = QiniuSigner.create(access, secret);

        // The key lies between the last '/' and the last '.', so a URL ending in /live/abc123.flv
        // gives abc123; the URL needs a '.' after its last '/'.
        String streamKey = pushUrl.substring(pushUrl.lastIndexOf("/") + 1, pushUrl.lastIndexOf("."));
        String queryStreamUrl = "http://pili.qiniuapi.com/v2/hubs/" + hubName + "/streams/"
                + StreamKeyEncoder.encode(streamKey)
                + "/live";
        // The Authorization value is the access key followed by the signature over URL, method,
        // body and content type.
        String token = access + qiniuSigner.sign(queryStreamUrl, "GET", "".getBytes(), "application/x-www-form-urlencoded");
        ParserFactory.get(queryStreamUrl)
                .k("Host", "")
                .k("Authorization", token)
                .k("Content-Type", "application/x-www-form-urlencoded")
                .m(QiniuAnchorInfo.class)
                .to(RxLife.toMain(this))
                .subscribe(this::showStreamInfo, throwable -> {
                });
        queryStreamStats(qiniuSigner, "", streamKey);
    }

    /**
     * Reads the stats JSON, takes its streams object and picks the entry named streamName. If that
     * entry is missing, optJSONObject gives null, which RxJava's map rejects, so the empty error
     * handler runs and the viewer count stays unchanged.
     */
    private void queryStreamStats(QiniuSigner qiniuSigner, String body, String streamName) {
        String url = "http://pili.qiniuapi.com/v2/hubs/your-hub-name/stat/play";
        String token = "" + qiniuSigner.sign(url, "GET", body.getBytes(), "application/x-www-form-urlencoded");
        ParserFactory.get(url)
                .k("Host", "")
                .k("Authorization", token)
                .k("Content-Type", "application/x-www-form-urlencoded")
                .h()
                .map(s -> new JSONObject(s).getJSONObject("streams").optJSONObject(streamName))
                .to(RxLife.toMain(this))
                .subscribe(this::showViewerCount, throwable -> {
                });
    }

    /**
     * Returns null for an empty streamUrl; otherwise returns the text after the last '/' with its
     * last four characters cut, so /live/abc.flv gives abc.
     */
    public String getStreamName() {
        if (TextUtils.isEmpty(streamUrl)) {
            return null;
        }
        int index = streamUrl.lastIndexOf("/");
        index += 1;
        return streamUrl.substring(index, streamUrl.length() - 4);
    }

    /**
     * Asks which publish IPs serve the given client IP, turns the response's items field into a
     * JSONArray and hands it to collectIpItems.
     */
    private void queryPublishIp(String clientIP) {

        ParserFactory.get("http://pili-ipswitch.qiniuapi.com/v1/query/publish?stream=" + DomainConfig.publishHost + "/&clientIP=" + clientIP)
                .h()
                .map(s -> new JSONArray(new JSONObject(s).get("items").toString()))
                .to(RxLife.toMain(this))
                .subscribe(this::collectIpItems, throwable -> {
                });
    }

    /**
     * Resets the visible counters to 0 and starts every refresh source. It is called on each
     * resume and each refresh tap, so every call issues all requests again.
     */
    private void loadStreamDetails() {

        binding.tvStreamUrl.setText(streamUrl);
        binding.tvStatCount.setText("0");

        binding.tvStatTime.setText("0");

        loadOnlineInfo();

        BaseSocket.getInstance().lookupRTMPInfo(userIdx);

        BaseSocket.getInstance().getStarLiveInfo(userIdx);
        //获取当前IP和端口地址
        BaseSocket.getInstance().lookupServerIP(userIdx);

        binding.btnOpenPushIp.setOnClickListener(this::openPushUrl);

        // A stream URL on hdlPlayHost is handled by the signed queries and sets hdlPlay; any other
        // URL uses the status statistic query.
        if (streamUrl.startsWith(DomainConfig.hdlPlayHost)) {
            hdlPlay = true;
            loadQiniuStream(streamUrl);
        } else {
            loadStreamStatus();
        }
        loadAnchorPushIp();
    }

    private void loadOnlineInfo() {
        LiveApi.getOnlineInfoByUser(userIdx)
                .to(RxLife.toMain(this))
                .subscribe(this::showPhoneType, throwable -> {
                });
    }

    /**
     * Fetches push IP, login IP and IP info for userIdx, sent together with the current user's
     * idx; optString turns a missing key into an empty field.
     */
    private void loadAnchorPushIp() {
        z.u(DomainConfig.getBroadUrl("/Tools/GetAnchorPushIP"))
                .K("fromidx", User.get().getIdx())
                .K("useridx", userIdx)
                .m(String.class)
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            binding.tvPushIp.setText(jsonObject.optString("puship", ""));

                            binding.tvClientIp.setText(jsonObject.optString("loginip", ""));

                            binding.tvIpInfo.setText(jsonObject.optString("ipinfo", ""));
                        } catch (JSONException ex) {
                            // A malformed reply is rethrown unchecked so RxJava passes it to the
                            // empty error handler, leaving the three fields unchanged.
                            throw new RuntimeException(ex);
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * <p>Description 长按复制推流地址
     */
    private boolean onPushUrlLongClick(View v) {
        // Copies the stream URL only when it is non-empty; it returns false in both cases, so the
        // long press is not marked as consumed.
        if (TextUtils.isEmpty(binding.tvStreamUrl.getText().toString()))
            return false;
        DensityUtil.copyToClipboard(getActivity(), binding.tvStreamUrl.getText().toString());
        ToastUtils.showStringRes(R.string.copied_clipboard);
        return false;
    }
    /**
     * <p>Description 点击客户端ip
     */
    private void onClientIpClick(View v) {
        // Like the other copy handlers, copies only non-empty text and confirms with a toast.
        if (TextUtils.isEmpty(binding.tvClientIp.getText().toString()))
            return ;
        DensityUtil.copyToClipboard(getActivity(), binding.tvClientIp.getText().toString());
        ToastUtils.showStringRes(R.string.copied_clipboard);
    }
    /**
     * <p>Description 点击推流地址ip
     */
    private void onPushUrlClick(View v) {
        if (TextUtils.isEmpty(binding.tvPushIp.getText().toString()))
            return ;
        DensityUtil.copyToClipboard(getActivity(), binding.tvPushIp.getText().toString());
        ToastUtils.showStringRes(R.string.copied_clipboard);
    }
    /**
     * <p>Description 点击推流ip 详情信息
     */
    private void onIpInfoClick(View v) {
        if (TextUtils.isEmpty(binding.tvIpInfo.getText().toString()))
            return ;
        DensityUtil.copyToClipboard(getActivity(), binding.tvIpInfo.getText().toString());
        ToastUtils.showStringRes(R.string.copied_clipboard);
    }
    /**
     * Signs the current time in milliseconds and requests push status for this stream's channel,
     * built as pushDomain plus /live/ plus getStreamName(); only the first element of the
     * dataValue array is shown. The subscription is kept through addDisposable, and errors are
     * ignored.
     */
    private void loadStreamStatus() {
        long timeStamp = System.currentTimeMillis();
        String sign = SignUtil.sign(timeStamp + "");
        String channel = DomainConfig.pushDomain + "/live/" + getStreamName();
        String url = "http://qualiter.wscdns.com/api/streamStatusStatistic.jsp?n=YOUR_CUSTOMER_ID"
                + "&r=" + timeStamp +
                "" + DomainConfig.pushDomain +
                "" + sign + "" +
                "&channel=" + channel + "&d=push&g=10";

        addDisposable(
                ParserFactory.get(url)
                        .h()
                        .map(s -> new JSONObject(s))
                        .map(jsonObject -> {
                            JSONArray dataValueArr = new JSONArray(jsonObject.get("dataValue").toString());
                            return dataValueArr.getJSONObject(0);
                        })
                        .to(RxLife.toMain(this))
                        .subscribe(this::showStreamDetails, throwable -> {
                            throwable.getMessage();
                        }));
    }

    /**
     * Copies fields of the status record into the views; optString yields empty text for any
     * missing key rather than failing.
     */
    private void showStreamDetails(JSONObject jsonObj) throws Throwable {
        //实时推流带宽
        binding.tvBandwidth.setText(jsonObj.optString("inbandwidth"));
        //获取ip
        jsonObj.optString("inaddress");
        //延迟
        binding.tvDelay.setText(jsonObj.optString("delay") + "");
        //观看数
        binding.tvViewerCount.setText(jsonObj.optString("hists"));

        binding.tvStreamInfo.setText(jsonObj.optString(""));

        binding.tvResolution.setText(jsonObj.optString("resolution"));

        binding.tvFps.setText(jsonObj.optString("fps"));

    }

    private void showViewerCount(JSONObject jsonObject) throws Throwable {
        binding.tvViewerCount.setText(jsonObject.optString("count"));
    }

    /**
     * Shows bitrate and video frame rate, then shows the client IP. When that IP is not empty, it
     * queries publish IPs for its host part.
     */
    private void showStreamInfo(QiniuAnchorInfo qiniuAnchorInfo) throws Throwable {

        binding.tvBandwidth.setText(String.valueOf(qiniuAnchorInfo.getBps()));

        QiniuAnchorInfo.FPS fps = qiniuAnchorInfo.getFps();
        binding.tvFps.setText(TextUtils.isEmpty(String.valueOf(fps.getVideo())) ? "" : String.valueOf(fps.getVideo()));

        String clientIP = String.valueOf(qiniuAnchorInfo.getClientIP());
        binding.tvClientIp.setText(TextUtils.isEmpty(clientIP) ? "" : clientIP);
        if (TextUtils.isEmpty(clientIP)) {
            return;
        }
        // Drops the port after the last ':', so host:1935 becomes host; a value without ':' passes
        // unchanged.
        clientIP = !TextUtils.isEmpty(clientIP) && clientIP.contains(":") ? clientIP.substring(0, clientIP.lastIndexOf(":")) : clientIP;
        queryPublishIp(clientIP);
    }

    /**
     * Appends ';' plus one value from each item in order, so three items add three segments to
     * ipList.
     */
    private void collectIpItems(JSONArray items) throws Throwable {
        for (int i = 0; i < items.length(); i++) {
            JSONObject jsonObject = items.getJSONObject(i);
            ipList += ";" + jsonObject.get("");
        }
    }

    /**
     * Only the last decimal digit of the phone type matters: 0 shows live_phone_type2 and any
     * other digit shows live_phone_type (for example, 21 gives 1). A negative value gives a
     * negative remainder and also falls to live_phone_type.
     */
    private void showPhoneType(Online online) throws Throwable {
        int phoneType = online.getPhonetype() % 10;
        if (phoneType == 0) {
            binding.tvPhoneType.setText(getString(R.string.live_phone_type2));

        } else if (phoneType == 1) {
            binding.tvPhoneType.setText(getString(R.string.live_phone_type));

        } else {
            binding.tvPhoneType.setText(getString(R.string.live_phone_type));
        }
    }

    /**
     * Opens the displayed push IP text as a URI with ACTION_VIEW; if the field is empty, a toast
     * is shown instead.
     */
    private void openPushUrl(View v) {
        if (!TextUtils.isEmpty(binding.tvPushIp.getText().toString())) {
            String liveUrl = "" + binding.tvPushIp.getText().toString();
            Uri uri = Uri.parse(liveUrl);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {
            ToastUtils.showText("IP null");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment so its @Subscribe methods receive events on the main thread.
        registerEventBus();

        Bundle bundle = getArguments();
        // Arguments must be set before the dialog is created; userIdx and streamUrl both come from
        // them.
        userIdx = bundle.getInt("dialog_idx");
        streamUrl = bundle.getString("");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_supertube_kit, container, false);
        // Layout click bindings go to onClick, which handles close, CDN change and refresh.
        binding.setClickListener(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * <p>Description 底部连接卡数 和连接时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SuperTubeKitInfo superTubeKitInfo) {
        // Shows the total and valid durations; a value of 0 appears as the text 0.
        if (superTubeKitInfo == null) return;
        //已接时间
        int validDuration = superTubeKitInfo.getValidDuration();
        //已接卡数
        int connSuperCount = superTubeKitInfo.getTotalDuration();
        binding.tvTotalDuration.setText(connSuperCount == 0 ? "0" : String.valueOf(connSuperCount));
        binding.tvValidDuration.setText(validDuration == 0 ? "0" : String.valueOf(validDuration));
    }

    /**
     * <p>Description 刷新服务器地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<IP> ips) {
        // Type 0 fills the main server field and type 1 the alternate one, each as ip:port. Other
        // types are ignored, and a later entry of the same type overwrites an earlier one.
        if (ips == null)
            return;
        for (IP ip : ips) {
            if (ip.getIpType() == 0) {
                binding.tvServerIp.setText(ip.getIp() + ":" + ip.getIpPort());
            } else if (ip.getIpType() == 1) {
                binding.tvAltServerIp.setText(ip.getIp() + ":" + ip.getIpPort());
            }
        }
    }

    /**
     * <p>Description 推流详细信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SuperGetAnchorPushInfo anchorPushInfo) {
        if (anchorPushInfo == null)
            return;
        String getAnchorPushInfoStr = anchorPushInfo.getResult();
        // String.split drops trailing empty fields, so a result like a,b,,,,,,, counts as two
        // items and takes the last branch.
        String[] items = getAnchorPushInfoStr.split(",");                     // 按逗号分割成数组items
        // The branch depends on the field count. Nine fields show fields 6 and 7 and keep field 8
        // in extraInfo; eight show fields 6 and 7; seven show field 6 only. Two to six show fields
        // 0 and 1 in the same two views, and fewer than two change nothing.
        if (items.length == 9) {
            String pushserver_ip = "";
            String if_name = "";
            if (items[6] != null) {
                pushserver_ip = items[6];
            }

            if (items[7] != null) {
                if_name = items[7];
            }

            binding.tvPushServerIp.setText(pushserver_ip);

            binding.tvIfName.setText(if_name);

            extraInfo = items[8];

        } else if (items.length == 8) {
            String pushserver_ip = "";
            if (items[6] != null) {
                pushserver_ip = items[6];
            }

            String if_name = "";
            if (items[7] != null) {
                if_name = items[7];
            }
            binding.tvPushServerIp.setText(pushserver_ip);
            binding.tvIfName.setText(if_name);


        } else if (items.length == 7) {
            String pushserver_ip = items[6] != null ? items[6] : "";

            binding.tvPushServerIp.setText(pushserver_ip);

        } else if (items.length >= 2) {
            String uswm = items[0] == null ? "" : items[0];
            String upwm = items[1] == null ? "" : items[1];
            binding.tvPushServerIp.setText(uswm);
            binding.tvIfName.setText(upwm);
        }
    }

    /**
     * Close dismisses this dialog. tv_set opens ChangeCdnFragment for userIdx, whose listener also
     * dismisses this dialog. tv_refresh reloads everything and scrolls to the top.
     */
    public void onClick(View v) {

        int i = v.getId();
        if (i != R.id.iv_close) {
            if (i != R.id.tv_set) {
                if (i == R.id.tv_refresh) {
                    loadStreamDetails();
                    binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            } else {
                ChangeCdnFragment changeCdnFragment = new ChangeCdnFragment();
                changeCdnFragment.setListener(() -> dismissAllowingStateLoss());
                Bundle bundle = new Bundle();
                bundle.putInt("userIdx", userIdx);
                changeCdnFragment.setArguments(bundle);
                changeCdnFragment.showIfAbsent(getChildFragmentManager());

            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the app opened by openPushUrl refreshes the
        // data.
        loadStreamDetails();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Fixes the width at 300 dp with height following the content and sets the panel
                // background; this is reapplied on each start.
                window.setLayout(DensityUtil.dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_super_tube_kit));
            }
        }
    }

    /**
     * The copy actions are wired here because they need binding, which onCreateView has already
     * set.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //详情信息
        binding.tvStreamUrl.setOnLongClickListener(this::onPushUrlLongClick);
        binding.btnCopyClientIp.setOnClickListener(this::onClientIpClick);
        binding.btnCopyPushIp.setOnClickListener(this::onPushUrlClick);
        binding.btnCopyIpInfo.setOnClickListener(this::onIpInfoClick);
    }

}
