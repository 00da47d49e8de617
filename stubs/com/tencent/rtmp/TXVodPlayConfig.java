// Stand-in for the Tencent LiteAV SDK (native; not served by Maven Central): nothing is played; only the members the program calls.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private String cacheFolderPath;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }
}
