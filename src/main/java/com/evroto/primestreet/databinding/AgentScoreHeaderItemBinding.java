/*
 * Inflates or wraps the agent score header row and exposes typed references to its clickable
 * container, its score-type image and its title text. Both inflate overloads end in bind. bind
 * looks up each required child by id and builds the holder only when all three are found;
 * otherwise it throws an exception naming the first missing id. The holder keeps only the views it
 * found and has no other state, so callers fill those views themselves after inflating.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroto.primestreet.R;

/**
 * View binding for agent_score_header_item. container is the clickable row below the root.
 */
public final class AgentScoreHeaderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageScoreType;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so bind is the only way to get an instance, and that happens only after every child
   * has been found.
   */
  private AgentScoreHeaderItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imageScoreType,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageScoreType = imageScoreType;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentScoreHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentScoreHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params sized for it. Attaching is always
    // false here and is done by hand below, so bind still receives the layout's own root rather
    // than the parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.agent_score_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentScoreHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out with id still holding the id just
    // tried, so the code after the block reports that exact view. For example, if container is
    // found but imageScoreType is not, id is R.id.imageScoreType when the block exits.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageScoreType;
      ImageView imageScoreType = ViewBindings.findChildViewById(rootView, id);
      if (imageScoreType == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with a
      // ClassCastException.
      return new AgentScoreHeaderItemBinding((FrameLayout) rootView, container, imageScoreType,
          textTitle);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
