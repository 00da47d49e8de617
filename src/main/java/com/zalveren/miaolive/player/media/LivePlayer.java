/*
 * Wraps a native live-stream decoder. The constructor creates the native player, and Play starts a
 * worker thread that opens the URL and reads data. Event codes passed to postEvent drive the rest
 * of the flow. A media-info event sizes the frame and PCM buffers and opens an AudioTrack. A
 * decode-start event spawns a second thread that fills those buffers; after that, each video event
 * is copied into a Bitmap or signalled for OpenGL rendering, and each audio event is written to
 * the track. m_bStop is shared by all the threads: once it is set, events and errors are dropped.
 */
package com.zalveren.miaolive.player.media;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Process;

import com.zalveren.miaolive.player.entity.MediaData;
import com.zalveren.miaolive.player.entity.MediaInfo;

import java.nio.ByteBuffer;

public class LivePlayer {

    public static boolean IS_SMOOTH = false;
    private static String TAG;
    private static Object m_objLock;

    static
    {
        System.loadLibrary("liveplayer");
        TAG = "LivePlayer";
        m_objLock = new Object();
    }

    public final static int LIVEPLAYER_VIDEO_DATA = 101;
    public final static int LIVEPLAYER_VIDEO_BITMAP = 102;
    public final static int LIVEPLAYER_VIDEO_OPENGL = 103;

    public final static int LIVEPLAYER_AUDIO_DATA = 201;

    public final static int LIVEPLAYER_STATUS = 300;
    public final static int LIVEPLAYER_STATUS_ERROR = 301;// 图像码流错误
    public final static int LIVEPLAYER_STATUS_OPEN = 302;// 工作线程开始
    public final static int LIVEPLAYER_STATUS_LOAD = 303;// 正缓冲数据
    public final static int LIVEPLAYER_STATUS_PLAY = 304;// 开始播放
    public final static int LIVEPLAYER_STATUS_STOP = 305;// 播放结束
    public final static int LIVEPLAYER_STATUS_PAUSE = 306;// 停止解码
    public final static int LIVEPLAYER_STATUS_NETERROR = 307; // 网络错

    public final static int LIVEPLAYER_MEDIA_INFO = 308;

    public final static int LIVEPLAYER_DECODE_START = 309;

    /**
     * Lower bound for the PCM buffer size; initAudio recomputes the size but never lets it drop
     * below this value.
     */
    private int Audio_ByteSize = 8224;

    private AudioTrack m_audioSPK = null;
    private Bitmap m_videoBMP = null;
    private byte[] m_videoByte = null;
    private byte[] m_audioPCM16k = null;
    private ByteBuffer m_videobuffer = null;

    private boolean m_audioWaitVideo = false; // 播放音频是否等待画面

    private MediaInfo m_mediaInfo = null;
    private boolean m_bStop = false;
    /**
     * Volatile because the decode thread sets and clears it while the play thread polls it before
     * releasing native resources.
     */
    private volatile boolean m_bthreadDecode = false;

    private Thread m_threadPlay = null;
    private Thread m_threadDecode = null;
    /**
     * Non-zero once a context is set through setContextID; Stop and finalize skip the native calls
     * while it is zero.
     */
    private int m_nativeContext = 0;

    /**
     * Seeds default media info so the buffers have a size before real stream info arrives; any
     * video type other than OpenGL falls back to bitmap output.
     */
    public LivePlayer(Handler handler, int VideoType) {

        m_handler = handler;

        m_mediaInfo = new MediaInfo();
        m_mediaInfo.AudioChannels = 12;
        m_mediaInfo.AudioRate = 44100;
        m_mediaInfo.AudioFormat = 2; // PCM 16BIT

        m_mediaInfo.VideoWidth = 320;
        m_mediaInfo.VideoHeight = 240;

        if (VideoType == LIVEPLAYER_VIDEO_OPENGL)
            Viedeo_Type = VideoType;
        else
            Viedeo_Type = LIVEPLAYER_VIDEO_BITMAP;
        native_Create(Viedeo_Type);
    }

