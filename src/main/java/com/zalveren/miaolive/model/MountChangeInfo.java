/*
 * Mutable record pairing a user index with a mount id and a type code. Each setter stores its
 * value as given, and unset fields read 0.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class MountChangeInfo implements Serializable {
    private int useridx;
    private int mountid;
    private int type;

    public int getUseridx() {
        return useridx;
    }

    public int getMountid() {
        return mountid;
    }

    public int getType() {
        return type;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public void setMountid(int mountid) {
        this.mountid = mountid;
    }

    public void setType(int type) {
        this.type = type;
    }

}
