/*
 * Supplies the navigation actions available from the price onboarding screen, whose direct action
 * is declared from onBoardSetPriceRangeFragment. That action leads to the completion interstitial.
 * The other three delegate to NavOnBoardingDirections for the shared jumps, including one back to
 * the price range step.
 */
package com.evroto.primestreet.fragment.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evroto.primestreet.NavOnBoardingDirections;
import com.evroto.primestreet.R;

public class OnBoardSetPriceFragmentDirections {
  private OnBoardSetPriceFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOnBoardSetPriceRangeFragmentToOnBoardCompleteInterstitialFragment() {
    // Carries only the action id and an empty argument bundle, so the completion interstitial
    // receives no arguments.
    return new ActionOnlyNavDirections(R.id.action_onBoardSetPriceRangeFragment_to_onBoardCompleteInterstitialFragment);
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardSetCoverageAreaFragment() {
    return NavOnBoardingDirections.actionGlobalOnBoardSetCoverageAreaFragment();
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardSetScheduleFragment() {
    return NavOnBoardingDirections.actionGlobalOnBoardSetScheduleFragment();
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardSetPriceRangeFragment() {
    // Reuses the graph-level action that targets the price range destination this screen belongs
    // to.
    return NavOnBoardingDirections.actionGlobalOnBoardSetPriceRangeFragment();
  }
}