    /**
     * Null or empty URLs are ignored; otherwise this returns at once while playback runs on a new
     * thread.
     */
    public void Play(String str_url, int replayNum) {

        if (str_url == null || str_url.length() <= 0)
            return;

        runPlay(str_url, replayNum);
    }

    /**
     * The track and native player are stopped only on the first call, only with a native context,
     * and only when the native status is not already STOP. m_bStop is set in every case, which
     * also makes postEvent and sendError do nothing from then on.
     */
    public void Stop() {

        if (m_bStop != true && m_nativeContext != 0
                && native_Status() != LIVEPLAYER_STATUS_STOP) {
            if (m_audioSPK != null)
                m_audioSPK.stop();
            native_Stop();
        }
        m_bStop = true;
    }

    public boolean IsStop() {
        return m_bStop;
    }

    /**
     * Acts only while the native status is PLAY, and Resume acts only on PAUSE, so unmatched calls
     * are ignored.
     */
    public void Pause() {

        if (native_Status() == LIVEPLAYER_STATUS_PLAY) {
            if (m_audioSPK != null)
                m_audioSPK.pause();
            native_Pause();
        }
    }

    public void Resume() {

        if (native_Status() == LIVEPLAYER_STATUS_PAUSE) {
            if (m_audioSPK != null)
                m_audioSPK.play();
            native_Resume();
        }
    }

    public int Status() {
        return native_Status();
    }

    /**
     * Has effect only in OpenGL mode; it is ignored in bitmap mode or after Stop.
     */
    public void Render(int iScrWidth, int iScrHeight) {

        if (m_bStop != true && Viedeo_Type == LIVEPLAYER_VIDEO_OPENGL)
            native_Render(iScrWidth, iScrHeight);
    }

    /**
     * The default equals 320 × 240 × 2, the RGB_565 frame size for the default dimensions.
     */
    private int Viedeo_ByteSize = 153600;
    private int Viedeo_Type = LIVEPLAYER_VIDEO_BITMAP;
    private int m_decodeNum = 0;

    private Handler m_handler = null;

