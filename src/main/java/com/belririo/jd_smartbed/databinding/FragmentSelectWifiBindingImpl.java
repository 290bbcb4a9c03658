/*
 * Two-way binding for the Wi-Fi selection layout between a SelectWiFiViewModel and the password
 * field, eye toggle and check box. Three observable fields of the view model are registered in
 * slots 0 to 2. Their changes set dirty bits through onFieldChange, and executeBindings re-reads
 * only the fields whose own bit, or whose view model's bit, is set before updating the views. Text
 * typed into the password field goes back to the view model through passwordInputTextAttrChanged.
 * The listener receives clicks from three views by source id and also supplies the check box's
 * change listener.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belririo.jd_smartbed.ui.fragment.bed.wifi.SelectWiFiFragment;
import com.belririo.jd_smartbed.viewmodel.view.SelectWiFiViewModel;
import com.belririo.jetpackmvvm.callback.databind.BooleanObservableField;
import com.belririo.jetpackmvvm.callback.databind.StringObservableField;
import com.yalantis.ucrop.R;

public class FragmentSelectWifiBindingImpl extends FragmentSelectWifiBinding implements v1.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go to indices 7 to 9; the other indices from 0 to 9 come from binding
        // tags.
        sViewsWithIds.put(2131362094, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(2131362706, 9);
    }
    // views
    @Nullable
    private final IncludeToolbarBinding mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    // Writes the text typed into the password field back into the view model
    private InverseBindingListener passwordInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change once executeBindings has attached the watcher. If there is
            // no view model, or its password field is null, the typed text is not stored anywhere.
            String text = TextViewBindingAdapter.getTextString(FragmentSelectWifiBindingImpl.this.passwordInput);
            SelectWiFiViewModel viewModel = FragmentSelectWifiBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.set(text);
                }
            }
        }
    };

    public FragmentSelectWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the bindings array length for indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSelectWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable registration slots, matching slots 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.passwordInput.setTag(null);
        this.eyeToggle.setTag(null);
        this.checkBox.setTag(null);
        // The included toolbar view at index 6 gets its own binding only when present; otherwise
        // mboundView1 is null.
        this.mboundView1 = (bindings[6] != null) ? com.belririo.jd_smartbed.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[6]) : null;
        this.firstLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new v1.ClickHandler(this, 2);
        mCallback3 = new v1.ClickHandler(this, 3);
        mCallback1 = new v1.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x20. A full pass therefore
                // re-reads all view-model fields, fetches the check box listener, and attaches the
                // text watcher and click listeners.
                mDirtyFlags = 0x20L;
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
        // Id 2 is the view model and id 1 the listener; any other id returns false.
        if (2 == variableId) {
            setViewModel((com.belririo.jd_smartbed.viewmodel.view.SelectWiFiViewModel) variable);
        }
        else if (1 == variableId) {
            setListener((com.belririo.jd_smartbed.ui.fragment.bed.wifi.SelectWiFiFragment.WiFiActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belririo.jd_smartbed.viewmodel.view.SelectWiFiViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears in the 0x31, 0x32 and 0x34 masks, so all three observable fields are
            // fetched again and their registrations move to the new objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.belririo.jd_smartbed.ui.fragment.bed.wifi.SelectWiFiFragment.WiFiActions Listener) {
        this.listener = Listener;
        synchronized(this) {
            // 0x8 appears only in the 0x28 mask, so only the check box listener is refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for show-password, 1 for
        // password, 2 for clear-visibility. Returning true tells ViewDataBinding that a bit was
        // set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPassword((com.belririo.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelClearVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowPassword(com.belririo.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowPassword, int fieldId) {
        // fieldId 0 is the whole-value notification an observable field sends when it is set;
        // other property ids are ignored here and in the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearVisibility(androidx.databinding.ObservableInt ViewModelClearVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied to locals once, so the whole pass works from one snapshot.
        SelectWiFiFragment.WiFiActions listener = this.listener;
        boolean viewModelShowPasswordGet = false;
        String viewModelPasswordGet = null;
        int viewModelClearVisibilityGet = 0;
        SelectWiFiViewModel viewModel = this.viewModel;
        android.widget.CompoundButton.OnCheckedChangeListener listenerCheckedListenerGetViewCheckedChangeListener = null;

        // 0x37 is the union of the three view-model masks below. Example: a password change alone
        // gives 0x2, which passes 0x37 and 0x32 but not 0x31 or 0x34, so only the text is read and
        // set.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                BooleanObservableField viewModelShowPassword = null;
                if (viewModel != null) {
                    viewModelShowPassword = viewModel.getShowPassword();
                }
                // Registering a null field still updates slot 0, and any observer left from an
                // earlier view model in that slot is dropped.
                updateRegistration(0, viewModelShowPassword);
                // safeUnbox turns a null Boolean into false, so showPwd receives false when the
                // view model or its field is missing.
                viewModelShowPasswordGet = ViewDataBinding.safeUnbox(viewModelShowPassword != null ? viewModelShowPassword.get() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                StringObservableField viewModelPassword = null;
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                }
                updateRegistration(1, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableInt viewModelClearVisibility = null;
                if (viewModel != null) {
                    viewModelClearVisibility = viewModel.getClearVisibility();
                }
                updateRegistration(2, viewModelClearVisibility);
                if (viewModelClearVisibility != null) {
                    // With no view model or field the value stays 0, which is View.VISIBLE, so
                    // both the eye toggle and the check box are shown.
                    viewModelClearVisibilityGet = viewModelClearVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
                if (listener != null) {
                    // With a null listener, the value stays null and checkChange receives null.
                    listenerCheckedListenerGetViewCheckedChangeListener = listener.getCheckedListener();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, which stops
            // this write and the inverse listener from triggering each other endlessly.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.belririo.jd_smartbed.data.bindadapter.CustomBindAdapter.showPwd(this.passwordInput, viewModelShowPasswordGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The watcher and click listeners depend on no variable, so they are attached only on
            // the initial or full-invalidate pass.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputTextAttrChanged);
            this.eyeToggle.setOnClickListener(mCallback2);
            this.titleView.setOnClickListener(mCallback1);
            this.subtitleView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            com.belririo.jd_smartbed.data.bindadapter.CustomBindAdapter.checkChange(this.checkBox, listenerCheckedListenerGetViewCheckedChangeListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The single clear-visibility value sets the visibility of both views.
            this.eyeToggle.setVisibility(viewModelClearVisibilityGet);
            this.checkBox.setVisibility(viewModelClearVisibilityGet);
        }
    }

    // Routes clicks from the click handlers to the listener by source id
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Example: tapping eyeToggle (source 2) calls clearSsid; with no listener set, the click
        // does nothing.
        SelectWiFiFragment.WiFiActions listener = this.listener;
        if (sourceId == 1) {
            if (listener != null) {
                listener.openWifiSettings();
            }
        } else if (sourceId == 2) {
            if (listener != null) {
                listener.clearSsid();
            }
        } else if (sourceId == 3) {
            if (listener != null) {
                listener.checkLocationPermission();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showPassword
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel.clearVisibility
        flag 3 (0x8L): listener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
