package syvavan.senseme.com.effects.helper;

/**
 * Events of the background video played behind a green-screen effect (MediaPlayController).
 */
public interface PlayerCallback {
    void onRenderFirstFrame();

    boolean onError(int what, int extra);

    void onCompleteListener();

    void onPrepare();
}
