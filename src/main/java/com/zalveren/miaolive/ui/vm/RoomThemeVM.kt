/*
 * Drives a room theme picker. bind stores the view binding, listener and current theme id, sets up
 * a horizontal list, then calls initData. initData shows themes from the cached app config, or
 * fetches the config first. showThemes prepares the list through ThemeUtils, previews the selected
 * theme's image and installs a selector adapter with this VM as its click handler. A click swaps
 * the preview and selection and reports the theme's id and name. bind must run before anything
 * else because binding, adapter and newData are lateinit.
 */
package com.zalveren.miaolive.ui.vm

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.base.OnItemClickListener
import com.zalveren.miaolive.databinding.ActivityRoomThemeBinding
import com.zalveren.miaolive.manager.AppConfigManager
import com.zalveren.miaolive.model.AppConfig
import com.zalveren.miaolive.model.VrRoomThemeBean
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.adapter.RoomThemeSelectorAdapter
import com.zalveren.miaolive.util.ThemeUtils
import com.tg.base.view.ImageLoader

class RoomThemeVM(application: Application) : BaseViewModel(application),
    OnItemClickListener {
    lateinit var binding: ActivityRoomThemeBinding
    lateinit var adapter: RoomThemeSelectorAdapter
    /**
     * Prepared theme list shown by the adapter; onClick indexes into it, so it must match the
     * adapter position for position.
     */
    private lateinit var newData: List<VrRoomThemeBean>

    private var itemClickListener: RoomThemeVM.ItemClickListener? = null

    /**
     * Stays -1 until bind supplies the theme that should start selected.
     */
    private var currentId = -1

    interface ItemClickListener {
        fun itemClick(id: Int, themeName: String)
    }


    // 初始化数据
    fun bind(binding: ActivityRoomThemeBinding, itemClickListener: RoomThemeVM.ItemClickListener, currentId: Int) {
        this.binding = binding
        this.itemClickListener = itemClickListener
        this.currentId = currentId
        binding.rvTheme.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        initData()
    }


    private fun onConfigLoaded(config: AppConfig) {
        // Caches the fetched themes so later initData calls skip the network request.
        AppConfigManager.getInstance().vrRoomThemes = config.vrRoomThemeList

        showThemes(config.vrRoomThemeList)
    }


    // 初始化显示数据
    fun initData() {
        val vrRoomThemeList = AppConfigManager.getInstance().vrRoomThemes
        if (vrRoomThemeList == null) {
            // The subscription is kept via addDisposable; on error only the stack trace is printed
            // and the list is neither shown nor hidden.
            addDisposable(LiveApi.getAppConfig().subscribe({ onConfigLoaded(it) }, { it.printStackTrace() }))
        } else {
            showThemes(vrRoomThemeList)
        }
    }


    private fun showThemes(data: List<VrRoomThemeBean>?) {
        // A null or empty list hides the theme row and leaves ivTheme untouched.
        if (data != null && data.isNotEmpty()) {
            binding.rvTheme.visibility = View.VISIBLE

            newData = ThemeUtils.prepareThemes(data)

            // The result is used directly as an index below, so indexOfTheme must return a valid
            // position even when currentId matches no theme.
            val selectPosition = ThemeUtils.indexOfTheme(currentId, newData)

            ImageLoader.load(newData[selectPosition].imageUrl, binding.ivTheme)

            // Each showThemes call builds a fresh adapter that replaces any earlier one.
            adapter = RoomThemeSelectorAdapter(newData.toMutableList())
            adapter.setSelectedPosition(selectPosition)
            binding.rvTheme.adapter = adapter

            adapter.setOnItemClickListener(this)
        } else {
            binding.rvTheme.visibility = View.GONE
        }
    }

    // 列表项点击：切换预览图并回调
    override fun onClick(view: View?, position: Int) {
        Glide.with(binding.root.context)
            .load(newData[position].imageUrl)
            .into(binding.ivTheme)

        adapter.selectPosition(position)


            // The listener is optional; when it is null the click only updates the preview and
            // selection.
            itemClickListener?.itemClick(
                newData[position].id,
                newData[position].themeName
            )

    }
}
