/*
 * Hosts a beauty-adjustment panel: a row of category titles, a horizontal list of beauty items for
 * the chosen category, optional group tabs below, and either one strength slider or up to three
 * sub-parameter sliders. At construction, every category's item lists are loaded into adapters
 * keyed by the strings in its third_adapter_enum, and a cloned backup of all items is taken. Title
 * clicks, item clicks and slider drags update the shared current title, adapter and item fields,
 * then call refreshUI to redraw the sliders. Every strength change is copied into the backup by
 * uid and reported to the Listener.
 */
package syvavan.senseme.com.effects.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tg.livertmpclient.databinding.ViewBeautyBinding
import syvavan.senseme.com.effects.adapter.BaseBottomGroupAdapter
import syvavan.senseme.com.effects.adapter.BasicBeautyTitleAdapter
import syvavan.senseme.com.effects.adapter.BeautyItemAdapter
import syvavan.senseme.com.effects.entity.BeautyItemEntity
import syvavan.senseme.com.effects.entity.BeautyTitleResponse
import syvavan.senseme.com.effects.utils.LocalDataStore
import syvavan.senseme.com.effects.utils.STUtils

class BeautyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object{
        const val TAG = "BeautyView"
    }

    /**
     * Callbacks through which the panel reports user changes; the view only keeps item state and
     * does not apply any effect itself.
     */
    interface Listener {
        fun onBeautyProgressChanged(
            titleData: BeautyTitleResponse?,
            contentEntity: BeautyItemEntity,
            progress: Float,
            fromUser: Boolean
        )

        /**
         * Called once for each adapter key of the reset category, each time with only that
         * adapter's items, after they are back at def_strength.
         */
        fun onBeautyReset(currentTitleData: BeautyTitleResponse, dataList: ArrayList<BeautyItemEntity>)

        /**
         * 点击子项目
         */
        fun onBeautyItemClicked(titleData: BeautyTitleResponse?, subItem: BeautyItemEntity, position: Int)

        /**
         * 背景锁定状态变化
         */
        fun onBackgroundLockStateChanged(isLocked: Boolean)
    }

    /**
     * Puts the same horizontal spacing on both sides of every item, so two neighbours end up
     * 2×space apart. With 15dp, items are 30dp apart and the ends have a 15dp inset.
     */
    class BeautyItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right = space
            outRect.left = space
        }

    }
    /**
     * Public handle to the show-original button. setOpenVar assigns it during initView, so it is
     * ready once the constructor finishes.
     */
    lateinit var mIbShowOriginal: ImageButton

    /**
     * Cloned copies of every item across all adapters, kept in step by uid through
     * updateBackListStrength. Its order follows HashMap iteration, so entries should be looked up
     * by uid, not by position.
     */
    private var backupList: ArrayList<BeautyItemEntity>? = null

    private lateinit var mBinding: ViewBeautyBinding

    private lateinit var mTitleAdapter: BasicBeautyTitleAdapter

    /**
     * Assigned only at the end of init. setListener runs earlier, but it reads this field only
     * inside click callbacks, which cannot fire before init completes.
     */
    private var bottomAdapter: BaseBottomGroupAdapter

    /**
     * One BeautyItemAdapter for each third_adapter_enum string of every title that has
     * assets_path_sub_menus. Each key maps to one list, so a key repeated across titles keeps only
     * the adapter created last.
     */
    private val mContentAdaptersMap = HashMap<String, BeautyItemAdapter>()

    private var titleList:ArrayList<BeautyTitleResponse>? = null

    /**
     * Current category, current adapter and current selected item. Nearly every handler reads and
     * changes these, and refreshUI draws from them.
     */
    private var mCurrentTitleData: BeautyTitleResponse? = null
    private var mCurrentContentAdapter: BeautyItemAdapter? = null
    private var mCurrentContentData: BeautyItemEntity? = null

    private var mListener: Listener? = null


    /**
     * Clones every item of every adapter into a new list. Sub-parameters are included only as far
     * as clone() copies them.
     */
    private fun backUpList(){
        backupList = arrayListOf()
        for(item in mContentAdaptersMap){
            for(item in item.value.getData()){
                backupList!!.add(item.clone())
            }
        }
    }

    /**
     * Scans the title adapter's data and returns the index of the last title whose uid equals the
     * argument. Returns -1 when uid is null or nothing matches.
     */
    private fun getIndexByEnum(uid:String?):Int{
        var position = -1
        uid?.let {
            for(i in 0..mTitleAdapter.getData().size-1){
                if(mTitleAdapter.getData()[i].uid.equals(uid)){
                    position = i
                }
            }
        }

        return position!!
    }


    /**
     * Same scan as getIndexByEnum, but returns the matching title itself (the last one if several
     * match), or null.
     */
    private fun getTitleEntityByEnum(uid:String?):BeautyTitleResponse?{
        var title:BeautyTitleResponse? = null
        uid?.let {
            for(i in 0..mTitleAdapter.getData().size-1){
                if(mTitleAdapter.getData()[i].uid.equals(uid)){
                    title = mTitleAdapter.getData()[i]
                }
            }
        }
        return title
    }

    /**
     * Sets only the layout manager and the spacing. The adapter is attached later, from
     * mContentAdaptersMap, by init and by the click handlers.
     */
    private fun initContentRecyclerView() {

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.mContentRecycler.layoutManager = manager

        mBinding.mContentRecycler.addItemDecoration(BeautyItemDecoration(STUtils.dip2px(context, 15f)))
    }

    /**
     * Reads the title list a second time with a blocking call on the data store stream. This fills
     * the title row, and init takes the initial current title from that data.
     */
    private fun initData() {
        mTitleAdapter.refreshData(
            LocalDataStore.getInstance()
                .listBeautyTitle.blockingFirst() as ArrayList<BeautyTitleResponse>?
        )
    }

    private fun initTitleRecyclerView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.titleRecycler.layoutManager = manager
        mTitleAdapter = BasicBeautyTitleAdapter()
        mBinding.titleRecycler.adapter = mTitleAdapter
    }

    /**
     * The binding must be inflated before setOpenVar and the recycler setup, because both read
     * views from it.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).apply {
            mBinding = ViewBeautyBinding.inflate(this, this@BeautyView, true)
        }
        setOpenVar()
        initTitleRecyclerView()
        initContentRecyclerView()
    }

    /**
     * Makes entity the current category and chooses its content adapter through
     * sub_selected_adapter_enum. The current item is then rebuilt from the title's saved sub-menu
     * uid.
     */
    private fun onClickTitleAdapter(entity: BeautyTitleResponse?, position: Int) {
        mCurrentTitleData = entity

        if(entity?.sub_selected_adapter_enum != null){
            mCurrentContentAdapter = mContentAdaptersMap[entity?.sub_selected_adapter_enum]
        }else{
            mCurrentContentAdapter = mContentAdaptersMap[entity?.sub_selected_adapter_enum]
        }

        // Cleared first so that a category with no saved selection leaves no item from the
        // previous category behind.
        mCurrentContentData = null

        //在第三栏各adapter中找当前选中的子项
        for (adapterEnum in mCurrentTitleData?.third_adapter_enum!!){

            // third_adapter_enum must be non-null here. If several adapters hold an item with the
            // saved uid, the last one checked becomes the current item.
            val data = mContentAdaptersMap[adapterEnum]?.getData()

            data?.forEach {
                if(mCurrentTitleData?.getCurr_sub_menu_select_uid()!=null &&mCurrentTitleData?.getCurr_sub_menu_select_uid().equals(it.uid)){
                    mCurrentContentData = it
                }
            }
        }
        mTitleAdapter.setSelectedPosition(position)
        if(mCurrentTitleData?.sub_selected_adapter_enum != null){
            val contentAdapter = mContentAdaptersMap[mCurrentTitleData?.sub_selected_adapter_enum]
            mBinding.mContentRecycler.adapter = contentAdapter
        }else{
            val contentAdapter = mContentAdaptersMap[mCurrentTitleData?.sub_selected_adapter_enum]
            mBinding.mContentRecycler.adapter =contentAdapter
        }
        refreshUI(mCurrentContentData)

        //有group选项
        if(mCurrentTitleData?.groups!=null && mCurrentTitleData?.groups!!.size>0){
            mBinding.bottomGroupRecycler.visibility = View.VISIBLE
            bottomAdapter.setNewInstance(mCurrentTitleData?.groups!!)

            bottomAdapter.setOnItemClickListener{adapter,view,position->
                for (data in adapter.getData()) {
                    (data as BeautyTitleResponse.Groups).selected = false
                }
                // Exactly one group stays selected. The listed content then jumps to the first
                // item whose uid equals the group's scroll_to_position_uid; nothing scrolls if no
                // item matches.
                val item = adapter.getData()[position] as BeautyTitleResponse.Groups
                item.selected = true
                // Searches the current content adapter, so after click_goto_enum_num has switched
                // adapters, the group scroll looks in the switched list.
                val adapterData = mCurrentContentAdapter?.getData()!!
                var position=-1
                for (i in adapterData.indices) {
                    if(adapterData[i].uid!=null&&adapterData[i].uid == item.scroll_to_position_uid){
                        position=i
                        break
                    }
                }
                if(position!=-1){
                    scrollToPosition(mBinding.mContentRecycler,position)
                }
                bottomAdapter.notifyDataSetChanged()
            }
        }else{
            mBinding.bottomGroupRecycler.visibility = View.INVISIBLE
        }

    }

    /**
     * Redraws the slider area from the current category and the given item. It chooses between the
     * sub-parameter sliders and the single slider, updates the gan_skin display flag, and shows or
     * hides the group bar.
     */
    private fun refreshUI(currentContentData: BeautyItemEntity?) {

        val skinTexture =  mCurrentTitleData?.uid=="beauty_category_skin_texture"
        // The skin-texture category with no chosen item shows no slider at all. The early return
        // also skips the gan_skin flag update below.
        if(skinTexture &&mCurrentTitleData?.getCurr_sub_menu_select_uid().isNullOrEmpty()) {
            mBinding.singleSeekbar.visibility = GONE
            mBinding.multiSeekbars.visibility = GONE
            return
        }

        //当前选中以下几项之一时，gan_skin显示为0
        val selectedUid = mCurrentTitleData?.getCurr_sub_menu_select_uid()
        // True only while one of these four uids is the category's selection. The flag is then
        // pushed to every adapter that lists gan_skin, not just the one on screen.
        val shouldShowGanSkinAsZero = selectedUid != null && (
                selectedUid == "cream_skin" ||
                        selectedUid == "glossy_skin" ||
                        selectedUid == "hd_skin" ||
                        selectedUid == "misty_skin"
                )
        // 遍历所有的内容适配器
        for ((_, adapter) in mContentAdaptersMap) {
            // 检查适配器是否包含 "gan_skin"
            val hasGanSkin = adapter.getData().any { it.uid == "gan_skin" }
            if (hasGanSkin) {
                adapter.setShouldShowGanSkinAsZero(shouldShowGanSkinAsZero)
                adapter.notifyDataSetChanged()

            }
        }

        // Items with sub-parameters show the three-slider block in place of the single slider.
        if (currentContentData?.has_sub_params == true && currentContentData.sub_params != null) {
            val subParams = currentContentData.sub_params
            mBinding.singleSeekbar.visibility = View.GONE
            mBinding.multiSeekbars.visibility = View.VISIBLE

            // 直接控制三个SeekBar和Label的显示
            val seekBars = arrayOf(
                mBinding.subParam1SeekBar,
                mBinding.subParam2SeekBar,
                mBinding.subParam3SeekBar
            )
            val labels = arrayOf(
                mBinding.subParam1Label,
                mBinding.subParam2Label,
                mBinding.subParam3Label
            )

            // At most three sliders exist. With five sub-parameters only the first three appear;
            // with two, the third slider and label are hidden by the loop below.
            val count = minOf(subParams.size, 3)
            for (index in 0 until count) {
                val subParam = subParams[index]
                val seekBar = seekBars[index]
                val label = labels[index]

                // 设置label文本
                val textKey = subParam.getText()
                if (!textKey.isNullOrEmpty()) {
                    // 尝试从strings.xml获取本地化文本
                    val resourceId = resources.getIdentifier(textKey, "string", context.packageName)
                    if (resourceId != 0) {
                        label.setText(resourceId)
                    } else {

                        label.setText(textKey)
                    }
                } else {
                    label.setText("")
                }
                label.visibility = View.VISIBLE

                // 配置SeekBar
                if (subParam.range_negative_to_positive) {
                    seekBar.setShowType(TextThumbSeekBar.Type.START_CENTER)
                } else {
                    seekBar.setShowType(TextThumbSeekBar.Type.START_LEFT)
                }
                seekBar.setValue(subParam.getProgress())

                // Every refresh replaces the listener, so it always writes to the sub-parameter
                // shown at this index now.
                seekBar.setListener(object : TextThumbSeekBar.Listener {
                    override fun onProgressChanged(view: SeekBar?, progress: Float, fromUser: Boolean) {
                        if (fromUser) {
                            // Mutually exclusive items are zeroed before the new value is stored,
                            // so the Listener hears the cleared items before this change.
                            setMutex(mCurrentTitleData, mCurrentContentData)
                            subParam.setProgress(progress)
                            mContentAdaptersMap[mCurrentTitleData?.sub_selected_adapter_enum]?.notifyDataSetChanged()
                            // The parent item, not the sub-parameter, is marked as manually
                            // adjusted.
                            mCurrentContentData!!.is_manually_adjusted = true

                            mListener?.onBeautyProgressChanged(
                                mCurrentTitleData,
                                subParam,
                                progress,
                                true
                            )
                            // Keeps the backup copy of this sub-parameter equal to the slider
                            // value.
                            updateBackListStrength(subParam.uid,progress)
                        }
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }
                })

                seekBar.visibility = View.VISIBLE
            }

            // 隐藏未使用的SeekBar
            for (i in count until 3) {
                seekBars[i].visibility = View.GONE
                labels[i].visibility = View.GONE
            }
        } else {
            // 普通模式显示单个seekbar
            mBinding.singleSeekbar.visibility = View.VISIBLE
            mBinding.multiSeekbars.visibility = View.GONE

            // 配置主要seekbar
            if (currentContentData?.range_negative_to_positive == true) {
                mBinding.strengthSeekBar.setShowType(TextThumbSeekBar.Type.START_CENTER)
            } else {
                mBinding.strengthSeekBar.setShowType(TextThumbSeekBar.Type.START_LEFT)
            }


            currentContentData?.let { content ->
                val progress = content.getProgress()
                mBinding.strengthSeekBar.setValue(progress)
            }

            // INVISIBLE keeps the slider's space, so the layout does not jump when there is no
            // item, the item has no_seekbar, or the category has no selection.
            if (currentContentData?.no_seekbar == true || currentContentData == null) {
                mBinding.strengthSeekBar.visibility = View.INVISIBLE
            } else {
                mBinding.strengthSeekBar.visibility = View.VISIBLE
            }
            if(mCurrentTitleData?.getCurr_sub_menu_select_uid() ==null){
                mBinding.strengthSeekBar.visibility = View.INVISIBLE
            }
        }

        //切换adapter，在以下情况下，需要显示組
        if (mCurrentTitleData?.groups != null && mCurrentTitleData?.groups!!.size > 0) {
            if(mCurrentTitleData?.sub_selected_adapter_enum!=null) {
                if (mCurrentTitleData?.sub_selected_adapter_enum.equals(mCurrentTitleData?.third_adapter_enum?.get(0)!!)) {
                    mBinding.bottomGroupRecycler.visibility = View.VISIBLE

                } else {
                    mBinding.bottomGroupRecycler.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The cast needs a LinearLayoutManager, which initContentRecyclerView sets. The offset call
     * with 0 puts the target item at the start edge, not merely somewhere on screen.
     */
    private fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        if (position != -1) {
            recyclerView.scrollToPosition(position)
            val manager = recyclerView.layoutManager as LinearLayoutManager
            manager.scrollToPositionWithOffset(position, 0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setListener() {

        // Reset puts every item (and sub-parameter) of the current category back to def_strength.
        // It also clears the selection and the manual flag, and mirrors each value into the
        // backup.
        mBinding.resetButton.setOnClickListener {
            val data = mCurrentTitleData?.third_adapter_enum

            // Throws if no category is current. third_adapter_enum must also be non-null for the
            // loop below.
            mCurrentTitleData!!.setCurr_sub_menu_select_uid(null)
            for(adapterEnum in data!!){
                val content = mContentAdaptersMap[adapterEnum]?.getData()
                content?.forEach {
                    it.setProgress(it.def_strength)
                    it.is_manually_adjusted = false
                    updateBackListStrength(it.uid,it.def_strength)

                    if(it.has_sub_params){
                        it.sub_params?.forEach {
                            it.setProgress(it.def_strength)
                            updateBackListStrength(it.uid,it.def_strength)

                        }
                    }
                }
                // content!! throws if an adapter key has no adapter. Each adapter key triggers its
                // own onBeautyReset call.
                mCurrentTitleData?.let { mTitle->

                    mListener?.onBeautyReset( mTitle,content!!)
                }
            }
            mCurrentContentAdapter?.notifyDataSetChanged()
            // Redrawing after clearing the selection leaves the strength slider invisible, because
            // the selection uid is now null.
            refreshUI(mCurrentContentData)

        }

        // 将当前标题下所有项强度置0
        mBinding.showOriginalButton.setOnClickListener {

            // Zeroes every item of the current category and reports each one with fromUser false.
            // Sub-parameters are zeroed only for the skin-texture category, and only when they are
            // nonzero; those reports carry fromUser true.
            val data = mCurrentTitleData?.third_adapter_enum

            mCurrentTitleData?.setCurr_sub_menu_select_uid(null)
            for(adapterEnum in data!!){
                val content = mContentAdaptersMap[adapterEnum]?.getData()
                content?.forEach {
                    it.setProgress(0.0f)
                    it.is_manually_adjusted = false
                    updateBackListStrength(it.uid, 0.0f)

                    mListener?.onBeautyProgressChanged(
                        mCurrentTitleData,
                        it,
                        0.0F,
                        false
                    )
                    if (mCurrentTitleData?.uid=="beauty_category_skin_texture" && it.has_sub_params) {
                        it.sub_params?.forEach {
                            if (it.getProgress() != 0.0f) {
                                it.setProgress(0.0f)

                                mListener?.onBeautyProgressChanged(
                                    mCurrentTitleData,
                                    it,
                                    0.0f,
                                    true
                                )
                                updateBackListStrength(it.uid, 0.0f)
                            }
                        }
                        mCurrentTitleData?.setCurr_sub_menu_select_uid(null)
                    }
                }

                // -1 clears the highlighted item in each of the category's adapters.
                mContentAdaptersMap[adapterEnum]?.setSelectedPosition(-1)
                mContentAdaptersMap[adapterEnum]?.notifyDataSetChanged()
            }

            mBinding.strengthSeekBar.visibility = View.INVISIBLE

            refreshUI(mCurrentContentData)
        }

        // click title listener
        mTitleAdapter.setOnItemClickListener { adapter, view, position ->
            val title=mTitleAdapter.getData()[position]
            // 已经有的
            if(title.selected )
                // Clicking the already selected title does nothing, so its state and group choice
                // are kept.
                return@setOnItemClickListener

            onClickTitleAdapter(title,position)
            //切换adapter，在以下情况下，需要显示組
            if(mCurrentTitleData?.groups!=null){
                // Moving to a category selects its first group. The group bar's visibility is then
                // recomputed with the same rule refreshUI uses.
                bottomAdapter.data.forEachIndexed { ind, group ->
                    group.selected = ind == 0
                }
                bottomAdapter.notifyDataSetChanged()
            }
            if(mCurrentTitleData?.groups!=null && mCurrentTitleData?.groups!!.size>0){
                if(mCurrentTitleData?.sub_selected_adapter_enum!=null) {
                    if (mCurrentTitleData?.sub_selected_adapter_enum.equals(mCurrentTitleData?.third_adapter_enum?.get(0)!!)) {
                        mBinding.bottomGroupRecycler.visibility = View.VISIBLE
                    } else {
                        mBinding.bottomGroupRecycler.visibility = View.INVISIBLE
                    }
                }
            }
        }

        // 点击子项后，按click_goto_enum_num切换content adapter
        mContentAdaptersMap.forEach { (_, adapter) ->
            adapter.setListener { position, entity ->
                mCurrentContentData = entity
                // Recording the uid on the title lets onClickTitleAdapter restore this item when
                // the category is opened again.
                mCurrentTitleData?.setCurr_sub_menu_select_uid(entity?.uid)
                mListener?.onBeautyItemClicked(
                    mCurrentTitleData,
                    entity,
                    position
                )

                // An item with click_goto_enum_num swaps the list to the adapter under that key
                // and stores the key on the title. Later refreshes, drags and returns to the
                // category then use the new list.
                if (mCurrentContentData?.click_goto_enum_num != null ) {
                    mBinding.mContentRecycler.adapter =
                        mContentAdaptersMap[mCurrentContentData?.click_goto_enum_num]

                    mCurrentContentAdapter =
                        mContentAdaptersMap[mCurrentContentData?.click_goto_enum_num]

                    //添加选项需要重新设置组
                    if(mCurrentTitleData?.groups!=null){
                        bottomAdapter.data.forEachIndexed { ind, group ->
                            group.selected = ind == 0
                        }
                        bottomAdapter.notifyDataSetChanged()
                    }

                    mCurrentTitleData?.sub_selected_adapter_enum= mCurrentContentData?.click_goto_enum_num

                }
                refreshUI(mCurrentContentData)

            }
        }

        // 拖动大seekbar
        mBinding.strengthSeekBar.setListener(object : TextThumbSeekBar.Listener {
            // Only user drags change state; programmatic setValue calls from refreshUI fall
            // through here.
            override fun onProgressChanged(view: SeekBar?, progress: Float, fromUser: Boolean) {
                if (fromUser) {
                    setMutex(mCurrentTitleData, mCurrentContentData)
                    mCurrentContentData?.setProgress(progress)
                    mCurrentContentData!!.is_manually_adjusted = true
                    // A manual value clears skip_set_when_restart, which setMutex sets when it
                    // zeroes an item.
                    mCurrentContentData?.skip_set_when_restart = false
                    // The notified adapter is the one under the title's sub_selected_adapter_enum,
                    // which click_goto_enum_num can change.
                    mContentAdaptersMap[mCurrentTitleData?.sub_selected_adapter_enum]?.notifyDataSetChanged()

                    mCurrentContentData?.let {
                        mListener?.onBeautyProgressChanged(
                            mCurrentTitleData,
                            it,
                            progress,
                            true
                        )
                    }
                    updateBackListStrength(mCurrentContentData!!.uid,progress)
                }

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Writes the final value into the backup once more when the drag ends. This throws
                // if no item is current.
                updateBackListStrength(mCurrentContentData!!.uid,mCurrentContentData!!.getProgress())
            }

        })
    }

    /**
     * Zeroes every item of the category's adapters whose uid is in the current item's
     * mutex_other_uid_arr. Items already at 0 produce no callback.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setMutex(currentTitleData: BeautyTitleResponse?, currentContentData: BeautyItemEntity?){
        currentTitleData?.third_adapter_enum?.forEach{ adapterEnum ->
            val content = mContentAdaptersMap[adapterEnum]?.getData()!!

            content.forEach {
                // Null when the current item has no mutex list, so nothing is cleared.
                val isMutex = currentContentData?.mutex_other_uid_arr?.contains(it.uid)
                if(isMutex == true  && it.getProgress()> 0.0F){
                    it.setProgress(0.0F)
                    it.current_use = false
                    // A zeroed item is marked not in use, and skip_set_when_restart is set on it.
                    it.skip_set_when_restart = true
                    updateBackListStrength(it.uid,0.0F)
                    mListener?.onBeautyProgressChanged(
                        currentTitleData,
                        it,
                        0.0F,
                        true
                    )
                }
                //子参数清零
                if (currentContentData?.mutex_other_uid_arr?.contains(it.uid) == true) {
                    // Sub-parameters of a mutex item are cleared even when the item itself was
                    // already at 0.
                    it.sub_params?.forEach {
                        if (it.getProgress() > 0.0f) {
                            it.setProgress(0.0f)
                            updateBackListStrength(it.uid, 0.0f)

                            mListener?.onBeautyProgressChanged(
                                currentTitleData,
                                it,
                                0.0f,
                                true
                            )
                        }
                    }
                }

                // Runs once per item, so an adapter is notified as many times as it has items.
                mContentAdaptersMap[adapterEnum]?.notifyDataSetChanged()

            }
        }
    }

    private fun setOpenVar(){

        mIbShowOriginal = mBinding.ibShowOriginal
    }


    fun getBackupList() = backupList


    fun getTitleList() = titleList

    @SuppressLint("NotifyDataSetChanged")
    fun overlapBefore(beautyItem: BeautyItemEntity?) {
        beautyItem?.let { item ->
            for ((_, adapter) in mContentAdaptersMap) {
                for (data in adapter.getData()) {
                    if (item.beauty_type == data.beauty_type && data.uid.equals(item.uid)) {
                        data.setProgress(item.getProgress())
                        data.current_use = true
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
        refreshUI(mCurrentContentData)
    }



    fun setBackupList(backupList: ArrayList<BeautyItemEntity>?) {
        this.backupList = backupList
    }

    /**
     * Sets every item of this beauty_type in all adapters. It does not notify adapters, refresh
     * the sliders or touch the backup.
     */
    fun setBasicValue(beauty_type:Int,value:Float){
        for ((_, adapter) in mContentAdaptersMap) {
            for (data in adapter.getData()) {
                if(beauty_type==data.beauty_type){
                    data.setProgress(value)
                }
            }
        }

    }
    /**
     * Here uid is an adapter key in mContentAdaptersMap, not an item uid. Only that adapter's
     * items of the given type change.
     */
    fun setBasicValue2(uid: String,beauty_type:Int,value:Float){

        mContentAdaptersMap[uid]?.getData()?.forEach {
            if(beauty_type==it.beauty_type){
                it.setProgress(value)
            }
        }

    }
    /**
     * Selects the title whose uid matches, as if it had been clicked. params is only checked for
     * null and triggers one extra refresh; its contents are not read.
     */
    fun setHighLight( uid:String?, params:HashMap<String,Int>?){
        uid?.let {
            val title = getTitleEntityByEnum(uid)
            title?.let {
                mTitleAdapter.setSelectedPosition(getIndexByEnum(uid))
                onClickTitleAdapter(title,getIndexByEnum(uid))
            }
        }
        params?.let {
            refreshUI(mCurrentContentData)
        }
        refreshUI(mCurrentContentData)

    }

    /**
     * For types with several modes, only the item whose beauty_mode_value matches receives the
     * progress; the others are zeroed. Example: items with modes 0 and 1 and an incoming mode 1 at
     * 0.6 give mode 1 = 0.6 in use and mode 0 = 0 unused.
     */
    fun setHighLightNew(beautyItem: BeautyItemEntity?) {
        beautyItem?.let { item ->
            for ((_, adapter) in mContentAdaptersMap) {
                for (data in adapter.getData()) {
                    if (item.beauty_type == data.beauty_type) {
                        if (data.same_beauty_type_multi_mode) {
                            if (data.beauty_mode_value == item.beauty_mode_value) {
                                data.setProgress(item.getProgress())
                                data.current_use = true
                            }else{
                                data.setProgress(0.0f)
                                data.current_use = false
                            }
                        }else if (data.beauty_mode_value == null && item.beauty_mode_value != null && item.beauty_mode_value ==0) {
                            data.setProgress(item.getProgress())
                            data.current_use = true
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
        refreshUI(mCurrentContentData)
    }
    @SuppressLint("NotifyDataSetChanged")
    fun setHighLightNew2(beautyItem: BeautyItemEntity?){


        // Throws on a null item. The backup is updated before the adapters, so both hold the same
        // value.
        updateBackListStrength(beautyItem!!.uid,beautyItem!!.getProgress())

        for ((_, adapter) in mContentAdaptersMap) {
            for (data in adapter.getData()) {
                if(beautyItem.beauty_type==data.beauty_type&&data.uid.equals(beautyItem.uid)){
                    data.setProgress(beautyItem.getProgress())
                    data.current_use = true

                }
            }
            adapter.notifyDataSetChanged()
        }


        refreshUI(mCurrentContentData)
    }

    fun setTitleList(titleList: ArrayList<BeautyTitleResponse>?) {
        this.titleList = titleList
    }

    /**
     * Matches by both type and uid. It redraws the sliders after each match while an item is
     * current, but does not notify the adapters.
     */
    fun setWhiten(uid: String, beauty_type: Int, value: Float){

        for ((_, adapter) in mContentAdaptersMap) {
            adapter.getData()?.forEach { data ->
                if(beauty_type==data.beauty_type && data.uid.equals(uid)){
                    data.setProgress(value)
                    if(mCurrentContentData!=null && data.uid.equals(uid)){
                        refreshUI(mCurrentContentData)
                    }
                }
            }
        }
    }

    /**
     * 更新备份列表中的 strength
     */
    fun updateBackListStrength(uid: String, strength: Float) {
        // Does nothing until a backup exists. Every backup entry with this uid is updated.
        backupList?.forEach {
            if (it.uid.equals(uid)) {
                it.setProgress(strength)
            }
        }
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    init {
        initView(context)
        // A blocking read of the stored title list. Adapters are built only for titles that have
        // assets_path_sub_menus.
        titleList = (LocalDataStore.getInstance().listBeautyTitle.blockingFirst() as ArrayList<BeautyTitleResponse>?)
        titleList?.forEach {
            if(it.assets_path_sub_menus!=null){
                // The index pairs each adapter key with the asset path at the same position in
                // assets_path_sub_menus.
                it.third_adapter_enum.forEachIndexed { index, enum ->
                    mContentAdaptersMap[enum] = BeautyItemAdapter(
                        context,
                        LocalDataStore.getInstance().getListBaseItemByJson(
                            it.assets_path_sub_menus[index],
                            0,
                            false
                        )
                    )
                }
            }
        }
        // The backup must be taken after all adapters exist, or items would be missing from it.
        backUpList()

        initData()
        setListener()

        // Throws if the title list is empty. The recycler starts on the TYPE_BASE adapter, while
        // the current adapter and item come from the first title's sub_selected_adapter_enum.
        mCurrentTitleData = mTitleAdapter.data[0]
        mBinding.mContentRecycler.adapter= mContentAdaptersMap["TYPE_BASE"]
        mCurrentContentAdapter=mContentAdaptersMap[mCurrentTitleData?.sub_selected_adapter_enum]
        mCurrentContentData=mCurrentContentAdapter?.data?.get(0)





        mBinding.bottomGroupRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
        // Created last. Its listener and data are set only when a title with groups is opened.
        bottomAdapter = BaseBottomGroupAdapter()
        mBinding.bottomGroupRecycler.adapter = bottomAdapter
    }
}
