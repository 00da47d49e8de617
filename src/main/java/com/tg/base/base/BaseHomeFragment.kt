/*
 * Hosts one child fragment in R.id.frame and swaps it between a KidFragment and a
 * subclass-supplied fragment, depending on KidManager's kid mode. onViewCreated restores or builds
 * the child, commits it, and registers this fragment as a kid mode listener, since it is a
 * (Boolean) -> Unit. Later mode changes arrive through invoke and replaceChildFragment, and
 * onDestroyView unregisters the listener. Subclass hooks run in a fixed order: initView inside
 * onCreateView, then initListener, initData and lazyLoad at the end of onViewCreated.
 */
package com.tg.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.app.ui.fragment.BaseFragment
import com.tg.base.R
import com.zalveren.kid.KidManager
import com.zalveren.kid.view.KidFragment

abstract class BaseHomeFragment<T : ViewDataBinding> : BaseFragment(), (Boolean) -> Unit {

    /**
     * Set in onCreateView before initView runs; reading it earlier throws.
     */
    lateinit var mBinding: T

    private var childFragment: Fragment? = null

    fun getChildFragment() = childFragment

    abstract fun initListener()
    abstract fun initData()
    abstract fun lazyLoad()
    abstract fun initView()

    abstract fun getLayoutId(): Int

    /**
     * May return null; onViewCreated then commits nothing and does not register for kid mode
     * changes.
     */
    abstract fun createChildFragment(): Fragment?

    abstract fun onChildFragmentChanged(isKid: Boolean)

    /**
     * Only a KidFragment child in kid mode can change the result; otherwise true is returned.
     */
    override fun onBackPressed(): Boolean {
        if (KidManager.isKidMode()) {
            val fragment = getChildFragment()
            if (fragment is KidFragment) {
                return fragment.handleBackPressed()
            }
        }
        return true
    }

    /**
     * Reuses a child already held by the child fragment manager under the looked-up tag before
     * creating a new one, then notifies the subclass; it commits no transaction itself.
     */
    open fun initChildFragment(isKid: Boolean) {
        childFragment = if (isKid) {
            val simpleName = KidFragment::class.java.simpleName
            findChildFragment<KidFragment>(simpleName) ?: KidFragment.newInstance()
        } else {
            val simpleName = this.javaClass.simpleName
            findChildFragment<Fragment>(simpleName) ?: createChildFragment()
        }
        onChildFragmentChanged(isKid)
    }

    open fun replaceChildFragment(isKid: Boolean) {
        // Mode changes that arrive before the fragment is attached or has a child are ignored.
        if (activity == null || getChildFragment() == null) {
            return
        }
        initChildFragment(isKid)
        getChildFragment()?.let {
            getChildFragment()?.let {
                childFragmentManager.beginTransaction()
                    .replace(R.id.frame, it, it::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun invoke(isKid: Boolean) {
        replaceChildFragment(isKid)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        initView()
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KidManager.removeKidModeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBaseView()

        // After recreation the child is restored for the current mode, and the null check below
        // builds a fresh one if restoring gave nothing.
        if (savedInstanceState != null) {
            childFragment = if (KidManager.isKidMode()) {
                restoreFragment(savedInstanceState, KidFragment::class.java)
            } else {
                restoreFragment(savedInstanceState, this.javaClass)
            }
        } else {
            initChildFragment(KidManager.isKidMode())
        }

        if (getChildFragment() == null) {
            initChildFragment(KidManager.isKidMode())
        }
        if (getChildFragment() != null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.frame, getChildFragment()!!,
                    getChildFragment()!!.javaClass.simpleName
                )
                .commitAllowingStateLoss()
            // Registered only once a child is committed; removed again in onDestroyView.
            KidManager.addKidModeListener(this)
        }

        initListener()
        initData()
        lazyLoad()
    }
}
