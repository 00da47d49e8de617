// Stand-in for the Agora RTC SDK (native; not served by Maven Central): no media is sent or received; only the members the program calls.
package io.agora.rtc.mediaio;

public interface IVideoSource {
    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();

    int getBufferType();

    default int getCaptureType() {
        return 0;
    }

    default int getContentHint() {
        return 0;
    }
}
