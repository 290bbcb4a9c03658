/*
 * Presents a centered dialog for entering a password, with a show/hide toggle, live enabling of
 * the confirm button, and error text on submit. onCreate binds the views, picks between a built
 * hint and the caller's content, and opens the keyboard on the input. It then installs the text
 * watcher and click listeners. Typed input flows through afterTextChanged to toggle the confirm
 * button, and a submit tap runs the checks again. Only an accepted password reaches
 * PasswordListener.onConfirm, after the popup is dismissed.
 */
package com.belririo.jd_smartbed.ui.pop

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.data.model.bean.ui.TextItem
import com.belririo.jetpackmvvm.base.appContext
import com.lxj.xpopup.core.CenterPopupView
import app.util.CommonUtils
import app.util.SpanBuilder

class SetPasswordPopup(
    context: Context?,
    private val textContent: String,
    private val textConfirm: String,
    private val textCancel: String,
    private val listener: PasswordListener
) : CenterPopupView(context!!) {

    private lateinit var titleView: TextView
    private lateinit var contentView: TextView
    private lateinit var confirmView: TextView
    private lateinit var cancelView: TextView
    private lateinit var passwordEdit: EditText
    private lateinit var errorView: TextView
    private lateinit var seeImage: ImageView

    /**
     * False means the field currently masks the password; onSeeClick flips this after swapping the
     * transformation.
     */
    private var passwordVisible = false

    override fun getImplLayoutId(): Int = R.layout.dialog_set_password

    override fun onCreate() {
        super.onCreate()

        titleView = findViewById(R.id.tvTitle)
        // confirmView must be assigned before the content block below, because that block reads
        // its text.
        confirmView = findViewById<TextView>(R.id.tvConfirm).apply { text = textConfirm }

        contentView = findViewById<TextView>(R.id.tvContent).apply {
            // The content depends on the confirm label. When it equals "提交", the styled hint from
            // buildHintText replaces textContent; otherwise textContent is shown as given.
            text = if (confirmView.text == "提交") {
                buildHintText()
            } else {
                textContent
            }
        }

        cancelView = findViewById<TextView>(R.id.tvCancel).apply { text = textCancel }
        errorView = findViewById(R.id.tvErrorTip)
        passwordEdit = findViewById(R.id.etPasswordPop)
        seeImage = findViewById(R.id.ivSeePop)

        CommonUtils.showKeyboard(passwordEdit)

        setupTextWatcher()
        setupClickListeners()
    }

    private fun buildHintText(): CharSequence {
        val textItem = TextItem(
            value = "",
            unit = "为便于下次使用",
            value2 = "“密码登录”",
            unit2 = "，请设置登录密码"
        )
        // The four TextItem parts are joined in order; since value is empty, value2 starts right
        // after unit.
        val builder = SpannableStringBuilder("${textItem.value}${textItem.unit}${textItem.value2}${textItem.unit2}")
        // Colours the range that begins at textItem.firstLength and runs for value2's length with
        // global_text_primary. The highlight lands exactly on value2 only if firstLength equals
        // the length of value plus unit.
        val spannedText = SpanBuilder(builder)
            .setSpan(
                context,
                textItem.firstLength,
                textItem.firstLength + textItem.value2.toString().length,
                ContextCompat.getColor(appContext, R.color.global_text_primary)
            )
            .build()
        return spannedText
    }

    private fun setupTextWatcher() {
        passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val pwd = s.toString()
                // The button is enabled only for input of at least 8 characters that also passes
                // CommonUtils.isValidPassword. A 7-character entry, for example, leaves it
                // disabled at half opacity. Before the first edit, its state comes from the
                // layout.
                if (pwd.length >= 8 && CommonUtils.isValidPassword(pwd.toString())) {
                    confirmView.isEnabled = true
                    confirmView.alpha = 1f
                } else {
                    confirmView.isEnabled = false
                    confirmView.alpha = 0.5f
                }
            }
        })
    }

    private fun setupClickListeners() {
        seeImage.setOnClickListener { onSeeClick(it) }
        confirmView.setOnClickListener { onSubmitClick(it) }
        cancelView.setOnClickListener { onCancelClick(it) }
    }

    private fun onSeeClick(view: View) {
        if (!passwordVisible) {
            // open-eye icon
            seeImage.setImageResource(R.mipmap.icon_eye_open)
            passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            // closed-eye icon
            seeImage.setImageResource(R.mipmap.icon_eye_close)
            passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Swapping the transformation method can move the cursor, so it is put back at the end of
        // the current text.
        passwordEdit.setSelection(passwordEdit.text.length)
        passwordVisible = !passwordVisible
    }

    /**
     * The checks run in order, and the first failing one sets the error text: empty, then shorter
     * than 8, then CommonUtils.isValidPassword. A 5-character input, for example, shows the length
     * message without ever reaching the validity check.
     */
    private fun onSubmitClick(view: View) {
        val password = passwordEdit.text.toString()
        when {
            passwordEdit.length() == 0 -> {
                errorView.visibility = View.VISIBLE
                errorView.text = "密码不能为空"
            }

            passwordEdit.length() < 8 -> {
                errorView.visibility = View.VISIBLE
                errorView.text = "密码长度至少为8位"
            }

            !CommonUtils.isValidPassword(password) -> {
                errorView.visibility = View.VISIBLE
                errorView.text = "需包含字母和数字"
            }

            else -> {
                // Only a password that passes all three checks closes the popup and is passed on.
                dismiss()
                listener.onConfirm(password)
            }
        }
    }

    /**
     * Cancel dismisses without reading the field and hands the clicked view to onCancel.
     */
    private fun onCancelClick(view: View) {
        dismiss()
        listener.onCancel(view)
    }

    interface PasswordListener {
        fun onConfirm(password: String?)
        fun onCancel(view: View?)
    }
}
