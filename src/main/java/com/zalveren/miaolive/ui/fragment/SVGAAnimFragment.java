/*
 * Plays SVGA gift animations one after another and removes itself when none are left. The first
 * gift comes from the arguments and starts in onCreateView; later gifts are queued by addGift.
 * Each play loads head bitmaps, decodes the animation from the gift URL and draws it once. The
 * finish callback then pulls the next queued gift. currentGift is the state shared by decoding,
 * the head layout choice and the big-gift overlay, so it must be set before playGift runs.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.SvgaAnimatorAdapter;
import com.zalveren.miaolive.databinding.SvgaAnimFragmentBinding;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.SVGAGift;
import com.zalveren.miaolive.ui.activity.RoomActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SVGAAnimFragment extends SVGABaseAniFragment {
    /**
     * A gift with this id gets an animation with a single head, built from fromBitmap, instead of
     * two heads.
     */
    public static final int MVP_CONTRIBUTE_ID = -10;

    /**
     * Works first in, first out: addGift appends and playNextGift takes index 0.
     */
    private final List<SVGAGift> giftQueue = new ArrayList<>();
    /**
     * 正在播放的礼物
     */
    private SVGAGift currentGift;

    private SvgaAnimFragmentBinding binding;

    public static SVGAAnimFragment newInstance(Gift gift) {
        SVGAAnimFragment fragment = new SVGAAnimFragment();
        Bundle args = new Bundle();
        args.putParcelable(gift.getClass().getSimpleName(), new SVGAGift(gift));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The overlay shows currentGift, not the argument; from startSvgaAnimation the two are the
     * same object. A gift whose fromIdx is 0 gets no chat line, and the overlay is hidden.
     */
    public void showGiftAnimation(SVGAGift gift) {
        if (gift.getFromIdx() != 0) {
            Chat chat = new Chat(gift);
            if (getActivity() instanceof RoomActivity) {
                // The chat entry is posted only when the host is RoomActivity and a
                // LiveBroadcastFragment is found under its class-name tag.
                LiveBroadcastFragment roomFragment = (LiveBroadcastFragment) getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                if (roomFragment != null) {
                    roomFragment.addChat(chat);
                }
            }
            binding.layoutGift.bigGiftView.setVisibility(View.VISIBLE);
            binding.layoutGift.bigGiftView.showBigGift(currentGift);
        } else {
            binding.layoutGift.bigGiftView.setVisibility(View.GONE);
        }
    }

    private void playNextGift() {
        // With no activity the fragment is detached, so the queue is left as it is.
        if (getActivity() == null) {
            return;
        }
        if (giftQueue.size() > 0) {
            currentGift = giftQueue.remove(0);
            playGift(currentGift);
        } else if (isAdded()) {
            // commitAllowingStateLoss lets the removal go through even if the activity has already
            // saved its state, which can happen because this is reached from async callbacks.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void addGift(Gift gift) {
        giftQueue.add(new SVGAGift(gift));
    }

    private void playGift(SVGAGift gift) {
        String fromHead = gift.getFromHead();
        String toHead = gift.getToHead();
        loadHeadPair(fromHead, toHead, this::onBitmapsLoaded);
    }

    /**
     * Index 0 is read as the sender head and index 1 as the receiver head. Each play starts at
     * zero retries.
     */
    private void onBitmapsLoaded(List heads) throws Throwable {
        Bitmap from = (Bitmap) heads.get(0);
        Bitmap to = (Bitmap) heads.get(1);
        int retryTimes = 0;
        startSvgaAnimation(from, to, retryTimes);
    }

    /**
     * starten der Gift-Animation.
     */
    private void startSvgaAnimation(@Nullable Bitmap fromBitmap, @Nullable Bitmap toBitmap, int retryTimes) {
        URL url;
        try {
            // A malformed URL skips to the next gift with no retry.
            url = new URL(currentGift.getUrl());
        } catch (MalformedURLException e) {
            playNextGift();
            return;
        }

        SVGAParser parser = getParser();
        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                // Decoding finishes asynchronously, so a detached fragment simply drops the
                // result.
                if (getActivity() == null) {
                    return;
                }

                SVGADynamicEntity dynamicEntity;
                if (currentGift.getId() == MVP_CONTRIBUTE_ID) {
                    dynamicEntity = createSingleHeadEntity(fromBitmap);
                } else {
                    dynamicEntity = createDoubleHeadEntity(fromBitmap, toBitmap);
                }

                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                binding.svgaImage.setImageDrawable(drawable);
                // A single loop makes onFinished fire once per gift, and that call is what
                // advances the queue.
                binding.svgaImage.setLoops(1);
                binding.svgaImage.startAnimation();
                showGiftAnimation(currentGift);
            }

            @Override
            public void onError() {
                // After the first failure, retries run with counts 1, 2 and 3. A gift therefore
                // gets four decode attempts before the toast and the skip.
                if (retryTimes < 3) {
                    startSvgaAnimation(fromBitmap, toBitmap, retryTimes + 1);
                } else {
                    ToastUtils.showText("礼物播放失败");
                    playNextGift();
                }
            }
        }, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentGift = bundle.getParcelable(Gift.class.getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.svga_anim_fragment, container, false);
        // After a successful play, this callback is the only path to the next gift.
        binding.svgaImage.setCallback(new SvgaAnimatorAdapter() {
            @Override
            public void onFinished() {
                playNextGift();
            }
        });
        // Starts the gift read from the arguments; it needs the binding assigned just above.
        playGift(currentGift);
        return binding.getRoot();
    }

}
