/*
 * Holds one video's playback data and its uploader's profile. Most text fields are stored as
 * Base64 and decoded on read by getDecode. Instances travel through a Parcel, and the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Two copy methods
 * refresh an existing instance from another one: setVideoInfo copies a subset, and setVideoInfoNew
 * copies every field. Equality and hashing look only at vid, so two objects with the same vid act
 * as the same video in sets and maps.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

//视频播放信息
public class VideoInfo implements Parcelable {

    /**
     * Sole identity key: equals and hashCode compare nothing else.
     */
    private int vid;
    private int uidx;
    private String videoUrl; //视频地址
    private String videoPicUrl; //视频封面
    private int playNum; //播放数量
    private int goodNum; //赞数量
    private int cNum; //留言数
    private int sNum; //分享数
    private String tags; //标签
    private String nickname; //昵称
    /**
     * Separate from nickname; each has its own getter, and both are parcelled and copied.
     */
    private String nickName;
    private String headphoto; //头像
    private String phonebrand;
    private String descriptions; //自我介绍
    private int isFollow; //是否关注
    private double longitude; //经度
    private double latitude; //纬度
    private int signatures;
    private String signature;
    private String states; //状态
    private String createTime; //视频上传时间
    private String zbtime; //直播时间
    private int praiseCount;  //0:未点赞 > 0表示已点赞
    private String videoSize; //视频大小
    /**
     * Base64 text of a number; getRatio decodes and parses it.
     */
    private String imgScale; //比例
    /**
     * Exposed through getType and setType, not under its own name.
     */
    private int vType;  //视频类型
    private long seekOnStart;  //开始时间
    private float awardAmount;  //打赏所得金额
    private boolean isChangeVideo;  //是否是切换视频
    private int isFlagCityWide;//是否全城热恋  0:不是  1:是
    /**
     * Copied only by setVideoInfoNew and the Parcel path.
     */
    private int position;

    /**
     * Null when no VideoType is attached, which is what isVideoType checks.
     */
    private VideoType videoType;

    public VideoInfo() {
        this.isFlagCityWide = 0;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, including seekOnStart before
     * vType. Adding or moving a field on one side shifts every later read.
     */
    protected VideoInfo(Parcel in) {
        this.isFlagCityWide = 0;
        this.vid = in.readInt();
        this.uidx = in.readInt();
        this.videoUrl = in.readString();
        this.videoPicUrl = in.readString();
        this.playNum = in.readInt();
        this.goodNum = in.readInt();
        this.cNum = in.readInt();
        this.sNum = in.readInt();
        this.tags = in.readString();
        this.nickname = in.readString();
        this.nickName = in.readString();
        this.headphoto = in.readString();
        this.phonebrand = in.readString();
        this.descriptions = in.readString();
        this.isFollow = in.readInt();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.signatures = in.readInt();
        this.signature = in.readString();
        this.states = in.readString();
        this.createTime = in.readString();
        this.zbtime = in.readString();
        this.praiseCount = in.readInt();
        this.videoSize = in.readString();
        this.imgScale = in.readString();
        this.seekOnStart = in.readLong();
        this.vType = in.readInt();
        this.awardAmount = in.readFloat();
        // VideoType's class loader lets the nested Parcelable be rebuilt. A null written by
        // writeParcelable comes back as null.
        this.videoType = in.readParcelable(VideoType.class.getClassLoader());
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        this.isChangeVideo = in.readByte() != 0;
        this.isFlagCityWide = in.readInt();
        this.position = in.readInt();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsFlagCityWide() {
        return isFlagCityWide;
    }

    public void setIsFlagCityWide(int isFlagCityWide) {
        this.isFlagCityWide = isFlagCityWide;
    }

    /**
     * Copies raw, still-encoded values for most fields. It does not touch descriptions,
     * praiseCount, vType, videoType, isChangeVideo, isFlagCityWide or position, so those keep this
     * instance's values.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        this.vid = videoInfo.vid;
        this.uidx = videoInfo.uidx;
        this.videoUrl = videoInfo.videoUrl;
        this.videoPicUrl = videoInfo.videoPicUrl;
        this.playNum = videoInfo.playNum;
        this.goodNum = videoInfo.goodNum;
        this.cNum = videoInfo.cNum;
        this.sNum = videoInfo.sNum;
        this.tags = videoInfo.tags;
        this.nickname = videoInfo.nickname;
        this.nickName = videoInfo.nickName;
        this.headphoto = videoInfo.headphoto;
        this.phonebrand = videoInfo.phonebrand;
        this.isFollow = videoInfo.isFollow;
        this.longitude = videoInfo.longitude;
        this.latitude = videoInfo.latitude;
        this.signatures = videoInfo.signatures;
        this.signature = videoInfo.signature;
        this.states = videoInfo.states;
        this.createTime = videoInfo.createTime;
        this.zbtime = videoInfo.zbtime;
        this.videoSize = videoInfo.videoSize;
        this.imgScale = videoInfo.imgScale;
        this.seekOnStart = videoInfo.seekOnStart;
        this.awardAmount = videoInfo.awardAmount;
    }

    /**
     * Copies every field directly, with strings still encoded. videoType is shared by reference,
     * not duplicated.
     */
    public void setVideoInfoNew(VideoInfo videoInfo) {
        this.vid = videoInfo.vid;
        this.uidx = videoInfo.uidx;
        this.videoUrl = videoInfo.videoUrl;
        this.videoPicUrl = videoInfo.videoPicUrl;
        this.playNum = videoInfo.playNum;
        this.goodNum = videoInfo.goodNum;
        this.cNum = videoInfo.cNum;
        this.sNum = videoInfo.sNum;
        this.tags = videoInfo.tags;
        this.nickname = videoInfo.nickname;
        this.nickName = videoInfo.nickName;
        this.headphoto = videoInfo.headphoto;
        this.phonebrand = videoInfo.phonebrand;
        this.descriptions = videoInfo.descriptions;
        this.isFollow = videoInfo.isFollow;
        this.longitude = videoInfo.longitude;
        this.latitude = videoInfo.latitude;
        this.signatures = videoInfo.signatures;
        this.signature = videoInfo.signature;
        this.states = videoInfo.states;
        this.createTime = videoInfo.createTime;
        this.zbtime = videoInfo.zbtime;
        this.praiseCount = videoInfo.praiseCount;
        this.videoSize = videoInfo.videoSize;
        this.imgScale = videoInfo.imgScale;
        this.seekOnStart = videoInfo.seekOnStart;
        this.vType = videoInfo.vType;
        this.awardAmount = videoInfo.awardAmount;
        this.videoType = videoInfo.getVideoType();
        this.isChangeVideo = videoInfo.isChangeVideo;
        this.isFlagCityWide = videoInfo.isFlagCityWide;
        this.position = videoInfo.position;
    }


    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getNickName() {
        // Decodes nickName, the second of the two nickname fields.
        return getDecode(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getUidx() {
        return uidx;
    }

    public void setUidx(int uidx) {
        this.uidx = uidx;
    }

    public String getVideoUrl() {

        // Returns decoded text. An unset field gives an empty string, never null.
        return getDecode(videoUrl);
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSignature() {

        return getDecode(signature);
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTags() {
        // Unlike most string getters here, returns tags as stored, without decoding.
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getVideoPicUrl() {
        return getDecode(videoPicUrl);
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getCNum() {
        return cNum;
    }

    public void setCNum(int cNum) {
        this.cNum = cNum;
    }

    public int getSNum() {
        return sNum;
    }

    public void setSNum(int sNum) {
        this.sNum = sNum;
    }

    public String getNickname() {
        // Decodes the lower-case nickname field, not nickName.
        return getDecode(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadphoto() {
        return getDecode(headphoto);
    }

    public void setHeadphoto(String headphoto) {
        this.headphoto = headphoto;
    }

    public String getPhonebrand() {
        return getDecode(phonebrand);
    }

    public void setPhonebrand(String phonebrand) {
        this.phonebrand = phonebrand;
    }

    public String getDescriptions() {
        // Unlike getDecode, this does two steps. It Base64-decodes, turns the bytes into a string
        // with the platform charset, then URL-decodes that as UTF-8, so %xx escapes and plus signs
        // become characters. For example, decoded bytes of a%20b give "a b". A null field gives an
        // empty string. Malformed Base64 throws IllegalArgumentException, which this catch does
        // not handle. The catch path returns null.
        String result = null;
        if (descriptions == null) return "";
        try {
            byte[] decodedBytes = Base64.decode(descriptions, Base64.NO_WRAP);
            result = URLDecoder.decode(new String(decodedBytes), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getSignatures() {
        return signatures;
    }

    public void setSignatures(int signatures) {
        this.signatures = signatures;
    }

    public String getStates() {
        return getDecode(states);
    }

    public void setStates(String states) {
        this.states = states;
    }

    public String getCreateTime() {
        return getDecode(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getZbtime() {
        return getDecode(zbtime);
    }

    public void setZbtime(String zbtime) {
        this.zbtime = zbtime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    //是否已点赞
    public boolean isPraise() {
        // Any positive count means liked; zero or a negative count means not liked.
        return praiseCount > 0;
    }

    public String getVideoSize() {
        return getDecode(videoSize);
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getImgScale() {
        return getDecode(imgScale);
    }

    public void setImgScale(String imgScale) {
        this.imgScale = imgScale;
    }

    public String getUrl() {
        // Alias for getVideoUrl, so it returns the decoded URL. Together with getRatio it mirrors
        // the accessors of Video.
        return getVideoUrl();
    }

    public float getRatio() {
        // getImgScale never returns null, so the equals check below cannot fail on an unset field.
        String imgScale = getImgScale();
        // An unset or empty scale gives ratio 1. Otherwise the decoded text is parsed, so decoded
        // text 0.75 returns 0.75f, and non-numeric text makes Float.valueOf throw
        // NumberFormatException.
        if (imgScale.equals("")) {
            return 1;
        } else {
            return Float.valueOf(imgScale);
        }

    }

    /**
     * Shared decoder for most string getters. Null or empty input returns an empty string before
     * decoding. Otherwise the Base64 bytes become a string using the platform default charset.
     * Malformed input makes Base64.decode throw IllegalArgumentException.
     */
    public String getDecode(String base64) {
        if (base64 == null || base64.equals("")) return "";
        return new String(Base64.decode(base64, Base64.NO_WRAP));
    }

    public long getSeekOnStart() {
        return seekOnStart;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /**
     * Returns vType, the numeric type, which is separate from the VideoType object held in
     * videoType.
     */
    public int getType() {
        return vType;
    }

    public void setType(int type) {
        this.vType = type;
    }

    @Override
    public boolean equals(Object o) {

        // Equal when both objects have exactly the same class and the same vid, so a subclass
        // instance never equals a plain VideoInfo.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VideoInfo videoInfo = (VideoInfo) o;
        return videoInfo.getVid() == getVid();

    }

    @Override
    public int hashCode() {
        // Matches equals, since both use only vid, as hash-based collections require.
        return vid;
    }

    /**
     * True when a VideoType object is attached.
     */
    public boolean isVideoType() {
        return videoType != null;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    public float getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(float awardAmount) {
        this.awardAmount = awardAmount;
    }

    public boolean isChangeVideo() {
        return isChangeVideo;
    }

    public void setChangeVideo(boolean changeVideo) {
        isChangeVideo = changeVideo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes raw, still-encoded strings in the order the Parcel constructor reads them.
        dest.writeInt(this.vid);
        dest.writeInt(this.uidx);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoPicUrl);
        dest.writeInt(this.playNum);
        dest.writeInt(this.goodNum);
        dest.writeInt(this.cNum);
        dest.writeInt(this.sNum);
        dest.writeString(this.tags);
        dest.writeString(this.nickname);
        dest.writeString(this.nickName);
        dest.writeString(this.headphoto);
        dest.writeString(this.phonebrand);
        dest.writeString(this.descriptions);
        dest.writeInt(this.isFollow);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.signatures);
        dest.writeString(this.signature);
        dest.writeString(this.states);
        dest.writeString(this.createTime);
        dest.writeString(this.zbtime);
        dest.writeInt(this.praiseCount);
        dest.writeString(this.videoSize);
        dest.writeString(this.imgScale);
        dest.writeLong(this.seekOnStart);
        dest.writeInt(this.vType);
        dest.writeFloat(this.awardAmount);
        // Passes flags on so VideoType writes itself with the same flags.
        dest.writeParcelable(this.videoType, flags);
        dest.writeByte(isChangeVideo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isFlagCityWide);
        dest.writeInt(this.position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the platform rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
