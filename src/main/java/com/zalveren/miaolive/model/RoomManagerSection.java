package com.zalveren.miaolive.model;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A row of the "my rooms" manager list: a section header (object is its title String) or a room
 * (LiveRoom, MyVoiceRoom or MyMultiRoom).
 */
public class RoomManagerSection extends JSectionEntity {

    private final boolean header;
    private final Object object;

    public RoomManagerSection(boolean header, Object object) {
        this.header = header;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public Object getObject() {
        return object;
    }
}
