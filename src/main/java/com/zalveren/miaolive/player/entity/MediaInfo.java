/*
 * Holds video size plus audio rate, channels and format; all start at zero.
 */
package com.zalveren.miaolive.player.entity;

public class MediaInfo {
	public int VideoWidth;
	public int VideoHeight;

	public int AudioChannels;
	public int AudioRate;
	public int AudioFormat;

	public MediaInfo() {

	}

	/**
	 * Arguments run width, height, rate, channels, format, not field order.
	 */
	public MediaInfo(int width, int height, int sampleRate, int channelCount,
			int format) {
		AudioChannels = channelCount;
		AudioRate = sampleRate;
		AudioFormat = format;

		VideoWidth = width;
		VideoHeight = height;
	}

}
