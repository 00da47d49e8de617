package com.zalveren.miaolive.manager;

import android.text.TextUtils;
import android.util.SparseArray;

import com.zalveren.miaolive.model.phone.FeatureTag;

import java.util.ArrayList;
import java.util.List;

/**
 * The feature tags (impressions) users give anchors, by id. Label type 1 tags are praise
 * ("like"), the others criticism. Tag id lists travel as comma-separated text ("3,8,15").
 */
public class FeatureTagManager {

    public static final int LABEL_LIKE = 1;

    private static final FeatureTagManager INSTANCE = new FeatureTagManager();

    private final SparseArray<FeatureTag> tags = new SparseArray<>();

    public static FeatureTagManager getInstance() {
        return INSTANCE;
    }

    private FeatureTagManager() {
    }

    public synchronized void setTags(List<FeatureTag> list) {
        tags.clear();
        if (list != null) {
            for (FeatureTag tag : list) {
                tags.put(tag.getId(), tag);
            }
        }
    }

    /**
     * All tags by id; a copy.
     */
    public synchronized SparseArray<FeatureTag> getTags() {
        return tags.clone();
    }

    /**
     * The praise tags ({@code like}) or the other ones, by id.
     */
    public synchronized SparseArray<FeatureTag> getTags(boolean like) {
        SparseArray<FeatureTag> result = new SparseArray<>();
        for (int i = 0; i < tags.size(); i++) {
            FeatureTag tag = tags.valueAt(i);
            if ((tag.getLabelType() == LABEL_LIKE) == like) {
                result.put(tag.getId(), tag);
            }
        }
        return result;
    }

    /**
     * The known tags of a comma-separated id list, in its order; unknown ids are skipped.
     */
    public synchronized List<FeatureTag> getTags(String ids) {
        List<FeatureTag> result = new ArrayList<>();
        if (TextUtils.isEmpty(ids)) {
            return result;
        }
        for (String part : ids.split(",")) {
            try {
                FeatureTag tag = tags.get(Integer.parseInt(part.trim()));
                if (tag != null) {
                    result.add(tag);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    /**
     * The ids of the tags, comma separated.
     */
    public String joinTagIds(List<FeatureTag> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (FeatureTag tag : list) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(tag.getId());
            }
        }
        return sb.toString();
    }

    /**
     * The ids of the chosen topic tags, comma separated.
     */
    public String toTopicString(List<? extends FeatureTag> topic) {
        List<FeatureTag> list = new ArrayList<>();
        if (topic != null) {
            list.addAll(topic);
        }
        return joinTagIds(list);
    }
}
