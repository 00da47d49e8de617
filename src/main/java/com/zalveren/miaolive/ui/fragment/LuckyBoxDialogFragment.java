/*
 * Runs the lucky box dialog, where the user spends keys to open a box once or repeatedly, wins are
 * animated, and a ticker scrolls recent wins. Key count and total experience arrive as arguments.
 * Draws are requested with BaseSocket.drawCashBox, their outcomes come back as LuckyBoxWin events
 * on the main thread, and LuckyBoxRollList events feed the ticker. A win decrements the local key
 * count, reports it to the top-layer fragment and, in auto mode, schedules the next draw after 800
 * ms. The fragment registers with EventBus in onCreate and unregisters in onDestroy; pending tasks
 * and animators are stopped in onDetach.
 */
package com.zalveren.miaolive.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.LuckyBox;
import com.zalveren.miaolive.model.LuckyBoxRollList;
import com.zalveren.miaolive.model.LuckyBoxWin;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtils;
import com.zalveren.miaolive.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开幸运宝箱对话框
 */

public class LuckyBoxDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private Button openButton;
    private Button autoOpenButton;

    /**
     * Local key balance; after the arguments are read, only showWinResult changes it, lowering it
     * by one per win.
     */
    private int keyCount;
    private int totalExp;

    private LuckyBoxExplainDialogFragment explainFragment;
    private ImageView luckyBoxImage;
    private RelativeLayout winTipLayout;
    private TextView winTipView;
    private TextView rollInfoView;
    private Animator winAnimator;
    private ObjectAnimator rollAnimator;

    /**
     * True while repeated drawing is active; each win then chains the next draw instead of
     * re-enabling openButton.
     */
    private boolean autoOpening;
    private TopLayerFragment topLayerFragment;

    /**
     * A null box leaves no arguments, so keyCount and totalExp stay 0 and both open buttons only
     * show the key-shortage toast.
     */
    public static LuckyBoxDialogFragment newInstance(LuckyBox luckyBox) {
        LuckyBoxDialogFragment fragment = new LuckyBoxDialogFragment();

        if (luckyBox != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("keyCount", luckyBox.getKeyCount());
            bundle.putInt("totalExp", luckyBox.getTotalExp());
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so result events are received whenever a
        // draw request has been sent while the fragment exists.
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            keyCount = arguments.getInt("keyCount");
            totalExp = arguments.getInt("totalExp");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lucky_box_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        openButton = view.findViewById(R.id.btn_open);
        autoOpenButton = view.findViewById(R.id.btn_auto_open);
        openButton.setText(getString(R.string.open_lucky_box, keyCount));
        openButton.setOnClickListener(this);
        autoOpenButton.setOnClickListener(this);

        view.findViewById(R.id.ll_explain).setOnClickListener(this);

        luckyBoxImage = view.findViewById(R.id.iv_lucky_box);
        winTipLayout = view.findViewById(R.id.rl_win_tip);
        winTipView = view.findViewById(R.id.tv_win_tip);
        rollInfoView = view.findViewById(R.id.tv_roll_info);

        view.findViewById(R.id.lucky_box_root).setOnClickListener(this);

        // 拦截滚动信息区域的触摸
        view.findViewById(R.id.hs_roll_info).setOnTouchListener((v, event) -> true);

        // The ticker stays empty until the reply arrives as a LuckyBoxRollList event.
        BaseSocket.getInstance().pullCashBoxRollList();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.ActivityDialog_Transparent);
        Window window = dialog.getWindow();
        if (window != null) DensityUtil.setupDialogWindow(window);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        // A click that ClickUtil.isFastClick judges too quick is ignored, whichever target it
        // hits.
        if (ClickUtil.isFastClick()) return;

        switch (v.getId()) {
            case R.id.btn_open:
                // Keys are checked first, then auto mode, so with zero keys the shortage toast
                // wins even during auto opening.
                if (keyCount <= 0) {
                    ToastUtil.show(R.string.key_not_enough);
                    return;
                }
                if (autoOpening) {
                    ToastUtil.show(R.string.auto_open_lucky_box_ing);
                    return;
                }
                // Disabled until a result arrives; showErrorToast or hideWinTipTask re-enables it.
                v.setEnabled(false);
                BaseSocket.getInstance().drawCashBox();
                break;
            case R.id.btn_auto_open:
                // Stopping only clears the flag and the button text: a draw already requested, or
                // a drawBoxTask already posted, still goes through.
                if (autoOpening) {
                    autoOpening = false;
                    autoOpenButton.setText(R.string.auto_open_lucky_box);
                } else {
                    if (keyCount <= 0) {
                        ToastUtil.show(R.string.key_not_enough);
                        return;
                    }
                    // Starting auto mode fires the first draw at once; later draws are chained
                    // from showWinResult.
                    autoOpening = true;
                    autoOpenButton.setText(R.string.cancel_auto_open_lucky_box);
                    BaseSocket.getInstance().drawCashBox();
                }
                break;
            case R.id.ll_explain:
                if (autoOpening) {
                    ToastUtil.show(R.string.auto_open_lucky_box_ing);
                    return;
                }
                if (explainFragment == null) {
                    // Created once and reused, so it keeps the totalExp value from the first tap.
                    explainFragment = LuckyBoxExplainDialogFragment.newInstance(totalExp);
                }
                explainFragment.showDialog(getChildFragmentManager());
                break;
            case R.id.lucky_box_root:
                dismiss();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LuckyBoxWin luckyBoxWin) {
        // Code 1 goes to showWinResult; 0, -1 and -2 each show a toast and re-enable openButton,
        // and -1 also leaves auto mode. Other codes are ignored. Only code 1 can chain a further
        // automatic draw.
        switch (luckyBoxWin.getCode()) {
            case 1:
                showWinResult(luckyBoxWin.getWinCash());
                break;
            case 0:
                showErrorToast(R.string.no_win);
                break;
            case -1:
                autoOpening = false;
                autoOpenButton.setText(R.string.auto_open_lucky_box);
                showErrorToast(R.string.key_not_enough);
                break;
            case -2:
                showErrorToast(R.string.win_failure);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LuckyBoxRollList luckyBoxRollList) {
        if (luckyBoxRollList == null) {
            return;
        }
        List<LuckyBoxWin> luckyBoxWins = luckyBoxRollList.getLuckyBoxWins();
        if (ListUtils.isEmpty(luckyBoxWins)) {
            return;
        }

        // Entries are joined with six spaces; an entry whose built text is empty is skipped.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (LuckyBoxWin luckyBoxWin : luckyBoxWins) {
            SpannableStringBuilder winMessage = buildWinMessage(luckyBoxWin);
            if (ListUtils.isNotEmpty(winMessage)) {
                builder.append(winMessage).append("      ");
            }
        }

        // 消息列表可能为空
        if (builder.length() <= 0) return;

        rollInfoView.setText(builder);
        // Pixel width of the whole ticker text, used as the end offset so the text scrolls fully
        // off the left edge.
        float curTextSize = rollInfoView.getPaint().measureText(builder.toString());

        // The animator is built once, so its duration reflects the entry count of the first
        // non-empty list: 3 wins give 15000 ms per pass, and later lists keep that duration.
        if (rollAnimator == null) {
            rollAnimator = new ObjectAnimator();
            rollAnimator.setTarget(rollInfoView);
            rollAnimator.setPropertyName("translationX");
            rollAnimator.setDuration(luckyBoxWins.size() * 5000);
            rollAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rollAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rollAnimator.setInterpolator(new LinearInterpolator());
        }
        // Each new list resets the range and restarts the animation. The view moves linearly from
        // translationX 1080 to minus its text width, e.g. -2400 for a 2400 px text, and repeats
        // forever.
        rollAnimator.setFloatValues(1080.0f, -curTextSize);
        rollAnimator.start();
    }

    public SpannableStringBuilder buildWinMessage(LuckyBoxWin luckyBoxWin) {
        // The bracketed name and the coin amount share one highlight color; the rest of the
        // sentence keeps the view's default color.
        SpannableString senderName = new SpannableString("[" + luckyBoxWin.getName() + "]");
        senderName.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe033")), 0, senderName.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString winCash = new SpannableString(getString(R.string.coin_money, luckyBoxWin.getWinCash()));
        winCash.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe033")), 0, winCash.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.congratulation));
        // The literal "9158" is inserted before the name when the win's is9158 flag is set.
        if (luckyBoxWin.is9158()) builder.append("9158");
        builder.append(senderName);
        builder.append(getString(R.string.open_lucky_box_get));
        builder.append(winCash);
        return builder;
    }

    public void showWinResult(long winCash) {
        // Requires the image to hold an AnimationDrawable; hideWinTipTask reloads
        // open_lucky_box_anim so a later manual win starts a fresh animation.
        AnimationDrawable animationDrawable = (AnimationDrawable) luckyBoxImage.getDrawable();
        animationDrawable.start();

        // Example: 3 keys and a win leave 2, which is shown on the button and passed on with event
        // code 40023; reaching 0 also ends auto mode.
        keyCount--;
        openButton.setText(getString(R.string.open_lucky_box, keyCount));

        if (topLayerFragment != null) topLayerFragment.handleEvent(40023, keyCount);

        if (keyCount <= 0) {
            autoOpening = false;
            autoOpenButton.setText(R.string.auto_open_lucky_box);
        }

        winTipView.setText(getString(R.string.congratulation_get_coin, winCash));

        winTipLayout.setVisibility(View.VISIBLE);
        // The 300 ms scale-in from 0.2 to 1 is built on the first win and reused for later ones.
        restartIfRunning(winAnimator);
        if (winAnimator == null) {
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1f);
            winAnimator = ObjectAnimator.ofPropertyValuesHolder(winTipLayout, scaleX, scaleY);
            winAnimator.setDuration(300);
        }
        winAnimator.start();

        // In auto mode the next draw follows 800 ms after the win and the tip stays visible;
        // otherwise the tip hides and openButton is re-enabled after 2300 ms.
        if (autoOpening) {
            winTipLayout.postDelayed(drawBoxTask, 800);
        } else {
            winTipLayout.postDelayed(hideWinTipTask, 2300);
        }
    }

    /**
     * Also the path that re-enables openButton after a non-winning result.
     */
    public void showErrorToast(int msgRes) {
        ToastUtil.show(msgRes);
        openButton.setEnabled(true);
    }

    /**
     * Any other fragment type is ignored, leaving the previous reference in place.
     */
    public void setTopLayerFragment(Fragment fragment) {
        if (fragment instanceof TopLayerFragment) {
            topLayerFragment = (TopLayerFragment) fragment;
        }
    }

    @Override
    public void onDetach() {
        // Callbacks are removed by identity, which is why both tasks are held in fields; without
        // this a posted task could touch views or send a draw after detach.
        winTipLayout.removeCallbacks(hideWinTipTask);
        winTipLayout.removeCallbacks(drawBoxTask);
        if (rollAnimator != null) rollAnimator.cancel();
        if (winAnimator != null) winAnimator.cancel();
        super.onDetach();
    }

    private void restartIfRunning(Animator animator) {
        // Calling start() on a running Animator restarts it from the beginning; a stopped or null
        // animator is left alone.
        if (animator != null && animator.isRunning()) animator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ends a manual win: it hides the tip, resets the box image for the next animation and lets
     * the user open again.
     */
    Runnable hideWinTipTask = new Runnable() {
        @Override
        public void run() {
            winTipLayout.setVisibility(View.INVISIBLE);
            luckyBoxImage.setImageResource(R.drawable.open_lucky_box_anim);
            openButton.setEnabled(true);
        }
    };

    /**
     * The method reference evaluates BaseSocket.getInstance() when the fragment is constructed, so
     * later posts call drawCashBox on that same instance.
     */
    Runnable drawBoxTask = BaseSocket.getInstance()::drawCashBox;
}
