package com.belririo.jd_smartbed.app.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * Sets the centred title and what the navigation button does. An icon, title colour or background
 * of 0 keeps the one the layout gives.
 */
fun CenterTitleToolbar.setupToolbar(
    title: String,
    navigationIconResId: Int = 0,
    textColorResId: Int = 0,
    backgroundResId: Int = 0,
    onBackClick: () -> Unit
) {
    setTitle(title)
    if (navigationIconResId != 0) setNavigationIcon(navigationIconResId)
    if (textColorResId != 0) setTitleTextColor(ContextCompat.getColor(context, textColorResId))
    if (backgroundResId != 0) setBackgroundResource(backgroundResId)
    // This replaces any navigation listener set earlier.
    setNavigationOnClickListener { onBackClick() }
}

fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    return this
}

/**
 * The list's rows are drawn in the app's theme [mode] (AppCompatDelegate's night modes): the app
 * takes the mode and the rows are bound again under it.
 */
fun applyThemeMode(adapter: RecyclerView.Adapter<*>, mode: Int) {
    AppCompatDelegate.setDefaultNightMode(mode)
    // Every row is bound again, since the mode change affects all of them.
    adapter.notifyDataSetChanged()
}

/**
 * Hands the id of each item the user picks to [onSelected]; the item becomes the selected one.
 */
fun BottomNavigationView.setupNavigation(onSelected: (Int) -> Unit): BottomNavigationView {
    setOnNavigationItemSelectedListener {
        onSelected(it.itemId)
        // Returning true shows the item as selected. Returning false would leave the selection
        // unchanged.
        true
    }
    return this
}

/**
 * A long press on these items does nothing (no tooltip).
 */
fun BottomNavigationView.setupItems(vararg ids: Int) {
    for (id in ids) {
        // An id that is not in the bar is skipped. Returning true consumes the long press.
        findViewById<View>(id)?.setOnLongClickListener { true }
    }
}

/**
 * Wraps the view so that LoadSir's state pages (loading, empty, error) can stand in its place; a
 * tap on one of them calls [onRetry].
 */
fun View.bindLoadService(onRetry: () -> Unit): LoadService<Any> =
    LoadSir.getDefault().register(this) { onRetry() }

fun hideKeyboard(activity: Activity?) {
    // With no activity or no focused view, there is nothing to hide.
    val view = activity?.currentFocus ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Fills the pager with [pages] of [fragment]; pages change only through its bottom bar.
 */
fun ViewPager2.setupPager(fragment: Fragment, vararg pages: () -> Fragment): ViewPager2 {
    // Swiping is turned off so the page shown and the bottom bar cannot disagree.
    isUserInputEnabled = false
    // All pages are kept alive, so switching tabs never rebuilds one and lazyLoadData is not run
    // again. At least one page is needed, because a limit of 0 throws.
    offscreenPageLimit = pages.size
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = pages.size
        // This may be called again for a page the adapter dropped, so each lambda must return a
        // new fragment each time.
        override fun createFragment(position: Int) = pages[position]()
    }
    return this
}
