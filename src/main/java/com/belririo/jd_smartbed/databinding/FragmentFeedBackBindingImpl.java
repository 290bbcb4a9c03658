/*
 * Keeps the feedback screen and a FeedBackViewModel in step in both directions. Four observable
 * view model fields occupy local slots 0 to 3 and set dirty bits 0x1 to 0x8 when they change.
 * Setting the handler or the view model sets 0x10 or 0x20, and a full invalidate sets 0x40.
 * executeBindings reads each observable only when its own bit, the view model bit or the full bit
 * is set, re-registers it, and pushes text, counter, alpha and enabled state into the views. In
 * the other direction, a text watcher copies every edit into viewModel.getFeedback(), and the
 * submit click calls the Submitter read at click time.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belririo.jd_smartbed.ui.fragment.me.FeedBackFragment;
import com.belririo.jd_smartbed.viewmodel.view.FeedBackViewModel;
import com.belririo.jetpackmvvm.callback.databind.StringObservableField;
import com.yalantis.ucrop.R;

import v1.ClickHandler;

public class FragmentFeedBackBindingImpl extends FragmentFeedBackBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views go to slot 5 (divider) and slot 6 (scrollView); slots 0 to 4 come from
        // tagged views.
        sViewsWithIds.put(2131362094, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
    }
    // views
    @Nullable
    private final IncludeToolbarBinding toolbar;
    @Nullable
    private final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener feedBackInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFeedback()
            //         is viewModel.getFeedback().set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(feedBackInput);
            // localize variables for thread safety
            // viewModel
            FeedBackViewModel viewModel = FragmentFeedBackBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getFeedback()
            StringObservableField viewModelFeedback = null;
            // viewModel.getFeedback() != null
            boolean viewModelFeedbackJavaLangObjectNull = false;

            // If the view model or its feedback field is null, the edit is dropped and nothing is
            // stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelFeedback = viewModel.getFeedback();

                viewModelFeedbackJavaLangObjectNull = (viewModelFeedback) != (null);
                if (viewModelFeedbackJavaLangObjectNull) {

                    // Setting the field notifies slot 1, so onChangeViewModelFeedback marks 0x2
                    // and the next pass writes this text back into the input.
                    viewModelFeedback.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentFeedBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 container, 1 feedBackInput, 2 counterText, 3 submitButton, 4 toolbar include,
        // 5 divider, 6 scrollView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFeedBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots tracked through updateRegistration: 0 wordCount, 1 feedback, 2
        // submitEnabled, 3 submitAlpha.
        super(bindingComponent, root, 4
            , (EditText) bindings[1]
            , (View) bindings[5]
            , (LinearLayout) bindings[0]
            , (ScrollView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.feedBackInput.setTag(null);
        toolbar = bindings[4] != null ? IncludeToolbarBinding.bind((View) bindings[4]) : null;
        this.container.setTag(null);
        this.submitButton.setTag(null);
        this.counterText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Leaves only 0x40 set; every mask in executeBindings includes 0x40, so the first pass
        // updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the handler and id 2 the view model; other ids return false, and a value of the
        // wrong type fails the cast.
        if (1 == variableId) {
            setFeedBackHandler((FeedBackFragment.Submitter) variable);
        }
        else if (2 == variableId) {
            setViewModel((FeedBackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedBackHandler(@Nullable FeedBackFragment.Submitter FeedBackHandler) {
        this.feedBackHandler = FeedBackHandler;
        synchronized(this) {
            // 0x10 appears in no mask of executeBindings, so this rebind changes no view; the
            // click callback picks up the new handler by itself.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FeedBackViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every observable mask, so a new view model re-reads and re-registers
            // all four fields, and a null one unregisters them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId equals the slot passed to updateRegistration; returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWordCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelFeedback((StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelSubmitEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSubmitAlpha((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWordCount(ObservableInt ViewModelWordCount, int fieldId) {
        // Only fieldId 0, the whole-value notification, counts as a change; the three helpers
        // below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeedback(StringObservableField ViewModelFeedback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitAlpha(ObservableFloat ViewModelSubmitAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        FeedBackViewModel viewModel = this.viewModel;
        String viewModelFeedbackGet = null;
        String viewModelWordCountText = null;
        float viewModelSubmitAlphaGet = 0.0f;
        boolean viewModelSubmitEnabledGet = false;

        // 0x6f combines 0x40, 0x20 and the four observable bits, so all reads are skipped when
        // only the handler bit 0x10 is set.
        if ((dirtyFlags & 0x6fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                ObservableInt viewModelWordCount = null;
                if (viewModel != null) {
                    viewModelWordCount = viewModel.getWordCount();
                }
                // Moves slot 0's listener to the current observable; a null argument only
                // unregisters the old one.
                updateRegistration(0, viewModelWordCount);
                // Worked example: a word count of 37 gives "37/200", and a null field or view
                // model gives "0/200"; the 200 is fixed text here.
                viewModelWordCountText = (viewModelWordCount != null ? viewModelWordCount.get() : 0) + "/200";
            }
            if ((dirtyFlags & 0x62L) != 0) {
                StringObservableField viewModelFeedback = null;
                if (viewModel != null) {
                    viewModelFeedback = viewModel.getFeedback();
                }
                updateRegistration(1, viewModelFeedback);
                if (viewModelFeedback != null) {
                    viewModelFeedbackGet = viewModelFeedback.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                updateRegistration(2, viewModelSubmitEnabled);
                if (viewModelSubmitEnabled != null) {
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableFloat viewModelSubmitAlpha = null;
                if (viewModel != null) {
                    viewModelSubmitAlpha = viewModel.getSubmitAlpha();
                }
                updateRegistration(3, viewModelSubmitAlpha);
                if (viewModelSubmitAlpha != null) {
                    viewModelSubmitAlphaGet = viewModelSubmitAlpha.get();
                }
            }
        }
        // The input text comes from the view model only on a full pass, a new view model or a
        // feedback change (mask 0x62).
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.feedBackInput, viewModelFeedbackGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Installed only on the full pass 0x40, so the watcher and click listener are attached
            // once rather than on every change.
            TextViewBindingAdapter.setTextWatcher(this.feedBackInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, feedBackInputandroidTextAttrChanged);
            this.submitButton.setOnClickListener(mCallback1);
        }
        // Alpha is applied only when the build SDK is at least 11. With a null field the value is
        // 0.0, which makes the button fully transparent.
        if ((dirtyFlags & 0x68L) != 0 && getBuildSdkInt() >= 11) {
            this.submitButton.setAlpha(viewModelSubmitAlphaGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // A null view model or field leaves viewModelSubmitEnabledGet false, so the button is
            // disabled.
            this.submitButton.setEnabled(viewModelSubmitEnabledGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.counterText, viewModelWordCountText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // feedBackHandler
        FeedBackFragment.Submitter feedBackHandler = this.feedBackHandler;
        // feedBackHandler != null
        boolean feedBackHandlerJavaLangObjectNull = false;

        feedBackHandlerJavaLangObjectNull = (feedBackHandler) != (null);
        if (feedBackHandlerJavaLangObjectNull) {
            feedBackHandler.submitFeedback();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.wordCount
        flag 1 (0x2L): viewModel.feedback
        flag 2 (0x4L): viewModel.submitEnabled
        flag 3 (0x8L): viewModel.submitAlpha
        flag 4 (0x10L): feedBackHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
