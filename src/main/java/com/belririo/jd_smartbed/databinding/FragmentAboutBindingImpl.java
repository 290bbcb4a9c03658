/*
 * Builds the about-screen binding. mapBindings fills ten slots: the root and three clickable rows
 * are found by tag, and six views are found by id. The constructor creates one ClickHandler per
 * row. The first executeBindings pass, triggered by the flag 0x2 that invalidateAll sets, attaches
 * the handlers to the rows. When a row is clicked, _internalCallbackOnClick receives the handler's
 * number and calls the matching presenter method, reading mPresenter only then. Because of this,
 * setPresenter only sets flag 0x1 and needs no listener work.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.me.AboutFragment;

import v1.ClickHandler;

/**
 * Binding for the about screen. The three tagged rows forward their clicks to the presenter: the
 * privacy policy, the user agreement and the update check.
 */
public class FragmentAboutBindingImpl extends FragmentAboutBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 are the tagged root and rows; 4 to 9 the views found by id.
        sViewsWithIds = new SparseIntArray();
        // Each id-mapped view takes a slot from 4 upward, and these slot numbers are the indexes
        // the constructor casts.
        sViewsWithIds.put(R.id.spacerView, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.copyrightText, 6);
        sViewsWithIds.put(R.id.versionText, 7);
        sViewsWithIds.put(R.id.ivNew, 8);
        sViewsWithIds.put(R.id.subtitleText, 9);
    }
    // views
    @NonNull
    private final View mboundView0;
    /**
     * Rows 1 to 3 are kept privately because the base class has no fields for them.
     */
    @NonNull
    private final View mboundView1;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final View mboundView3;
    /**
     * Each callback is built once in the constructor and never replaced.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9: four tagged views and six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the id-mapped slots 4 to 9 in constructor order; 0 observed fields are
        // passed because the presenter is not observed.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (View) bindings[0];
        // Clears each tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // The number given to each handler matches a case in _internalCallbackOnClick: 1 for the
        // privacy policy, 2 for the user agreement and 3 for the update check.
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        // Runs after the callbacks exist, so the first pass has listeners to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means everything; executeBindings attaches the listeners only under this
                // flag.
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
        // Only id 1 is accepted; any other id returns false so the caller knows the variable was
        // not set.
        if (1 == variableId) {
            setPresenter((AboutFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable AboutFragment.Presenter Presenter) {
        // Stored before the flag is set, so a click right after this call already reaches the new
        // presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            // Marks flag 0x1, which executeBindings does not check, so no listener is reset.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, using the same id 1 that setVariable matches.
        notifyPropertyChanged(1);
        // Schedules a pass, which only clears the flags here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are set once; they read the presenter when a click comes.
        if ((dirtyFlags & 0x2L) != 0) {
            // Setting these again after every invalidateAll is harmless, because the same callback
            // objects are reused.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        AboutFragment.Presenter presenter = mPresenter;
        // A click before setPresenter has run, or after it was given null, does nothing.
        if (presenter == null) {
            return;
        }
        // The sourceId is the number from the ClickHandler constructor; a number with no case is
        // ignored.
        switch(sourceId) {
            case 1: {
                presenter.openPrivacyPolicy();
                break;
            }
            case 2: {
                presenter.openUserAgreement();
                break;
            }
            case 3: {
                // Row 3 runs the update check; rows 1 and 2 open the two documents.
                presenter.checkUpdate();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
