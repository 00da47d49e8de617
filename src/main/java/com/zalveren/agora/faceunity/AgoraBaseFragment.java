/*
 * Base fragment that lazily creates one RtcEngineHolder, kept in a static field and so shared by
 * every instance, and exposes its engine, channel manager and video manager to subclasses.
 * Subclasses supply the video configuration used on first creation and decide how a channel is set
 * up and torn down; teardownChannel runs from onDestroy.
 */
package com.zalveren.agora.faceunity;

import android.app.Application;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalveren.agora.ChannelManager;
import com.zalveren.agora.RtcEngineHolder;
import com.zalveren.agora.ResourceIds;
import com.zalveren.agora.VideoConfiguration;
import com.zalveren.agora.VideoManager;

import io.agora.rtc.RtcEngine;

/**
 * Simplest agora video chat.
 */
public abstract class AgoraBaseFragment extends Fragment implements AgoraFragmentContract {

    /**
     * Static, so it outlives any single fragment; only initEngine assigns it, and nothing here
     * resets it.
     */
    private static RtcEngineHolder engineHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEngine();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(ResourceIds.LayoutIds.video_call_fragment, container, false);
    }

    /**
     * The holder is created, started and then initialized only when none exists yet, so the
     * VideoConfiguration of the first fragment to reach this is the one used; later calls return
     * without change.
     */
    public synchronized void initEngine() {
        if (engineHolder == null) {
            engineHolder = new RtcEngineHolder(getApp(), getVideoConfiguration());
            engineHolder.start();
            engineHolder.init();
        }
    }

    public synchronized RtcEngineHolder getEngineHolder() {
        return engineHolder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        teardownChannel();
    }

    protected RtcEngine getRtcEngine() {
        return getEngineHolder().getRtcEngine();
    }

    /**
     * Needs the fragment to be attached, since getActivity() is null otherwise.
     */
    public Application getApp() {
        return getActivity().getApplication();
    }

    protected final RtcEngineHolder getHolder() {
        return getEngineHolder();
    }

    protected final ChannelManager getChannelManager() {
        return getEngineHolder().getChannelManager();
    }

    protected final VideoManager getVideoManager() {
        return getEngineHolder().getVideoManager();
    }

    protected abstract void setupChannel();

    protected abstract void teardownChannel();

    protected abstract VideoConfiguration getVideoConfiguration();
}
