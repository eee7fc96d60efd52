/*
 * Holds typed references to the three views of the property_types_item layout and one bindable
 * variable, a nullable list of PropertyType. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.property_types_item, so
 * the data binding library builds the object and returns the concrete subclass that implements
 * setPropertyTypes. Callers inflate or bind first, then hand the list in through the setter.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.PropertyType;

import java.util.ArrayList;

public abstract class PropertyTypesItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textPropertyTypeLabel;

  @NonNull
  public final TextView textPropertyTypeValue;

  /**
   * Only the subclass setter writes this field, so getPropertyTypes returns null until a list has
   * been set.
   */
  @Bindable
  protected ArrayList<PropertyType> mPropertyTypes;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the concrete
   * subclass passes 0 because it observes nothing.
   */
  protected PropertyTypesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView textPropertyTypeLabel, TextView textPropertyTypeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textPropertyTypeLabel = textPropertyTypeLabel;
    this.textPropertyTypeValue = textPropertyTypeValue;
  }

  public abstract void setPropertyTypes(@Nullable ArrayList<PropertyType> propertyTypes);

  @Nullable
  public ArrayList<PropertyType> getPropertyTypes() {
    return mPropertyTypes;
  }

  @NonNull
  public static PropertyTypesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates, so both overloads reach the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PropertyTypesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, the root still provides layout params for
    // the inflated view, but the view is not added to it.
    return ViewDataBinding.<PropertyTypesItemBinding>inflateInternal(inflater, R.layout.property_types_item, root, attachToRoot, component);
  }

  @NonNull
  public static PropertyTypesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PropertyTypesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so no parent layout params are applied to the
    // root view.
    return ViewDataBinding.<PropertyTypesItemBinding>inflateInternal(inflater, R.layout.property_types_item, null, false, component);
  }

  public static PropertyTypesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PropertyTypesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast holds only if the view was inflated from
    // property_types_item.
    return (PropertyTypesItemBinding)bind(component, view, R.layout.property_types_item);
  }
}
