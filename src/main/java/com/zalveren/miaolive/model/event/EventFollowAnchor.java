/*
 * Data-free Serializable type, identified only by its class.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EventFollowAnchor implements Serializable {

}
