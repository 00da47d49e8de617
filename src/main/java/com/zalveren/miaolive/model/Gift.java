/*
 * Describes a gift both as a catalog entry (name, icons, price, tabs, limits) and as a send event
 * decoded from a byte frame or JSON. Events that equals treats as the same gift (same sender,
 * receiver and gift id) are folded together by mergeGift, which adds counts to endNum and passes
 * lucky wins and win packages to the accumulators in addWins and addWinPacks. Each decoding
 * constructor sets endNum to the received count, so a merged total starts from it. The name
 * getters pass stored text through MessageFilter.formatText on read.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;
import com.tg.base.util.MessageFilter;
import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Gift implements Serializable, Cloneable {

    private int count; // 次数（单个礼物个数)
    private int VipLevelLimit;//vip权限限制 0 表示不需要VIP
    private int giftId;
    private String name;
    private String icon;
    @SerializedName("iconCartoon")
    private String webpIcon;
    private int giftType;//礼物类型 0--幸运中奖礼物, 1--普通礼物，2--带等级的特效礼物，// 3--特殊礼物 4--自定义礼物 5--天降红包 6 特殊礼物
    private String rate;//能获得的爆率
    private String roomRate;//礼物当前房间爆率
    private String resource;//资源路径
    private int price;
    private boolean select;
    private int isReward;
    private long lastShowTime;
    @SerializedName("hoticon")
    private String hotIcon;
    private int combos;//点击连击次数
    private boolean packageGift;
    private int toUserIdx;
    private int num;//点击次数
    private ArrayList<Integer> tabIds;
    private String toName;
    private String pUrl;

    private int endNum;//当前剩余次数（用于礼物拼接显示）
    private int bigGiftType;//礼物背景样式(自定义样式)
    private String headUrl;
    private int fromLevel;
    private int fromGrandLevel;
    private String fromName;
    private int fromUserIdx;//发送人id
    private int giftOrder;
    private int nFromPlat;
    private int nToPlat;
    private boolean autoSelect;//自动触发点击
    private String unit;
    /**
     * Running lucky-win total: the first LuckyWin passed in is kept and later counts are added
     * into that same object.
     */
    private LuckyWin mLuckyWin;
    /**
     * The first package added becomes this total and is changed in place by later additions, so
     * the object that caller passed in changes too.
     */
    private LuckWinPackage showWinPackage;
    /**
     * Queue of added packages; created lazily in addWinPacks, and each getLuckWinPackage call
     * removes its head.
     */
    private List<LuckWinPackage> luckWinPackages;
    private int limit;
    private int dayNum;
    private String toHeadUrl;
    private String content;
    private String localHeadPath;
    private String toLocalHeadPath;
    private int tabid;
    private GiftRain giftRain;
    private String giftCartoon;

    public Gift() {
    }

    /**
     * Ignores null. After the first package, nPropNum and nMultiNum500 are summed into
     * showWinPackage, e.g. nPropNum 2 plus 3 gives 5, and nProp500 is replaced only when the
     * incoming nMultiNum500 is above 0.
     */
    public void addWinPacks(LuckWinPackage packageList) {
        if (packageList == null) return;
        if (showWinPackage == null) {
            showWinPackage = packageList;
        } else {
            showWinPackage.nPropNum += packageList.nPropNum;
            showWinPackage.nMultiNum500 += packageList.nMultiNum500;
            if (packageList.nMultiNum500 > 0) showWinPackage.nProp500 = packageList.nProp500;
        }
        if (luckWinPackages == null) {
            luckWinPackages = Collections.synchronizedList(new ArrayList<>());
        }
        // indexOf matches by LuckWinPackage's equals; on a match, the incoming package's nPropNum
        // gains the stored entry's count, and it is appended while the earlier entry stays in the
        // list.
        int index = luckWinPackages.indexOf(packageList);
        if (index != -1) {
            packageList.nPropNum = luckWinPackages.get(index).nPropNum + packageList.nPropNum;
        }
        luckWinPackages.add(packageList);
    }

    /**
     * Ignores null; otherwise counts add up, e.g. 2 then 3 gives a stored win count of 5.
     */
    public void addWins(LuckyWin luckyWin) {
        if (luckyWin == null) return;
        if (mLuckyWin == null) {
            mLuckyWin = luckyWin;
        } else {
            mLuckyWin.setWinCount(mLuckyWin.getWinCount() + luckyWin.getWinCount());
        }
    }

    /**
     * Folds another instance of the same gift into this one, e.g. endNum 10 plus a count of 5
     * gives 15. Calling gift.getLuckWinPackage also removes the head of the other gift's queue.
     */
    public void mergeGift(Gift gift) {
        endNum += gift.getCount();
        addWins(gift.getLuckyWin());
        addWinPacks(gift.getLuckWinPackage());
    }

    /**
     * Removes the queue head when there is one but returns the running total, not the removed
     * element; it returns null only when no package was ever added or set.
     */
    public LuckWinPackage getLuckWinPackage() {
        if (luckWinPackages != null && !luckWinPackages.isEmpty()) {
            luckWinPackages.remove(0);
        }
        return showWinPackage;
    }

    public boolean hasWinPackage() {
        return showWinPackage != null;
    }

    /**
     * Decided by giftId alone, independent of giftType.
     */
    public boolean isWinPackageGift() {
        return giftId == 3001 || giftId == 3002;
    }

    /**
     * Orders by price ascending: negative when this gift is cheaper, 0 when prices match.
     */
    public int compare(Gift another) {
        return Integer.valueOf(this.price).compareTo(another.price);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is sender, receiver and giftId only; gifts differing in count, type or names
        // still compare equal.
        if (obj != null && obj instanceof Gift) {
            Gift gift = (Gift) obj;
            return this.fromUserIdx == gift.getFromUserIdx()
                    && this.toUserIdx == gift.getToUserIdx()
                    && this.giftId == gift.getGiftId();
        }
        return false;
    }

    public String getToHeadUrl() {
        return toHeadUrl;
    }

    public int getTabid() {
        return tabid;
    }

    public void setTabid(int tabId) {
        this.tabid = tabId;
    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRoomRate() {
        return roomRate;
    }

    public void setRoomRate(String roomRate) {
        this.roomRate = roomRate;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getGiftOrder() {
        return giftOrder;
    }

    public void setGiftOrder(int GiftOrder) {
        this.giftOrder = GiftOrder;
    }

    public GiftRain getGiftRain() {
        return giftRain;
    }

    public void setGiftRain(GiftRain giftRain) {
        this.giftRain = giftRain;
    }

    public String getGiftCartoon() {
        return giftCartoon;
    }

    public void setGiftCartoon(String giftCartoon) {
        this.giftCartoon = giftCartoon;
    }

    public String getHotIcon() {
        return hotIcon;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setHotIcon(String icon) {
        this.hotIcon = icon;
    }

    public int getnToPlat() {
        return nToPlat;
    }

    public void setnToPlat(int nToPlat) {
        this.nToPlat = nToPlat;
    }

    public int getnFromPlat() {
        return nFromPlat;
    }

    public void setnFromPlat(int nFromPlat) {
        this.nFromPlat = nFromPlat;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public int getVipLevelLimit() {
        return VipLevelLimit;
    }

    public String getToLocalHeadPath() {
        return toLocalHeadPath;
    }

    public void setToLocalHeadPath(String toLocalHeadPath) {
        this.toLocalHeadPath = toLocalHeadPath;
    }

    public String getLocalHeadPath() {
        return localHeadPath;
    }

    public void setLocalHeadPath(String localHeadPath) {
        this.localHeadPath = localHeadPath;
    }

    public int getBigGiftType() {
        return bigGiftType;
    }

    public void setBigGiftType(int bigGiftType) {
        this.bigGiftType = bigGiftType;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public void setFromGrandLevel(int fromGrandLevel) {
        this.fromGrandLevel = fromGrandLevel;
    }

    public boolean isPackageGift() {
        return packageGift;
    }

    public void setPackageGift(boolean packageGift) {
        this.packageGift = packageGift;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getCombos() {
        return combos;
    }

    public void setCombos(int combos) {
        this.combos = combos;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public int getEndNum() {
        return endNum;
    }

    public String getWebpIcon() {
        return webpIcon;
    }

    public void setWebpIcon(String webpIcon) {
        this.webpIcon = webpIcon;
    }

    /**
     * Only the stored value 1 counts as true; any other value is false.
     */
    public boolean isReward() {
        return isReward == 1;
    }

    public void setReward(int reward) {
        isReward = reward;
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public void setFromUserIdx(int fromUserIdx) {
        this.fromUserIdx = fromUserIdx;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public int getNum() {
        return num;
    }

    //是否SVGA动画礼物
    public boolean isSvgaGift() {
        // Any gift built by the JSON constructor counts here, because that path fixes giftType at
        // 4.
        return giftType == 2 || giftType == 4 || giftType == 11 || giftType == 12;
    }

    public String getGiftKey() {
        // Decimal string of the sum of three ids, e.g. sender 10, receiver 20 and gift 3 give
        // "33".
        return "" + (fromUserIdx + toUserIdx + giftId);
    }

    // 是否是红包
    public boolean isRedGift() {
        // Type 5 only, as listed in the giftType field comment.
        return giftType == 5;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public LuckyWin getLuckyWin() {
        return mLuckyWin;
    }

    public void setLuckyWin(LuckyWin luckyWin) {
        this.mLuckyWin = luckyWin;
    }

    /** Wins still to be shown one by one (the older gift banners read them from the head). */
    private List<LuckyWin> luckyWinList = Collections.synchronizedList(new ArrayList<>());

    public List<LuckyWin> getLuckyWinList() {
        return luckyWinList;
    }

    public void setLuckyWinList(List<LuckyWin> luckyWinList) {
        this.luckyWinList = luckyWinList;
    }

    /**
     * Appends to luckyWinList, which is separate from the mLuckyWin total kept by the single-win
     * overload; null is ignored.
     */
    public void addWins(List<LuckyWin> wins) {
        if (wins != null) luckyWinList.addAll(wins);
    }

    /** Same gift between the same pair, see equals. */
    public boolean isSameGift(Gift gift) {
        return equals(gift);
    }

    public void setShowWinPackage(LuckWinPackage showWinPack) {
        this.showWinPackage = showWinPack;
    }

    public void setToHeadUrl(String myHeadUrl) {
        this.toHeadUrl = myHeadUrl;
    }


    public String getToName() {
        // Stored raw and formatted on each read; toString prints the raw value.
        return MessageFilter.formatText(toName);
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public void setTabIds(ArrayList tabIds) {
        this.tabIds = tabIds;
    }

    public ArrayList getTabIds() {
        // When unset this returns a fresh empty list, so anything added to it is not kept.
        return tabIds == null ? new ArrayList() : tabIds;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromName() {
        return MessageFilter.formatText(fromName);
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getHeadUrl() {
        // Returns "" instead of null; toString still shows the raw field.
        return headUrl == null ? "" : headUrl;
    }

    @Override
    public String toString() {
        return "Gift{" +
                "giftId=" + giftId +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", giftType=" + giftType +
                ", fromUserIdx=" + fromUserIdx +
                ", fromName='" + fromName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", toUserIdx=" + toUserIdx +
                ", toName='" + toName + '\'' +
                '}';
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    /**
     * Shallow copy through Object.clone: lists, win packages and lucky wins are shared between the
     * copy and the original. The null return is not reached in practice, since the class
     * implements Cloneable.
     */
    @Override
    public Gift clone() {
        try {
            return (Gift) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getpUrl() {
        return pUrl;
    }

    public void setpUrl(String pUrl) {
        this.pUrl = pUrl;
    }

    /**
     * (点击)赠送礼物
     */
    public Gift(byte[] bytes) {
        // Frame layout: seven 4-byte ints at offsets 0 to 24, then a 256-byte string from offset
        // 28, so a full frame is 284 bytes.
        fromUserIdx = ByteUtils.readInt(bytes, 0);
        toUserIdx = ByteUtils.readInt(bytes, 4);
        giftId = ByteUtils.readInt(bytes, 8);
        count = ByteUtils.readInt(bytes, 12);
        giftType = ByteUtils.readInt(bytes, 16);
        nFromPlat = ByteUtils.readInt(bytes, 20);
        nToPlat = ByteUtils.readInt(bytes, 24);
        int lenths = 256;
        String urls = ByteUtils.readString(bytes, 28, lenths);
        pUrl = MessageFilter.formatText(urls);
        // The merged total starts at this frame's count and grows through mergeGift.
        endNum = count;
    }

    public Gift(byte[] bytes, boolean isPackage) {
        // Five 4-byte ints, then for package gifts a 200-byte icon string from offset 20, i.e. 220
        // bytes in all; otherwise only 20 bytes are read.
        fromUserIdx = ByteUtils.readInt(bytes, 0);
        toUserIdx = ByteUtils.readInt(bytes, 4);
        giftId = ByteUtils.readInt(bytes, 8);
        count = ByteUtils.readInt(bytes, 12);
        giftType = ByteUtils.readInt(bytes, 16);
        if (isPackage) {
            hotIcon = ByteUtils.readString(bytes, 20, 200);
        }
        packageGift = isPackage;
        endNum = count;
    }

    /**
     * The fromUser, toUser and gift objects are required; missing optional keys give 0 or "", with
     * grade defaulting to 1. The top-level type key goes to bigGiftType, not giftType.
     */
    public Gift(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            //用户信息
            JSONObject fromUserJson = jsonObject.getJSONObject("fromUser");
            JSONObject toUserJson = jsonObject.getJSONObject("toUser");
            JSONObject giftJson = jsonObject.getJSONObject("gift");

            fromUserIdx = fromUserJson.optInt("idx");
            fromName = fromUserJson.optString("name");
            fromLevel = fromUserJson.optInt("level");
            fromGrandLevel = fromUserJson.optInt("grade", 1);
            headUrl = fromUserJson.optString("photo");

            toUserIdx = toUserJson.optInt("idx");
            toName = toUserJson.optString("name");
            toHeadUrl = toUserJson.optString("photo");

            count = giftJson.optInt("num");
            giftId = giftJson.optInt("id");
            bigGiftType = jsonObject.optInt("type");
            // Fixed at 4 whatever the message carries.
            giftType = 4;

            // Strict getters: a missing platForm or giftCartoon throws, leaving nToPlat,
            // giftCartoon, name and endNum unset, so endNum stays 0 even though count was read.
            nFromPlat = fromUserJson.getInt("platForm");
            nToPlat = toUserJson.getInt("platForm");
            giftCartoon = giftJson.getString("giftCartoon");
            name = giftJson.optString("name");
            endNum = count;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
