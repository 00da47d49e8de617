package com.zalveren.miaolive.ui.voiceroom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.util.ImageLoader;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The animated emoji of a chat line. playNetSvga plays the emoji's network address: an .svga
 * file through the SVGA player (played once, then it keeps its last frame), any other address
 * (animated webp, gif, png) as an image.
 */
public class EmojiWebpView extends SVGAImageView {

    /** The address being played; a late result for an older address (recycled row) is dropped. */
    private String currentUrl;

    public EmojiWebpView(Context context) {
        super(context);
    }

    public EmojiWebpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiWebpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void playNetSvga(Emoji emoji) {
        play(emoji == null ? null : emoji.getEmojiUrl());
    }

    private void play(String url) {
        currentUrl = url;
        stopAnimation();
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        if (!url.toLowerCase().endsWith(".svga")) {
            ImageLoader.loadImage(url, this);
            return;
        }
        try {
            SVGAParser.shareParser().decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (!url.equals(currentUrl)) {
                        return;
                    }
                    setLoops(1);
                    setVideoItem(videoItem);
                    startAnimation();
                }

                @Override
                public void onError() {
                    if (!url.equals(currentUrl)) {
                        return;
                    }
                    setImageDrawable(null);
                }
            });
        } catch (MalformedURLException e) {
            setImageDrawable(null);
        }
    }
}
