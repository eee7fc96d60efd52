/*
 * Supplies the navigation actions available from the onboarding completion interstitial. It has no
 * direct action of its own. Each method delegates to NavOnBoardingDirections for the shared jumps
 * to the coverage area, schedule and price range steps. The private constructor blocks
 * instantiation.
 */
package com.evroto.primestreet.fragment.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.evroto.primestreet.NavOnBoardingDirections;

public class OnBoardCompleteInterstitialFragmentDirections {
  private OnBoardCompleteInterstitialFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardSetCoverageAreaFragment() {
    // Delegating keeps the action ids defined once at graph level instead of repeating them per
    // screen.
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
