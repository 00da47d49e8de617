/*
 * Base for end-of-live screens, holding an optional listener that subclasses call to choose an
 * anchor, go home or exit.
 */
package com.zalveren.miaolive.ui.fragment;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.model.RoomUser;

public class EndFragment extends BaseFragment {
    protected EndListener listener;

    public void setListener(EndListener listener) {
        this.listener = listener;
    }

    public interface EndListener {

        void onAnchorChosen(RoomUser anchor);

        void onReturnHome();

        void onExit();
    }
}
