/*
 * Plays one room's live stream and switches between the cover image, a loading animation, a
 * live-manager panel and the video surface as the player reports progress. The stream address
 * comes from the anchor or the room user. playOrResume builds the real URL and compares it with
 * playUrl to decide whether to resume the stream or start it again. Player callbacks feed
 * updatePlayerState, which drops repeats of the current state and, on a disconnect, arms a timer
 * that restarts playUrl. Hide, pause, resume and picture-in-picture all route through playOrResume
 * with a background flag. The shared room view model's game state shrinks the video while a game
 * is open and restores it when the game is closed or folded.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.app.ui.fragment.BaseFragment;
import com.bumptech.glide.Glide;
import com.rxjava.rxlife.RxLife;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tg.base.model.Anchor;
import com.tg.base.transform.BlurTransformation;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.VideoFragmentBinding;
import com.zalveren.miaolive.model.Action;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameState;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.PlayUrlUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads an "anchor" parcelable from its arguments; without one, nothing plays until setAnchor or
 * setRoomUser supplies a stream.
 */
public class VideoFragment extends BaseFragment {
    private VideoFragmentBinding binding; //视频碎片绑定类
    private Anchor anchor;//主播属性
    private V2TXLivePlayer player;//播放视频类
    /**
     * Holds the pending timer from scheduleRestart, so a newer schedule can dispose the older one
     * and at most one restart waits at a time.
     */
    private Disposable restartTask;
    /**
     * -1 matches none of the PLAYER_CODE constants, so the first real state always passes the
     * repeat check in updatePlayerState; resetState puts it back to force a redraw.
     */
    private int playerState = -1;//播放状态
    /**
     * Shown in tvStatus when the loading state is drawn; pausePlay and resumePlay swap it before
     * changing state.
     */
    private String statusText = "";//播放文字
    /**
     * Holds the last cover after loadCover's _250 to _640 rewrite; stopAndShowCover, hideVideo and
     * replay reuse it.
     */
    private String coverUrl = "";//封面URL
    /**
     * The raw stream address; playOrResume turns it into the play URL, and playRoom stops short of
     * playing while it is empty.
     */
    private String flvUrl = "";//FLV地址
    /**
     * The URL last passed to the player, cleared when it is stopped. playOrResume() compares against it to choose between
     * resuming and restarting.
     */
    private String playUrl = "";//播放地址
    /**
     * Set in onPause when the activity is in picture-in-picture, so onResume skips its reload.
     */
    private boolean inPip = false;//画中画状态
    /**
     * True from onPause until onResume, which reloads only when it is set.
     */
    private boolean pausedInBackground = false;//后台停留状态
    /**
     * Set by the player's loading callback and cleared by its playing callback; resumePlay uses it
     * so the spinner stays up while frames are still pending.
     */
    private boolean loading = false;//加载状态
    /**
     * Activity-scoped, so it is shared with the room's other fragments; it is assigned in
     * onViewCreated, and updateGameLayout needs it.
     */
    private RoomViewModel roomViewModel;//房间视图模型类

    //播放状态码常量
    public static final int PLAYER_CODE_PLAYING = 1;
    public static final int PLAYER_CODE_LOADING = 2;
    public static final int PLAYER_CODE_DISCONNECT = 3;

    /**
     * 网络连接变换时
     * @param connectionState 连接状态
     */
    private void onConnectionChanged(Boolean connectionState) {
        // Acts only when the connection comes back and the player is in the disconnected state.
        // Any other state leaves playback alone.
        if (!connectionState || playerState != PLAYER_CODE_DISCONNECT) {
            return;
        }
        // One second, shorter than the five-second wait armed when the disconnect itself is
        // reported.
        scheduleRestart(1);
    }

    /**
     * 游戏状态变换时
     * @param state 游戏状态
     */
    private void onGameStateChanged(GameState state) {
        // OPEN shrinks the video to make room for the game; CLOSE and FOLD both give the full
        // screen back, and other states leave the layout alone.
        switch (state) {
            case OPEN:
                updateGameLayout(false);//更新游戏布局
                break;
            case CLOSE:
            case FOLD:
                updateGameLayout(true);
                break;
        }
    }

