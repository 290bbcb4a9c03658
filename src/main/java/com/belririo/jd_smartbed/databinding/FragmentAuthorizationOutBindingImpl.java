/*
 * Concrete binding for the authorization-out screen: it maps the views, puts a click listener on
 * the share image and a long-click listener from the clipboard handler on the back image. The
 * constructor maps an eight-slot array, binds the included toolbar, creates one ClickHandler and
 * calls invalidateAll to schedule the first executeBindings. The click listener reads the handler
 * on each click. The long-click listener, by contrast, is fetched from copyNumber() during
 * binding, so it changes only after setClickHandler triggers a rebind.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import v1.ClickHandler;

public class FragmentAuthorizationOutBindingImpl extends FragmentAuthorizationOutBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(2131362094, 4);
    sViewsWithIds.put(2131361985, 5);
    sViewsWithIds.put(2131362723, 6);
    sViewsWithIds.put(2131362734, 7);
  }
  // views
  @Nullable
  private final com.belririo.jd_smartbed.databinding.IncludeToolbarBinding mboundView01;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  // dirty flag: 0x1 = clickHandler changed, 0x2 = full rebind
  private  long mDirtyFlags = -1L;
  public FragmentAuthorizationOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 is buttonRow, 1 and 2 are the back and share images, 3 is the included
    // toolbar root, and 4 to 7 hold the views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentAuthorizationOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    this.backImage.setTag(null);
    this.shareImage.setTag(null);
    this.mboundView01 = bindings[3] != null ? com.belririo.jd_smartbed.databinding.IncludeToolbarBinding.bind((View) bindings[3]) : null;
    this.buttonRow.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      setClickHandler((com.belririo.jd_smartbed.ui.fragment.me.AuthorizationOutFragment.ClipboardHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable com.belririo.jd_smartbed.ui.fragment.me.AuthorizationOutFragment.ClipboardHandler clickHandler) {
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
    android.view.View.OnLongClickListener clickHandlerOnLongClickAndroidViewViewOnLongClickListener = null;
    com.belririo.jd_smartbed.ui.fragment.me.AuthorizationOutFragment.ClipboardHandler clickHandler = this.clickHandler;

    // Mask 0x3 covers both a handler change and a full rebind. For example, after setClickHandler
    // only 0x1 is set, so the share listener is left alone but the long-click listener is fetched
    // again.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null handler the local stays null, and the setter below then clears any earlier
        // long-click listener from the back image.
        if (clickHandler != null) {
            // read clickHandler::b
            clickHandlerOnLongClickAndroidViewViewOnLongClickListener = clickHandler.copyNumber();
        }
    }
    // The share click listener never changes, so it is attached only on a full rebind.
    if ((dirtyFlags & 0x2L) != 0) {
        this.shareImage.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.backImage.setOnLongClickListener(clickHandlerOnLongClickAndroidViewViewOnLongClickListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.belririo.jd_smartbed.ui.fragment.me.AuthorizationOutFragment.ClipboardHandler clickHandler = this.clickHandler;
    boolean clickHandlerJavaLangObjectNull = false;

    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    // A click with no handler set does nothing.
    if (clickHandlerJavaLangObjectNull) {
        clickHandler.refreshNumber();
    }
  }
}
