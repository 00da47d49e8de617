package com.zalveren.album.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Tells the system media store about new files (e.g. a recorded video) so the album lists show
 * them. The connection opens on the first scan; release() closes it.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection connection;
    private String pendingPath;
    private String pendingMimeType;

    public MediaScanner(Context context) {
        connection = new MediaScannerConnection(context.getApplicationContext(), this);
    }

    public void scanFile(String path, String mimeType) {
        pendingPath = path;
        pendingMimeType = mimeType;
        if (connection.isConnected()) {
            connection.scanFile(path, mimeType);
        } else {
            connection.connect();
        }
    }

    @Override
    public void onMediaScannerConnected() {
        if (pendingPath != null) {
            connection.scanFile(pendingPath, pendingMimeType);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (path != null && path.equals(pendingPath)) {
            pendingPath = null;
        }
    }

    public void release() {
        if (connection.isConnected()) {
            connection.disconnect();
        }
    }
}
