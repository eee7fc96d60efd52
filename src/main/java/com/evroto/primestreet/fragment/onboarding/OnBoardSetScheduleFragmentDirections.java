/*
 * Supplies the navigation actions available from the schedule onboarding screen. Its one direct
 * action moves forward to the price range step. The other three delegate to
 * NavOnBoardingDirections for the shared jumps to the coverage area, schedule and price range
 * steps.
 */
package com.evroto.primestreet.fragment.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evroto.primestreet.NavOnBoardingDirections;
import com.evroto.primestreet.R;

public class OnBoardSetScheduleFragmentDirections {
  private OnBoardSetScheduleFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOnBoardSetScheduleFragmentToOnBoardSetPriceRangeFragment() {
    // Carries only the action id and an empty argument bundle, so no schedule data is passed to
    // the price range screen.
    return new ActionOnlyNavDirections(R.id.action_onBoardSetScheduleFragment_to_onBoardSetPriceRangeFragment);
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardSetCoverageAreaFragment() {
    return NavOnBoardingDirections.actionGlobalOnBoardSetCoverageAreaFragment();
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardSetScheduleFragment() {
    // Reuses the graph-level action, which targets this screen's own schedule destination.
    return NavOnBoardingDirections.actionGlobalOnBoardSetScheduleFragment();
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardSetPriceRangeFragment() {
    return NavOnBoardingDirections.actionGlobalOnBoardSetPriceRangeFragment();
  }
}