    private void initVideo() {

        boolean isVideoSizeOK = true;
        // A zero dimension falls back to 320 × 240 and is recorded, so a fallback message can be
        // sent below.
        if (m_mediaInfo.VideoWidth == 0 || m_mediaInfo.VideoHeight == 0) {
            m_mediaInfo.VideoWidth = 320;
            m_mediaInfo.VideoHeight = 240;
            isVideoSizeOK = false;
        }

        // Two bytes per pixel to match RGB_565; for example, a 640 × 360 stream gives 460800
        // bytes.
        Viedeo_ByteSize = m_mediaInfo.VideoWidth * m_mediaInfo.VideoHeight * 2;

        m_videoByte = new byte[Viedeo_ByteSize];

        SetByteValue(m_videoByte, 0);

        if (Viedeo_Type != LIVEPLAYER_VIDEO_OPENGL) {
            try {
                m_videoBMP = Bitmap.createBitmap(m_mediaInfo.VideoWidth,
                        m_mediaInfo.VideoHeight, Bitmap.Config.RGB_565);
                // If the new bitmap is already recycled, one more is created. An out-of-memory
                // error leaves m_videoBMP unchanged, possibly null, and bitmap events then skip
                // the copy.
                if (m_videoBMP != null && m_videoBMP.isRecycled())
                    m_videoBMP = Bitmap.createBitmap(m_mediaInfo.VideoWidth,
                            m_mediaInfo.VideoHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // The buffer wraps the same array that is later passed to native_DecodeData, so a copy
            // into the bitmap reads it without another array copy.
            m_videobuffer = ByteBuffer.wrap(m_videoByte);
            if (!isVideoSizeOK && m_videoBMP != null)
                sendMessage(LIVEPLAYER_VIDEO_DATA, m_videoBMP);
        } else {
            if (!isVideoSizeOK)
                sendMessage(LIVEPLAYER_VIDEO_OPENGL, null);
        }
    }

    private void initAudio() {

        // Rates below 44100 are raised to 44100 before the buffer is sized.
        if (44100 > m_mediaInfo.AudioRate)
            m_mediaInfo.AudioRate = 44100;
        Audio_ByteSize = AudioTrack.getMinBufferSize(m_mediaInfo.AudioRate,
                m_mediaInfo.AudioChannels, m_mediaInfo.AudioFormat);

        // These two exact minimum sizes are replaced by 16384.
        if (Audio_ByteSize == 9524)
            Audio_ByteSize = 16384;

        if (Audio_ByteSize == 7526)
            Audio_ByteSize = 16384;

        // 根据声道数计算AudioCache数值
        if (Audio_ByteSize % (m_mediaInfo.AudioChannels * 1024) != 0)
            Audio_ByteSize = m_mediaInfo.AudioChannels
                    * 1024
                    * ((int) (Audio_ByteSize / (m_mediaInfo.AudioChannels * 1024)) + 1);

        // Before this floor, the size was rounded up to a whole multiple of AudioChannels × 1024.
        // With AudioChannels 12 the unit is 12288, so a minimum of 14000 becomes 24576, while
        // exactly 12288 is kept. Anything still under 8224 is raised to it here.
        if (Audio_ByteSize < 8224)
            Audio_ByteSize = 8224;

        // The PCM array matches the track buffer. It is the array passed to native_DecodeData and
        // the array written to the track on audio events.
        m_audioPCM16k = new byte[Audio_ByteSize];

        SetByteValue(m_audioPCM16k, 0);

        // Releases the track left from an earlier media-info event before it is replaced.
        if (m_audioSPK != null)
            m_audioSPK.release();
        m_audioSPK = new AudioTrack(AudioManager.STREAM_MUSIC,
                m_mediaInfo.AudioRate, m_mediaInfo.AudioChannels,
                m_mediaInfo.AudioFormat, Audio_ByteSize,
                AudioTrack.MODE_STREAM);
        m_audioSPK.setStereoVolume(1.0f, 1.0f);

    }

    private void setContextID(int id) {
        m_nativeContext = id;
    }

    private int getContextID() {
        return m_nativeContext;
    }

    /**
     * Audio is skipped when any audio field is zero, so no track is opened and audio events and
     * pause or resume calls find no track to use.
     */
    private void init() {
        initVideo();
        if (m_mediaInfo.AudioChannels == 0 || m_mediaInfo.AudioRate == 0
                || m_mediaInfo.AudioFormat == 0)
            return;
        initAudio();
        m_audioSPK.play();
    }

    private void SetByteValue(byte[] buff, int nvalue) {

        for (int i = 0; i < buff.length; i++)
            buff[i] = (byte) nvalue;
    }

    private void threadSleep(long nSleepTime) {
        try {
            Thread.sleep(nSleepTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Media info replaces the defaults and rebuilds the buffers and audio. Each frame or audio
     * event increments m_decodeNum, which sendError later reports as the decoded count.
     */
    private void postEvent(int what, Object arg) {

        if (m_bStop)
            return;

        switch (what) {
            case LIVEPLAYER_MEDIA_INFO:
                m_mediaInfo = (MediaInfo) arg;
                init();
                break;
            case LIVEPLAYER_VIDEO_BITMAP:
                m_decodeNum++;
                if (m_videoBMP != null) {
                    // copyPixelsFromBuffer advances the buffer position, so the buffer is rewound
                    // first; otherwise the next copy would start at the end.
                    m_videobuffer.rewind();
                    m_videoBMP.copyPixelsFromBuffer(m_videobuffer);
                    sendMessage(LIVEPLAYER_VIDEO_BITMAP, m_videoBMP);
                }

                break;
            case LIVEPLAYER_VIDEO_OPENGL:
                m_decodeNum++;
                sendMessage(LIVEPLAYER_VIDEO_OPENGL, null);
                break;
            case LIVEPLAYER_AUDIO_DATA:
                m_decodeNum++;
                if (m_audioWaitVideo == false) {
                    if (m_audioSPK != null)
                        m_audioSPK.write(m_audioPCM16k, 0,
                                ((MediaData) arg).DataLen);
                }
                break;

            case LIVEPLAYER_DECODE_START:
                runDecodeThread();
                break;
        }
    }

    private void runDecodeThread() {
        // The flag is raised here as well as inside run, so startPlay's wait loop already sees it
        // before the new thread is scheduled.
        m_bthreadDecode = true;
        m_threadDecode = new Thread() {
            public void run() {
                synchronized (this) {
                    m_bthreadDecode = true;
                }
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                // Decoding is skipped if Stop came first; the flag is cleared either way, so
                // startPlay can finish.
                if (!m_bStop)
                    native_DecodeData(m_videoByte, m_audioPCM16k);
                synchronized (this) {
                    m_bthreadDecode = false;
                }
            }
        };
        m_threadDecode.start();
    }

    /**
     * Stops playback and sends the error code with the decoded-event count as the message object.
     * After the first call the player is stopped, so only the first error is reported.
     */
    private void sendError(int ErrorCode) {

        if (!m_bStop) {
            Stop();
            sendMessage(ErrorCode, m_decodeNum);
        }
    }

    /**
     * The PlayUrl result decides the path: PLAY goes on to native_ReadData, and any other code is
     * sent as an error. A network error from reading is also sent. Nothing is reported if Stop was
     * called in the meantime.
     */
    private void startPlay(String url, int replaynum) {
        int dwRet = native_PlayUrl(url, replaynum);
        if (!m_bStop) {
            if (dwRet == LIVEPLAYER_STATUS_PLAY) {
                int dwNetStatus = native_ReadData();
                if (dwNetStatus == LIVEPLAYER_STATUS_NETERROR) {
                    sendError(dwNetStatus);
                }
            } else {
                sendError(dwRet);
            }
        }

        // Polls every 100 ms until the decode thread clears its flag, so native_Release never runs
        // while native_DecodeData is still executing.
        synchronized (this) {
            while (m_bthreadDecode == true)
                threadSleep(100);
        }
        native_Release();
        if (m_audioSPK != null) {
            m_audioSPK.release();
            m_audioSPK = null;
        }
        m_videoBMP = null;
    }

    /**
     * A replay start is delayed by 2000 ms plus 100 ms per attempt, for example 2300 ms for
     * attempt 3. A Stop during the delay cancels the start.
     */
    private void runPlay(final String playURL, final int rePlayNum) {

        m_threadPlay = new Thread() {
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                if (rePlayNum > 0)
                    threadSleep(2000 + (rePlayNum * 100));
                if (!m_bStop)
                    startPlay(playURL, rePlayNum);
            }
        };
        m_threadPlay.start();
    }

    private void stopThread() {
        if (m_threadPlay != null) {
            m_threadPlay.interrupt();
            m_threadPlay = null;
        }
        if (m_threadDecode != null) {
            m_threadDecode.interrupt();
            m_threadDecode = null;
        }
    }

    private void sendMessage(int msg, Object obj) {
        if (m_handler != null) {
            m_handler.obtainMessage(msg, obj).sendToTarget();
        }
    }

    /**
     * On collection, drops the buffers, interrupts both threads and releases the native player if
     * a context exists.
     */
    @Override
    protected void finalize() {
        m_videoByte = null;
        m_audioPCM16k = null;
        m_videoBMP = null;
        stopThread();
        if (m_nativeContext != 0)
            native_Release();
    }

    private final native void native_Create(int iVideoType);

    private final native void native_Init(int id, int ivalue);

    private final native void native_DecodeData(byte[] m_videoByte,
                                                byte[] m_audioByte);

    private final native int native_PlayUrl(String pszUrl, int priority);

    private final native int native_ReadData();

    private final native void native_Stop();

    private final native void native_Pause();

    private final native void native_Resume();

    private final native void native_Release();

    private final native void native_Render(int Width, int Height);

    public final static native void native_RenderBuffer(byte[] data, int width,
                                                        int height, int ViewWidth, int ViewHeight);

    private final native int native_Status();

}
