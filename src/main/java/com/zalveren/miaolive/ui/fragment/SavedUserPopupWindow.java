package com.zalveren.miaolive.ui.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalveren.miaolive.model.AddUserInfo;
import com.zalveren.miaolive.util.GsonUtil;
import com.zalveren.miaolive.util.SpUtil;

import java.util.List;

/**
 * Drop-down under the account field of the password login page: the accounts saved on this
 * device (preference "login_user", a JSON list). Picking one hands it to onUserSelected; the saved
 * entries carry no password, so the password comes back empty.
 */
public abstract class SavedUserPopupWindow extends PopupWindow {

    public SavedUserPopupWindow(Context context) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        String saved = SpUtil.getString("login_user", "");
        if (!"".equals(saved)) {
            List<AddUserInfo> users = GsonUtil.fromJsonList(saved, AddUserInfo[].class);
            for (AddUserInfo user : users) {
                TextView item = new TextView(context);
                item.setPadding(40, 30, 40, 30);
                item.setText(user.getUser());
                item.setOnClickListener(v -> {
                    onUserSelected(user.getUser(), "");
                    dismiss();
                });
                list.addView(item);
            }
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * A saved account was picked.
     */
    public abstract void onUserSelected(String account, String pwd);
}
