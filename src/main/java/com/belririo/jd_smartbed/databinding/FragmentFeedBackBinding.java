/*
 * Holds typed view references for the feedback screen (input box, counter, submit button, scroll
 * container and divider) plus two bindables. A FeedBackViewModel supplies the observed state, and
 * a Submitter handles the submit button. Static inflate and bind factories route through
 * deprecated overloads that add DataBindingUtil's default component and pass one fixed integer
 * shared by all of them. Both setters are abstract; FragmentFeedBackBindingImpl stores the value,
 * marks it dirty and schedules a rebind.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.ui.fragment.me.FeedBackFragment;
import com.belririo.jd_smartbed.viewmodel.view.FeedBackViewModel;

public abstract class FragmentFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final EditText feedBackInput;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView counterText;

  /**
   * Supplies the feedback text, word count, enabled state and alpha. While it is null the concrete
   * binding shows null text, "0/200", a disabled button and alpha 0.0.
   */
  @Bindable
  protected FeedBackViewModel viewModel;

  /**
   * The submit click reads this at click time, so replacing it needs no view update.
   */
  @Bindable
  protected FeedBackFragment.Submitter feedBackHandler;

  /**
   * _localFieldCount is 4 for FragmentFeedBackBindingImpl, one slot per observed view model field;
   * the view arguments must arrive in exactly this order.
   */
  protected FragmentFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText feedBackInput, View divider, LinearLayout container, ScrollView scrollView,
      TextView submitButton, TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedBackInput = feedBackInput;
    this.divider = divider;
    this.container = container;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.counterText = counterText;
  }

  public abstract void setViewModel(@Nullable FeedBackViewModel viewModel);

  @Nullable
  public FeedBackViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setFeedBackHandler(@Nullable FeedBackFragment.Submitter feedBackHandler);

  @Nullable
  public FeedBackFragment.Submitter getFeedBackHandler() {
    return feedBackHandler;
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFeedBackBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component; the view must come from the same layout the
    // inflate overloads produce.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    // Same integer as the inflate overloads; the two must match.
    return (FragmentFeedBackBinding)bind(component, view, 2131558489);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentFeedBackBinding)inflateInternal(inflater, 2131558489, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFeedBackBinding)inflateInternal(inflater, 2131558489, null, false, component);
  }
}
