/*
 * Mutable pair of a byte buffer and the count of its valid bytes.
 */
package com.zalveren.miaolive.player.entity;

public class MediaData {
	public byte[] Buffer;
	public int DataLen;

	public void Set(byte[] buffer, int dataLen) {
		Buffer = buffer;
		DataLen = dataLen;
	}
}
