/*
 * Shows a two-level makeup picker: a horizontal list of title categories above a horizontal list
 * of items, plus a strength slider. After construction, the caller must call init (or setDataTitle
 * and then setDataContent) to load titles and each title's items. Every title entity owns its own
 * MakeUpContentAdapter, and selecting a title swaps that adapter into the content list. Each title
 * keeps a live selection and strength, which clicks and the slider edit, and a backup pair, which
 * restoreUI copies back. Item clicks, slider drags and the clear button are passed to a single
 * Listener.
 */
package syvavan.senseme.com.effects.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvavan.stmobile.engine.logging.EngineLogger
import com.tg.livertmpclient.databinding.ViewMakeupBinding
import syvavan.senseme.com.effects.adapter.MakeUpContentAdapter
import syvavan.senseme.com.effects.adapter.MakeUpTitleAdapter
import syvavan.senseme.com.effects.entity.MakeupItemEntity
import syvavan.senseme.com.effects.entity.MakeupTitleEntity
import syvavan.senseme.com.effects.utils.LogUtils
import syvavan.senseme.com.effects.utils.RippleUtils

class MakeupView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    // The title whose items are shown and whose strength the slider edits; null until setDataTitle
    // or a title click sets it.
    private var mCurrentTitleData: MakeupTitleEntity? = null
    private var mListener: Listener? = null
    // Public so callers can attach their own handler; assigned during initView from the inflated
    // binding.
    lateinit var mIbShowOriginal: ImageButton
    private lateinit var mTitleAdapter: MakeUpTitleAdapter
    private lateinit var mBinding: ViewMakeupBinding

    // initView must run first because initData and setListener read the lateinit binding and title
    // adapter, which would otherwise throw.
    init {
        val startTime = System.currentTimeMillis()
        initView(context)
        initData()
        setListener()
        val endTime = System.currentTimeMillis()
        LogUtils.i(TAG, "init total cost time:${endTime - startTime}")
    }

    // Linear scan that keeps overwriting the result, so it returns the last matching position, or
    // -1 when type is null or nothing matches; for uids [a, b, a] and "a" it returns 2.
    private fun getIndexByEnum(type: String?): Int {
        var index = -1
        if (type != null) {
            for (i in 0..mTitleAdapter.data.size - 1) {
                if (mTitleAdapter.data[i].uid == type) {
                    index = i
                }
            }
        }
        LogUtils.i(TAG, "getIndexByEnum: $index")
        return index
    }

    // Same scan as getIndexByEnum, returning the last title whose uid matches, or null.
    private fun getTitleEntityByEnum(uid: String?): MakeupTitleEntity? {
        "getTitleEntityByEnum() called with: uid = $uid"

        var retTitleItemEntity: MakeupTitleEntity? = null

        if (uid != null) {
            for (i in 0..mTitleAdapter.data.size - 1) {
                val makeupTitle = mTitleAdapter.data[i]
                // This matches on uid, as getIndexByEnum does.
                // setHighLight passes the same value to both.
                if (makeupTitle.uid == uid) {
                    retTitleItemEntity = makeupTitle
                }
            }
        }
        return retTitleItemEntity
    }

    // Position 0 in a title's item list is treated as "nothing chosen", so only an index above 0
    // counts as a selection.
    private fun hasSelected(): Boolean {
        for (i in 0..mTitleAdapter.data.size - 1 step 1) {
            if (mTitleAdapter.data[i].subMenusSelectedIndex > 0) {
                return true
            }
        }
        return false
    }

    // No adapter is set here; each title's own adapter is attached when that title becomes
    // current.
    private fun initContentRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.contentRecycler.layoutManager = layoutManager
    }

    // Resets every title currently held by the adapter to DEF_STRENGTH and item index 0.
    private fun initData() {
        setDefStrength()
        setDefContentSelectedIndex()
    }

    private fun initTitleRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.titleRecycler.layoutManager = layoutManager
        mTitleAdapter = MakeUpTitleAdapter()
        mBinding.titleRecycler.adapter = mTitleAdapter
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
        mBinding= ViewMakeupBinding.inflate(LayoutInflater.from(context), this, true);

        setOpenVar()

        // ripple
        val ripples = arrayOf<View>(
            mBinding.dtClear
        )
        RippleUtils.setForeground(context, *ripples)

        initTitleRecyclerView()
        initContentRecyclerView()
    }

    //----------父类点击tab----
    private fun onClickContentAdapter(entity: MakeupTitleEntity, selectedIndex: Int) {
        mCurrentTitleData = entity
        mTitleAdapter.setSelectedPosition(selectedIndex)
        val index = entity.subMenusSelectedIndex
        if (index != 0) {
            mListener?.onItemClickMakeUp(
                index,
                entity,
                entity.makeupContentAdapter.getItem(entity.subMenusSelectedIndex)!!,
                true,
                entity.makeUpStrength!!,entity.makeupContentAdapter
            )

        }
        mBinding.contentRecycler.adapter = entity.makeupContentAdapter
        refreshUI()
    }

    // The slider starts hidden and becomes visible only when a current title exists with an item
    // index above 0. Every title's adapter selectedPosition is then synced from its
    // subMenusSelectedIndex without a notify call.
    private fun refreshUI() {
        mBinding.strengthSeekBar.visibility = View.INVISIBLE
        //要么层层record 刷新UI
        val subMenusSelectedIndex = mCurrentTitleData?.subMenusSelectedIndex
        if (subMenusSelectedIndex != null) {
            if (subMenusSelectedIndex > 0) {
                mBinding.strengthSeekBar.visibility = View.VISIBLE
            } else {
                mBinding.strengthSeekBar.visibility = View.INVISIBLE
            }
        }

        //要么层层record 刷新UI
        val makeUpStrength = mCurrentTitleData?.makeUpStrength
        if (makeUpStrength != null) {
            mBinding.strengthSeekBar.value = makeUpStrength.toFloat()
        }

        for (i in 0..mTitleAdapter.data.size - 1 step 1) {
            val entity = mTitleAdapter.data[i]
            entity.makeupContentAdapter.selectedPosition = entity.subMenusSelectedIndex
        }
    }

    // A click at position p sets both the live and backup index of the current title to p.
    // Position 0 also resets strength to 0.8. Items flagged needAutoClick skip one refreshUI and
    // the flag is then cleared. If the title has strength 0.5 and position 3 is clicked, the
    // listener gets (3, title, item, item.selected, 0.5).
    private fun setContentAdapterListener(adapter: MakeUpContentAdapter) {
        adapter.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.data[position] as MakeupItemEntity
            mCurrentTitleData?.subMenusSelectedIndex = position
            mCurrentTitleData?.backupSelectedIndex = position
            if (position == 0) {//清空内容 - 强度回复到默认值
                LogUtils.i(TAG, "onItemClickSticker: $position")
                mCurrentTitleData?.makeUpStrength = 0.8f
            }
            if (!entity.needAutoClick) {
                refreshUI()
            }
            entity.needAutoClick = false
            // Falls back to DEF_STRENGTH when the current title or its strength is null.
            val strength = if (mCurrentTitleData?.makeUpStrength != null) {
                mCurrentTitleData?.makeUpStrength!!
            } else {
                DEF_STRENGTH
            }
            mListener?.onItemClickMakeUp(
                position,
                mCurrentTitleData,
                entity,
                entity.selected,
                strength,adapter
            )
        }
    }

    private fun setDefContentSelectedIndex() {
        for (i in 0..mTitleAdapter.data.size - 1 step 1) {
            val makeUpTitleEntity = mTitleAdapter.data[i]
            makeUpTitleEntity.subMenusSelectedIndex = 0
        }
    }

    private fun setDefStrength() {
        for (i in 0..mTitleAdapter.data.size - 1 step 1) {
            val makeUpTitleEntity = mTitleAdapter.data[i]
            makeUpTitleEntity.makeUpStrength = DEF_STRENGTH
        }
    }

    // Only user drags change the strength and reach the listener; programmatic setValue calls do
    // not.
    private fun setListener() {
        mBinding.strengthSeekBar.setListener(object : TextThumbSeekBar.Listener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Float, fromUser: Boolean) {
                if (fromUser) {
                    mCurrentTitleData?.makeUpStrength = progress
                    if (mCurrentTitleData != null) {
                        mListener?.onProgressChangedMakeUp(mCurrentTitleData!!, seekBar, progress, true)
                    }
                }
            }

            // Releasing the slider copies the live strength into backupStrength, so restoreUI
            // brings back the last released value rather than an intermediate one.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val makeUpStrength = mCurrentTitleData?.makeUpStrength
                mCurrentTitleData?.backupStrength = makeUpStrength
            }

        })

        mTitleAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = mTitleAdapter.data.get(position)
            onClickContentAdapter(entity, position)
        }
        // After the live state is reset and the listener told, the backups are also reset to index
        // 0 and 0.8, so a later restoreUI will not revive old selections.
        mBinding.dtClear.setOnClickListener {
            clearContentSelected()
            mListener?.onClickMakeUpClear()

            for (i in 0..mTitleAdapter.data.size - 1 step 1) {
                val makeUpTitleEntity = mTitleAdapter.data[i]
                makeUpTitleEntity.backupSelectedIndex = 0
                makeUpTitleEntity.backupStrength = 0.8f
            }
        }
    }

    private fun setOpenVar() {
        mIbShowOriginal = mBinding.ibShowOriginal
    }

    // Resets every title with this uid to index 0 and strength 0.8 and unmarks all its items;
    // backup values are left as they were.
    fun clearContentSelected(uid: String) {
        LogUtils.i(TAG, "clearContentSelected: $uid")
        for (i in 0..mTitleAdapter.data.size - 1 step 1) {
            val makeUpTitleEntity = mTitleAdapter.data[i]
            if (uid.equals(makeUpTitleEntity.uid)) {
                makeUpTitleEntity.subMenusSelectedIndex = 0
                makeUpTitleEntity.makeUpStrength = 0.8f
                for (j in 0..makeUpTitleEntity.makeupContentAdapter.data.size - 1 step 1) {
                    val makeUpContentEntity = makeUpTitleEntity.makeupContentAdapter.data[j]
                    makeUpContentEntity.selected = false
                }
            }
        }
        refreshUI()
    }

    // Applies the uid-based clear to each title whose beauty_type equals type.
    fun clearContentSelectedByType2(type: Int) {
        for (i in 0..mTitleAdapter.data.size - 1 step 1) {
            val makeUpTitleEntity = mTitleAdapter.data[i]
            if (makeUpTitleEntity.beauty_type == type) {
                clearContentSelected(makeUpTitleEntity.uid)
            }
        }
    }

    // Titles must be loaded first, because setDataContent only fills adapters of titles that
    // already exist.
    fun init(titleData: ArrayList<MakeupTitleEntity>, contentData: HashMap<String, List<MakeupItemEntity>>?) {
        setDataTitle(titleData)
        setDataContent(contentData)
    }


    // Returns early when no title has an item chosen; otherwise it only logs.
    fun onDestroy() {
        if (!hasSelected()) return
        LogUtils.i(TAG, "onDestroy() called")
    }

    // Copies each title's backup into its live state, using index 0 and strength 0.8 when the
    // backup index is 0. A backup of index 2 and strength 0.6 gives a live index of 2, a strength
    // of 0.6 and a visible slider at 0.6 when that title is current.
    @SuppressLint("NotifyDataSetChanged")
    fun restoreUI() {
        for (i in 0..mTitleAdapter.data.size - 1 step 1) {
            val entity = mTitleAdapter.data[i]
            val backupSelectedPosition = entity.backupSelectedIndex
            entity.makeupContentAdapter.selectedPosition = backupSelectedPosition
            EngineLogger.d(
                TAG,
                "title=${entity.uid} backupSelectedPosition=" + backupSelectedPosition + " backupStrength=" + entity.backupStrength
            )
            if (backupSelectedPosition > 0) {
                entity.subMenusSelectedIndex = backupSelectedPosition
                entity.makeUpStrength = entity.backupStrength
            } else {
                entity.subMenusSelectedIndex = 0
                entity.makeUpStrength = 0.8f
            }
            entity.makeupContentAdapter.notifyDataSetChanged()
        }

        // seekbar
        if (mCurrentTitleData != null) {
            val contentSelectedPosition = mCurrentTitleData!!.backupSelectedIndex
            if (contentSelectedPosition > 0) {
                mBinding.strengthSeekBar.visibility = View.VISIBLE
                mCurrentTitleData!!.backupStrength?.let { mBinding.strengthSeekBar.setValue(it.toFloat()) }
            } else {
                mBinding.strengthSeekBar.visibility = View.INVISIBLE
            }
        }
    }

    // A null map is ignored, and keys matching no title uid are dropped. Each matching title gets
    // a new mutable copy of its list.
    fun setDataContent(contentData: HashMap<String, List<MakeupItemEntity>>?) {
        if (contentData == null) return
        LogUtils.i(TAG, "setData: ${contentData.size}")
        for ((key, list) in contentData) {
            for (i in 0..mTitleAdapter.data.size - 1) {
                if (mTitleAdapter.data.get(i).uid==key){
                    mTitleAdapter.data.get(i).makeupContentAdapter.setNewInstance(list.toMutableList())
                }
            }
        }
    }

    // titleData must be non-empty because the first entry becomes current. Entities that already
    // carry a content adapter keep it, and no click listener is attached to them again.
    fun setDataTitle(titleData: ArrayList<MakeupTitleEntity>) {
        mTitleAdapter.setNewInstance(titleData)
        for (i in 0..titleData.size - 1) {
            val entity = titleData[i]
            if (entity.makeupContentAdapter == null) {
                entity.makeupContentAdapter = MakeUpContentAdapter()
                setContentAdapterListener((entity.makeupContentAdapter))
            }
        }
        mCurrentTitleData = titleData[0]
        mBinding.contentRecycler.adapter = mCurrentTitleData?.makeupContentAdapter
        refreshUI()
    }


    // Runs in three phases: select the tab, apply item indices, then strengths. Phase one calls
    // onClickContentAdapter with the old indices, so the listener may see the previous item. A
    // strength is taken only for titles with an index above 0. With indices {lip: 2} and strengths
    // {lip: 0.4, eye: 0.7}, where eye is at 0, lip gets 0.4 for both live and backup and eye gets
    // 0.8.
    fun setHighLight(uid: String?, contentSelectedIndexMap: HashMap<String, Int>?, strengthsMap: HashMap<String, Float>?) {
        if (uid != null) {
            val titleItemEntity = getTitleEntityByEnum(uid)
            if (titleItemEntity != null) {
                mTitleAdapter.setSelectedPosition(getIndexByEnum(uid))
                mBinding.titleRecycler.smoothScrollToPosition(getIndexByEnum(uid))
                onClickContentAdapter(titleItemEntity,getIndexByEnum(uid) )
            }
        }
        // Both the live and backup indices are overwritten, so restoreUI later returns to these
        // values.
        if (contentSelectedIndexMap != null) {
            for (index in 0..mTitleAdapter.data.size - 1 step 1) {
                val entity = mTitleAdapter.data[index]
                if (contentSelectedIndexMap.containsKey(entity.uid)) {
                    entity.subMenusSelectedIndex = contentSelectedIndexMap[entity.uid]!!
                    entity.backupSelectedIndex = contentSelectedIndexMap[entity.uid]!!
                }
            }
            refreshUI()
        }
        for (index in 0..mTitleAdapter.data.size - 1 step 1) {
            val entity = mTitleAdapter.data[index]
            if (strengthsMap != null && strengthsMap.containsKey(entity.uid)) {
                if (entity.subMenusSelectedIndex > 0) {
                    entity.makeUpStrength = strengthsMap[entity.uid]
                    entity.backupStrength = strengthsMap[entity.uid]
                } else {
                    entity.makeUpStrength = 0.8f
                }
            } else {
                entity.makeUpStrength = 0.8f
            }
        }
        refreshUI()
    }

    // Marks the item whose name matches inside the title with this uid and sets that title's
    // strength and index. The UI is refreshed only when that title sits at position 0. Backups are
    // not touched.
    fun setInitValue(uid: String, name: String?, value: Float) {
        for ((index, entity) in mTitleAdapter.data.withIndex()) {
            if (uid == entity.uid) {
                for ((index_c, contentEntity) in entity.makeupContentAdapter.data.withIndex()) {
                    if (name == contentEntity.name) {
                        "美妆 setInitValue: $name"
                        entity.makeUpStrength = value
                        contentEntity.selected = true
                        entity.subMenusSelectedIndex = index_c
                        if (index == 0) {//刷一次
                            refreshUI()
                        }
                    }
                }
            }
        }
    }

    /**
     * clean selected tag.
     */
    private fun clearContentSelected() {
        // Index and strength are reset before refreshUI so the slider ends hidden and every
        // adapter shows position 0.
        setDefContentSelectedIndex()
        setDefStrength()
        refreshUI()
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    // Implemented by the caller and set via setListener; every callback is skipped while it is
    // unset.
    interface Listener {
        fun onItemClickMakeUp(
            position: Int,
            titleEntity: MakeupTitleEntity?,
            contentEntity: MakeupItemEntity,
            selected: Boolean,
            strength: Float,
            adapter: RecyclerView.Adapter<*>
        )

        fun onProgressChangedMakeUp(titleEntity: MakeupTitleEntity, seekBar: SeekBar?, progress: Float, fromUser: Boolean)
        fun onClickMakeUpClear()
    }


    companion object {
        /**
         * Same value as the 0.8f literal used for resets throughout the class.
         */
        const val DEF_STRENGTH = 0.8f
        private const val TAG = "MakeupView"
        const val defMakeupIndex = 0
    }

}
