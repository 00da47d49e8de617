/*
 * Keeps the user's beauty settings (blur, whitening, face, filters, makeup and per-category basic
 * items) in one cached SaveBeautyParam, backed by separate JSON strings stored through SpUtil
 * under one key per section. loadParam builds the cache once from those strings and fills in
 * defaults for blur, whitening and some reshape and base items, taking values from beautyType's
 * array or from fixed numbers. applyBeautyRender reads the cache and pushes every section into a
 * BaseDisplayI. The save methods change the cached object through getOrCreateParam and rewrite
 * only the key of the section they touch. The clear methods blank a key and null its section.
 */
package com.zalveren.miaolive.util

import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.zalveren.miaolive.model.AnchorBeautyType
import com.zalveren.miaolive.model.SaveBeautyParam
import com.zalveren.miaolive.model.SaveMoreBeatuy
import com.zalveren.miaolive.model.SparseArrayMap

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import syvavan.senseme.com.effects.display.BaseDisplayI
import syvavan.senseme.com.effects.entity.BeautyItemEntity
import syvavan.senseme.com.effects.entity.BeautyTitleResponse
import syvavan.senseme.com.effects.utils.GsonUtils

/**
 *  美颜管理
 */
object BeautySaveManager {

    /**
     * Cache shared by every method; null until loadParam or getOrCreateParam sets it, and once set
     * loadParam returns it without reading storage again.
     */
    private var currentParam: SaveBeautyParam? = null
    private val coroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineName("BeautySaveManager")
    )

    /**
     * Gson type tokens let fromJsonType rebuild generic maps despite erasure: paramMapType maps
     * one uid to one item (filters, makeup), basicMapType maps a category uid to its list of
     * items.
     */
    private val paramMapType: Type = object : TypeToken<HashMap<String?, SaveMoreBeatuy?>?>() {}.type
    private val basicMapType: Type = object : TypeToken<HashMap<String?, MutableList<SaveMoreBeatuy>?>?>() {}.type
    /**
     * Replaced in loadParam when the "beauty_params" string parses to a non-null value; its
     * beautyArray supplies default values looked up by type code.
     */
    var beautyType: AnchorBeautyType = AnchorBeautyType()
    private val savingState: MutableLiveData<Boolean> = MutableLiveData(false)
    private var basicEntities: MutableMap<String, ArrayList<BeautyItemEntity>> = LinkedHashMap()

    /**
     * 提取美颜数据
     */
    fun applyBeautyRender(displayI: BaseDisplayI? = null) {
        // Goes through loadParam, so a cached param (including anything saved since) is used as
        // is, and storage is read only on the first call.
        val saveBeautyParam = loadParam()
        //调用滤镜UI 数据
        saveBeautyParam.saveFliterBeatuy?.let {
            for ((key, value) in it) {
                val message = "applyBeautyRender: 滤镜 " + value.type + "  " + value.model + "  " + value.value
                // With a null displayI the loops still run but nothing is applied.
                displayI?.addFilter(value.model, value.value)
            }
        }

        //调用美妆UI 数据
        saveBeautyParam.saveMakeUpBeatuy?.let {
            for ((key, value) in it) {
                val message = "applyBeautyRender: 美妆 " + value.type + "  " + value.model + "  " + value.value
                displayI?.addMakeup(value.type, value.model, value.value)
            }
        }
        // The three single sliders go through the same path as the basic items; the face entry has
        // no default, so when nothing was stored it is null and skipped.
        saveBeautyParam.saveBeatuyWhite?.let {
            applyBasicBeauty(it, displayI)
        }
        saveBeautyParam.saveBeatuyBlur?.let {
            applyBasicBeauty(it, displayI)
        }
        saveBeautyParam.saveBeatuyface?.let {
            applyBasicBeauty(it, displayI)
        }

        //高端美颜UI 数据
        saveBeautyParam.saveBasicBeatuy?.let {
            for ((key, value) in it) {
                value.forEach { beattuyItem ->
                    beattuyItem.parentUid = key
                    applyBasicBeauty(beattuyItem, displayI)
                }
            }
        }

    }

    private fun applyBasicBeauty(whiteBeatuy: SaveMoreBeatuy?, displayI: BaseDisplayI?) {
        val titleData = whiteBeatuy?.titleData
        val contentData = whiteBeatuy?.contentData
        // Entries lacking titleData or contentData are skipped without any call to the display.
        if (whiteBeatuy != null && titleData != null && contentData != null) {
            val message = "applyBeautyRender: 基础美颜 " + titleData.uid + " " + whiteBeatuy.type + "  " + whiteBeatuy.model + "  " + whiteBeatuy.value

            displayI?.setBasicBeauty(titleData, contentData, whiteBeatuy.value)
        }
    }

    /** 获取缓存的实例 */
    private fun getOrCreateParam(): SaveBeautyParam {
        // Creates an empty param without reading storage when nothing is cached, so a save before
        // loadParam starts from empty sections.
        return currentParam ?: SaveBeautyParam().also {
            currentParam = it
        }
    }

    /**
     * 加载缓存数据
     */
    fun loadParam(): SaveBeautyParam {
        // Once cached, the stored strings are never parsed again.
        currentParam?.let { return it }
        // Each section lives under its own key; a key never written reads as the empty default.
        val white_beautyStr = SpUtil.getString("whitekey", "")
        val blur_beautyStr = SpUtil.getString("blurkey", "")
        val shrikfaceStr = SpUtil.getString("shrikfacekey", "")
        val basicStr = SpUtil.getString("basicKey", "")
        val makeupStr = SpUtil.getString("makeupkey", "")
        val fliterStr = SpUtil.getString("fliterkey", "")
        val params = SpUtil.getString("beauty_params", "")
        val fromJson2 = GsonUtil.fromJson2(
            params,
            AnchorBeautyType::class.java
        )
        // If the parse yields null, beautyType keeps its current value.
        fromJson2?.let {
            beautyType = it
        }
        val beautyParams: SparseArrayMap = beautyType.beautyArray

        /**
         * 磨皮 默认值
         */
        val saveBeatuyBlur = GsonUtil.fromJson2<SaveMoreBeatuy>(
            blur_beautyStr,
            SaveMoreBeatuy::class.java
        )
            ?: SaveMoreBeatuy().apply item@{
                this.uid = "smooth4"
                this.type = 103
                this.value = beautyParams.get(103) ?: 0.4f
                val beautyTitleResponse = BeautyTitleResponse()
                this.titleData = beautyTitleResponse.apply {
                    uid = "beauty_category_base"
                    beauty_type = 103
                }
                this.contentData = BeautyItemEntity().apply {
                    beauty_type = 103
                    // The item label is needed because inside BeautyItemEntity.apply, this is the
                    // entity, so this@item reaches the outer SaveMoreBeatuy.
                    progress = this@item.value
                    uid = this@item.uid
                }

            }
        /**
         * 美白 默认值
         */
        val saveBeatuyWhite = GsonUtil.fromJson2(
            white_beautyStr,
            SaveMoreBeatuy::class.java
        )
            ?: SaveMoreBeatuy().apply item@{
                // Whitening default, built like the blur one: value from beautyArray for 101, else
                // 0.4.
                this.uid = "whiten1"
                this.type = 101
                this.value = beautyParams.get(101) ?: 0.4f
                val beautyTitleResponse = BeautyTitleResponse()
                this.titleData = beautyTitleResponse.apply {
                    uid = "beauty_category_base"
                    beauty_type = 101
                }
                this.contentData = BeautyItemEntity().apply {
                    beauty_type = 101
                    progress = this@item.value
                    uid = this@item.uid
                }

            }
        // Unlike blur and whitening, face gets no default and stays null when nothing is stored.
        val saveBeatuyface =
            GsonUtil.fromJson2(
                shrikfaceStr,
                SaveMoreBeatuy::class.java
            )


        // Unchecked casts of the generic parse results; when a parse yields null, that section
        // stays null in the cache.
        val makeupParams: HashMap<String, SaveMoreBeatuy>? =
            GsonUtil.fromJsonType(makeupStr, paramMapType) as HashMap<String, SaveMoreBeatuy>?
        val filterParams: HashMap<String, SaveMoreBeatuy>? =
            GsonUtil.fromJsonType(fliterStr, paramMapType) as HashMap<String, SaveMoreBeatuy>?

        val saveBasicBeatuy: HashMap<String, MutableList<SaveMoreBeatuy>>? =
            GsonUtil.fromJsonType(basicStr, basicMapType) as HashMap<String, MutableList<SaveMoreBeatuy>>?
                ?: HashMap()
        /**
         * 高端美肤 默认参数
         */
        saveBasicBeatuy?.apply {
            // Makes sure both categories hold mutable lists, then appends any missing defaults to
            // those lists in place, so stored entries with the same uid are kept over defaults.
            saveBasicBeatuy["beauty_category_reshape"] =
                saveBasicBeatuy["beauty_category_reshape"] ?: mutableListOf()
            ensureReshapeDefaults(
                beautyParams,
                saveBasicBeatuy["beauty_category_reshape"]
            )
            saveBasicBeatuy["beauty_category_base"] =
                saveBasicBeatuy["beauty_category_base"] ?: mutableListOf()
            ensureRedden(
                beautyParams,
                saveBasicBeatuy["beauty_category_base"]
            )
        }
        // Defaults added above live only in memory; they reach storage when a later save of that
        // section serializes the map or item.
        currentParam =
            SaveBeautyParam().apply {
                this.saveBeatuyface = saveBeatuyface
                this.saveBeatuyBlur = saveBeatuyBlur
                this.saveBeatuyWhite = saveBeatuyWhite
                this.saveBasicBeatuy = saveBasicBeatuy
                this.saveFliterBeatuy = filterParams
                this.saveMakeUpBeatuy = makeupParams
            }
        // Not null here, since currentParam was assigned in the previous statement.
        return currentParam!!
    }

    /**
     * 默认读取本地腮红数据
     */
    private fun ensureRedden(
        beautyParams: SparseArrayMap,
        dataList: MutableList<SaveMoreBeatuy>?
    ) {
        // Appends only when no entry has uid "redden", so repeated loads create no duplicate and a
        // stored value is kept. Example: a stored list holding just a whitening item gains redden
        // with beautyArray[102], or 0.75 if absent.
        var defaultReddenFound = false
        dataList?.forEach {
            if (it.uid == "redden") {
                defaultReddenFound = true
            }
        }
        if (!defaultReddenFound) {
            // A null list makes this a no-op through the safe call.
            dataList?.add(SaveMoreBeatuy().apply item@{
                this.uid = "redden"
                this.parentUid = "beauty_category_base"
                this.type = 102
                this.value = beautyParams.get(102) ?: 0.75f
                this.titleData = BeautyTitleResponse().apply {
                    uid = this@item.parentUid
                    beauty_type = 102
                }
                this.contentData = BeautyItemEntity().apply {
                    this.beauty_type = 102
                    this.progress = this@item.value
                    this.uid = this@item.uid
                }

            })
        }
    }

    /**
     * 默认读取本地大眼 瘦脸 窄脸
     */
    private fun ensureReshapeDefaults(
        beautyParams: SparseArrayMap,
        dataList: MutableList<SaveMoreBeatuy>?
    ) {
        // Three independent checks; each missing uid gets its own default, appended in the order
        // shrink, enlarge, narrow. Example: a list holding only enlarge_eye at 0.3 gains shrink
        // (beautyArray[201] or 1.0) and narrow (beautyArray[204] or 0.7), and the eye stays at
        // 0.3.
        var defaultGirchekFound = false
        var eyeZoomFound = false
        var reforokFound = false
        dataList?.forEach {
            if (it.uid == "effect_beauty_reshape_shrink_face") {
                defaultGirchekFound = true
            }
            if (it.uid == "effect_beauty_reshape_enlarge_eye") {
                eyeZoomFound = true
            }
            if (it.uid == "effect_beauty_reshape_narrow_face") {
                reforokFound = true
            }
        }
        if (!defaultGirchekFound) {
            dataList?.add(SaveMoreBeatuy().apply item@{
                this.uid = "effect_beauty_reshape_shrink_face"
                this.parentUid = "beauty_category_reshape"
                this.type = 201
                this.value = beautyParams.get(201) ?: 1.0f
                this.titleData = BeautyTitleResponse().apply {
                    uid = this@item.parentUid
                    beauty_type = 201
                }
                this.contentData = BeautyItemEntity().apply {
                    this.beauty_type = 201
                    this.progress = this@item.value
                    this.uid = this@item.uid
                }

            })
        }
        if (!eyeZoomFound) {
            dataList?.add(SaveMoreBeatuy().apply item@{
                this.uid = "effect_beauty_reshape_enlarge_eye"
                this.parentUid = "beauty_category_reshape"
                this.type = 202
                this.value = beautyParams.get(202) ?: 0.47f
                this.titleData = BeautyTitleResponse().apply {
                    uid = this@item.parentUid
                    beauty_type = 202
                }
                this.contentData = BeautyItemEntity().apply {
                    this.beauty_type = 202
                    this.progress = this@item.value
                    this.uid = this@item.uid
                }

            })
        }
        if (!reforokFound) {
            dataList?.add(SaveMoreBeatuy().apply item@{
                this.uid = "effect_beauty_reshape_narrow_face"
                this.parentUid = "beauty_category_reshape"
                this.type = 204
                this.value = beautyParams.get(204) ?: 0.7f
                this.titleData = BeautyTitleResponse().apply {
                    uid = this@item.parentUid
                    beauty_type = 204
                }
                this.contentData = BeautyItemEntity().apply {
                    this.beauty_type = 204
                    this.progress = this@item.value
                    this.uid = this@item.uid
                }

            })

        }
    }

    /**
     * Upserts one item into the list for titleData.uid: any entry with the same uid is removed
     * first, then a fresh one is appended, so each uid appears once and the latest edit ends up
     * last.
     */
    fun saveBasicBeauty(titleData: BeautyTitleResponse, contentEntity: BeautyItemEntity) {
        getOrCreateParam().apply {
            val parentId = titleData.uid
            saveBasicBeatuy = (saveBasicBeatuy ?: HashMap()).also { map ->
                map[parentId] = map[parentId] ?: mutableListOf()
                map[parentId]?.removeAll { it.uid == contentEntity.uid }
                map[parentId]?.add(SaveMoreBeatuy().apply {
                    uid = contentEntity.uid
                    parentUid = parentId
                    type = contentEntity.beauty_type
                    value = contentEntity.progress
                    this.titleData = titleData
                    this.contentData = contentEntity
                })
            }
        }.also {
            // Serializes the whole basic map, including any defaults added by loadParam, so those
            // become stored from here on.
            SpUtil.putString("basicKey", GsonUtils.toJson(it.saveBasicBeatuy))
        }
    }


    /**
     * Reuses the cached blur object when present and overwrites every field from the content, with
     * the title's uid as parentUid.
     */
    fun saveBlur(titleData: BeautyTitleResponse, contentEntity: BeautyItemEntity) {
        getOrCreateParam().apply {
            saveBeatuyBlur = (saveBeatuyBlur
                ?: SaveMoreBeatuy()).also {
                it.uid = contentEntity.uid
                it.type = contentEntity.beauty_type
                it.value = contentEntity.progress
                it.parentUid = titleData.uid
                it.titleData = titleData
                it.contentData = contentEntity
            }
        }.also {
            // Writes only the blur key; other sections keep their stored strings.
            SpUtil.putString("blurkey", GsonUtils.toJson(it.saveBeatuyBlur))
        }
    }

    /**
     * Creates the uid's entry if missing; name and value are always overwritten, model only when
     * non-null, so a null model keeps the previous one; type is never set here.
     */
    fun saveFilter(uid: String, name: String, value: Float, model: String?) {
        getOrCreateParam().apply {
            saveFliterBeatuy =
                (saveFliterBeatuy ?: HashMap())
                    .also {
                        it[uid] = it[uid] ?: SaveMoreBeatuy()
                        it[uid]?.also { bean ->
                            bean.name = name
                            bean.value = value
                            model?.let { mm -> bean.model = mm }
                        }
                    }

        }.also {
            SpUtil.putString("fliterkey", GsonUtils.toJson(it.saveFliterBeatuy))
        }
    }

    /**
     * Same upsert as saveFilter, except that type is also overwritten on each call.
     */
    fun saveMakeup(uid: String, type: Int, name: String?, value: Float, model: String?) {
        getOrCreateParam().apply {
            saveMakeUpBeatuy =
                (saveMakeUpBeatuy ?: HashMap())
                    .also {
                        it[uid] = it[uid] ?: SaveMoreBeatuy()
                        it[uid]?.also { bean ->
                            bean.type = type
                            bean.name = name
                            bean.value = value
                            model?.let { mm -> bean.model = mm }
                        }
                    }

        }.also {
            SpUtil.putString("makeupkey", GsonUtils.toJson(it.saveMakeUpBeatuy))
        }
    }

    /**
     * Same in-place update as saveBlur, written under the face key.
     */
    fun saveFace(titleData: BeautyTitleResponse, contentEntity: BeautyItemEntity) {
        getOrCreateParam().apply {
            saveBeatuyface = (saveBeatuyface
                ?: SaveMoreBeatuy()).also {
                it.uid = contentEntity.uid
                it.type = contentEntity.beauty_type
                it.value = contentEntity.progress
                it.parentUid = titleData.uid
                it.titleData = titleData
                it.contentData = contentEntity
            }
        }.also {
            SpUtil.putString("shrikfacekey", GsonUtils.toJson(it.saveBeatuyface))
        }
    }

    /**
     * Same in-place update as saveBlur, written under the whitening key.
     */
    fun saveWhite(titleData: BeautyTitleResponse, contentEntity: BeautyItemEntity) {
        getOrCreateParam().apply {
            saveBeatuyWhite = (saveBeatuyWhite
                ?: SaveMoreBeatuy()).also {
                it.uid = contentEntity.uid
                it.type = contentEntity.beauty_type
                it.value = contentEntity.progress
                it.parentUid = titleData.uid
                it.titleData = titleData
                it.contentData = contentEntity
            }
        }.also {
            SpUtil.putString("whitekey", GsonUtils.toJson(it.saveBeatuyWhite))
        }
    }

    /**
     * 清除美妆
     */
    fun clearMakeup() {
        // Writes an empty string rather than removing the key, and nulls the cached section so
        // applyBeautyRender skips makeup.
        getOrCreateParam().apply {
            SpUtil.putString("makeupkey", "")
            saveMakeUpBeatuy = null
        }
    }

    /**
     * 清除滤镜
     */
    fun clearFilter() {
        // Same as clearMakeup, for the filter key and section.
        getOrCreateParam().apply {
            SpUtil.putString("fliterkey", "")
            saveFliterBeatuy = null
        }
    }
}
