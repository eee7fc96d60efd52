/*
 * Supplies the navigation actions available from the first onboarding interstitial. Its one direct
 * action leads to the confirm-name step. The other three delegate to NavOnBoardingDirections for
 * the shared jumps to the coverage area, schedule and price range steps.
 */
package com.evroto.primestreet.fragment.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evroto.primestreet.NavOnBoardingDirections;
import com.evroto.primestreet.R;

public class OnBoardInterstitialFragmentDirections {
  private OnBoardInterstitialFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOnBoardInterstitialFragmentToOnBoardConfirmNameFragment() {
    // Carries only the action id with an empty argument bundle, so the confirm-name screen gets no
    // arguments.
    return new ActionOnlyNavDirections(R.id.action_onBoardInterstitialFragment_to_onBoardConfirmNameFragment);
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardSetCoverageAreaFragment() {
    // Reuses the graph-level action, so its id lives only in NavOnBoardingDirections.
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
