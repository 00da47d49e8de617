/*
 * Shows a live stream in a GLSurfaceView that redraws only on request, and owns at most one
 * LivePlayer at a time, in OpenGL mode. Player messages return through MyHandler into
 * HandleMessage: a ready frame switches the renderer to video, and an error or network error
 * starts a replacement player. The renderer draws either the player's frame or a background image
 * through the native buffer renderer. m_bExit, set by destroy, stops further plays, reconnects and
 * drawing.
 */
package com.zalveren.miaolive.player.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.zalveren.miaolive.R;

import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.util.Date;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLLivePlayerView extends GLSurfaceView {

    private String m_rtmpURL = null;

    /**
     * Volatile because onDrawFrame reads it on the GL thread while Play and Stop replace it from
     * the caller's thread.
     */
    private volatile LivePlayer m_livePlayer = null;
    private boolean m_bExit = false;
    /**
     * Reconnect attempt count; LivePlayer uses it to lengthen the delay before each restart.
     */
    private int m_replaynum = 0;
    private Date m_lastPlayTime = null;
    private VideoRenderer m_Renderer = null;

    private OnOpenGLPlayerListener playerListener = null;

    public interface OnOpenGLPlayerListener {

        void handleLivePlayerMessage(int messageID);

    }

    public void setOnOpenGLPlayerListener(OnOpenGLPlayerListener listener) {

        playerListener = listener;

    }

    public OpenGLLivePlayerView(Context ctx) {
        super(ctx);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        m_Renderer = new VideoRenderer();
        setRenderer(m_Renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Holds the view through a SoftReference so queued messages do not keep it alive; messages
     * that arrive after the reference is cleared are dropped.
     */
    static private class MyHandler extends Handler {
        SoftReference<OpenGLLivePlayerView> playerView;

        public MyHandler(OpenGLLivePlayerView view) {
            playerView = new SoftReference<OpenGLLivePlayerView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (playerView != null && playerView.get() != null)
                playerView.get().HandleMessage(msg);
        }
    };

    /**
     * Error messages carry the decoded-event count. A count above zero marks the session as
     * successful, which lets rePlayer retry whatever the attempt count is.
     */
    private void HandleMessage(Message msg) {

        switch (msg.what) {

            case LivePlayer.LIVEPLAYER_VIDEO_OPENGL:
                m_Renderer.PostRender(VideoRenderer.RENDE_VIDEO);
                break;

            case LivePlayer.LIVEPLAYER_STATUS_NETERROR:
            case LivePlayer.LIVEPLAYER_STATUS_ERROR:

                boolean isSucc = false;
                if (msg.obj != null) {
                    try {
                        int nFrames = ((Integer) msg.obj).intValue();
                        isSucc = nFrames > 0 ? true : false; // 解码帧数>0，播放成功
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                rePlayer(isSucc);
                break;
        }

    }

    /**
     * A repeat of the current URL within 20 seconds of the last fresh start is ignored. Seconds
     * are truncated, so a gap of 19.9 s counts as 19 and is skipped. A new URL, or a start older
     * than that, resets the attempt count.
     */
    public void Play(String str_URL) {

        Date m_date = new Date();
        if (str_URL != null && m_rtmpURL != null
                && str_URL.equals(m_rtmpURL) && m_lastPlayTime != null
                && (m_date.getTime() - m_lastPlayTime.getTime()) / 1000 < 20) {
            // 播放地址相同且相隔小于20秒时不重新播放
            m_rtmpURL = str_URL;
            return;
        }

        m_replaynum = 0;
        m_lastPlayTime = m_date;
        m_rtmpURL = str_URL;

        Play();

    }

    private void Play() {

        if (m_bExit)
            return;

        // The old player is stopped but not waited for. Its own thread releases it, and its stop
        // flag makes it drop further events and errors.
        if (m_livePlayer != null)
            m_livePlayer.Stop();

        m_Renderer.PostRender(VideoRenderer.RENDE_LOADING_IMG);

        // Each player gets a fresh handler bound to this view.
        m_livePlayer = new LivePlayer(new MyHandler(this), LivePlayer.LIVEPLAYER_VIDEO_OPENGL);
        m_livePlayer.Play(m_rtmpURL, m_replaynum);
    }

    /**
     * After 20 failed attempts, the count resets to 0 and the recursive call restarts at attempt
     * 1, so retries go on until destroy. A successful session retries even past 20.
     */
    private void rePlayer(boolean isSucc) {

        if (m_bExit)
            return;

        if (m_replaynum < 20 || isSucc) {
            m_replaynum++;
            Play();
        } else {
            m_replaynum = 0;
            rePlayer(false); // 20次之后重置重连次数
        }
    }

    public void Stop() {

        if (m_livePlayer != null)
            m_livePlayer.Stop();
        m_livePlayer = null;
    }

    /**
     * Pause drops the player completely. Resume builds a new one for the last URL only if none
     * exists, and keeps the current attempt count.
     */
    public void Pause() {
        Stop();
    }

    public void Resume() {
        if (m_livePlayer == null)
            Play();
    }

    public int Status() {
        return (m_livePlayer != null) ? m_livePlayer.Status() : LivePlayer.LIVEPLAYER_STATUS_STOP;
    }

    protected void finalize() {
        Stop();
    }

    public void destroy() {
        Stop();
        m_bExit = true;
    }

    public class VideoRenderer implements GLSurfaceView.Renderer {

        public final static int RENDE_VIDEO = 101;
        public final static int RENDE_LOADING_IMG = 102;
        public final static int RENDE_STOP_IMG = 103;

        private int m_RenderType = RENDE_LOADING_IMG;

        /**
         * requestRender is needed because RENDERMODE_WHEN_DIRTY draws only on request.
         */
        public void PostRender(int RenderType) {
            m_RenderType = RenderType;
            requestRender();
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {

        }

        private void drawResourceBitmap(int id) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap BMP_BG = BitmapFactory.decodeResource(getResources(), id, options);
                if (BMP_BG != null) {

                    // Sized as row bytes times height so the copy holds every row, including any
                    // row padding.
                    byte[] m_backGroundimg = new byte[BMP_BG.getRowBytes() * BMP_BG.getHeight()];

                    BMP_BG.copyPixelsToBuffer(ByteBuffer.wrap(m_backGroundimg));

                    LivePlayer.native_RenderBuffer(m_backGroundimg, BMP_BG.getWidth(), BMP_BG.getHeight(), getWidth(), getHeight());

                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDrawFrame(GL10 gl) {

            if (m_bExit)
                return;

            switch (m_RenderType) {

                case RENDE_VIDEO:

                    if (playerListener != null)
                        playerListener.handleLivePlayerMessage(4);
                    // Copied to a local so a Stop on another thread cannot null the field between
                    // the check and the call.
                    LivePlayer player = m_livePlayer;
                    if (player != null)
                        player.Render(getWidth(), getHeight());
                    break;

                case RENDE_LOADING_IMG:
                    drawResourceBitmap(R.drawable.live_room_bg);

                    break;
                // The stop state and the loading state show the same background image.
                case RENDE_STOP_IMG:
                    drawResourceBitmap(R.drawable.live_room_bg);
                    break;
            }
        }
    }
}
