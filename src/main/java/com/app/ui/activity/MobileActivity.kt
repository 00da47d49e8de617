/*
 * Base activity that subclasses extend for shared plumbing. It creates a CompositeDisposable and a
 * ViewModelProvider on first use, registers with the default EventBus on request, and releases
 * both in onDestroy, so subscriptions and EventBus registrations last no longer than the activity.
 * It also puts startActivity behind a network check, removes fragments tagged by class simple
 * name, and makes the status bar transparent or translucent depending on API level.
 */
package com.app.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.ui.R
import com.app.ui.keyboard.SoftKeyboardHost
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus

open class MobileActivity : AppCompatActivity(), SoftKeyboardHost {

    /**
     * Created by viewModelProvider() on first need and reused after that; getVM and
     * mViewModelProvider read this same field.
     */
    private var modelProvider: ViewModelProvider? = null
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Set to this in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var mActivity: FragmentActivity

    protected var mViewModelProvider: ViewModelProvider?
        get() = modelProvider
        set(value) {
            // Replacing the provider here changes which provider later getVM calls use, because
            // viewModelProvider() only builds a new one while this is null.
            modelProvider = value
        }

    protected var mCompositeDisposable: CompositeDisposable?
        get() = compositeDisposable
        set(value) {
            compositeDisposable = value
        }

    fun addDisposable(d: Disposable): Boolean {
        if (null == compositeDisposable) {
            // Created lazily, so activities that never add a disposable allocate nothing;
            // onDestroy clears it rather than disposing it, so it stays usable.
            compositeDisposable = CompositeDisposable()
        }
        // Returns false only if the composite was already disposed, in which case
        // CompositeDisposable disposes d itself.
        return compositeDisposable!!.add(d)
    }

    protected fun eventBusRegister() {
        val eventBus = EventBus.getDefault()
        eventBus.register(this)
    }

    fun <T : Fragment?> findFragmentByTag(tag: String?): T? {
        val fragmentManager = supportFragmentManager
        // The cast is unchecked, so a fragment of another type shows up as a ClassCastException
        // where the caller uses the result, not here.
        return fragmentManager.findFragmentByTag(tag) as T?
    }

    @MainThread
    protected fun <T : ViewModel> getVM(modelClass: Class<T>): T {
        // Makes sure modelProvider is non-null before the !! below.
        viewModelProvider()
        return modelProvider!![modelClass]
    }

    override fun hideKeyboard(view: View) {
        super.hideKeyboard(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
    }

    override fun onDestroy() {
        super.onDestroy()
        if (compositeDisposable != null) {
            // clear() disposes every added subscription but leaves the container open for reuse.
            compositeDisposable!!.clear()
        }
        val eventBus = EventBus.getDefault()
        // Only activities that called eventBusRegister are registered, so this check skips
        // unregistering all the others.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    protected fun removeFragment(vararg clazzList: Class<*>) {
        val fragmentManager = supportFragmentManager
        for (tClass in clazzList) {
            // Fragments are looked up by the class simple name as their tag; a class with no
            // matching fragment is skipped.
            val fragment = fragmentManager.findFragmentByTag(tClass.simpleName) ?: continue
            val fragmentTransaction = fragmentManager.beginTransaction()
            // Each class gets its own transaction; commitAllowingStateLoss lets the removal run
            // even after state was saved, but then the removal may not be restored.
            fragmentTransaction.remove(fragment).commitAllowingStateLoss()
        }
    }

    protected fun setTranslucentStatus(window: Window?) {
        if (null == window) {
            return
        }
        val sdkVersion = Build.VERSION.SDK_INT
        // Lollipop and up: lay content out behind the status bar while keeping stable insets, and
        // draw a transparent bar over it.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = decorView.systemUiVisibility or option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    protected fun viewModelProvider(): ViewModelProvider {
        if (null == modelProvider) {
            modelProvider = ViewModelProvider(this)
        }
        return modelProvider!!
    }

    override fun startActivity(intent: Intent?) {
        // Only an explicit "intercept" extra of false skips the check; a missing extra defaults to
        // true, and a null intent also goes on to the network check.
        if (intent?.getBooleanExtra("intercept", true) == false) {
            super.startActivity(intent)
            return
        }
        val connectivityManager = applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netWorkInfo = connectivityManager.activeNetworkInfo
        // With no active network, or one reported unavailable, a toast is shown and the launch is
        // dropped instead of started.
        if (netWorkInfo == null || !netWorkInfo.isAvailable) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
            return
        }
        super.startActivity(intent)
    }

    override fun showKeyboard(view: View) {
        super.showKeyboard(view)
    }

    override fun toggleSoftInput(view: View) {
        super.toggleSoftInput(view)
    }
}
