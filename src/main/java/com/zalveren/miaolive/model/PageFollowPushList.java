package com.zalveren.miaolive.model;

import java.io.Serializable;

/** One page of the followed anchors with their live-notification switch. */
public class PageFollowPushList extends PageList<AnchorPush> implements Serializable {

}
