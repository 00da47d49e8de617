/*
 * Shows whether four runtime permissions and notifications are enabled, with each title formatted
 * with a name taken from the arguments. Taps go to a SecurityListener. Link views report an index
 * from 0 to 3, the four permission status views share one settings callback, and the push status
 * view has its own callback. A switch mirrors the "recommend_switch" boolean in the "mb_data"
 * preferences and writes each change back. setListener must be called before any tap.
 */
package com.zalveren.page

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.zalveren.miaolive.R
import com.zalveren.page.base.BaseFragment

class SecuritySettingFragment : BaseFragment(), View.OnClickListener {
    private var setCameraView: TextView? = null
    private var setPhotoView: TextView? = null
    private var setMicView: TextView? = null
    private var setPositionView: TextView? = null
    private var linkCameraView: TextView? = null
    private var linkPhotoView: TextView? = null
    private var linkMicView: TextView? = null
    private var linkPositionView: TextView? = null
    private var titleCameraView: TextView? = null
    private var titlePhotoView: TextView? = null
    private var titleMicView: TextView? = null
    private var titlePositionView: TextView? = null
    private var titlePushView: TextView? = null
    private var setPushView: TextView? = null
    /**
     * Being lateinit, a tap before setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: SecurityListener
    private var switchOpen: SwitchCompat? = null


    /**
     * Statuses are computed only in onViewCreated, so a change made in system settings shows only
     * when the view is recreated.
     */
    private fun getPermissionStatus(perm: String): String {
        if (isPermissionGranted(activity, perm)) {
            return getString(R.string.security_open)
        }
        return getString(R.string.security_setting)
    }

    private fun getNotificationStatus(): String {
        // requireActivity throws if the fragment is detached; onViewCreated, the only caller, runs
        // while attached.
        val manager = NotificationManagerCompat.from(requireActivity())
        return if (manager.areNotificationsEnabled()) {
            getString(R.string.security_open)
        } else {
            getString(R.string.security_setting)
        }
    }


    /**
     * Below API 23 permissions are granted at install, so it always returns true there. On 23 or
     * later, a null context counts as not granted, so it returns false.
     */
    fun isPermissionGranted(context: Context?, perm: String): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else !(context == null || ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED)
    }

    override fun getLayoutId() = R.layout.fragment_security_setting

    fun setListener(listener: SecurityListener) {
        this.mListener = listener
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            // The indices 0 to 3 follow the row order camera, photo, mic, position.
            R.id.tv_link_camera -> mListener.onLinkClick(0)
            R.id.tv_link_photo -> mListener.onLinkClick(1)
            R.id.tv_link_mic -> mListener.onLinkClick(2)
            R.id.tv_link_position -> mListener.onLinkClick(3)
            // The callback gets no argument, so the receiver cannot tell which permission row was
            // tapped.
            R.id.tv_set_camera, R.id.tv_set_photo, R.id.tv_set_mic, R.id.tv_set_position -> {
                mListener.onPermissionSettingClick()
            }
            R.id.tv_set_push -> {
                mListener.onPushSettingClick()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment was created without newInstance.
        val name = arguments?.getString("name")
        view.findViewById<TextView>(R.id.tv_content)?.text = getString(R.string.security_content, name)
        setCameraView = view.findViewById(R.id.tv_set_camera)
        linkCameraView = view.findViewById(R.id.tv_link_camera)
        titleCameraView = view.findViewById(R.id.tv_title_camera)
        linkCameraView?.setOnClickListener(this)
        setCameraView?.setOnClickListener(this)
        titleCameraView?.text = getString(R.string.security_camera, name)
        // Assigning flags replaces every existing paint flag with the underline flag alone.
        linkCameraView?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        setPhotoView = view.findViewById(R.id.tv_set_photo)
        linkPhotoView = view.findViewById(R.id.tv_link_photo)
        titlePhotoView = view.findViewById(R.id.tv_title_photo)
        linkPhotoView?.setOnClickListener(this)
        setPhotoView?.setOnClickListener(this)
        titlePhotoView?.text = getString(R.string.security_photo, name)
        linkPhotoView?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        setMicView = view.findViewById(R.id.tv_set_mic)
        linkMicView = view.findViewById(R.id.tv_link_mic)
        titleMicView = view.findViewById(R.id.tv_title_mic)
        linkMicView?.setOnClickListener(this)
        setMicView?.setOnClickListener(this)
        titleMicView?.text = getString(R.string.security_mic, name)
        linkMicView?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        setPositionView = view.findViewById(R.id.tv_set_position)
        linkPositionView = view.findViewById(R.id.tv_link_position)
        titlePositionView = view.findViewById(R.id.tv_title_position)
        linkPositionView?.setOnClickListener(this)
        setPositionView?.setOnClickListener(this)
        titlePositionView?.text = getString(R.string.security_position, name)
        linkPositionView?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        setCameraView?.text = getPermissionStatus(Manifest.permission.CAMERA)
        // The photo row reflects WRITE_EXTERNAL_STORAGE.
        setPhotoView?.text = getPermissionStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        setMicView?.text = getPermissionStatus(Manifest.permission.RECORD_AUDIO)
        setPositionView?.text = getPermissionStatus(Manifest.permission.ACCESS_FINE_LOCATION)
        titlePushView = view.findViewById(R.id.tv_title_push)
        setPushView = view.findViewById(R.id.tv_set_push)
        titlePushView?.text = getString(R.string.security_push, name)
        setPushView?.setOnClickListener(this)
        setPushView?.text = getNotificationStatus()
        val app = activity
        // Null when the fragment has no activity, and then the switch cannot read or save its
        // value.
        val data: SharedPreferences?  = app?.getSharedPreferences("mb_data", Context.MODE_PRIVATE)
        switchOpen = view.findViewById<SwitchCompat>(R.id.switch_open)
        // With preferences and no stored value, the switch starts checked. Without an activity,
        // the Elvis fallback leaves it unchecked.
        switchOpen?.isChecked = data?.getBoolean("recommend_switch", true)?:false
        // The listener is attached after the initial state is set, so loading the stored value
        // does not write it back.
        switchOpen?.setOnCheckedChangeListener { buttonView, isChecked ->
            saveRecommendSwitch(data, buttonView, isChecked)
        }


    }

    /**
     * commit writes synchronously on the calling thread. When pref is null, nothing is stored.
     */
    private fun saveRecommendSwitch(
        pref: SharedPreferences?,
        button: CompoundButton,
        isChecked: Boolean,
    ) {
        // let runs even when the chain is null, so the safe call on it avoids a crash.
        pref?.edit()?.putBoolean("recommend_switch", isChecked).let {
            it?.commit()
        }
    }


    companion object Factory {
        @JvmStatic
        fun newInstance(name: String) = SecuritySettingFragment().apply {
            arguments = Bundle()
            arguments?.putString("name", name)
        }


    }
}
