/*
 * Extends TabLayout so that tabs with inflated custom views change their text appearance, color
 * and background when the selection changes. The constructor reads two colors and two text
 * appearances from XML attributes and falls back to app defaults when one is missing. initTab or
 * initTabBg must be called after the tabs exist. It swaps in a custom view for each of the first
 * tabs, registers the styling listener, and then selects and styles the requested tab. The
 * listener leaves tabs without a custom view alone.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.zalveren.miaolive.R

class StyleTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init and read by the listener on every selection change.
     */
    @ColorInt private var selectedColor: Int = 0
    @ColorInt private var unselectedColor: Int = 0
    @StyleRes private var selectedTextAppearance = 0
    @StyleRes private var unselectedTextAppearance = 0

    init {
        // Any attribute not given in XML falls back to full_orange, light_grey or RoomTabText;
        // recycle releases the typed array after reading.
        context.obtainStyledAttributes(attrs, R.styleable.StyleTabLayout).apply {
            selectedColor = getColor(R.styleable.StyleTabLayout_stl_selected_color, ContextCompat.getColor(context,R.color.full_orange))
            unselectedColor = getColor(R.styleable.StyleTabLayout_stl_unselected_color, ContextCompat.getColor(context,R.color.light_grey))
            selectedTextAppearance = getResourceId(R.styleable.StyleTabLayout_stl_selected_text_appearance, R.style.RoomTabText)
            unselectedTextAppearance = getResourceId(R.styleable.StyleTabLayout_stl_unselected_text_appearance, R.style.RoomTabText)
        }.recycle()
    }

    private fun addStyleTabListener() {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            // Reselection reapplies the selected look, so a tab that is selected again keeps the
            // same style.
            override fun onTabReselected(tab: Tab) {
                val customView = tab.customView ?: return
                // The custom layout must contain a TextView with id android.R.id.text1, or this
                // throws; the background layout is optional.
                val text1 = customView.findViewById<TextView>(android.R.id.text1)!!
                text1.setTextAppearance(context, selectedTextAppearance)
                text1.setTextColor(selectedColor)
                val bgLayout = customView.findViewById<LinearLayout>(R.id.ll_tab_bg)
                bgLayout?.setBackgroundResource(R.drawable.tab_bg)
            }

            override fun onTabSelected(tab: Tab) {
                val customView = tab.customView ?: return
                val text1 = customView.findViewById<TextView>(android.R.id.text1)!!
                text1.setTextAppearance(context, selectedTextAppearance)
                text1.setTextColor(selectedColor)
                val bgLayout = customView.findViewById<LinearLayout>(R.id.ll_tab_bg)
                bgLayout?.setBackgroundResource(R.drawable.tab_bg)
            }

            // Only the tab losing selection is restyled, with the unselected look and tab_no_bg.
            override fun onTabUnselected(tab: Tab) {
                val customView = tab.customView ?: return
                val text1 = customView.findViewById<TextView>(android.R.id.text1)!!
                text1.setTextAppearance(context, unselectedTextAppearance)
                text1.setTextColor(unselectedColor)
                val bgLayout = customView.findViewById<LinearLayout>(R.id.ll_tab_bg)
                bgLayout?.setBackgroundResource(R.drawable.tab_no_bg)
            }
        })
    }

    private fun applySelectedTab(selected: Int) {
        // The index must point to an existing tab, or getTabAt returns null and this throws; a tab
        // without a custom view returns here before it is selected.
        val customView = getTabAt(selected)!!.customView ?: return
        val text1 = customView.findViewById<TextView>(android.R.id.text1)

        // select fires the listener, and the same styling is then also applied directly below.
        getTabAt(selected)!!.select()

        text1?.run {
            setTextAppearance(context, selectedTextAppearance)
            setTextColor(selectedColor)
        }

        val bgLayout = customView.findViewById<LinearLayout>(R.id.ll_tab_bg)
        bgLayout?.setBackgroundResource(R.drawable.tab_bg)
    }

    fun initTab(length: Int, selected: Int) {
        // remove default view
        for (i in 0 until length) {
            // Indexes past the current tab count return null and are skipped.
            getTabAt(i)?.let {
                it.customView = LayoutInflater.from(context).inflate(R.layout.view_tab_custom_item, null)
            }
        }
        // Each call adds another listener, so calling initTab twice styles every change twice.
        addStyleTabListener()
        applySelectedTab(selected)
    }

    /**
     * Works like initTab but inflates view_tab_bg_item for each tab.
     */
    fun initTabBg(length: Int, selected: Int) {
        // remove default view
        for (i in 0 until length) {
            getTabAt(i)?.let {
                it.customView = LayoutInflater.from(context).inflate(R.layout.view_tab_bg_item, null)
            }
        }
        addStyleTabListener()
        applySelectedTab(selected)
    }

}
