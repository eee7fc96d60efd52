/*
 * Binds agent_response_time_item: a LinearLayout root holding a charting BarChart, graphTimes, and
 * a summary TextView. Both inflate overloads end in bind. bind looks up the chart first and then
 * the text, and throws with the name of the first one missing, so a built binding carries both
 * views.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.evroto.primestreet.R;

/**
 * View binding for agent_response_time_item: the summary text and the response-time bar chart.
 */
public final class AgentResponseTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart graphTimes;

  @NonNull
  public final TextView textSummary;

  private AgentResponseTimeItemBinding(@NonNull LinearLayout rootView, @NonNull BarChart graphTimes,
      @NonNull TextView textSummary) {
    this.rootView = rootView;
    this.graphTimes = graphTimes;
    this.textSummary = textSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentResponseTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentResponseTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. The root is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.agent_response_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentResponseTimeItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up. If graphTimes is absent, textSummary is never searched
    // and the message names graphTimes.
    missingId: {
      id = R.id.graphTimes;
      BarChart graphTimes = ViewBindings.findChildViewById(rootView, id);
      if (graphTimes == null) {
        break missingId;
      }

      id = R.id.textSummary;
      TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout.
      return new AgentResponseTimeItemBinding((LinearLayout) rootView, graphTimes, textSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the missing view's resource name, in the form
    // package:id/textSummary.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
