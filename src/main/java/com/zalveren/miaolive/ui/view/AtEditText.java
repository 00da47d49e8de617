package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalveren.miaolive.model.RoomUser;

/**
 * Chat input that can address a user: at(user) puts "@nickname " in front of the text, replacing
 * an earlier mention. The keyboard's send (or Enter) key goes to the message listener.
 */
public class AtEditText extends AppCompatEditText {

    private String mention;
    private MsgListener msgListener;

    public AtEditText(Context context) {
        this(context, null);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImeOptions(EditorInfo.IME_ACTION_SEND);
        setOnEditorActionListener((v, actionId, event) -> {
            boolean send = actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN);
            if (send && msgListener != null) {
                msgListener.onSend();
                return true;
            }
            return false;
        });
    }

    /**
     * A null user changes nothing.
     */
    public void at(RoomUser user) {
        if (user == null) {
            return;
        }
        Editable text = getText();
        String rest = text == null ? "" : text.toString();
        if (mention != null && rest.startsWith(mention)) {
            rest = rest.substring(mention.length());
        }
        mention = "@" + user.getNickname() + " ";
        setText(mention + rest);
        setSelection(length());
    }

    /**
     * The mention currently in front of the text, or null when there is none (any longer).
     */
    public String getMention() {
        Editable text = getText();
        return mention != null && text != null && text.toString().startsWith(mention) ? mention : null;
    }

    public void setMsgListener(MsgListener msgListener) {
        this.msgListener = msgListener;
    }

    public interface MsgListener {
        void onSend();
    }
}
