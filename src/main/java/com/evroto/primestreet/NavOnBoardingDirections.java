/*
 * Builds navigation directions for the three global onboarding actions; each factory wraps one
 * action id from the app's R.id in an ActionOnlyNavDirections, which carries no arguments, for
 * passing to a NavController.
 */
package com.evroto.primestreet;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavOnBoardingDirections {
  private NavOnBoardingDirections() {
  }

  public static NavDirections actionGlobalOnBoardSetCoverageAreaFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_onBoardSetCoverageAreaFragment);
  }

  public static NavDirections actionGlobalOnBoardSetScheduleFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_onBoardSetScheduleFragment);
  }

  public static NavDirections actionGlobalOnBoardSetPriceRangeFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_onBoardSetPriceRangeFragment);
  }
}
