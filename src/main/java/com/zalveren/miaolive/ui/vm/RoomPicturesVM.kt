/*
 * Wraps three album requests to LiveApi (list, upload, delete), each launched in rxLifeScope and
 * suspended on the first emission. Each result goes to its own LiveData. Failures are handled
 * unevenly: a failed listing posts an empty list, while a failed delete or upload only shows a
 * toast and posts nothing.
 */
package com.zalveren.miaolive.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.tg.base.util.ToastUtils
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.model.RoomPictureInfo
import com.zalveren.miaolive.net.LiveApi
import java.io.File
import kotlinx.coroutines.rx3.awaitFirst

class RoomPicturesVM(application: Application) : BaseViewModel(application) {
    /**
     * Replaced with the whole list on each load; an empty list also stands for a failed load.
     */
    val picturesLiveData: MutableLiveData<List<RoomPictureInfo>> by lazy { MutableLiveData<List<RoomPictureInfo>>() }
    /**
     * Holds the picture info returned by the most recent successful upload.
     */
    val pictureInfoLiveData: MutableLiveData<RoomPictureInfo> by lazy { MutableLiveData<RoomPictureInfo>() }
    /**
     * Only ever set to true; a failed delete shows a toast instead of posting false.
     */
    val deleteResultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * 删除图片接口
     * @param roomid 房间号
     * @param albumidArr 图片id集
     * @param roomType 房间类型
     */
    fun deleteRoomPicture(roomid: Int, albumidArr: String, roomType: Int) {
        rxLifeScope.launch({
            // The response is discarded; success is signalled only by getting past this call
            // without an exception.
            LiveApi.deleteRoomPicture(roomid, albumidArr, roomType).awaitFirst()
            deleteResultLiveData.postValue(true)
        }, onError = {
            ToastUtils.showStringRes(R.string.delete_failed)
        })
    }

    /**
     * 获取相册图片接口
     */
    fun loadRoomPictures(flag: Int, roomId: Int, roomType: Int) {
        rxLifeScope.launch({
            val photoList = LiveApi.getRoomPictureList(flag, roomId, roomType).awaitFirst()
            picturesLiveData.postValue(photoList)
        }, onError = {
            picturesLiveData.postValue(arrayListOf())
        })
    }

    /**
     * 上传图片到相册接口
     */
    fun uploadRoomPicture(file: File, roomId: Int, roomType: Int, roomName: String?) {
        rxLifeScope.launch({
            val roomPictureInfo = LiveApi.uploadRoomPicture(file, roomId, roomType, roomName).awaitFirst()
            pictureInfoLiveData.postValue(roomPictureInfo)
        }, onError = {
            ToastUtils.showStringRes(R.string.picture_upload_failed)
        })
    }

    companion object {
        private var flagOne = 1
        private var flagTwo = 2

        /**
         * Returns flagTwo, which starts at 2 and is not changed anywhere in this class.
         */
        fun getFlagTwo(): Int {
            return flagTwo
        }
    }
}
