/*
 * Concrete binding for the bed type layout. It wires two click targets, the ImageView in slot 1
 * and the title text, to the BedTypeClickHandler through ClickHandler instances with ids 1 and 2.
 * No observable fields are registered, so the only dirty bits are 0x1 for a new handler and 0x2
 * for a full refresh. The listeners are attached on the refresh, and each click reads the current
 * handler when it happens.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar;

import v1.ClickHandler;

public class FragmentBedtypeBindingImpl extends FragmentBedtypeBinding implements
    ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Seven id keys map to slots 3 through 9. The constructor casts these to the toolbar
    // container, toolbar, radio group and four radio buttons; slots 8, 9, 6 and 7 become radio one
    // to four, in that order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362094, 3);
    sViewsWithIds.put(2131362659, 4);
    sViewsWithIds.put(2131362475, 5);
    sViewsWithIds.put(2131362463, 6);
    sViewsWithIds.put(2131362464, 7);
    sViewsWithIds.put(2131362461, 8);
    sViewsWithIds.put(2131362462, 9);
  }

  @NonNull
  private final ImageView mboundView1;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  // dirty flag
  private long mDirtyFlags = -1L;

  public FragmentBedtypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentBedtypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means this layout binds no observables, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0, (android.view.View) bindings[3], (LinearLayout) bindings[0], (RadioButton) bindings[8], (RadioButton) bindings[9], (RadioButton) bindings[6], (RadioButton) bindings[7], (RadioGroup) bindings[5], (CenterTitleToolbar) bindings[4], (TextView) bindings[2]);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag((Object) null);
    this.container.setTag((Object) null);
    this.titleText.setTag((Object) null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    mCallback2 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only bit executeBindings tests, so this full refresh is what attaches both
      // click listeners.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setHandler((com.belririo.jd_smartbed.ui.fragment.bed.BedTypeFragment.BedTypeClickHandler) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(
      @Nullable com.belririo.jd_smartbed.ui.fragment.bed.BedTypeFragment.BedTypeClickHandler Handler) {
    this.handler = Handler;
    synchronized (this) {
      // Bit 0x1 is not tested in executeBindings, so the rebind requested here does no view work.
      // The new handler takes effect on the next click, because the callbacks read this.handler at
      // that time.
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
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock; a handler set during this pass sets a new bit and
      // requests another rebind.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

      this.mboundView1.setOnClickListener(mCallback1);
      this.titleText.setOnClickListener(mCallback2);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // sourceId is the id given to each ClickHandler. Id 1 comes from mboundView1 and calls
    // onHintClick; id 2 comes from titleText and calls onConfirmClick; other ids are ignored. A
    // null handler makes either click a no-op.
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        // handler
        com.belririo.jd_smartbed.ui.fragment.bed.BedTypeFragment.BedTypeClickHandler handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onHintClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // handler
        com.belririo.jd_smartbed.ui.fragment.bed.BedTypeFragment.BedTypeClickHandler handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onConfirmClick();
        }
        break;
      }
    }
  }
}
