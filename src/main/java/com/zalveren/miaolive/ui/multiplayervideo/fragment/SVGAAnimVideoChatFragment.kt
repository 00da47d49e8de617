/*
 * Plays chat-room gift animations in SVGA format one at a time and removes its own fragment once
 * nothing is left to play. newInstance stores the first ChatRoomGift in the arguments, onCreate
 * reads it into currentGift, and onViewCreated starts it. showCurrentGift adds a fresh
 * SVGAImageView and loads the animation that fits the gift type. When playback finishes,
 * playCurrentGift either flies the view onto a video seat or fades it out. Both paths end in
 * playNextOrDismiss, which takes the next queued gift or removes the fragment. The shared playing
 * flag decides whether addGift starts a gift at once or leaves it in pendingGifts.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.SvgaAnimFragmentVideoChatBinding
import com.zalveren.miaolive.model.Chat
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.SVGAGift
import com.zalveren.miaolive.ui.fragment.SVGABaseAniFragment
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomGift
import com.zalveren.miaolive.ui.multiplayervideo.model.LuckyBag
import com.zalveren.miaolive.ui.multiplayervideo.model.MrJoinHands
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo

import java.net.MalformedURLException
import java.net.URL

class SVGAAnimVideoChatFragment : SVGABaseAniFragment() {
    /**
     * Built once on first use and shared by every joint-hands animation: white text at size 22 for
     * the "word" slot filled in buildJoinHandsSvga.
     */
    private val textPaint: TextPaint by lazy {
        TextPaint().apply {
            color = Color.parseColor("#FFFFFF")
            textSize = 22f
        }
    }

    companion object {

        /**
         * Returns null for a null gift, so the ChatRoomGift built for a lucky bag or a joint-hands
         * event carries no svgaGift; otherwise it copies the seat flag and seat info onto the
         * wrapper.
         */
        private fun buildSvgaGift(
            gift: Gift?,
            isVoicesSeat: Boolean,
            mVideoChatSeatInfos: VideoChatSeatInfo?
        ): SVGAGift? {
            val safeGift = gift ?: return null
            return SVGAGift(safeGift).apply {
                isVideoSeat = isVoicesSeat
                videoChatSeatInfo = mVideoChatSeatInfos
            }
        }

        @JvmStatic
        fun newInstance(
            gift: Gift?,
            luckBag: LuckyBag?,
            isVoicesSeat: Boolean,
            mVideoChatSeatInfos: VideoChatSeatInfo?,
            mrJoinHands: MrJoinHands?
        ): SVGAAnimVideoChatFragment =
            SVGAAnimVideoChatFragment().apply {
                // The key is the class's simple name, and onCreate reads with the same key, so
                // both sides must change together.
                val bundle = bundleOf(
                    ChatRoomGift::class.java.simpleName to ChatRoomGift(
                        buildSvgaGift(gift, isVoicesSeat, mVideoChatSeatInfos),
                        luckBag,
                        mrJoinHands
                    )
                )
                arguments = bundle
            }
    }

    private lateinit var svgaImageView: SVGAImageView
    private lateinit var binding: SvgaAnimFragmentVideoChatBinding
    /**
     * Set true by showCurrentGift and playCurrentGift and cleared by playNextOrDismiss; addGift
     * only starts playback itself while this is false.
     */
    private var playing = false
    private var currentGift: ChatRoomGift? = null
    /**
     * FIFO queue: new gifts are appended and removeAt(0) always takes the oldest.
     */
    private val pendingGifts = mutableListOf<ChatRoomGift>()

    // 福袋回调
    var luckyBagCallback: ((LuckyBag) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currentGift = it.getParcelable(ChatRoomGift::class.java.simpleName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.svga_anim_fragment_video_chat,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showCurrentGift()
    }

    /** 播放下一个或移除 Fragment */
    private fun playNextOrDismiss() {
        // Cleared before the isAdded check, so a later addGift starts playback itself rather than
        // leaving its gift waiting in the queue.
        playing = false
        if (!isAdded) return

        if (pendingGifts.isNotEmpty()) {
            currentGift = pendingGifts.removeAt(0)
            showCurrentGift()
        } else {
            // commitAllowingStateLoss lets the removal go through even after the host's state has
            // been saved, where a plain commit would throw.
            parentFragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        }
    }

    /**
     * 回调抽到的福袋
     * @param luckyBag 为 null 时不回调
     */
    private fun dispatchLuckyBagToCallback(luckyBag: LuckyBag? = null) {
        currentGift?.svgaGift?.let { svgaGift ->
            Chat(svgaGift).apply {
                toUserIdx = svgaGift.toIdx
                giftCount = svgaGift.count
            }
        }

        // Invokes the callback only when both the lucky bag and luckyBagCallback are non-null.
        luckyBag?.let { luckyBagCallback?.invoke(it) }
    }

    /** 显示当前礼物 */
    private fun showCurrentGift() {
        // Set before the asynchronous load begins, so gifts added during download or playback wait
        // in pendingGifts.
        playing = true

        // Each gift gets its own view. loops = 1 makes onFinished fire after a single play, which
        // hands control to playCurrentGift; the finishing animations later clear the container.
        svgaImageView = SVGAImageView(requireContext()).apply {
            loops = 1
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            callback = object : SVGACallback {
                override fun onPause() {}
                override fun onFinished() = playCurrentGift()
                override fun onRepeat() {}
                override fun onStep(frame: Int, percentage: Double) {}
            }
        }
        binding.svgaContainer.addView(svgaImageView)

        try {
            val gift = currentGift ?: return

            when (gift.type) {
                // A plain gift plays its SVGA animation and also shows the big-gift banner at the
                // same time.
                ChatRoomGift.TYPE.GIFT -> {
                    val svgaGift = gift.svgaGift ?: return
                    loadSvga(svgaGift.url, SVGADynamicEntity())
                    binding.bigGiftLayout.bigGiftView.showBigGift(svgaGift)
                }

                ChatRoomGift.TYPE.JOIN_HANDS -> {
                    val mrJoinHands = gift.mrJoinHands ?: return
                    loadJoinHandsAnimation(mrJoinHands)
                }

                ChatRoomGift.TYPE.LUCK_BAG -> {
                    val luckyBag = gift.luckyBag ?: return
                    val entity = SVGADynamicEntity().apply {
                        // Only an http-prefixed cartoon is injected into the "gift" image slot;
                        // otherwise the file's own artwork stays. The animation itself comes from
                        // sendGift, and passing luckyBag makes the callback fire once playback
                        // starts.
                        if (!TextUtils.isEmpty(luckyBag.openGift.giftCartoon) &&
                            luckyBag.openGift.giftCartoon.startsWith("http")
                        ) {
                            setDynamicImage(luckyBag.openGift.giftCartoon, "gift")
                        }
                    }
                    loadSvga(luckyBag.sendGift.giftCartoon, entity, luckyBag)
                }

                else -> Unit
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            dispatchLuckyBagToCallback(currentGift?.luckyBag)
            playNextOrDismiss()
        }
    }

    /** 当前礼物播放结束后的收尾动画 */
    private fun playCurrentGift() {
        // Reached from onFinished. Plain gifts sent to a video seat shrink onto that seat, and
        // every other gift simply fades out.
        playing = true
        try {
            if (currentGift?.type == ChatRoomGift.TYPE.GIFT &&
                currentGift?.svgaGift?.isVideoSeat!!
            ) {
                val svgaGift = currentGift!!.svgaGift ?: return
                runWhenLaidOut { playVideoSeatGift(svgaGift) }
            } else {
                fadeOutAndRemove()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** SVGAImageView layout 后执行，避免获取宽高为0 */
    private fun runWhenLaidOut(block: () -> Unit) {
        // A view has width 0 until its first layout pass, so post defers the block until after
        // layout and the seat maths gets real sizes.
        if (svgaImageView.width > 0) block() else svgaImageView.post(block)
    }

    /** 播放视频座位礼物动画 */
    private fun playVideoSeatGift(svgaGift: SVGAGift) {
        // Example: a 1080x1920 view and a 360x480 seat at (0, 200) give a seat centre of (180,
        // 440), tx = 540 - 180 = 360 and ty = 960 - 440 = 520. Translating by -360 and -520 moves
        // the view's centre onto the seat, and scale = 360 / 1080 ≈ 0.33 shrinks it to the seat
        // width.
        val view = svgaImageView
        val containerWidth = view.width.toFloat()
        val containerHeight = view.height.toFloat()

        val seatInfo = svgaGift.videoChatSeatInfo
        val seatWidth = seatInfo.width
        val seatHeight = seatInfo.height

        // 目标座位中心坐标
        val targetCenterX = seatInfo.xLocation + seatWidth / 2
        val targetCenterY = seatInfo.yLocation + seatHeight / 2

        // 计算需要移动的偏移量（从容器中心到目标位置）
        val tx = containerWidth / 2f - targetCenterX
        val ty = containerHeight / 2f - targetCenterY

        // 缩放比例（按座位宽度，宽高同比缩放）
        val scale = seatWidth / containerWidth

        val moveAnim = ObjectAnimator.ofFloat(view, "translationX", 0f, -tx)
        val moveYAnim = ObjectAnimator.ofFloat(view, "translationY", 0f, -ty)
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale)
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(800)

        // The set's 800 ms duration applies to every child: move and scale run together for 800
        // ms, then the fade runs for another 800 ms.
        AnimatorSet().apply {
            duration = 800
            play(moveAnim).with(moveYAnim).with(scaleXAnim).with(scaleYAnim)
                .before(alphaAnim)
            start()
            addListener(object : Animator.AnimatorListener {
                // Only the end of the whole set clears the view and advances the queue.
                override fun onAnimationEnd(animation: Animator) {
                    binding.svgaContainer.removeAllViews()
                    playNextOrDismiss()
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    /** 加载 SVGA 动画 */
    private fun loadSvga(
        url: String?,
        svgaDynamicEntity: SVGADynamicEntity,
        luckyBag: LuckyBag? = null
    ) {
        url ?: return
        parser.decodeFromURL(
            URL(url),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The download is asynchronous, so isAdded skips playback if the fragment was
                    // removed in the meantime; the lucky-bag callback fires as the animation
                    // starts.
                    if (isAdded) {
                        svgaImageView.setImageDrawable(SVGADrawable(videoItem, svgaDynamicEntity))
                        svgaImageView.startAnimation()
                        dispatchLuckyBagToCallback(luckyBag)
                    }
                }

                // On failure nothing plays, so the callback fires and the queue moves on at once
                // rather than waiting for onFinished.
                override fun onError() {
                    // 下载失败直接回调
                    dispatchLuckyBagToCallback(luckyBag)
                    playNextOrDismiss()
                }
            }
        )
    }

    /** 加载联手动画 */
    private fun loadJoinHandsAnimation(gift: MrJoinHands) {
        // buildJoinHandsSvga reads bitmaps[0] and bitmaps[1], expecting them in the order
        // anchorPhoto, photo.
        loadHeadPair(gift.anchorPhoto, gift.photo) { bitmaps ->
            buildJoinHandsSvga(gift, bitmaps)
        }
    }

    private fun buildJoinHandsSvga(gift: MrJoinHands, bitmaps: List<Bitmap?>) {
        val entity = createDoubleHeadEntity(bitmaps[0], bitmaps[1])
        // Fills the "word" text slot with both nicknames, e.g. "Anna & Ben", drawn with the shared
        // white textPaint.
        entity.setDynamicText("${gift.anchorNickName} & ${gift.nickName}", textPaint, "word")
        loadSvga(gift.svgaUrl, entity)
    }

    /** 添加礼物到队列 */
    fun addGift(
        gift: Gift?,
        luckBag: LuckyBag?,
        isVoicesSeat: Boolean,
        mVideoChatSeatInfos: VideoChatSeatInfo?,
        mrJoinHands: MrJoinHands?
    ) {
        // Every gift passes through the queue: it is appended first, and if nothing is playing it
        // is removed again straight away and shown.
        pendingGifts.add(
            ChatRoomGift(
                buildSvgaGift(gift, isVoicesSeat, mVideoChatSeatInfos),
                luckBag,
                mrJoinHands
            )
        )
        if (!playing) {
            currentGift = pendingGifts.removeAt(0)
            showCurrentGift()
        }
    }

    /** 淡出并移除view */
    private fun fadeOutAndRemove() {
        // A 500 ms fade, then the same cleanup as the seat animation: clear the container and play
        // the next gift or dismiss.
        ObjectAnimator.ofFloat(svgaImageView, "alpha", 1f, 0f).apply {
            duration = 500
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.svgaContainer.removeAllViews()
                    playNextOrDismiss()
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }
}
