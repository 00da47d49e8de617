/*
 * Shows a non-cancelable dialog after a call, where the user rates the other party as liked or
 * disliked, picks up to three feature tags, can follow them or open the report screen, and
 * confirms. newInstance puts the PhoneResponse into the arguments, and onCreate reads it back and
 * derives anchorIdx. onViewCreated then loads that user's info for the header and draws the chips
 * for the current feel state. selectedTags is cleared by setFeelState and maintained by
 * onTagChecked and addTag. Confirming posts the rating and replaces this dialog with
 * SuccessfulEvaluationDF.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.FeatureTagManager;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.RecommendedAnchor;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.phone.FeatureTag;
import com.zalveren.miaolive.model.phone.PhoneResponse;
import com.zalveren.miaolive.net.RoomApi;
import com.zalveren.miaolive.net.callback.ErrorHandler;
import com.zalveren.miaolive.ui.activity.ReportActivity;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.ui.view.LabelTextView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.UrlUtil;
import com.zalveren.miaolive.util.WindowUtils;

import httpsender.wrapper.d.r;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CallOverDialogFragment extends BaseDialogFragment {
    /**
     * Chip margins in pixels, computed in onCreate from 8dp and 15dp; being static, every instance
     * reads the last computed values.
     */
    private static int marginLeft;
    private static int marginTop;
    /**
     * Cap on selectedTags; addTag evicts the oldest choice once this many are held.
     */
    private static int maxSelectedTags = 3;
    /**
     * Index of the user being rated; stays 0 if there are no arguments or the response is null.
     */
    private int anchorIdx;
    Button btnFollow;
    FlexboxLayout flex;
    CircleImageView ivAnchorHead;
    ImageView ivDislike;
    GradeLevelView ivGrade;
    ImageView ivLike;
    private SparseArray<FeatureTag> likeTags;
    private SparseArray<FeatureTag> dislikeTags;
    private PhoneResponse response;
    private UserInfo userInfo;
    private Unbinder unbinder;
    /**
     * Ticked tags, oldest first; order matters because addTag evicts index 0 when full.
     */
    private ArrayList<FeatureTag> selectedTags = new ArrayList<>();
    private int feelState = 1; // 1: like, 0: dislike

    TextView tvAnchorName;
    TextView tvCallTime;
    TextView tvCallConsume;
    TextView tvCharm;
    TextView tvDislike;
    TextView tvEnsure;
    TextView tvLike;

    public static CallOverDialogFragment newInstance(PhoneResponse response) {
        CallOverDialogFragment callOverDialogFragment = new CallOverDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mResponse", response);
        callOverDialogFragment.setArguments(bundle);
        return callOverDialogFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        marginLeft = DensityUtil.dpToPx(8.0f);
        marginTop = DensityUtil.dpToPx(15.0f);

        likeTags = FeatureTagManager.getInstance().getTags(true);
        dislikeTags = FeatureTagManager.getInstance().getTags(false);

        if (getArguments() == null) {
            return;
        }
        response = getArguments().getParcelable("mResponse");
        if (response != null) {
            // Picks the other side of the call: the caller when the call did not come from this
            // user and a caller index is set, otherwise the callee. E.g. isFromMe false and
            // fromIdx 42 give anchorIdx 42, and isFromMe true gives toIdx.
            if (!response.isFromMe() && response.getFromIdx() != 0) {
                anchorIdx = response.getFromIdx();
            } else {
                anchorIdx = response.getToIdx();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.call_over_coments_layout, viewGroup);
        this.unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The bound views from onCreateView must exist before setFeelState fills flex; the info
        // request completes later and fills the header then.
        loadAnchorInfo();
        setFeelState(feelState);

        // Each change to the followed set re-checks anchorIdx through FollowManager; the emitted
        // set itself is ignored in refreshTags.
        FollowManager.getInstance().getFollowSet().observe(this, this::refreshTags);
    }

    private void refreshTags(Set observable) {
        //  关注状态同步
        setFollowState(FollowManager.getInstance().isFollowed(anchorIdx));
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Fixed width of 315dp, height fitted to the content.
        WindowUtils.setWindowSize(window, DensityUtil.dpToPx(315.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Neither back press nor outside taps close the dialog, so it stays until code dismisses
        // it, as submitEvaluation does.
        setCancelable(false);
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        onCreateDialog.setCanceledOnTouchOutside(false);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_call_comments);
        }
        return onCreateDialog;
    }

    private void loadAnchorInfo() {
        // Requests info for anchorIdx, tied to this fragment's lifecycle through RxLife, with
        // onUserInfoLoaded as the handler.
        RoomApi.getUserInfo(anchorIdx).as(RxLife.as(this)).c(this::onUserInfoLoaded);
    }

    /**
     * Cached because showSuccess later needs the name and picture.
     */
    private void onUserInfoLoaded(UserInfo userInfo) throws Exception {
        this.userInfo = userInfo;

        bindAnchorInfo();

    }

    private void followAnchor() {
        RoomApi.follow(anchorIdx, 1).as(RxLife.as(this)).a(CallOverDialogFragment::onFollowCode, (ErrorHandler) CallOverDialogFragment::onFollowError);
    }

    private static void onFollowCode(FollowCode followCode) throws Exception {

    }

    private static boolean onFollowError(Throwable th) throws Exception {
        return ToastUtil.show(R.string.followedError);
    }

    private void bindAnchorInfo() {

        // Until the info arrives nothing is filled, including the call figures, even though those
        // come from response.
        if (userInfo != null) {
            ivAnchorHead.setImage(userInfo.getUserBase().getSmallPic());
            tvAnchorName.setText(userInfo.getUserBase().getAnchorName());
            ivGrade.initLevelRes(userInfo.getUserBase().getLevel(), userInfo.getUserBase().getGradeLevel());

            tvCallTime.setText(getString(R.string.call_consume_time, response.getnMinutes()));
            String call_consume_coin;
            // Video type 2 formats card chat minutes and count into one template; any other type
            // formats count alone.
            if (response.getVideoType() == 2) {
                call_consume_coin = getString(R.string.call_consume_coin, response.getCardChatMinutes(), response.getnCount());
            } else {
                call_consume_coin = getString(R.string.call_consume_coin_2, response.getnCount());
            }
            tvCallConsume.setText(call_consume_coin);

            tvCharm.setText(String.valueOf(response.getnCash()));
        }

    }

    /**
     * A followed user gets a disabled button labelled followed; otherwise the button is enabled
     * with the follow label.
     */
    private void setFollowState(boolean alreadyFollowed) {
        btnFollow.setEnabled(!alreadyFollowed);
        btnFollow.setText(alreadyFollowed ? R.string.followed : R.string.user_dialog_follow);
    }

    /**
     * Clears the selection and the chips first, so switching between like and dislike never
     * carries tags over, then highlights the matching icon and label and adds that state's chips.
     */
    private void setFeelState(int state) {
        selectedTags.clear();
        flex.removeAllViews();
        // Reads the feelState field, not state, so callers assign the field first; in dislike mode
        // the confirm button starts disabled.
        updateEnsureButton();
        if (state == 1) {
            //喜欢
            ivLike.setSelected(true);
            ivDislike.setSelected(false);
            tvLike.setSelected(true);
            tvDislike.setSelected(false);
            populateTags(likeTags);
        } else {
            //不喜欢
            ivLike.setSelected(false);
            ivDislike.setSelected(true);
            tvLike.setSelected(false);
            tvDislike.setSelected(true);
            populateTags(dislikeTags);
        }
    }

    /**
     * Adds one LabelTextView per tag in SparseArray order. A chip whose id matches a selected tag
     * is pre-checked before its listener is attached, so that call cannot reach onTagChecked.
     */
    private void populateTags(SparseArray<FeatureTag> array) {
        for (int i = 0; i < array.size(); i++) {
            FeatureTag preferTag = array.valueAt(i);
            LabelTextView textView = new LabelTextView(getActivity(), preferTag, false);
            final FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(marginLeft, marginTop, 0, 0);
            textView.setLayoutParams(layoutParams);
            flex.addView(textView);

            if (ListUtils.isNotEmpty(selectedTags)) {
                for (FeatureTag selectedTag : selectedTags) {
                    if (preferTag.getId() == selectedTag.getId()) {
                        textView.setChecked(true);
                        break;
                    }
                }
            }
            textView.setOnCheckedChangeListener((labelTextView, checked) -> onTagChecked(preferTag, labelTextView, checked));
        }
    }

    /**
     * Removal finds the same FeatureTag instance the chip was built with, then the confirm button
     * is re-evaluated.
     */
    private void onTagChecked(FeatureTag preferTag, LabelTextView labelTextView, boolean checked) {
        if (checked) {
            addTag(preferTag);
        } else {
            selectedTags.remove(preferTag);
        }
        updateEnsureButton();
    }


    /**
     * At the cap, looks for the chip whose tag id matches the oldest selection (index 0), unchecks
     * it, and removes index 0 before appending, so the oldest choice is the one evicted.
     */
    private void addTag(FeatureTag tag) {
        if (selectedTags.size() >= maxSelectedTags) {
            for (int i = 0; i <= flex.getChildCount(); i++) {
                LabelTextView textView = (LabelTextView) flex.getChildAt(i);
                if (selectedTags.get(0).getId() == textView.getTagId()) {
                    textView.setChecked(false);
                    break;
                }
            }
            selectedTags.remove(0);
        }
        selectedTags.add(tag);
    }

    /**
     * Like can be confirmed with no tags; dislike needs at least one.
     */
    public void updateEnsureButton() {
        if (feelState == 1) {
            tvEnsure.setEnabled(true);
        } else {
            tvEnsure.setEnabled(selectedTags.size() > 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_follow:
                if (!FollowManager.getInstance().isFollowed(anchorIdx)) {
                    followAnchor();
                    return;
                }
                return;
            case R.id.iv_dislike:
            case R.id.tv_dislike:
                // The field is set before setFeelState because updateEnsureButton reads the field.
                feelState = 0;
                setFeelState(feelState);
                return;
            case R.id.iv_like:
            case R.id.tv_like:
                feelState = 1;
                setFeelState(feelState);
                return;
            case R.id.iv_report:
                getActivity().startActivity(new Intent(getActivity(), ReportActivity.class));
                return;
            case R.id.tv_ensure:
                submitEvaluation();
                return;
            default:
                return;
        }
    }

    /**
     * On success showSuccess opens the follow-up dialog. map turns the returned list into an
     * ArrayList, observeOn moves results to the main thread, and doFinally dismisses this dialog
     * on success, error or disposal.
     */
    private void submitEvaluation() {
        //传递所有特征标签的id
        String feelTags = FeatureTagManager.getInstance().joinTagIds(selectedTags);

        r request = r.d(UrlUtil.getApiUrl("/Anchor/EvaluateInsert"));
        request.a("useridx", User.get().getIdx())
                .a("anchoridx", anchorIdx)
                .a("feelState", feelState)
                .a("talkTime", response.getnMinutes())
                .a("labelid", (Object) feelTags)
                .a("orderid", response.getOrderId())
                .a("cardId", response.getCardId())
                .b(RecommendedAnchor.class)
                .map(CallOverDialogFragment::toArrayList)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissAllowingStateLoss)
                .as(RxLife.as(this))
                .a(this::showSuccess, CallOverDialogFragment::showError);
    }

    /**
     * Returns the list itself when it is already an ArrayList, otherwise a copy, since
     * SuccessfulEvaluationDF.newInstance receives an ArrayList.
     */
    private static ArrayList toArrayList(List list) throws Exception {
        if (list instanceof ArrayList) {
            return (ArrayList) list;
        }
        return new ArrayList(list);
    }

    /**
     * If the user info never loaded, the dialog closes with no follow-up; otherwise the cached
     * name and picture, the list and the response's share flag go to SuccessfulEvaluationDF.
     */
    private void showSuccess(ArrayList list) throws Exception {
        dismissAllowingStateLoss();
        if (userInfo == null) {
            return;
        }
        SuccessfulEvaluationDF.newInstance(anchorIdx, userInfo.getUserBase().getAnchorName(),
                userInfo.getUserBase().getSmallPic(), list, response.isShare()).showDialog(getFragmentManager());
    }

    /**
     * Shows the error message as a toast; the dismiss still comes from doFinally.
     */
    private static void showError(Throwable th) throws Exception {
        ToastUtil.show(th.getMessage());
    }
}
