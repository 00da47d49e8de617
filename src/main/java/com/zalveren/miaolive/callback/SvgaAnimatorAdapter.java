package com.zalveren.miaolive.callback;

/**
 * Abstract SVGACallback that gives onStep, onRepeat and onPause empty bodies, so subclasses
 * implement only the callbacks not defined here.
 */
public abstract class SvgaAnimatorAdapter implements com.opensource.svgaplayer.SVGACallback {
    @Override
    public void onStep(int frame, double percent) {

    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onPause() {

    }
}