    /**
     * 重起播放
     * @param delay 定时器发出的值
     */
    private void restartPlay(Long delay) throws Throwable {
        // Stopping before starting makes the player reconnect to playUrl; once the player is
        // released, the timer firing does nothing.
        if (player != null) {
            player.stopPlay();
            player.startPlay(playUrl);
        }
    }

    /**
     * 更新游戏布局
     * @param expand 是否扩展
     */
    private void updateGameLayout(boolean expand) {
        // Without a running game there is no ratio to lay out by, so game state changes are
        // ignored.
        if (roomViewModel.getRoomRunningGame() == null) return;
        //获取游戏纵横比
        float gameRatio = roomViewModel.getRoomRunningGame().getGame_ratio();
        //按游戏所占高度缩小视频，并下移5%
        float scaleRatio = (float) (1 - (Resources.getSystem().getDisplayMetrics().widthPixels / gameRatio) / Resources.getSystem().getDisplayMetrics().heightPixels - 0.1);
        //获取视频视图布局参数
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.videoView.getLayoutParams();
        //如果处于扩展的话
        if (expand) {
            // MATCH_PARENT in both directions with zero margins restores the full-screen video.
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);

            binding.ivBlurBg.setVisibility(View.GONE);
        } else {
            // The tag carries the cover URL that loadCover set; without one, no blurred image is
            // requested.
            if (binding.ivBlurBg.getTag() != null) {
                //加载模糊处理后的照片
                Glide.with(binding.ivBlurBg).load(binding.ivBlurBg.getTag().toString())
                        .transform(new BlurTransformation(15, 50))
                        .into(binding.ivBlurBg);
            }

            // scaleRatio is 1 minus the share of screen height the game takes (screen width / game
            // ratio) minus 0.1. Example: on a 1080x2340 screen with a game ratio of 1.5, the game
            // is 720 px, 720/2340 ≈ 0.308, and the ratio is about 0.592, so the video keeps about
            // 59% of its current size.
            layoutParams.width = (int) (binding.videoView.getWidth() * scaleRatio);
            layoutParams.height = (int) (binding.videoView.getHeight() * scaleRatio);
            layoutParams.topMargin = (int) (binding.videoView.getHeight() * 0.05);

            binding.ivBlurBg.setVisibility(View.VISIBLE);
        }
        // The changed parameters take effect only once they are set back on the view.
        binding.videoView.setLayoutParams(layoutParams);
    }

    /**
     * 播放或者继续播放视频
     * @param isAppInBack 后台标识
     */
    private void playOrResume(boolean isAppInBack) {
        if (player != null) {
            // The background flag goes into PlayUrlUtil as 2 or 0, so the built URL can differ
            // when the app changes between foreground and background; a differing URL means a
            // fresh startPlay instead of a resume.
            String url = FormatUtil.addUserParams(PlayUrlUtil.buildPlayUrl(flvUrl, false, isAppInBack ? 2 : 0));
            if (TextUtils.equals(url, playUrl)) {
                // isPlaying returns 1 while playing, and then only the cover has to go; otherwise
                // the same stream is resumed rather than reconnected.
                if (player.isPlaying() == 1) {
                    binding.ivCover.setVisibility(View.GONE);
                } else {
                    player.resumeVideo();
                }
            } else {
                player.startPlay(url);
            }
            // Recorded on a resume too, so the next call compares against the URL the player is
            // on.
            playUrl = url;
        }
    }

    /**
     * 倒计时
     * @param time 时间
     */
    private void scheduleRestart(int time) {
        // Disposing the earlier timer means repeated disconnects push the restart back instead of
        // stacking restarts.
        if (restartTask != null) {
            restartTask.dispose();
        }

        // RxLife.toMain binds the timer to this fragment's lifecycle and delivers on the main
        // thread, where restartPlay uses the player.
        restartTask = Observable
                .timer(time, TimeUnit.SECONDS)
                .to(RxLife.toMain(this))
                .subscribe(this::restartPlay);
    }

    /**
     * 更新播放状态
     * @param state 状态
     */
    private synchronized void updatePlayerState(int state) {
        // A repeated report of the same state is dropped, so the UI and the restart timer change
        // only on a transition; synchronized keeps this check and the write below together.
        if (playerState == state) {
            return;
        }
        playerState = state;

        //获取加载动画
        AnimationDrawable drawable = (AnimationDrawable) binding.ivLoading.getDrawable();
        //获取封面视图
        PhotoView cover = binding.ivCover;

        switch (state) {
            // Frames are arriving: the animation stops and every overlay hides.
            case PLAYER_CODE_PLAYING:
                drawable.stop();
                binding.layoutLoading.setVisibility(View.GONE);
                cover.setVisibility(View.GONE);
                binding.layoutLiveManager.setVisibility(View.GONE);
                break;
            case PLAYER_CODE_LOADING:
                // In live-manager mode the manager panel replaces the cover and spinner; otherwise
                // the cover and the spinner with statusText show.
                if (anchor != null && anchor.isLiveManager()) {
                    cover.setVisibility(View.GONE);
                    binding.layoutLoading.setVisibility(View.GONE);
                    binding.layoutLiveManager.setVisibility(View.VISIBLE);
                } else {
                    loadCover(coverUrl);
                    binding.layoutLoading.setVisibility(View.VISIBLE);
                    binding.layoutLiveManager.setVisibility(View.GONE);
                }
                binding.tvStatus.setText(statusText);
                drawable.start();
                break;
            case PLAYER_CODE_DISCONNECT:
                // A disconnect only arms a restart in five seconds; the overlays stay as the
                // previous state left them.
                scheduleRestart(5);
                break;
        }
    }

    /**
     * 消除暂停播放后的回显UI，并且开始播放
     */
    public void resumePlay() {
        if (player != null) {
            // The text is reset before resuming, so a later loading state no longer reads as
            // paused.
            statusText = AppHolder.getInstance().getString(R.string.start_play);
            binding.tvStatus.setText(statusText);
            player.resumeVideo();
            // While the player is still loading, PLAYING is left for onVideoPlaying to set, so the
            // spinner stays until frames arrive.
            if (!loading) {
                updatePlayerState(PLAYER_CODE_PLAYING);
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        statusText = AppHolder.getInstance().getString(R.string.pause_play);
        // The loading layout doubles as the paused screen and shows the pause text set just above.
        updatePlayerState(PLAYER_CODE_LOADING);
        if (player != null) {
            player.pauseVideo();
        }
    }

    /**
     * 设置房间用户
     * @param roomUser roomUser
     */
    public void setRoomUser(RoomUser roomUser) {
        // A null user leaves the current stream and cover as they are.
        if (roomUser == null) return;
        //通知用户进入直播间
        BaseSocket.getInstance().showEnterLiveRoom(roomUser.getUserIdx(), roomUser.getUserIdx());
        // flvUrl must be set before playRoom, which stops short of playing on an empty address.
        flvUrl = roomUser.getLiveFlv();//设置FLV地址
        playRoom(roomUser.getPhoto());
    }

    /**
     * 停止并展示视频封面
     */
    public void stopAndShowCover() {
        // Unlike stopPlay, this keeps playUrl and puts the cover up over the last frame.
        loadCover(coverUrl);
        AnimationDrawable drawable = (AnimationDrawable) binding.ivLoading.getDrawable();
        drawable.stop();
        binding.layoutLoading.setVisibility(View.GONE);
        if (player != null) {
            player.stopPlay();
        }
    }

    /** The anchor turned the camera back on: the picture shows again over the cover. */
    public void showVideo() {
        binding.videoView.setVisibility(View.VISIBLE);
        binding.ivCover.setVisibility(View.GONE);
    }

    /** The anchor turned the camera off: the cover shows instead of the picture. */
    public void hideVideo() {
        loadCover(coverUrl);
        binding.ivCover.setVisibility(View.VISIBLE);
        binding.videoView.setVisibility(View.INVISIBLE);
    }

    /** Plays the room again from the start (after a switch in live-manager mode). */
    public void replay() {
        // Clearing playUrl first makes playOrResume start the stream again instead of resuming it.
        stopPlay(false);
        playRoom(coverUrl);
    }

    /** The live ended: playback stops and the cover stays. */
    public void onLiveEnd() {
        stopAndShowCover();
    }

    /**
     * 重设状态
     */
    public void resetState() {
        if (anchor != null) {
            anchor.setLiveManager(false);
        }
        // Forcing -1 means the LOADING update below is never skipped as a repeat, even when
        // LOADING is already the state.
        playerState = -1;
        updatePlayerState(PLAYER_CODE_LOADING);
    }

    /**
     * 停止播放
     */
    public void stopPlay(boolean seekable) {
        if (player != null) player.stopPlay();
        // Clearing it makes the next playOrResume see a changed URL and start playing afresh.
        playUrl = "";
    }

    /**
     * 播放房间
     * @param poster 直播间封面url
     */
    public void playRoom(String poster) {
        if (anchor != null && anchor.isLiveManager()) {//如果是管理在线模式
            binding.ivCover.setVisibility(View.GONE);
            binding.layoutLoading.setVisibility(View.GONE);
            binding.layoutLiveManager.setVisibility(View.VISIBLE);
        } else {
            statusText = AppHolder.getInstance().getString(R.string.start_play);
            loadCover(poster);//加载视频封面
        }
        //播放地址为空时返回
        if (TextUtils.isEmpty(flvUrl)) return;
        // Live-manager mode is cleared once there is a stream, so later loading states show the
        // cover instead of the manager panel.
        if (anchor != null) {
            anchor.setLiveManager(false);
        }
        playOrResume(false);
    }

    /**
     * 加载视频封面
     * @param poster 封面url
     */
    public void loadCover(String poster) {
        //获取封面视图
        PhotoView cover = binding.ivCover;
        // The cover is shown even without a poster; in that case the default head image fills it.
        cover.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(poster)) {
            //如果url指向服务器且尾缀为_250，那么换成_640
            if (poster.startsWith(DomainConfig.getResUrl("")) && poster.endsWith("_250.png")) {
                poster = poster.replace("_250.png", "_640.png");
            }
            // coverUrl takes the rewritten URL, so later calls reuse the larger image.
            coverUrl = poster;
            // The content description remembers the URL last loaded, so loading the same cover
            // again skips a new image request.
            if (TextUtils.equals(poster, cover.getContentDescription())) {
                return;
            }

            cover.setContentDescription(poster);
            cover.setImage(poster, 360, 640);
            // The tag passes the URL to updateGameLayout for the blurred backdrop.
            binding.ivBlurBg.setTag(poster);
        } else {
            // With an empty poster, coverUrl and the tag keep their earlier values.
            cover.setImageResource(R.drawable.ic_default_head);
        }
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        if (player != null) {
            player.stopPlay();
            // Every later player use in this class checks for null, so after this they all do
            // nothing.
            player = null;
        }
    }

    /**
     * 设置主播
     * @param anchor 主播
     */
    public void setAnchor(Anchor anchor) {
        // Closing a visible game first lets the game state observer restore the full-size video
        // before the new anchor loads.
        if (GameFragment.isGameVisible()) {
            roomViewModel.getGameState().setValue(GameState.CLOSE);
        }
        this.anchor = anchor;
        // A null anchor is stored, and playback and the cover are left untouched.
        if (anchor == null) {
            return;
        }

        // This stops the old stream and clears playUrl, so the new anchor's stream starts afresh.
        stopPlay(true);
        // Without a stream address only the cover changes, and flvUrl keeps its previous value.
        if (TextUtils.isEmpty(anchor.getFlv())) {
            loadCover(anchor.getBigPic());
        } else {
            flvUrl = anchor.getFlv();
            playRoom(anchor.getBigPic());
        }
    }

    /**
     * 配置变化时
     * @param newConfig 配置
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams videoParams = binding.videoView.getLayoutParams();
        videoParams.width = DensityUtil.dp2px(newConfig.screenWidthDp);
        // Keeps a 9:16 portrait box at the new width; multiplying before dividing limits
        // truncation. Example: 360 dp at 3x density gives 1080 px wide and 1080 * 16 / 9 = 1920 px
        // high.
        videoParams.height = DensityUtil.dp2px(newConfig.screenWidthDp) * 16 / 9;
        binding.videoView.setLayoutParams(videoParams);
    }

    /**
     * 创建视频碎片时
     * @param savedInstanceState 保存实例状态
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusText = AppHolder.getInstance().getString(R.string.start_play);
        //获取参数
        Bundle args = getArguments();
        if (args == null) return;
        Anchor anchor = args.getParcelable("anchor");
        // Without an anchor argument, coverUrl stays empty and flvUrl is not set in onCreateView.
        if (anchor == null) return;
        coverUrl = anchor.getBigPic();
        this.anchor = anchor;
    }

    /**
     * 创建视图时
     * @param inflater 膨胀机
     * @param container 容器
     * @param savedInstanceState 保存实例状态
     * @return {@link View}
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers for the Action events handled in onEvent.
        registerEventBus();
        binding = DataBindingUtil.inflate(inflater, R.layout.video_fragment, container, false);
        // A new player is made for each view and draws into videoView; onDestroyView releases it.
        player = new V2TXLivePlayerImpl(getActivity());//绑定播放视图
        player.setRenderView(binding.videoView);
        player.setObserver(new V2TXLivePlayerObserver() {

            @Override
            public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
                super.onConnected(player, extraInfo);
            }

            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                String welcomeInfo = "Error code: " + code + "  msg: " + msg;
                // Other error codes change no state.
                if (code == -8) {//代表连接中断
                    updatePlayerState(VideoFragment.PLAYER_CODE_DISCONNECT);
                }
            }

            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                super.onVideoLoading(player, extraInfo);
                // The flag is set before the state update, so resumePlay sees it.
                loading = true;
                updatePlayerState(VideoFragment.PLAYER_CODE_LOADING);
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                String welcomeInfo = "Playing  firstPlay: " + firstPlay;
                loading = false;
                updatePlayerState(VideoFragment.PLAYER_CODE_PLAYING);
            }

            @Override
            public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
                super.onVideoResolutionChanged(player, width, height);

            }

            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onWarning(player, code, msg, extraInfo);
                String welcomeInfo = "Warning code: " + code + "  msg: " + msg;
            }


        });
        // Filled here, before onViewCreated calls playRoom, so an anchor from the arguments starts
        // playing as soon as the view exists.
        if (anchor != null) {
            flvUrl = anchor.getFlv();
        }
        return binding.getRoot();
    }

    /**
     * 销毁视图时
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is stopped and released before the render view is destroyed.
        releasePlayer();
        binding.videoView.onDestroy();
    }

    /**
     * 接收事件
     * @param action 活动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Action action) {
        // Action 1 pauses and 2 resumes the player directly, without touching playerState or the
        // overlays; other codes are ignored.
        switch (action.getAction()) {
            case 1:
                if (player != null) {
                    player.pauseVideo();
                }
                break;
            case 2:
                if (player != null) {
                    player.resumeVideo();
                }
                break;
        }
    }

    /**
     * 隐藏标签改变时
     * @param hidden 隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the stream and clears playUrl, so showing the fragment again starts the
        // stream afresh.
        if (hidden) {
            stopPlay(false);
        } else {
            playOrResume(false);
        }
    }

    /**
     * 暂停时
     */
    @Override
    public void onPause() {
        super.onPause();

        // In picture-in-picture the stream is left as it is; otherwise a playing stream is rebuilt
        // with the background flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                getActivity().isInPictureInPictureMode()) {
            inPip = true;
        } else {
            if (player != null && player.isPlaying() == 1) {
                playOrResume(true);
            }
            inPip = false;
        }

        pausedInBackground = true;
    }

    /**
     * 继续时
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only a return from a pause outside picture-in-picture rebuilds the URL with the
        // foreground flag.
        if (!inPip && pausedInBackground) {
            if (player != null) {
                playOrResume(false);
            }
        }

        pausedInBackground = false;
    }

    /**
     * 创建视图时
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {//高度设为屏幕高度
            // Stretches the root to the full screen height.
            layoutParams.height = DensityUtil.getScreenHeight(getActivity());
            view.setLayoutParams(layoutParams);
        }
        // Starts with the cover from the arguments and the flvUrl set in onCreateView.
        playRoom(coverUrl);//播放房间
        // Both observers are bound to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        AppHolder.getInstance().getConnectionLiveData().observe(getViewLifecycleOwner(), this::onConnectionChanged);
        //去观察房间视图模型类，观察者就是当前碎片
        roomViewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        roomViewModel.getGameState().observe(getViewLifecycleOwner(), this::onGameStateChanged);
    }
}
