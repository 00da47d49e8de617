/*
 * Base fragment that mirrors the activity base. It collects RxJava disposables in a lazily made
 * CompositeDisposable, registers with EventBus when asked, and releases both in onDestroyView, so
 * they are tied to the view's lifetime rather than the fragment's. ViewModels are fetched either
 * activity-scoped, shared with the host and its other fragments, or fragment-scoped. It also
 * offers lookups in the child and parent fragment managers, back-key and tab-reselect hooks for
 * hosts, and a scroll-to-top helper.
 */
package com.app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.ui.keyboard.SoftKeyboardHost
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment(), SoftKeyboardHost {

    private var compositeDisposable: CompositeDisposable? = null

    protected fun registerEventBus() {
        val eventBus = EventBus.getDefault()
        eventBus.register(this)
    }

    fun <T : Fragment> findChildFragment(tag: String): T? {
        val fragmentManager = childFragmentManager
        return fragmentManager.findFragmentByTag(tag) as T?
    }

    protected fun <T : ViewModel> getVM(modelClass: Class<T>): T {
        // Scoped to the host activity while attached; when activity is null it falls back to this
        // fragment's own store.
        return getVMForActivity(activity, modelClass)
    }

    fun <T : Fragment> restoreFragment(bundle: Bundle, clazz: Class<out Fragment>): T? {
        // Uses the class simple name as the bundle key, the same tag scheme used for fragment
        // lookups.
        return restoreFragmentByTag(bundle, clazz.simpleName)
    }

    fun <T : Fragment> restoreFragmentByTag(bundle: Bundle, tag: String): T? {
        val fragmentManager = childFragmentManager
        // Reads a fragment reference stored in the bundle under tag by
        // FragmentManager.putFragment; the cast to T is unchecked.
        return fragmentManager.getFragment(bundle, tag) as T?
    }

    protected fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = getVM(modelClass)

    protected fun clearDisposables() {
        compositeDisposable?.clear()
    }

    /**
     * Back key hook: true lets the host go on (leave or exit), false means the fragment handled it.
     */
    open fun onBackPressed(): Boolean = true

    /**
     * Gives the same answer as onBackPressed, so overriding that hook changes this too.
     */
    fun allowExit(): Boolean = onBackPressed()

    /**
     * Called when the tab that shows this fragment is tapped again.
     */
    open fun onTabReselected() {}

    /**
     * Hook run at the start of onViewCreated by bases that build on this one.
     */
    open fun initBaseView() {}

    protected fun <T : ViewModel> getVMForFragment(modelClass: Class<T>): T {
        // Passing null makes this fragment the owner, so the ViewModel lives as long as the
        // fragment, not the activity.
        return getVMForActivity(null, modelClass)
    }

    protected fun <T : ViewModel> getVMForActivity(activity: FragmentActivity?, modelClass: Class<T>): T {
        // The owner follows the activity passed on each call: the activity when given, else the
        // fragment.
        val owner: ViewModelStoreOwner = activity ?: this
        return ViewModelProvider(owner)[modelClass]
    }

    override fun hideKeyboard(view: View) {
        super.hideKeyboard(view)
    }

    /**
     * 返回拦截
     */
    open fun isBackInterceptEnabled(): Boolean {
        return false
    }

    /**
     * 重置状态
     */
    open fun onResetState() {}

    /**
     * 快速返回顶部
     */
    protected fun scrollToTop(recyclerView: RecyclerView?) {
        if (null == recyclerView) {
            return
        }
        // A GridLayoutManager passes because it extends LinearLayoutManager; with no layout
        // manager set, the method returns.
        val manager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
        // Far down the list (last visible position 20 or more, e.g. 35) it jumps at once to avoid
        // a long animation; closer (e.g. 5) it animates; at 0, or with an empty list (NO_POSITION,
        // -1), nothing happens.
        if (manager.findLastVisibleItemPosition() >= 20) {
            recyclerView.scrollToPosition(0)
        } else if (manager.findLastVisibleItemPosition() > 0) {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing in onDestroyView rather than onDestroy stops subscriptions from touching a
        // destroyed view; the container stays usable for the next view.
        if (compositeDisposable != null) {
            compositeDisposable!!.clear()
        }
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    protected fun addDisposable(vararg ds: Disposable): Boolean {
        if (null == compositeDisposable) {
            compositeDisposable = CompositeDisposable()
        }
        // The composite is created lazily above; addAll adds every given disposable in one step.
        return compositeDisposable!!.addAll(*ds)
    }

    fun <T : Fragment> findParentFragmentByTag(tag: String): T? {
        // parentFragmentManager throws when the fragment is not tied to a manager, so a fragment
        // that is not added returns null instead.
        return if (isAdded) parentFragmentManager.findFragmentByTag(tag) as T? else null
    }
}
