/*
 * Runs a multi-step password flow in which each step is a fresh instance of this fragment, swapped
 * into KidManager's container and carrying its state through the arguments "type", "lastPwd" and
 * "oldPwd". First-time setup goes from type 0 (entry) to type 1 (confirm, holding lastPwd), then
 * saves with mode 1 and starts KidService. A password change goes from type 2 (verify old) to type
 * 0 with oldPwd set, then to type 1, which calls changePwd instead. Type 3 saves with mode 2 and
 * stops KidService, and a KidApiException from any repository call clears the input and shows the
 * exception's message.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.live.model.KidApiException
import app.live.model.KidPwdRepository
import com.tg.kid.R
import com.zalveren.base.BaseKidFragment
import com.zalveren.kid.KidManager
import com.zalveren.kid.KidMessages
import com.zalveren.kid.KidService
import kotlinx.coroutines.launch

class KidPwdFragment : BaseKidFragment(), View.OnClickListener {

    // 0: set password, 1: confirm password, 2: verify old password, 3: close kid mode
    private var type = 0
    /**
     * Set only after a type 2 step passes verification; a non-null value sends the type 1 step
     * into the change branch instead of first-time setup.
     */
    private var oldPwd: String? = null
    /**
     * The first entry, carried from the type 0 step into the type 1 step so the two entries can be
     * compared.
     */
    private var lastPwd: String? = null


    companion object {
        @JvmStatic
        fun newInstance(type: Int, lastPwd: String?, oldPwd: String?): KidPwdFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putString("lastPwd", lastPwd)
            args.putString("oldPwd", oldPwd)
            val fragment = KidPwdFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun show(manager: FragmentManager?, type: Int = 0, lastPwd: String? = null, oldPwd: String? = null ) {
            val isPwdFragment = newInstance(type, lastPwd, oldPwd)
            manager?.beginTransaction()
                ?.replace(
                    KidManager.getContainerId(),
                    isPwdFragment,
                    KidPwdFragment::class.java.simpleName
                )
                ?.addToBackStack("")
                ?.commit()
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_kid_pwd


    private fun submitPassword() {
        launch {
            // Repository calls run inside this coroutine, so a KidApiException thrown by any step
            // lands in the catch below and leaves the user on the current step.
            try {
                val pwd = view?.findViewById<SeparatedEditText>(R.id.etPwd)?.text.toString()
                when (type) {
                    0 -> {
                        show(parentFragmentManager, 1, pwd, oldPwd)
                    }

                    1 -> {
                        // On a mismatch the input is cleared, a message is shown, and the
                        // coroutine returns without saving, so the user retries on the confirm
                        // screen.
                        if (lastPwd != pwd) {
                            view?.findViewById<SeparatedEditText>(R.id.etPwd)?.clearText()
                            activity?.let { KidMessages.showMessage(it, "您两次输入的密码不一致哦") }
                            return@launch
                        }
                        // With no oldPwd, this is first-time setup: the password is saved with
                        // mode 1 and the service is started.
                        if (oldPwd == null) {
                            KidPwdRepository.getInstance().savePwd(1, pwd)
                            KidService.start(activity)
                            activity?.let { KidMessages.showMessage(it, "青少年模式已开启") }
                        } else {
                            // oldPwd is non-null in this branch because of the check above.
                            KidPwdRepository.getInstance().changePwd(oldPwd!!, pwd)
                            activity?.finish()
                            activity?.let { KidMessages.showMessage(it, "密码修改成功") }
                        }
                        // The context check keeps requireContext from throwing once the fragment
                        // has been detached, for example after the activity finishes.
                        if (context != null)
                            KidManager.openKid(requireContext())
                    }

                    2 -> {
                        // If verification throws, the next step is never shown. For example, a
                        // wrong old password clears the field and shows the server's message.
                        KidPwdRepository.getInstance().verifyPwd(pwd)
                        // Moves to type 0 with the verified text as oldPwd. The field is re-read
                        // here, and it holds the same text as pwd.
                        show(
                            parentFragmentManager,
                            0,
                            lastPwd,
                            view?.findViewById<SeparatedEditText>(R.id.etPwd)?.text.toString()
                        )
                    }

                    3 -> {
                        // Mode 2 is the value passed when closing, as opposed to 1 at setup.
                        KidPwdRepository.getInstance().savePwd(2, pwd)
                        KidService.stop(activity)
                        activity?.let { KidMessages.showMessage(it, "青少年模式已关闭") }
                    }
                }
            } catch (e: KidApiException) {
                view?.findViewById<SeparatedEditText>(R.id.etPwd)?.clearText()
                activity?.let { KidMessages.showMessage(it, e.msg) }
            }
        }
    }


    /**
     * Sets the title, hint and button label for the current type. The find-password link is shown
     * only for types 2 and 3, where an existing password is checked, and any other type leaves the
     * layout defaults.
     */
    fun updateStepUi() {
        when (type) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_desc)!!.text = "设置密码"
                requireView().findViewById<TextView>(R.id.tv_tip)!!.text = "请输入四位密码"
                requireView().findViewById<KidButton>(R.id.btn_next)!!.text = "下一步"
                requireView().findViewById<TextView>(R.id.tv_find_pwd)!!.visibility = View.GONE
            }

            1 -> {
                requireView().findViewById<TextView>(R.id.tv_desc)!!.text = "确认密码"
                requireView().findViewById<TextView>(R.id.tv_tip)!!.text = "请再次输入密码"
                requireView().findViewById<KidButton>(R.id.btn_next)!!.text = "确认"
                requireView().findViewById<TextView>(R.id.tv_find_pwd)!!.visibility = View.GONE
            }

            2 -> {
                requireView().findViewById<TextView>(R.id.tv_desc)!!.text = "修改密码"
                requireView().findViewById<TextView>(R.id.tv_tip)!!.text = "请输入原密码"
                requireView().findViewById<KidButton>(R.id.btn_next)!!.text = "下一步"
                requireView().findViewById<TextView>(R.id.tv_find_pwd)!!.visibility = View.VISIBLE
            }

            3 -> {
                requireView().findViewById<TextView>(R.id.tv_desc)!!.text = "关闭青少年模式"
                requireView().findViewById<TextView>(R.id.tv_tip)!!.text = "请输入密码确认"
                requireView().findViewById<KidButton>(R.id.btn_next)!!.text = "确认"
                requireView().findViewById<TextView>(R.id.tv_find_pwd)!!.visibility = View.VISIBLE
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                submitPassword()
            }

            // Opens password recovery in the same container and on the back stack, so Back returns
            // to this step.
            R.id.tv_find_pwd -> {
                val findPwdFragment = KidFindPwdFragment.newInstance()
                parentFragmentManager.beginTransaction()
                    .replace(
                        KidManager.getContainerId(),
                        findPwdFragment,
                        findPwdFragment.javaClass.simpleName
                    )
                    .addToBackStack("找回密码")
                    .commit()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, the field defaults stay, which means type 0 with both passwords null.
        val bundle = arguments
        bundle?.let {
            type = it.getInt("type")
            lastPwd = it.getString("lastPwd")
            oldPwd = it.getString("oldPwd")
        }
        // Must run after the arguments are read, because it switches on type.
        updateStepUi()
        requireView().findViewById<KidButton>(R.id.btn_next)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_find_pwd)!!.setOnClickListener(this)
        // The next button follows the input's completion callbacks, so submitPassword can only be
        // triggered once the field reports a complete entry.
        requireView().findViewById<SeparatedEditText>(R.id.etPwd)!!
            .setTextChangedListener(object : SeparatedEditText.TextChangeListener {
                override fun onComplete(text: CharSequence?) {
                    requireView().findViewById<KidButton>(R.id.btn_next)!!.isEnabled = true
                }

                override fun onIncomplete(text: CharSequence?) {
                    requireView().findViewById<KidButton>(R.id.btn_next)!!.isEnabled = false
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
