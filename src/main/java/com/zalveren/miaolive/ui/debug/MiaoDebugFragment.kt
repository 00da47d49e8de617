/*
 * Shows a preference screen for debug settings stored through SpUtil, and exposes those settings
 * to other code through static getters. onCreatePreferences fills read-only summaries with
 * channel, check, tinker and build info. It binds two switches that write their own keys, and
 * wires two entries to dialogs. The IP dialog saves test_ip, test_port and open_test, then
 * rebuilds the test summary. The domain dialog saves test_doamin and isTestDomian. Preference
 * keys, SpUtil keys and the getters must stay spelled alike.
 */
package com.zalveren.miaolive.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.tencent.bugly.beta.tinker.TinkerManager
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.util.AppChannel
import com.zalveren.miaolive.util.SpUtil
import com.zalveren.miaolive.util.setVisible
import kotlin.jvm.JvmStatic
import zalveren.com.zm.R

class MiaoDebugFragment : PreferenceFragmentCompat() {

    /**
     * Each getter returns its default when the key was never stored: false for the flags and 7800
     * for the port.
     */
    companion object {
        @JvmStatic
        fun isPipSupported(): Boolean = SpUtil.getBoolean("support_pip", false)

        @JvmStatic
        fun getTestPort(): Int = SpUtil.getInt("test_port", 7800)

        @JvmStatic
        fun isDevelopmentDevice(): Boolean = SpUtil.getBoolean("development_device", false)

        @JvmStatic
        fun isOpenTest(): Boolean = SpUtil.getBoolean("open_test", false)

        @JvmStatic
        fun getTestIp(): String = SpUtil.getString("test_ip", "203.0.113.10")!!

        /**
         * Starts with an empty arguments bundle.
         */
        fun newInstance() = MiaoDebugFragment().apply { arguments = Bundle() }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.debug_settings)
        // Read once; it decides both the development_device switch's enabled state and the
        // tinker_id summary.
        val isTinkerManagerInstalled = TinkerManager.isTinkerManagerInstalled()
        // Without tinker the switch is disabled but still shows the stored value.
        bindSwitchPreference("development_device") {
            isEnabled = isTinkerManagerInstalled
        }

        // isPipSupported reads the same support_pip key this switch writes.
        bindSwitchPreference("support_pip")

        findPreference<Preference>("channel")?.summary = AppChannel.getAlphaChannel()

        findPreference<Preference>("app_check")?.summary = AppHolder.getInstance().isChecking.toString()

        findPreference<Preference>("support_toutiao")?.summary = AppChannel.isToutiaoChannel().toString()

        findPreference<Preference>("tinker_id")?.summary =
            if (isTinkerManagerInstalled) TinkerManager.getTinkerId() else "tinker未安装"

        // These two summaries are fixed literals, not read at runtime.
        findPreference<Preference>("build_time")?.summary = "2026-03-19 16:53:41"

        findPreference<Preference>("jenkins_info")?.summary = "0"

        // With open_test off this shows "正式"; with it on and port 7800 it shows "测试/", the IP,
        // then "/7800".
        val testPref = findPreference<Preference?>("preference_open_test")
        val testInfo = if (isOpenTest()) "测试/${getTestIp()}/${getTestPort()}" else "正式"
        testPref?.summary = testInfo
        // saveIpSettings rebuilds this same summary after saving.
        testPref?.setOnPreferenceClickListener { onIpPrefClick(it) }

        findPreference<Preference?>("change_test")?.setOnPreferenceClickListener { onDomainPrefClick(it) }
    }

    /**
     * The checked state is seeded from SpUtil under the preference's own key. The change listener
     * persists edits, and block runs last so it can override settings such as isEnabled. Returns
     * null and binds nothing when the key is missing from debug_settings.
     */
    private fun bindSwitchPreference(key: String, block: SwitchPreference.() -> Unit = {}): SwitchPreference? {
        return findPreference<SwitchPreference>(key)?.apply {
            isChecked = SpUtil.getBoolean(key, false)
            setOnPreferenceChangeListener { preference, newValue ->
                onSwitchChanged(key, preference, newValue)
            }
            block(this)
        }
    }

    private fun onSwitchChanged(prefKey: String, preference: Preference?, newValue: Any?): Boolean {
        // Only a Boolean true stores true; returning true lets the switch update its checked
        // state.
        SpUtil.putBoolean(prefKey, newValue == true)
        return true
    }

    private fun onIpPrefClick(preference: Preference): Boolean {
        showIpDialog()
        // Returning false leaves the click unhandled, so the preference's own click handling still
        // runs.
        return false
    }

    private fun onDomainPrefClick(preference: Preference): Boolean {
        showDomainDialog()
        return false
    }

    private fun showIpDialog() {
        // Inflated without a parent; the dialog supplies the container.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_ip_port_layout, null)
        val etIp = view.findViewById<EditText>(R.id.et_ip)!!
        val etPort = view.findViewById<EditText>(R.id.et_port)!!
        val switchTest = view.findViewById<SwitchCompat>(R.id.switch_test)!!

        etIp.setText(getTestIp())
        etPort.setText(getTestPort().toString())
        switchTest.isChecked = isOpenTest()

        // requireContext throws once the fragment is detached, so the dialog is shown only while
        // added.
        if (isAdded) {
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle("设置IP和Port")
                .setView(view)
                .setNegativeButton(R.string.reg_phone_sdk_register) { _, i ->
                    saveIpSettings(etIp, etPort, switchTest, i)
                }
                .create()
            dialog.show()
        }
    }

    private fun saveIpSettings(
        etIp: EditText,
        etPort: EditText,
        switchTest: SwitchCompat,
        i: Int
    ) {
        // An empty or non-numeric port keeps the stored test_port value.
        val port = etPort.text.toString().toIntOrNull() ?: getTestPort()
        // The IP is stored as typed, including an empty string.
        SpUtil.putString("test_ip", etIp.text.toString())
        SpUtil.putInt("test_port", port)
        SpUtil.putBoolean("open_test", switchTest.isChecked)

        // Reads the stored values back, so the summary shows what was actually saved.
        val testPref = findPreference<Preference?>("preference_open_test")
        val testInfo = if (isOpenTest()) "测试/${getTestIp()}/${getTestPort()}" else "正式"
        testPref?.summary = testInfo
    }

    private fun showDomainDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_ip_port_layout, null)
        // Reuses the IP/port layout: et_ip holds the domain and the port field is hidden.
        val etDomain = view.findViewById<EditText>(R.id.et_ip)!!
        val etPort = view.findViewById<EditText>(R.id.et_port)!!
        val switchTest = view.findViewById<SwitchCompat>(R.id.switch_test)!!
        etPort.setVisible(false)
        // Keys are spelled as stored; renaming them would lose saved values.
        switchTest.isChecked = SpUtil.getBoolean("isTestDomian", false)
        etDomain.setText(SpUtil.getString("test_doamin", "203.0.113.20:8881"))

        if (isAdded) {
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle("设置域名")
                .setView(view)
                .setNegativeButton(R.string.reg_phone_sdk_register) { _, i ->
                    saveDomain(etDomain, switchTest, i)
                }
                .create()
            dialog.show()
        }
    }

    private fun saveDomain(
        etDomain: EditText,
        switchTest: SwitchCompat,
        i: Int
    ) {
        // The domain is stored unchecked, and no summary is refreshed after saving.
        SpUtil.putString("test_doamin", etDomain.text.toString())
        SpUtil.putBoolean("isTestDomian", switchTest.isChecked)
    }

}
