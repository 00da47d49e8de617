// Stand-in for SVGAPlayer-Android (not served by Maven Central): no SVGA rendering; only the members the program calls.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
