package com.zalveren.miaolive.model;

import java.util.ArrayList;

/**
 * The red packets announced for later (JSON array of RedPacketPreItem).
 */
public class RedPacketPreList extends ArrayList<RedPacketPreItem> {
}
