/*
 * Concrete binding for the bed binding screen: it maps six view slots, binds the included toolbar
 * and hooks one image to a click listener that forwards to the navigate-up handler. The
 * constructor builds that listener and calls invalidateAll, whose rebind runs executeBindings to
 * attach it once. setClickHandler just stores the handler and sets flag 0x1. executeBindings
 * ignores that flag, because the listener reads the handler when the click happens.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import v1.ClickHandler;

public class FragmentBedBindBindingImpl extends FragmentBedBindBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each value is a slot in the bindings array; for example value 5 puts that view in
    // bindings[5], which becomes deviceList.
    sViewsWithIds.put(2131362094, 3);
    sViewsWithIds.put(2131361981, 4);
    sViewsWithIds.put(2131362466, 5);
  }
  // views
  @NonNull
  private final android.widget.ImageView mboundView1;
  @Nullable
  private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding mboundView01;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  // dirty flag: 0x1 = clickHandler changed, 0x2 = full rebind
  private  long mDirtyFlags = -1L;
  public FragmentBedBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 0 is contentLayout, 1 is the clickable image, 2 is the included toolbar root, and
    // 3 to 5 hold toolbarView, rootLayout and deviceList found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentBedBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.view.View) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    // Stays null when slot 2 holds no view.
    this.mboundView01 = bindings[2] != null ? com.belririo.jd_smartbed.databinding.IncludeToolbarBinding.bind((View) bindings[2]) : null;
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites rather than ORs, leaving only the full-rebind bit pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than 1 returns false, and a value of the wrong type for id 1 throws
    // ClassCastException at the cast.
    if (1 == variableId) {
      setClickHandler((com.belririo.jd_smartbed.ui.fragment.bed.BedBindFragment.NavigateUpHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable com.belririo.jd_smartbed.ui.fragment.bed.BedBindFragment.NavigateUpHandler clickHandler) {
    this.clickHandler = clickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x2L) != 0) {
      // Runs only on a full rebind, since the listener object itself never changes.
      this.mboundView1.setOnClickListener(mCallback4);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.belririo.jd_smartbed.ui.fragment.bed.BedBindFragment.NavigateUpHandler clickHandler = this.clickHandler;
    boolean clickHandlerJavaLangObjectNull = false;

    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    // Clicks that arrive before a handler is set are dropped.
    if (clickHandlerJavaLangObjectNull) {
        clickHandler.onClick();
    }
  }
}
