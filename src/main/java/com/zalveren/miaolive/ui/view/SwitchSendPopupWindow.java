/*
 * Dropdown list that switches which room user is the current send target, using the users from
 * RoomUserManager. Its height is fixed at construction from the list size, and the current target
 * is taken from the first selected user. Tapping a different user selects it in RoomUserManager
 * and notifies the UserSelectListener before the popup closes.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.RoomUserManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.adapter.SwitchSendAdapter;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

public class SwitchSendPopupWindow extends PopupWindow {
    private int itemHeight;
    private UserSelectListener selectListener;
    private RecyclerView recyclerView;

    public SwitchSendPopupWindow(Context context) {
        super(context);
        View contentView = View.inflate(context, R.layout.layout_switch_send, null);
        List<RoomUser> roomUserList = RoomUserManager.getInstance().getSendUserList();
        // Each row takes 32 dp, plus 5 dp overall: 3 users give dp2px(101), and an empty list
        // gives 5 dp.
        itemHeight = DensityUtil.dp2px(roomUserList.size() * 32 + 5);
        setContentView(contentView);
        setWidth(DensityUtil.dp2px(115.0f));
        setHeight(itemHeight);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sp_switch_send_bg));

        // Requires at least one selected user. The idx is captured once, so this popup does not
        // see later selection changes.
        int idx = RoomUserManager.getInstance().getSelectedUsers().get(0).getIdx();

        recyclerView = contentView.findViewById(R.id.recycler_switch_send);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SwitchSendAdapter sendAdapter = new SwitchSendAdapter(roomUserList, idx);
        recyclerView.setAdapter(sendAdapter);

        sendAdapter.setOnItemClickListener((parent, view, item, position) -> {
            // Tapping the user who is already selected only dismisses, with no selection and no
            // callback.
            if (item.getIdx() != idx) {
                RoomUserManager.getInstance().selectUser(item);
                if (selectListener != null)
                    selectListener.onUserSelected(item);
            }
            dismiss();
        });
    }

    public void setSelectListener(UserSelectListener listener) {
        this.selectListener = listener;
    }

    public void showBelow(View anchor) {
        // The y offset lifts the popup by its own height plus 20 dp, so its bottom edge sits 20 dp
        // above the anchor's bottom edge, aligned to the end.
        showAsDropDown(anchor,
                0, -(itemHeight + DensityUtil.dp2px(20.0f)), Gravity.END);
    }

    public interface UserSelectListener {
        void onUserSelected(RoomUser roomUser);
    }
}
