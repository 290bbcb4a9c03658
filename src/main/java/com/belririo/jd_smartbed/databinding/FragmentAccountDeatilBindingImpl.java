/*
 * Concrete binding for the account detail screen: it locates the views, wires the two clickable
 * rows to click callbacks and forwards each click to the current handler. The constructor maps the
 * view tree into a nine-slot array, clears the mapping tags and binds the included toolbar. It
 * then builds two ClickHandler listeners and calls invalidateAll, whose rebind runs
 * executeBindings to attach them. After that, setClickHandler only stores the handler and marks it
 * dirty. Clicks read the field when they happen, so a new handler takes effect without reattaching
 * listeners.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import v1.ClickHandler;

public class FragmentAccountDeatilBindingImpl extends FragmentAccountDeatilBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the bindings array; for example the entry with value 5 puts that
   * view in bindings[5], which the constructor casts to divider.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(2131362094, 5);
    sViewsWithIds.put(2131362673, 6);
    sViewsWithIds.put(2131362726, 7);
    sViewsWithIds.put(2131362685, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @Nullable
  private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding mboundView01;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback22;
  @Nullable
  private final android.view.View.OnClickListener mCallback21;
  // dirty flag: 0x1 = clickHandler changed, 0x2 = full rebind
  private  long mDirtyFlags = -1L;
  public FragmentAccountDeatilBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: 0 to 4 hold the tagged views (containerLayout, mboundView1, the two rows, the
    // included toolbar root), and 5 to 8 hold the views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentAccountDeatilBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    // Clears the tags that mapBindings used to find these views.
    this.primaryLayout.setTag(null);
    this.secondaryLayout.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Left null when slot 4 holds no view.
    this.mboundView01 = bindings[4] != null ? com.belririo.jd_smartbed.databinding.IncludeToolbarBinding.bind((View) bindings[4]) : null;
    this.containerLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback22 = new ClickHandler(this, 2);
    mCallback21 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 bit is dropped; executeBindings acts only
        // on 0x2 in any case.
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
    if (1 == variableId) {
      setClickHandler((com.belririo.jd_smartbed.ui.fragment.me.AccountDetailFragment.AccountActions) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable com.belririo.jd_smartbed.ui.fragment.me.AccountDetailFragment.AccountActions clickHandler) {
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

    // Listeners are attached only on a full rebind. A handler change alone (0x1) needs no work,
    // because the listeners look up the handler on each click.
    if ((dirtyFlags & 0x2L) != 0) {
      this.primaryLayout.setOnClickListener(mCallback21);
      this.secondaryLayout.setOnClickListener(mCallback22);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.belririo.jd_smartbed.ui.fragment.me.AccountDetailFragment.AccountActions clickHandler = this.clickHandler;
    boolean clickHandlerJavaLangObjectNull = false;

    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    // With a null handler the click is ignored, and a sourceId other than 1 or 2 also does
    // nothing.
    if (clickHandlerJavaLangObjectNull) {
        switch(sourceId) {
          case 1: {
            clickHandler.navigateToChangePassword();
            break;
          }
          case 2: {
            clickHandler.showLogoutConfirm();
            break;
          }
        }
    }
  }
}
