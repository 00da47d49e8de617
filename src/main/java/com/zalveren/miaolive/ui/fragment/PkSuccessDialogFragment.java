/*
 * Dialog that shows the result of a PK round for one PkVictor: outcome text, portrait, nickname,
 * coin total, session count and win rate. newInstance stores the victor in the arguments, onCreate
 * reads it back, and onViewCreated binds it and sets pkActive and isWinner. Those two flags,
 * together with AppHolder's PK state, decide the confirm button's label and whether a confirm
 * click calls the registered OnConfirmListener after closing.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.PkSuccessBinding;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.FormatUtil;

public class PkSuccessDialogFragment extends BaseDialogFragment {

    private PkSuccessBinding binding;
    private PkVictor victor;
    /**
     * Both flags stay false when no victor was passed, so the confirm listener cannot fire in that
     * case.
     */
    private boolean pkActive;
    private boolean isWinner;
    private OnConfirmListener listener;

    /**
     * State 0 reads as a tie, 1 as a win and any other value as a loss. The penalty label appears
     * only when the round is active, AppHolder reports PK and the state is 1.
     */
    private void bindVictor() {
        if (victor == null) {
            return;
        }
        pkActive = victor.getStatus();
        isWinner = victor.getState() == 1;
        if (pkActive) {
            binding.tvStatus.setText(victor.getState() == 0 ? R.string.pk_result_tied : victor.getState() == 1 ?
                    R.string.pk_result_won : R.string.pk_result_lost);
            if (AppHolder.getInstance().isPK()) {
                binding.btnConfirm.setText(victor.getState() == 1 ? R.string.pk_start_penalty : R.string.unfollow_confirm_ok);
            } else {
                binding.btnConfirm.setText(R.string.unfollow_confirm_ok);
            }
        } else {
            binding.tvStatus.setText(R.string.pk_result_ended);
            binding.btnConfirm.setText(R.string.unfollow_confirm_ok);
        }
        binding.ivPortrait.setImage(victor.getPortrait());
        binding.tvNickname.setText(victor.getNickName());
        binding.tvCoin.setText(getString(R.string.pk_result_coins,
                FormatUtil.formatTenThousand(victor.getnCoin())));
        binding.tvPkCount.setText(getString(R.string.pk_result_sessions,
                String.valueOf(victor.getSessionCount())));
        // Win rate is victorCount over sessionCount as a percentage: 3 wins in 4 sessions gives
        // 0.75 * 100 = 75, shown as 75%.
        String percent = FormatUtil.formatInteger((float) victor.getVictorCount() / victor.getSessionCount() * 100.0F);
        binding.tvWinRate.setText(getString(R.string.pk_result_win_rate, TextUtils.concat(percent, "%")));
    }

    /**
     * With a null victor no arguments are set, so onCreate leaves victor null and bindVictor binds
     * nothing.
     */
    public static PkSuccessDialogFragment newInstance(PkVictor pkVictor) {
        PkSuccessDialogFragment fragment = new PkSuccessDialogFragment();
        if (pkVictor != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pkVictor", pkVictor);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Closes first, then calls the listener only under the same conditions that labelled the
     * button for starting the penalty.
     */
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (view.getId() == R.id.btn_confirm) {
            dismissAllowingStateLoss();
            if (pkActive && AppHolder.getInstance().isPK() && isWinner && listener != null) {
                listener.onConfirm();
            }
        }
    }

    /**
     * Reading the arguments here, before onViewCreated, makes victor available when bindVictor
     * runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            victor = (PkVictor) arguments.getSerializable("pkVictor");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pk_success, container, false);
        binding.setOnClick(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindVictor();

    }

    /**
     * Called after a confirm tap by the winning side while the PK round is active.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
