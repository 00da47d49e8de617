package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.model.RealNameAuth;

import java.io.Serializable;

/**
 * The account's extras in the login answer (JSON after the login struct, the session token and
 * the star anchor record): what User keeps beside the login struct.
 */
public class EventExInfo implements Serializable {

    public boolean bindPhone;
    public String phoneNum;
    public boolean newUser;
    public int lotPrivilege;
    public int lotRange;
    public int lotState;
    public int isSign;
    public String liveUrl;
    public int liveId;
    public RealNameAuth realNameAuth;
}
