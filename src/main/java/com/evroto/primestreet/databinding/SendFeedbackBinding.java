/*
 * Abstract data-binding base for the send_feedback screen. It exposes the feedback text input, the
 * included toolbar's binding and the bindable Feedback, and offers static factories that inflate
 * or bind the layout. The setter is abstract and left to the implementation; the getter returns
 * the last stored feedback, null before any is set.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.Feedback;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Feedback screen: the text field is two-way bound to feedback.text.
 */
public abstract class SendFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText textInputFeedbackText;

  /**
   * Binding of the included toolbar layout, passed in by the implementation.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @Bindable
  protected Feedback mFeedback;

  /**
   * The implementation supplies the local field count and both views; the fields are final and set
   * only here.
   */
  protected SendFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText textInputFeedbackText,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInputFeedbackText = textInputFeedbackText;
    this.toolbar = toolbar;
  }

  public abstract void setFeedback(@Nullable Feedback feedback);

  @Nullable
  public Feedback getFeedback() {
    return mFeedback;
  }

  @NonNull
  public static SendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and attaches the screen to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates send_feedback and returns the binding the data binding library made for it.
    return ViewDataBinding.<SendFeedbackBinding>inflateInternal(inflater, R.layout.send_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static SendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the returned root.
    return ViewDataBinding.<SendFeedbackBinding>inflateInternal(inflater, R.layout.send_feedback, null, false, component);
  }

  public static SendFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view using the given component and casts the result to this type.
    return (SendFeedbackBinding)bind(component, view, R.layout.send_feedback);
  }
}
