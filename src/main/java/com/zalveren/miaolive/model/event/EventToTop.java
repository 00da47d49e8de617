/*
 * Empty event class whose type alone is the message.
 */
package com.zalveren.miaolive.model.event;

public class EventToTop {
}
