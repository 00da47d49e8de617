/*
 * Gson-mapped live room entry: user, room and server ids, a new flag, anchor profile data, a
 * stream address and a star level.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

public class Latest{

	/**
	 * Gson reads and writes these fields under the lower-case keys in SerializedName, so a Java
	 * field can be renamed freely but changing an annotation value changes the JSON key.
	 */
	@SerializedName("useridx")
	private int userIdx;

	@SerializedName("roomid")
	private int roomId;

	@SerializedName("serverid")
	private int serverId;

	/**
	 * The JSON key "new" is a reserved word in Java, so its value is stored in newFlag.
	 */
	@SerializedName("new")
	private int newFlag;

	/**
	 * Fields without SerializedName use their own names as JSON keys, so renaming them changes
	 * what Gson reads and writes.
	 */
	private String nickname;

	private int sex;

	private String photo;

	private String flv;

	private String position;

    @SerializedName("starlevel")
    private int starLevel;   // 主播等级

    public int getUserIdx(){
		return userIdx;
	}

	public void setUserIdx(int userIdx){
		this.userIdx = userIdx;
	}

	public int getRoomId(){
		return roomId;
	}

	public void setRoomId(int roomId){
		this.roomId = roomId;
	}

	public int getServerId(){
		return serverId;
	}

	public void setServerId(int serverId){
		this.serverId = serverId;
	}

	public int getNewFlag(){
		return newFlag;
	}

	public void setNewFlag(int newFlag){
		this.newFlag = newFlag;
	}

	public String getNickname(){
		return nickname;
	}

	public void setNickname(String nickname){
		this.nickname = nickname;
	}

	public int getSex(){
		return sex;
	}

	public void setSex(int sex){
		this.sex = sex;
	}

	public String getPhoto(){
		return photo;
	}

	public void setPhoto(String photo){
		this.photo = photo;
	}

	public String getFlv(){
		return flv;
	}

	public void setFlv(String flv){
		this.flv = flv;
	}

	public String getPosition(){
		return position;
	}

	public void setPosition(String position){
		this.position = position;
	}

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }
}
