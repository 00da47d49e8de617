/*
 * Base fragment for SVGA animations that fetches avatar bitmaps and puts them into dynamic
 * entities. loadHeadPair downloads two circle-cropped heads on the io scheduler through downHead
 * and gathers them into one list. On timeout or error it substitutes an empty list, pads the list
 * to two slots, and delivers it on the main thread, bound to this fragment's lifecycle. The create
 * methods put the bitmaps into named SVGADynamicEntity slots and skip any that are null.
 */
package com.zalveren.miaolive.ui.fragment

import android.graphics.Bitmap
import com.app.ui.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.rxjava.rxlife.lifeOnMain
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class SVGABaseAniFragment : BaseFragment() {

    protected val parser: SVGAParser by lazy { SVGAParser.shareParser() }

    /**
     * Null-fills the list so callers can index 0 and 1 without a size check; for example, the
     * empty list returned after an error becomes [null, null].
     */
    private fun padToTwo(list: MutableList<Bitmap?>) {
        while (list.size < 2) list.add(null)
    }

    protected fun downHead(headUrl: String?): Observable<Bitmap> =
            Observable.fromFuture(Glide.with(this).asBitmap().load(headUrl).apply(RequestOptions().circleCrop()).submit())
                    .subscribeOn(Schedulers.io())

    protected fun loadHeadPair(headUrl1: String?, headUrl2: String?, onNext: Consumer<MutableList<Bitmap?>>) {
        Observable.concat(downHead(headUrl1), downHead(headUrl2))
                .buffer(2)
                .map<MutableList<Bitmap?>> { it.toMutableList() }
                .timeout(3, TimeUnit.SECONDS)
                .onErrorReturnItem(ArrayList())
                .doOnNext { padToTwo(it) }
                .lifeOnMain(this)
                .subscribe(onNext)
    }

    protected fun createSingleHeadEntity(fromBitmap: Bitmap?): SVGADynamicEntity {
        val entity = SVGADynamicEntity()
        fromBitmap?.let {
            entity.setDynamicImage(it, "head_distinguish")
        }
        return entity
    }

    protected fun createDoubleHeadEntity(fromBitmap: Bitmap?, toBitmap: Bitmap?): SVGADynamicEntity {
        val entity = SVGADynamicEntity()
        fromBitmap?.let {
            entity.setDynamicImage(it, "righthead")
        }
        toBitmap?.let {
            entity.setDynamicImage(it, "lefthead")
        }
        return entity
    }
}
