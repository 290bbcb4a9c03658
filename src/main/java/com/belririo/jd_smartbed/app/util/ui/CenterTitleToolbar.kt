/*
 * Shows the toolbar title in its own centred, single-line TextView in place of Toolbar's built-in
 * title. Appearance and colour from XML or from the setters are kept in fields and applied
 * whenever the view exists or is created. A colour set before any title therefore still reaches
 * the first title view. Empty titles remove the view, and getTitle returns the stored text.
 */
package com.belririo.jd_smartbed.app.util.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import android.text.TextUtils
import com.belririo.jd_smartbed.R

/**
 * 居中标题栏
 */
class CenterTitleToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Toolbar(context, attrs, defStyleAttr) {
    /**
     * Created on a non-empty title and reused until the title is cleared. It is laid out centred instead
     * of the toolbar's own left-aligned title.
     */
    private var titleView: TextView? = null

    @StyleRes
    private var titleAppearance = 0

    private var title: CharSequence? = null

    private var titleColor: ColorStateList? = null

    init {
        // Reads Toolbar's own styleable attributes, so the usual XML title, appearance and colour
        // attributes drive the centred view.
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.Toolbar, defStyleAttr, 0)
        titleAppearance = a.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0)
        title = a.getText(R.styleable.Toolbar_title)
        if (!TextUtils.isEmpty(title)) {
            // Runs after titleAppearance is read so the first view gets the appearance; the colour
            // read below is applied straight to that view.
            setTitle(title)
        }
        if (a.hasValue(R.styleable.Toolbar_titleTextColor)) {
            val colors = a.getColorStateList(R.styleable.Toolbar_titleTextColor)
            setTitleTextColor(colors!!)
        }
        a.recycle()
    }

    override fun setTitle(title: CharSequence?) {
        if (!TextUtils.isEmpty(title)) {
            // The view is added once, so later titles reuse it until the title is cleared.
            if (titleView == null) {
                val titleView = AppCompatTextView(context)
                titleView.setSingleLine(true)
                titleView.ellipsize = TextUtils.TruncateAt.END
                // Gravity.CENTER in Toolbar.LayoutParams centres the view across the whole toolbar
                // and ignores the navigation and menu items on either side.
                addView(titleView, LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                ))
                this.titleView = titleView
            }
            // Applied on every non-empty title, with the colour applied afterwards. An explicit
            // colour therefore overrides any text colour inside the appearance.
            if (titleAppearance != 0) {
                titleView?.let { TextViewCompat.setTextAppearance(it, titleAppearance) }
            }
            if (titleColor != null) {
                titleView?.setTextColor(titleColor!!)
            }
        } else {
            // A null or empty title drops the view, and the next non-empty title builds a fresh
            // one from the stored appearance and colour.
            titleView?.let { removeView(it) }
            titleView = null
        }
        // After a removal titleView is null, so only the stored title changes.
        titleView?.text = title
        this.title = title
    }

    /**
     * Only resId is used. It is stored so later title views get it too.
     */
    override fun setTitleTextAppearance(context: Context, @StyleRes resId: Int) {
        titleAppearance = resId
        titleView?.let { TextViewCompat.setTextAppearance(it, resId) }
    }

    override fun setTitleTextColor(@NonNull color: ColorStateList) {
        titleColor = color
        titleView?.setTextColor(color)
    }

    override fun getTitle(): CharSequence? {
        return title
    }
}
