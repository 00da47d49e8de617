/*
 * Empty serializable base type for room notices, holding no fields.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import java.io.Serializable;

public class AbstractRoomNotice implements Serializable {

}
