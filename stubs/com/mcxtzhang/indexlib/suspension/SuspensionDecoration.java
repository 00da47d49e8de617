// Stand-in for the mcxtzhang IndexBar library (not served by Maven Central; setters called by their obfuscated names):
// keeps its settings but draws no headers; only the members the program calls.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final List<? extends a_2> datas;
    private int textSize;
    private int titleHeight;
    private int titleFontColor;
    private int colorTitleBg;

    public SuspensionDecoration(Context context, List<? extends a_2> datas) {
        this.datas = datas;
    }

    /** Sets the header text size. */
    public SuspensionDecoration e(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** Sets the header height. */
    public SuspensionDecoration g(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    /** Sets the header text colour. */
    public SuspensionDecoration d(int titleFontColor) {
        this.titleFontColor = titleFontColor;
        return this;
    }

    /** Sets the header background colour. */
    public SuspensionDecoration c(int colorTitleBg) {
        this.colorTitleBg = colorTitleBg;
        return this;
    }
}
