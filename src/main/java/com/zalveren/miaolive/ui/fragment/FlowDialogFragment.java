/*
 * An AlertDialog showing the flow_tips message with yes and no buttons. Each button reports its
 * answer to a FlowSwitch found at attach time, which is the parent fragment if it implements the
 * interface and the activity otherwise.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.listener.FlowSwitch;

public class FlowDialogFragment extends DialogFragment{

	private FlowSwitch permission ;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// The parent fragment is checked first, so a dialog shown from a child fragment manager
		// answers that fragment even when the activity also implements FlowSwitch. If neither
		// implements it, permission stays null and the buttons only close the dialog.
		if (getParentFragment() instanceof FlowSwitch) {
			permission = (FlowSwitch) getParentFragment();
		} else if (context instanceof FlowSwitch) {
			permission = (FlowSwitch) context;
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new AlertDialog.Builder(getActivity())
				.setMessage(getString(R.string.flow_tips))
				.setNegativeButton(R.string.flow_no, (dialog1, which) -> onNoClicked(dialog1, which))
				.setPositiveButton(R.string.flow_ok, (dialog1, which) -> onYesClicked(dialog1, which))
				.setCancelable(false)
				.create();
		// Touches outside the window are ignored, leaving the choice to the buttons.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	private void onNoClicked(DialogInterface dialog, int which) {
		// Both buttons report through permission, which is taken from the host when attached.
		if (permission != null) {
			permission.onChoice(false);
		}
	}

	/**
	 * Reports true for the positive flow_ok button, mirroring the false sent by flow_no.
	 */
	private void onYesClicked(DialogInterface dialog, int which) {
		if (permission != null) {
			permission.onChoice(true);
		}
	}

}
