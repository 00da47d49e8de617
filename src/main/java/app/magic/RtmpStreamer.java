/*
 * Queues encoded audio and video packets from producer threads, and a worker thread sends them
 * through RTMPDeliver, always taking whichever queue head has the earlier timestamp. start picks a
 * URL by urlIndex, connects on a pool thread and loops deliverNext while both running and
 * delivering are true. A failed send clears everything, waits, and returns 1. sendRefresh then
 * moves urlIndex forward and posts to a Handler that calls start again. Send times are made
 * relative to the first video keyframe, and the listener receives warning codes 3, 4, 5 and 6.
 */
package app.magic;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.zalveren.deliver.RTMPDeliver;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtmpStreamer {

    class MediaPacket {
        byte[] data;
        int type;
        long timestamp;
        int sequence = 0;
        int keyFlag = 0;


        public MediaPacket(byte[] data, int type, long timestamp, int seq, int flag) {
            this.data = data;
            this.type = type;
            this.sequence = seq;
            this.timestamp = timestamp;
            this.keyFlag = flag;
        }
    }

    /**
     * These values are passed to the native send as the packet type and also choose which queue
     * deliverNext polls.
     */
    public static int VIDEO_TYPE = 9;
    public static int AUDIO_TYPE = 8;
    volatile boolean ready = false;
    long baseTimeVideo;
    long baseTimeAudio;
    volatile boolean running = false;

    private long lastSendTime = 0;
    /**
     * This gates both push methods and becomes true only after a successful connect, so packets
     * pushed before then are discarded.
     */
    private volatile boolean delivering = false;
    private int counter = 0;
    /**
     * This guards the shared sequence counter, because pushVideo and pushAudio can run on
     * different threads.
     */
    private Object counterLock = new Object();
    private int sequence = 0;
    private MagicModule.StatusListener listener;

    private ConcurrentLinkedQueue<MediaPacket> videoQueue = new ConcurrentLinkedQueue<>();
    private ConcurrentLinkedQueue<MediaPacket> audioQueue = new ConcurrentLinkedQueue<>();

    private RTMPDeliver rtmpDeliver = new RTMPDeliver();

    private List<String> urls = null;

    private int failCount = 0;

    private final int stateIdle = 0;
    private final int stateBusy = 1;
    private long sentFrames = 0;
    private long lateFrames = 0;
    private long totalFrames = 0;
    private long totalLateFrames = 0;
    private int urlIndex = 0;

    public RtmpStreamer() {
        baseTimestamp = 0;
    }

    private boolean connect(String url) {

        lastSendTime = 0;
        baseTimeAudio = 0;
        baseTimeVideo = 0;

        // Only a positive return from c counts as connected.
        int handle = rtmpDeliver.c(url);

        if (handle > 0) {
            return true;
        }

        return false;
    }

    /**
     * Holds the timestamp of the first delivered keyframe, and 0 means none yet; reset sets it
     * back to 0.
     */
    private volatile long baseTimestamp = 0;
    /**
     * With a value of 1, the first failed send already triggers the reconnect path.
     */
    private final int FAIL_TRY = 1;

    /**
     * 发送一帧音视频数据
     */
    private int deliverNext() {
        MediaPacket audio = audioQueue.peek();
        MediaPacket video = videoQueue.peek();

        MediaPacket packet = null;

        if (audio != null && video != null) {
            // On a tie the video packet wins because the comparison is strict; for example, audio
            // 1000 against video 1000 picks video.
            packet = (audio.timestamp < video.timestamp) ? audio : video;
        }

        if (audio == null) {
            packet = video;
        }

        if (video == null) {
            // If both queues are empty, packet stays null and the method returns 0 at once without
            // sleeping.
            packet = audio;
        }

        if (packet != null) {
            // The head was only peeked, so this poll removes that same packet, which holds as long
            // as this worker is the only consumer.
            if (packet.type == AUDIO_TYPE) {
                audioQueue.poll();
            } else {
                videoQueue.poll();
            }

            // Only a keyframe can set the base. Any packet taken before it is discarded by the
            // return below.
            if (baseTimestamp == 0 && packet.keyFlag == 1) {
                baseTimestamp = packet.timestamp;
            }

            if (baseTimestamp == 0) {
                return 0;
            }

            // For example, a base of 5000 and a packet at 5040 give 40.
            int relativeTime = (int) (packet.timestamp - baseTimestamp);
            long startSending = System.currentTimeMillis();

            int result = rtmpDeliver.d(packet.data, packet.type, relativeTime);

            // A failure sends warning 5 and clears the queues and flags. It then sleeps 3 seconds
            // and returns 1, which ends the loop in start and triggers sendRefresh.
            if (result < 0) {
                failCount++;
                if (failCount >= FAIL_TRY) {
                    failCount = 0;
                    if (listener != null) {
                        listener.onWarning(5);
                    }
                    delivering = false;
                    reset();
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return 1;
                }
            }


            if (packet.type == VIDEO_TYPE) {
                sentFrames++;
                totalFrames++;

                if (packet.keyFlag > 0) {
                    // Keyframes count as late if the send took more than 20 ms, and other frames
                    // if it took more than 10 ms.
                    if (System.currentTimeMillis() - startSending > 20) {
                        lateFrames++;
                        totalLateFrames++;
                    }
                } else {
                    if (System.currentTimeMillis() - startSending > 10) {
                        lateFrames++;
                        totalLateFrames++;
                    }
                }
            }

            long sleepTime = 10;
            // The pause doubles to 20 ms when either queue has run dry, which gives producers time
            // to refill.
            if (audioQueue.size() == 0 || videoQueue.size() == 0) {
                sleepTime = 20;
            }
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public void pushVideo(byte[] data, int encodeType, long timeStamp, int keyFlag) {
        if (!delivering) return;
        int currentSeq;
        synchronized (counterLock) {
            currentSeq = ++sequence;
        }
        videoQueue.add(new MediaPacket(data, VIDEO_TYPE, timeStamp, currentSeq, keyFlag));
    }


    public void pushAudio(byte[] data, int encodeType, long timeStamp) {
        if (!delivering) return;
        // Audio is dropped until a video keyframe has been delivered, so no audio is queued ahead
        // of the base timestamp.
        if (baseTimestamp == 0)  {
            return;
        }
        int currentSeq;
        synchronized (counterLock) {
            currentSeq = ++sequence;
        }
        audioQueue.add(new MediaPacket(data, AUDIO_TYPE, timeStamp, currentSeq, 0));
    }

    public boolean isActive() {
        return delivering;
    }

    public void setListener(MagicModule.StatusListener listener) {
        this.listener = listener;
    }

    public void setUrlIndex(int index) {
        this.urlIndex = index;
    }

    public void start(List<String> urls) {
        running = true;
        this.urls = urls;
        // The last URL is the fallback whenever urlIndex is out of range; for example, with 2 URLs
        // and urlIndex 2 the second URL is used.
        String url = urls.get(urls.size() - 1);
        if (this.urls.size() > urlIndex) {
            url = this.urls.get(urlIndex);
        }
        final String finalUrl = url;

        Runnable r = new Runnable() {
            @Override
            public void run() {
                // This handle is released by b after the loop ends; it is separate from the one
                // connect obtains.
                int handle = rtmpDeliver.a();
                // running was set just above, but reset can clear it before this task runs, and
                // then no connection is attempted.
                if (running) {
                    if (!connect(finalUrl)) {
                        if (listener != null) {
                            listener.onWarning(3);
                        }
                    } else {
                        delivering = true;
                    }
                }
                if (delivering && listener != null) {
                    listener.onWarning(4);
                }

                int result = 0;
                sentFrames = 0;
                lateFrames = 0;
                totalFrames = 0;
                totalLateFrames = 0;


                while (running && delivering) {
                    result = deliverNext();
                }

                rtmpDeliver.b(handle);

                delivering = false;
                lastSendTime = 0;
                baseTimeAudio = 0;
                baseTimeVideo = 0;

                // Only the failure path in deliverNext returns 1, so a stop through reset does not
                // lead to a reconnect.
                if (result == 1) {
                    RtmpStreamer.this.sendRefresh(urls);
                }
            }
        };

        executor.submit(r);
    }

    /**
     * 推流失败后切换到下一个地址并重新开始
     */
    private void sendRefresh(List<String> urls) {
        // Warning 6 is sent only when there is more than one URL and urlIndex has already passed
        // the last one; otherwise the index moves forward. For example, with 2 URLs an index of 1
        // becomes 2, and the next failure sends warning 6.
        if (urls.size() > 1 && urlIndex > urls.size() - 1 && listener != null) {
            listener.onWarning(6);
        } else {
            if (urlIndex == urls.size()-1) {
                urlIndex = urls.size()-1;
                urlIndex++;
            } else {
                urlIndex++;
            }
        }
        // The restart message is posted in every case, including after warning 6.
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) start(urls);
        }
    };

    /**
     * 重置
     */
    public void reset() {
        // urlIndex and failCount are left as they are, so a later start continues from the current
        // URL choice.
        sequence = 0;
        videoQueue.clear();
        audioQueue.clear();
        running = false;
        sentFrames = 0;
        lateFrames = 0;
        totalFrames = 0;
        totalLateFrames = 0;
        baseTimestamp = 0;
        delivering = false;
    }

    /**
     * Each start submits its own task, and the cached pool supplies a thread for it.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
}
