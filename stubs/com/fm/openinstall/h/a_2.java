// Stand-in for the OpenInstall attribution SDK (not served by Maven Central; obfuscated names as the program calls them): no attribution service, so no wake-up data ever arrives.
package com.fm.openinstall.h;

/** Wake-up data (obfuscated name): the channel and the custom data. */
public class a_2 {
    private final String channel;
    private final String data;

    public a_2(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
