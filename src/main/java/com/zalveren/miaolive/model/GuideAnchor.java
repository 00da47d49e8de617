/*
 * Holds one anchor record parsed from JSON by Gson, and is Serializable so it can be stored or
 * passed whole. Each @SerializedName maps a lower-case JSON key onto a camel-case field. Fields
 * without one, such as photo, flv or isOnline, are matched by their own names. Besides the parsed
 * data, it keeps a selected flag that callers toggle.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GuideAnchor implements Serializable {

  private int anchorLevel;
  @SerializedName("nickname")
  private String nickName;
  private String photo;
  /**
   * sex and anchorLevel are plain ints with no range check.
   */
  private int sex;
  @SerializedName("starlevel")
  private int starLevel;
  @SerializedName("allnum")
  private int allNum;
  /**
   * The key new is a Java keyword, so it is mapped onto the field newest.
   */
  @SerializedName("new")
  private int newest;
  @SerializedName("roomid")
  private int roomId;
  @SerializedName("useridx")
  private int userIdx;
  @SerializedName("serverid")
  private int serverId;
  private String position;
  /**
   * Starts true. The class has only the implicit no-argument constructor, which Gson uses, so a
   * record parsed without a selected key keeps true rather than false.
   */
  private boolean selected = true;
  private String flv;
  private int lianMaiStatus;
  /**
   * Like every annotated field, phoneType is read and written under its annotated key, so Gson
   * output uses phonetype, not phoneType.
   */
  @SerializedName("phonetype")
  private int phoneType;
  private int isOnline;

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public int getAnchorLevel() {
    return anchorLevel;
  }

  public void setAnchorLevel(int anchorLevel) {
    this.anchorLevel = anchorLevel;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public String getPhoto() {
    return photo;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public int getSex() {
    return sex;
  }

  public void setSex(int sex) {
    this.sex = sex;
  }

  public int getStarLevel() {
    return starLevel;
  }

  public void setStarLevel(int starLevel) {
    this.starLevel = starLevel;
  }

  public int getAllNum() {
    return allNum;
  }

  public void setAllNum(int allNum) {
    this.allNum = allNum;
  }

  public int getNewest() {
    return newest;
  }

  public void setNewest(int newest) {
    this.newest = newest;
  }

  public int getRoomId() {
    return roomId;
  }

  public void setRoomId(int roomId) {
    this.roomId = roomId;
  }

  public int getUserIdx() {
    return userIdx;
  }

  public void setUserIdx(int userIdx) {
    this.userIdx = userIdx;
  }

  public String getFlv() {
    return flv;
  }

  public void setFlv(String flv) {
    this.flv = flv;
  }

  public int getServerId() {
    return serverId;
  }

  public void setServerId(int serverId) {
    this.serverId = serverId;
  }

  public String getPosition() {
    return position;
  }

  public void setPosition(String position) {
    this.position = position;
  }

  public int getLianMaiStatus() {
    return lianMaiStatus;
  }

  public void setLianMaiStatus(int lianMaiStatus) {
    this.lianMaiStatus = lianMaiStatus;
  }

  public int getPhoneType() {
    return phoneType;
  }

  public void setPhoneType(int phoneType) {
    this.phoneType = phoneType;
  }

  public int getIsOnline() {
    return isOnline;
  }

  public void setIsOnline(int isOnline) {
    this.isOnline = isOnline;
  }
}
