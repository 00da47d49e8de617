/*
 * Sends analytics and promotion reports over HTTP. Most reports build a request with
 * ParserFactory, add shared device and app fields through fillCommonParams, add their own fields,
 * then subscribe with no callbacks, so replies and errors are ignored. Requests carry a chk value
 * from SignUtil.sign over a salt joined with ids. uploadScreenshot instead sends a multipart form
 * with a file and retries it.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tg.base.crypto.SignUtil;
import com.tg.base.util.ParserFactory;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventShare;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import net.http.param.RequestParams;

import java.io.File;

public class PromoStatistics {

	/**
	 * 上报激活
	 */
	public static void reportPromoActivate(Context context) {
		RequestParams params = ParserFactory.createRequest(DomainConfig.getTgApiUrl("/promo/promo_activate.aspx"));
		// No account id is used here: useridx is the current time in milliseconds, and the same
		// text is signed into chk.
		String userId = String.valueOf(System.currentTimeMillis());
		fillCommonParams(context, params, userId);
		params.asString().subscribe();
	}

	/**
	 * 上报激活并附带回传类型
	 */
	public static void reportPromoActivateWithType(Context context) {
		RequestParams params = ParserFactory.createRequest(DomainConfig.getTgApiUrl("/promo/promo_activate.aspx"));
		String userId = String.valueOf(System.currentTimeMillis());
		fillCommonParams(context, params, userId);
		// Identical to reportPromoActivate except for callbacktype=1.
		params.add("callbacktype", "1");
		params.asString().subscribe();
	}

	/**
	 * 上报广告点击统计
	 *
	 * @param userIndex 用户ID
	 * @param aid       广告ID
	 */
	public static void reportAdClick(Context context, long userIndex, int aid) {
		String url = DomainConfig.getLiveApiUrl("/Stati/adspotsclick.aspx");
		RequestParams params = ParserFactory.createRequest(url);
		fillCommonParams(context, params, String.valueOf(userIndex));
		params.add("chk", SignUtil.sign("YOUR_AD_SIGN_SALT" + userIndex));
		params.add("adsid", aid);
		params.asString().subscribe();
	}

	/**
	 * Adds the fields shared by most reports. The chk here signs the common salt followed by
	 * userId.
	 */
	private static void fillCommonParams(Context context, RequestParams params, String userId) {
		params.add("useridx", userId)
				.add("app", AppUtil.getBrandName())
				.add("intro", AppChannel.getAlphaChannel()) //渠道
				.add("devicetype", "android")
				.add("version", "5.9.7")
				.add("deviceid", DensityUtil.getDeviceId(context))
				.add("devicename", Build.BRAND + "/" + Build.MODEL)
				.add("chk", SignUtil.sign("YOUR_COMMON_SIGN_SALT" + userId))
				.add("macaddress", AppHolder.getInstance().getMacAddress())
				.add("oaid", AppHolder.getInstance().getOaId());

		// The URL is read back from params, so the extra device fields depend on the endpoint.
		// Only promo_activate and promo_userinfo requests, from both activate reports and
		// reportUserInfo, can get them.
		String url = params.getUrl();
		if (url.endsWith("/promo/promo_activate.aspx") || url.endsWith("/promo/promo_userinfo.aspx")) {
			if (AppChannel.isToutiaoChannel()) {
				//仅在该渠道下上传设备序列号与IMEI
				String meid = Build.SERIAL;
				// An empty serial is sent as an empty string, and ime2 is always empty.
				params.add("meid", TextUtils.isEmpty(meid) ? "" : meid)
						.add("ime1", DensityUtil.getImei(context))
						.add("ime2", "");
			}
		}
	}

	/**
	 * All three wrappers go through sendAdClick with a fixed adtype. The code argument lands in
	 * its aid parameter and is sent as adsid. reportHotTop uses the current user's idx,
	 * reportOpenApp uses 0, and reportInRoomAd uses the caller's id.
	 */
	public static void reportHotTop(int code, String url, String imageUrl) {
		sendAdClick(code, User.get().getIdx(), url, imageUrl, "hottop");
	}

	public static void reportOpenApp(int code, String url, String imageUrl) {
		sendAdClick(code, 0, url, imageUrl, "openapp");
	}

	public static void reportInRoomAd(int code, long userId, String url) {
		sendAdClick(code, userId, url, "", "inroomad");
	}

	/**
	 * 推广登录失败信息
	 *
	 * @param userId      用户ID
	 * @param logintype   登录类型 （0本地，1 qq  2 weixin  3 weibo  6 fb  7 twitter  8 google）
	 * @param errorReason 失败原因
	 */
	public static void reportLoginFail(Context context, String userId, int logintype, String errorReason) {
		// Does not use fillCommonParams. The device id goes out as idfa, and logintype is sent as
		// its name from getLoginTypeName.
		ParserFactory.createRequest(DomainConfig.getTgApiUrl("/promo/promo_apploginfail.aspx"))
				.add("userid", userId)
				.add("logintype", getLoginTypeName(logintype))
				.add("idfa", DensityUtil.getDeviceId(context))
				.add("version", "5.9.7")
				.add("bundle", "com.zalveren.miaolive")
				.add("devicetype", "android")
				.add("code", errorReason)
				.add("chk", SignUtil.sign("YOUR_AD_SIGN_SALT" + userId))
				.asString().subscribe();
	}

	/**
	 * <pre>
	 *     登录类型
	 *     0 local
	 *     1 qq
	 *     2 weixin
	 *     3 weibo
	 *     6 fb
	 *     7 twitter
	 *     8 google
	 *     其他 other
	 * </pre>
	 */
	public static String getLoginTypeName(int type) {
		// Codes 4, 5 and any other unlisted value map to "other".
		switch (type) {
			case 0:
				return "local";
			case 1:
				return "qq";
			case 2:
				return "weixin";
			case 3:
				return "weibo";
			case 6:
				return "fb";
			case 7:
				return "twitter";
			case 8:
				return "google";
			default:
				return "other";
		}
	}

	public static void reportLogout(Context context, int useridx) {
		String url = DomainConfig.getLiveApiUrl("/Stati/loginout.aspx");
		RequestParams params = ParserFactory.createRequest(url);
		fillCommonParams(context, params, String.valueOf(useridx));
		params.add("chk", SignUtil.sign("YOUR_AD_SIGN_SALT" + useridx));
		params.asString().subscribe();
	}

	/**
	 * 用户在直播间长时间停留
	 *
	 * @param useridx         用户ID
	 * @param roomid          房间ID
	 * @param songeridx       直播间主播
	 * @param stay_time_bysec 停留时长
	 */
	public static void reportLiveLongerStay(Context context, int useridx, int roomid, int songeridx, int stay_time_bysec) {
		// Adds room, anchor and stay duration in seconds on top of the common fields.
		RequestParams params = ParserFactory.createRequest(DomainConfig.getTgApiUrl("/promo/promo_livelongerstay.aspx"));
		fillCommonParams(context, params, String.valueOf(useridx));
		params.add("roomid", roomid);
		params.add("songeridx", songeridx);
		params.add("duration", stay_time_bysec);
		params.asString().subscribe();
	}

	/**
	 * 上传用户信息
	 *
	 * @param userid 用户ID
	 */
	public static void reportUserInfo(Context context, int userid) {
		RequestParams params = ParserFactory.createRequest(DomainConfig.getTgApiUrl("/promo/promo_userinfo.aspx"));
		fillCommonParams(context, params, String.valueOf(userid));
		params.asString().subscribe();
	}

	/**
	 * 上报广告点击统计
	 *
	 * @param aid       广告ID
	 * @param userIndex 用户ID
	 * @param imageUrl  广告图片
	 */
	private static void sendAdClick(int aid, long userIndex, String url, String imageUrl, String adtype) {
		String apiUrl = DomainConfig.getLiveApiUrl("/Stati/adspotsclick.aspx");
		RequestParams params = ParserFactory.createRequest(apiUrl);
		// Uses the application instance from AppHolder as the context, so callers need not pass
		// one.
		fillCommonParams(AppHolder.getInstance(), params, String.valueOf(userIndex));
		params.add("chk", SignUtil.sign("YOUR_AD_SIGN_SALT" + userIndex));
		params.add("adurl", url);
		params.add("adsid", aid);
		params.add("imageurl", imageUrl);
		params.add("adtype", adtype);
		params.asString().subscribe();
	}

	/**
	 * Does nothing when no user is logged in. The anchor id comes from AppHolder's current anchor.
	 */
	public static void uploadScreenshot(final String path) {
		//上传截图到服务器
		final User user = User.get();
		if (user == null) return;

		String userId = String.valueOf(user.getIdx());
		String songerId = String.valueOf(AppHolder.getInstance().getCurrentAnchorIdx());
		String url = DomainConfig.getLiveApiUrl("/TP/UserScreenshot.aspx");
		ParserFactory.createUploadRequest(url).addFormField("idx", userId)
				.addFormField("tidx", songerId)
				.addFormField("devtype", "android")
				.addFormField("devicename", Build.MODEL)
				.addFormField("sysversion", Build.VERSION.RELEASE)
				.addFormField("bundleid", "com.zalveren.miaolive")  //包名
				.addFormField("ver", "5.9.7")  //版本号
				.addFile("file1", new File(path))
				.addFormField("chk", SignUtil.sign(userId + songerId + "YOUR_COMMON_SIGN_SALT"))
				.asString()
				.retry(2L)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe();
	}

	/**
	 * Mobvista 渠道上报
	 */
	public static void reportMobvista(Context context) {
		// Reports only for the one channel named here; other channels send nothing.
		if ("Mobvista".equals(AppChannel.getAlphaChannel())) {
			ParserFactory.createRequest(DomainConfig.getTgApiUrl("/promo/MobvistaReturn.aspx"))
					.add("chk", SignUtil.sign("YOUR_MOBVISTA_SIGN_SALT" + DensityUtil.getDeviceId(context)))
					.add("machinecode", DensityUtil.getDeviceId(context))
					.add("advicetype", "android")
					.asString().subscribe();
		}
	}

	public static void reportShareRecord(Context context, int userid, int roomid, int songer, EventShare.ShareStatus status, EventShare.ShareType type, int taskId) {
		RequestParams params = ParserFactory.createRequest(DomainConfig.getTgApiUrl("/promo/promo_Sharerecord.aspx"));
		fillCommonParams(context, params, String.valueOf(userid));
		params.add("songeridx", songer);
		params.add("content", status);
		params.add("fxType", type);
		params.add("roomid", roomid);
		params.add("taskid", taskId);
		params.asString().subscribe();
	}

	public static void setVipPromo(int userid) {
		// Does not use fillCommonParams. hmac signs idx, channel and type joined by "|" with a
		// key; for example, user 12 on channel c signs "12|c|1|" plus the key.
		ParserFactory.createRequest(DomainConfig.getLiveApiUrl("/TP/setVipPromo.aspx"))
				.add("idx", userid)
				.add("type", "1")
				.add("content", AppChannel.getAlphaChannel())
				.add("hmac", SignUtil.sign(userid + "|" + AppChannel.getAlphaChannel() + "|" + "1" + "|" + "YOUR_VIP_PROMO_KEY"))
				.asString()
				.subscribe();
	}
}
