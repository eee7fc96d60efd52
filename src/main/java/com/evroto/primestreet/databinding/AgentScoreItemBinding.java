/*
 * Inflates or wraps the agent score layout and exposes typed references to its DecoView donut,
 * score icon, score text and level text. Both inflate overloads go through bind. bind checks all
 * four children in a fixed order and returns a holder only when every one is present; otherwise it
 * throws and names the first id that was not found. The holder stores only the views, with no data
 * or listeners, so callers set the score, level and donut series on these fields after inflating.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hookedonplay.decoviewlib.DecoView;
import com.evroto.primestreet.R;

/**
 * View binding for agent_score_item: the score donut with its percentage and the level row.
 */
public final class AgentScoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DecoView decoScore;

  @NonNull
  public final ImageView imageScoreIcon;

  @NonNull
  public final TextView textAgentScore;

  @NonNull
  public final TextView textAgentScoreLevel;

  /**
   * Private: instances come only from bind, so every field is non-null once a holder exists.
   */
  private AgentScoreItemBinding(@NonNull LinearLayout rootView, @NonNull DecoView decoScore,
      @NonNull ImageView imageScoreIcon, @NonNull TextView textAgentScore,
      @NonNull TextView textAgentScoreLevel) {
    this.rootView = rootView;
    this.decoScore = decoScore;
    this.imageScoreIcon = imageScoreIcon;
    this.textAgentScore = textAgentScore;
    this.textAgentScoreLevel = textAgentScoreLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout params stay unresolved until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches here; attaching happens
    // below so bind still gets this layout's root. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.agent_score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentScoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id naming the missing view.
    // Example: if decoScore and imageScoreIcon are found but textAgentScore is not, the block
    // exits with id equal to R.id.textAgentScore, and textAgentScoreLevel is never looked up.
    missingId: {
      id = R.id.decoScore;
      DecoView decoScore = ViewBindings.findChildViewById(rootView, id);
      if (decoScore == null) {
        break missingId;
      }

      id = R.id.imageScoreIcon;
      ImageView imageScoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageScoreIcon == null) {
        break missingId;
      }

      id = R.id.textAgentScore;
      TextView textAgentScore = ViewBindings.findChildViewById(rootView, id);
      if (textAgentScore == null) {
        break missingId;
      }

      id = R.id.textAgentScoreLevel;
      TextView textAgentScoreLevel = ViewBindings.findChildViewById(rootView, id);
      if (textAgentScoreLevel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new AgentScoreItemBinding((LinearLayout) rootView, decoScore, imageScoreIcon,
          textAgentScore, textAgentScoreLevel);
    }
    // The resource name makes the exception message readable instead of showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
