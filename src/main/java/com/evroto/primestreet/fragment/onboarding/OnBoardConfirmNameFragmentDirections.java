/*
 * Supplies the navigation actions available from the confirm-name onboarding screen. Its one
 * direct action moves forward to the set-password step. The other three delegate to
 * NavOnBoardingDirections for the shared jumps to the coverage area, schedule and price range
 * steps.
 */
package com.evroto.primestreet.fragment.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evroto.primestreet.NavOnBoardingDirections;
import com.evroto.primestreet.R;

public class OnBoardConfirmNameFragmentDirections {
  private OnBoardConfirmNameFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOnBoardConfirmNameFragmentToOnBoardSetPasswordFragment() {
    // ActionOnlyNavDirections carries only the action id and an empty argument bundle, so the
    // password screen receives no arguments.
    return new ActionOnlyNavDirections(R.id.action_onBoardConfirmNameFragment_to_onBoardSetPasswordFragment);
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardSetCoverageAreaFragment() {
    // Delegates to the graph-level action so the id is defined once for these onboarding screens.
    return NavOnBoardingDirections.actionGlobalOnBoardSetCoverageAreaFragment();
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardSetScheduleFragment() {
    return NavOnBoardingDirections.actionGlobalOnBoardSetScheduleFragment();
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardSetPriceRangeFragment() {
    return NavOnBoardingDirections.actionGlobalOnBoardSetPriceRangeFragment();
  }
}
