/*
 * Second step of phone binding: it shows up to three security questions passed in the arguments
 * and sends the typed answers for checking. onViewCreated reads the phone, action and question
 * into fields, and the OK button's click handler reads them back. It sends each question text with
 * its answer to /Account/BindMobileCheckQuestion for the current user. On success it posts a
 * step-2 bind PhoneAction on the default EventBus, and on failure it shows the error message as a
 * toast.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.Question;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.InputWatcher;

import org.greenrobot.eventbus.EventBus;

public class PhoneActionCheckQuestionFragment extends BaseFragment {
    /**
     * The phone, action and question fields are filled from the arguments only for the "bind"
     * action and are read later by the OK click handler.
     */
    private String phone;
    private String action;
    private Question question;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.phone_action_check_question_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        TextView tv1 = view.findViewById(R.id.question_name_1);
        TextView tv2 = view.findViewById(R.id.question_name_2);
        TextView tv3 = view.findViewById(R.id.question_name_3);

        TextInputEditText answerEd1 = view.findViewById(R.id.answer1);
        TextInputEditText answerEd2 = view.findViewById(R.id.answer2);
        TextInputEditText answerEd3 = view.findViewById(R.id.answer3);

        Button okBtn = view.findViewById(R.id.next_btn);

        Bundle arguments = getArguments();
        if (arguments != null) {
            action = arguments.getString("phone_action");
            // Only the "bind" action reads the phone and question and lays out the question views;
            // any other action leaves these fields null.
            if (action.equals("bind")) {
                phone = arguments.getString("phone");

                // Only the first answer field is watched, and its watcher is given the OK button.
                answerEd1.addTextChangedListener(new InputWatcher(answerEd1, null, okBtn));

                question = (Question) arguments.getSerializable("question");
                // Returning here also skips attaching the OK click listener below, so without a
                // question the button does nothing.
                if (question == null) {
                    return;
                }

                tv1.setText(question.getOne());
                // An empty second question hides its answer field. A null question does not equal
                // "", so it takes the else branch and gets null text.
                if ("".equals(question.getTwo())) {
                    answerEd2.setVisibility(View.GONE);
                } else {
                    answerEd2.setVisibility(View.VISIBLE);
                    tv2.setText(question.getTwo());
                }

                if ("".equals(question.getThree())) {
                    answerEd3.setVisibility(View.GONE);
                } else {
                    answerEd3.setVisibility(View.VISIBLE);
                    tv3.setText(question.getThree());
                }
            }
        }

        // Nothing is sent when no user is logged in.
        okBtn.setOnClickListener(v -> {
            User user = User.get();
            if (user == null) {
                return;
            }

            // All three question texts and answers are always sent, so a hidden answer field sends
            // its current text, normally empty.
            ParserFactory.parseE0(DomainConfig.getBroadUrl("/Account/BindMobileCheckQuestion"))
                    .K("userid", user.getUid())
                    .K("useridx", user.getIdx())
                    .K("phone", phone)
                    .K("one", question.getOne())
                    .K("answerone", answerEd1.getText().toString())
                    .K("two", question.getTwo())
                    .K("answertwo", answerEd2.getText().toString())
                    .K("three", question.getThree())
                    .K("answerthree", answerEd3.getText().toString())
                    .m(String.class)
                    .to(RxLife.toMain(this))
                    .subscribe(this::sendBindEvent, PhoneActionCheckQuestionFragment::onCheckQuestionError);
        });

    }

    /**
     * The server's response string is ignored. Success is signalled only by posting step 2 of the
     * bind flow with the phone, and nothing is posted if the fragment has left its activity.
     */
    private void sendBindEvent(String s) throws Throwable {
        if (getActivity() == null) {
            return;
        }
        PhoneAction phoneAction = new PhoneAction();
        phoneAction.setPhone(phone);
        phoneAction.setAction("bind");
        phoneAction.setStep(2);
        EventBus.getDefault().post(phoneAction);
    }

    /**
     * Shows the failure message as a toast and returns false.
     */
    static boolean onCheckQuestionError(Throwable throwable) throws Exception {
        ToastUtils.showText(throwable.getMessage());
        return false;
    }
}
