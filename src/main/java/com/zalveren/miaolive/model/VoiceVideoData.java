package com.zalveren.miaolive.model;

import com.tg.base.model.VoiceItem;
import com.zalveren.miaolive.model.VoiceAnchorItem;

import java.util.List;

/**
 * One answer of the voice room / voice anchor lists. action says which request produced it:
 * 1 initial load, 2 refresh, 3 load more. A failed request is posted with no items.
 */
public class VoiceVideoData {

    private final int action;
    private List<VoiceItem> list;
    private List<VoiceAnchorItem> voiceAnchorItems;

    public VoiceVideoData(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public List<VoiceItem> getList() {
        return list;
    }

    public void setList(List<VoiceItem> list) {
        this.list = list;
    }

    public List<VoiceAnchorItem> getVoiceAnchorItems() {
        return voiceAnchorItems;
    }

    public void setVoiceAnchorItems(List<VoiceAnchorItem> voiceAnchorItems) {
        this.voiceAnchorItems = voiceAnchorItems;
    }
}
