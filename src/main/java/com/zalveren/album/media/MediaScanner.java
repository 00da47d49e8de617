package com.zalveren.album.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the system media store about new files (e.g. a recorded video) so the album lists show
 * them. The connection opens on the first scan; release() closes it.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection connection;
    private final List<String[]> pendingScans = new ArrayList<>();
    private boolean connecting;
    private boolean releaseRequested;

    public MediaScanner(Context context) {
        connection = new MediaScannerConnection(context.getApplicationContext(), this);
    }

    public void scanFile(String path, String mimeType) {
        releaseRequested = false;
        if (connection.isConnected()) {
            connection.scanFile(path, mimeType);
        } else {
            pendingScans.add(new String[] {path, mimeType});
            if (!connecting) {
                connecting = true;
                connection.connect();
            }
        }
    }

    @Override
    public void onMediaScannerConnected() {
        connecting = false;
        for (String[] scan : pendingScans) {
            connection.scanFile(scan[0], scan[1]);
        }
        pendingScans.clear();
        // A release asked for while connecting closes the connection once the queued files are
        // handed to the scanner.
        if (releaseRequested) {
            releaseRequested = false;
            connection.disconnect();
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }

    public void release() {
        if (connection.isConnected()) {
            connection.disconnect();
        } else if (connecting) {
            releaseRequested = true;
        }
    }
}
