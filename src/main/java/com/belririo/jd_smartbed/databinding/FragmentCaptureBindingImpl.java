/*
 * Concrete binding for the capture layout. It fills the base views from binding slots, binds the
 * included toolbar when present, and routes clicks on imageView through one ClickHandler (id 1) to
 * LightToggle.toggleLight. No observables are registered. Flag 0x1 marks a new handler and 0x2 a
 * full refresh, and only the refresh attaches the click listener.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import v1.ClickHandler;

public class FragmentCaptureBindingImpl extends FragmentCaptureBinding implements
    ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Four id keys give slots 4 to 7. The constructor makes slot 4 the FrameLayout, slot 5 the
    // divider, slot 6 the RelativeLayout and slot 7 the close image.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362481, 4);
    sViewsWithIds.put(2131362094, 5);
    sViewsWithIds.put(2131361962, 6);
    sViewsWithIds.put(2131361963, 7);
  }

  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  // view holders
  @Nullable
  private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding mboundView21;

  // dirty flag
  private long mDirtyFlags = -1L;

  public FragmentCaptureBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentCaptureBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // imageView comes from slot 2, which is not in the id table, and it is the only view given a
    // listener here.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[6], (ImageView) bindings[7], (View) bindings[5], (FrameLayout) bindings[4]);
    this.imageView.setTag((Object) null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag((Object) null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag((Object) null);
    // Slot 3 holds the included toolbar. Its binding is created only when that view was found;
    // otherwise the field is null.
    this.mboundView21 = bindings[3] != null ? IncludeToolbarBinding.bind((View) bindings[3]) : null;
    setRootTag(root);
    // listeners
    mCallback3 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only bit executeBindings tests, so the first pass after construction is what
      // attaches the listener.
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
      setHandler((com.belririo.jd_smartbed.ui.fragment.me.CaptureFragment.LightToggle) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(
      @Nullable com.belririo.jd_smartbed.ui.fragment.me.CaptureFragment.LightToggle Handler) {
    this.handler = Handler;
    synchronized (this) {
      // Bit 0x1 is not tested in executeBindings, so this rebind does no view work. The new
      // handler is picked up on the next click.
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
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

      this.imageView.setOnClickListener(mCallback3);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // handler
    com.belririo.jd_smartbed.ui.fragment.me.CaptureFragment.LightToggle handler = this.handler;
    // handler != null
    boolean handlerJavaLangObjectNull = false;

    // sourceId is not checked because only one ClickHandler exists. With no LightToggle set, the
    // click does nothing.
    handlerJavaLangObjectNull = (handler) != (null);
    if (handlerJavaLangObjectNull) {
      handler.toggleLight();
    }
  }
}
