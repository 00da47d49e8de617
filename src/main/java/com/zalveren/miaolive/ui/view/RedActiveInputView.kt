/*
 * Amount input for the red-packet dialog that checks the typed number in one of two modes chosen
 * by initView. Type 0 checks a coin amount against 10000 to 5000000, and type 1 checks a count
 * against a minimum of 10 and a cap of 30 or 50. Each edit runs through the TextWatcher, which
 * writes a hint into tvTip and reports validity to InputChangeListener. The two modes share state
 * through RedPacketActiveDialogFragment.isShown: type 0 sets it when the amount reaches 500000,
 * and type 1 and refreshNumText read it to raise the cap from 30 to 50. Since type defaults to 0,
 * initView should be called after construction.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.tg.base.util.ToastUtils
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.ViewRedActiveInputBinding
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketActiveDialogFragment
import com.zalveren.miaolive.util.CommonUtil

class RedActiveInputView : ConstraintLayout {

    private lateinit var binding: ViewRedActiveInputBinding

    /**
     * Only 0 and 1 are handled; with any other value, non-empty input produces no hint and no
     * callback.
     */
    private var type: Int = 0

    private val context: Context

    interface InputChangeListener {
        /**
         * The default empty body lets implementers override only onBigAmountChanged.
         */
        fun onValidChanged(validate: Boolean) {}
        fun onBigAmountChanged(isShown: Boolean)
    }

    var iInputChange: InputChangeListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // attachToParent is true, so the inflated views become children of this layout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_red_active_input,
            this,
            true
        )
        this.context = context

        // The watcher also runs on programmatic setText, including its own trimming and the
        // clearing in onDetachedFromWindow.
        addTextWatcher()
    }

    private fun addTextWatcher() {
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                var isValid = false
                if (CommonUtil.isNotEmpty(binding.etInput.text)) {

                    val inputValue: String = binding.etInput.text.toString()

                    val value: Int
                    try {
                        // Numbers beyond the Int range also throw here and are treated like
                        // non-digits.
                        value = inputValue.toInt()
                    } catch (e: NumberFormatException) {
                        ToastUtils.showText("请输入数字")

                        // Dropping the last character calls setText, which runs this watcher again
                        // at once. For example, "12a" becomes "12". "a12" shows the toast three
                        // times, shrinking to "a1", "a" and then empty, which reports invalid.
                        val substring = inputValue.substring(0, inputValue.length - 1)
                        binding.etInput.setText(substring)
                        // Moves the cursor to the end of the trimmed text.
                        binding.etInput.setSelection(binding.etInput.text.length)
                        return
                    }

                    // Below 10000 or above 5000000 is invalid. 10000 to 499999 is valid with the
                    // gift hint, and 500000 to 5000000 is valid with the red prop hint. For
                    // example, 600000 is valid and also reports a big amount.
                    if (type == 0) {
                        if (value < 10000) {
                            binding.tvTip.text = context.getString(R.string.input_greater_10000)
                        } else if (value > 5000000) {
                            binding.tvTip.text = context.getString(R.string.input_less_5000000)
                        } else {
                            if (value in 500000..5000000) {
                                isValid = true
                                binding.tvTip.text = context.getString(R.string.input_red_prop)
                            } else {
                                isValid = true
                                binding.tvTip.text = context.getString(R.string.input_gift_prop)
                            }
                        }
                        // This is set even for invalid amounts, so 6000000 still sets isShown true
                        // and raises the type 1 cap to 50.
                        RedPacketActiveDialogFragment.isShown = value >= 500000

                        iInputChange?.onValidChanged(isValid)
                        iInputChange?.onBigAmountChanged(value >= 500000)
                    }

                    // A count below 10 is invalid. A count above the cap (30, or 50 while isShown)
                    // is invalid, and the error shows that cap. Anything else is valid, so 40
                    // passes only while isShown is true.
                    if (type == 1) {
                        if (value < 10) {
                            binding.tvTip.text =
                                context.getString(R.string.input_less_10_gift_config)
                        } else if ((!RedPacketActiveDialogFragment.isShown && value > 30) ||
                            (RedPacketActiveDialogFragment.isShown && value > 50)
                        ) {
                            binding.tvTip.text =
                                context.getString(R.string.red_active_error_big)
                                    .format(
                                        if (!RedPacketActiveDialogFragment.isShown) 30 else {
                                            50
                                        }
                                    )
                        } else {
                            binding.tvTip.text =
                                context.getString(R.string.red_active_draw_rule).format(
                                    if (!RedPacketActiveDialogFragment.isShown) 30 else {
                                        50
                                    }
                                )
                            isValid = true
                        }
                        iInputChange?.onValidChanged(isValid)
                    }

                } else {
                    // Empty text reports invalid in either mode.
                    iInputChange?.onValidChanged(false)
                }
            }

        })
    }

    /**
     * Sets the title, action and hint for the mode. The type 1 hint always starts with a cap of
     * 30, whatever isShown holds.
     */
    fun initView(type: Int) {
        when (type) {
            0 -> {
                binding.tvTitle.text = context.getString(R.string.red_packet_title_global)
                binding.tvAction.text = context.getString(R.string.global_broadcast)
                binding.tvTip.text = context.getString(R.string.input_gift_prop)
            }

            1 -> {
                binding.tvTitle.text =
                    context.getString(R.string.red_packet_title_gift_config)
                binding.tvAction.text = context.getString(R.string.confirm)
                binding.tvTip.text = context.getString(R.string.red_active_draw_rule)
                    .format(30)
            }
        }

        // Any int is stored, but only 0 and 1 set texts above or get checked by the watcher.
        this.type = type
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing runs the watcher with empty text, which reports invalid to the listener.
        binding.etInput.setText("")
    }

    /**
     * Checks a count string outside the field with the type 1 limits, returning the result instead
     * of notifying the listener. Unparseable input counts as 0 and is invalid. The cap is checked
     * before the minimum, and a count below 10 shows the draw-rule hint rather than the below-10
     * message.
     */
    fun refreshNumText(money: String, agreement: Boolean): Boolean {

        val value: Int = try {
            money.toInt()
        } catch (e: Exception) {
            0
        }

        var isValid = false

        if ((!RedPacketActiveDialogFragment.isShown && value > 30) || (RedPacketActiveDialogFragment.isShown && value > 50)) {
            binding.tvTip.text =
                context.getString(R.string.red_active_error_big).format(
                    if (!RedPacketActiveDialogFragment.isShown) 30 else {
                        50
                    }
                )
        } else if (value < 10) {
            binding.tvTip.text = context.getString(R.string.red_active_draw_rule).format(
                if (!RedPacketActiveDialogFragment.isShown) 30 else {
                    50
                }
            )
        } else {
            binding.tvTip.text = context.getString(R.string.red_active_draw_rule).format(
                if (!RedPacketActiveDialogFragment.isShown) 30 else {
                    50
                }
            )
            isValid = true
        }
        return isValid
    }

    /**
     * Returns the raw field text, which may be empty or not numeric.
     */
    fun getValue() = binding.etInput.text.toString()
}
