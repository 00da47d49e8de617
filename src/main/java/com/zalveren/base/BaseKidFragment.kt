/*
 * Fragment base whose coroutine scope follows the view lifetime: a new MainScope is made in
 * onViewCreated and cancelled in onDestroyView, so coroutines launched on the fragment stop with
 * its view.
 */
package com.zalveren.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

abstract class BaseKidFragment : Fragment(), CoroutineScope {
    private lateinit var scope: CoroutineScope
    /**
     * Reads the lateinit scope, so using the fragment as a CoroutineScope before onViewCreated
     * throws.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private var cache: HashMap<*,*>? = null

    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here ends every child job; the next onViewCreated builds a fresh scope.
        if (scope.isActive) { scope.cancel() }
        clearCache();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scope = MainScope()
    }

   open fun clearCache(){
        if (cache != null) {
            cache!!.clear()
        }
    }

}
