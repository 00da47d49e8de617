/*
 * Fetches blind box 0 and then blind box 1, one after the other. Each result is posted to its own
 * LiveData and stored on the GiftManager singleton.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.BlindBox
import com.zalveren.miaolive.net.LiveApi
import com.tg.base.util.ToastUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst

class BlindBoxVM(application: Application) : BaseViewModel(application) {

    val firstBox: MutableLiveData<BlindBox> by lazy { MutableLiveData() }
    val secondBox: MutableLiveData<BlindBox> by lazy { MutableLiveData() }

    fun loadBlindBoxes() {
        val showToast = true
        val errorMessage: Int? = null
        // If the first request fails, the second is never made and the catch blocks below run
        // instead.
        viewModelScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
            try {
                // awaitFirst suspends until the source emits, and a source that completes empty
                // throws into the generic catch.
                val firstResult = LiveApi.getBlindBox(0).awaitFirst()
                firstBox.postValue(firstResult)
                GiftManager.getInstance().firstBox = firstResult

                val secondResult = LiveApi.getBlindBox(1).awaitFirst()
                secondBox.postValue(secondResult)
                GiftManager.getInstance().secondBox = secondResult

            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Exception) {
                // With showToast true and errorMessage null, this path shows the exception's
                // message as a toast.
                if (showToast) {
                    if (null != errorMessage) {
                        ToastUtils.showToast(errorMessage)
                    } else {
                        ToastUtils.showToast(e.message)
                    }
                } else {
                    e.printStackTrace()
                }
            }
        }
    }

}
