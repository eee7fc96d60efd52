/*
 * Gives typed access to the views of the remove_referral_feedback layout, plus one bindable
 * Removal model slot. Each view the caller needs has a final field, and the included toolbar has
 * its own sub-binding. The static inflate and bind factories pass the layout resource to the data
 * binding runtime. The runtime creates the concrete subclass, whose constructor hands every
 * located view up to this constructor. Callers write the model with the abstract setRemoved and
 * read it back with getRemoved, and both go through the shared mRemoved field.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.Removal;

/**
 * Abstract so that dirty tracking and the model-to-view code live in a subclass; the factories
 * return this type, so callers never need the subclass name.
 */
public abstract class RemoveReferralFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RadioButton radioBecameUnresponsive;

  @NonNull
  public final RadioButton radioDoesNotWorkArea;

  @NonNull
  public final RadioButton radioDuplicate;

  /**
   * No model property is bound to the selection in this binding, so the checked option has to be
   * read from the group or its buttons by the caller.
   */
  @NonNull
  public final RadioGroup radioGroupReferralFeedback;

  @NonNull
  public final RadioButton radioIBuyer;

  @NonNull
  public final RadioButton radioMortgageFundingIssues;

  @NonNull
  public final RadioButton radioNoHomeInBudget;

  @NonNull
  public final RadioButton radioNoLongerBuying;

  @NonNull
  public final RadioButton radioNoSpanish;

  @NonNull
  public final RadioButton radioNotWithBrokerage;

  @NonNull
  public final RadioButton radioWorkingWithAnotherAgent;

  /**
   * The subclass binds each of these text inputs two-way to the same otherText value of the
   * current Removal, so all of them show one shared string.
   */
  @NonNull
  public final TextInputEditText textInputDoesNotWorkArea;

  @NonNull
  public final TextInputEditText textInputDuplicate;

  @NonNull
  public final TextInputEditText textInputIBuyer;

  @NonNull
  public final TextInputEditText textInputMortgageFundingIssues;

  @NonNull
  public final TextInputEditText textInputNoHomeInBudget;

  @NonNull
  public final TextInputEditText textInputNoLongerBuying;

  @NonNull
  public final TextInputEditText textInputNoSpanish;

  @NonNull
  public final TextInputEditText textInputNotWithBrokerage;

  @NonNull
  public final TextInputEditText textInputUnresponsive;

  @NonNull
  public final TextInputEditText textInputWorkingWithOtherAgent;

  /**
   * Stored as plain references; nothing in this binding sets their state.
   */
  @NonNull
  public final TextInputLayout textLayoutDoesNotWorkArea;

  @NonNull
  public final TextInputLayout textLayoutDuplicate;

  @NonNull
  public final TextInputLayout textLayoutIBuyer;

  @NonNull
  public final TextInputLayout textLayoutMortgageFundingIssues;

  @NonNull
  public final TextInputLayout textLayoutNoHomeInBudget;

  @NonNull
  public final TextInputLayout textLayoutNoLongerBuying;

  @NonNull
  public final TextInputLayout textLayoutNoSpanish;

  @NonNull
  public final TextInputLayout textLayoutNotWithBrokerage;

  @NonNull
  public final TextInputLayout textLayoutUnresponsive;

  @NonNull
  public final TextInputLayout textLayoutWorkingWithOtherAgent;

  @NonNull
  public final TextView textRemoveFeedbackInstructions;

  /**
   * Binding of the included toolbar, built by binding the already located view rather than by a
   * separate inflation.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Null until setRemoved is called. It is protected so that the subclass's binding pass and text
   * listeners can read it directly.
   */
  @Bindable
  protected Removal mRemoved;

  /**
   * _localFieldCount is the number of observed-object slots the base class tracks; the subclass
   * passes 1, for the Removal model. Each view argument is stored exactly as given, with no null
   * check.
   */
  protected RemoveReferralFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSubmit, ConstraintLayout container, RadioButton radioBecameUnresponsive,
      RadioButton radioDoesNotWorkArea, RadioButton radioDuplicate,
      RadioGroup radioGroupReferralFeedback, RadioButton radioIBuyer,
      RadioButton radioMortgageFundingIssues, RadioButton radioNoHomeInBudget,
      RadioButton radioNoLongerBuying, RadioButton radioNoSpanish, RadioButton radioNotWithBrokerage,
      RadioButton radioWorkingWithAnotherAgent, TextInputEditText textInputDoesNotWorkArea,
      TextInputEditText textInputDuplicate, TextInputEditText textInputIBuyer,
      TextInputEditText textInputMortgageFundingIssues, TextInputEditText textInputNoHomeInBudget,
      TextInputEditText textInputNoLongerBuying, TextInputEditText textInputNoSpanish,
      TextInputEditText textInputNotWithBrokerage, TextInputEditText textInputUnresponsive,
      TextInputEditText textInputWorkingWithOtherAgent, TextInputLayout textLayoutDoesNotWorkArea,
      TextInputLayout textLayoutDuplicate, TextInputLayout textLayoutIBuyer,
      TextInputLayout textLayoutMortgageFundingIssues, TextInputLayout textLayoutNoHomeInBudget,
      TextInputLayout textLayoutNoLongerBuying, TextInputLayout textLayoutNoSpanish,
      TextInputLayout textLayoutNotWithBrokerage, TextInputLayout textLayoutUnresponsive,
      TextInputLayout textLayoutWorkingWithOtherAgent, TextView textRemoveFeedbackInstructions,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubmit = buttonSubmit;
    this.container = container;
    this.radioBecameUnresponsive = radioBecameUnresponsive;
    this.radioDoesNotWorkArea = radioDoesNotWorkArea;
    this.radioDuplicate = radioDuplicate;
    this.radioGroupReferralFeedback = radioGroupReferralFeedback;
    this.radioIBuyer = radioIBuyer;
    this.radioMortgageFundingIssues = radioMortgageFundingIssues;
    this.radioNoHomeInBudget = radioNoHomeInBudget;
    this.radioNoLongerBuying = radioNoLongerBuying;
    this.radioNoSpanish = radioNoSpanish;
    this.radioNotWithBrokerage = radioNotWithBrokerage;
    this.radioWorkingWithAnotherAgent = radioWorkingWithAnotherAgent;
    this.textInputDoesNotWorkArea = textInputDoesNotWorkArea;
    this.textInputDuplicate = textInputDuplicate;
    this.textInputIBuyer = textInputIBuyer;
    this.textInputMortgageFundingIssues = textInputMortgageFundingIssues;
    this.textInputNoHomeInBudget = textInputNoHomeInBudget;
    this.textInputNoLongerBuying = textInputNoLongerBuying;
    this.textInputNoSpanish = textInputNoSpanish;
    this.textInputNotWithBrokerage = textInputNotWithBrokerage;
    this.textInputUnresponsive = textInputUnresponsive;
    this.textInputWorkingWithOtherAgent = textInputWorkingWithOtherAgent;
    this.textLayoutDoesNotWorkArea = textLayoutDoesNotWorkArea;
    this.textLayoutDuplicate = textLayoutDuplicate;
    this.textLayoutIBuyer = textLayoutIBuyer;
    this.textLayoutMortgageFundingIssues = textLayoutMortgageFundingIssues;
    this.textLayoutNoHomeInBudget = textLayoutNoHomeInBudget;
    this.textLayoutNoLongerBuying = textLayoutNoLongerBuying;
    this.textLayoutNoSpanish = textLayoutNoSpanish;
    this.textLayoutNotWithBrokerage = textLayoutNotWithBrokerage;
    this.textLayoutUnresponsive = textLayoutUnresponsive;
    this.textLayoutWorkingWithOtherAgent = textLayoutWorkingWithOtherAgent;
    this.textRemoveFeedbackInstructions = textRemoveFeedbackInstructions;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the value in mRemoved and schedule a rebind; passing null clears the
   * model, and the bound text fields are then given null text.
   */
  public abstract void setRemoved(@Nullable Removal Removed);

  @Nullable
  public Removal getRemoved() {
    // Returns the same instance last passed to setRemoved, or null before the first call.
    return mRemoved;
  }

  /**
   * Inflates a fresh view tree, as LayoutInflater does: root supplies layout parameters, and
   * attachToRoot decides whether the new tree is added to it.
   */
  @NonNull
  public static RemoveReferralFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoveReferralFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the runtime creates for that
    // layout id, typed as this class.
    return ViewDataBinding.<RemoveReferralFeedbackBinding>inflateInternal(inflater, R.layout.remove_referral_feedback, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a parent itself.
   */
  @NonNull
  public static RemoveReferralFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoveReferralFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemoveReferralFeedbackBinding>inflateInternal(inflater, R.layout.remove_referral_feedback, null, false, component);
  }

  /**
   * Attaches a binding to a view tree already inflated from remove_referral_feedback; the view
   * passed must be that layout's root.
   */
  public static RemoveReferralFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoveReferralFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the runtime pick the matching binding class, and the cast relies on the
    // view really coming from this layout.
    return (RemoveReferralFeedbackBinding)bind(component, view, R.layout.remove_referral_feedback);
  }
}
