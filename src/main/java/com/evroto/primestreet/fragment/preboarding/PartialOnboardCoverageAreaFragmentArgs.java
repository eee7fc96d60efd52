/*
 * Holds the creds, user and agent arguments of the coverage-area step and converts them to and
 * from a Bundle under those three keys. fromBundle checks the keys in the order creds, user, agent
 * and throws for the first one absent. toBundle writes the same keys, so a round trip through a
 * Bundle yields an equal object. equals and hashCode cover all three fields but, unlike the
 * Directions classes, no action id.
 */
package com.evroto.primestreet.fragment.preboarding;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.navigation.NavArgs;

import com.evroto.primestreet.model.UserCreds;
import com.evroto.primestreet.model.agent.Agent;
import com.evroto.primestreet.model.auth.User;

/**
 * Arguments of this partial-onboarding step: the creds, user and agent of the signed-in agent.
 */
public class PartialOnboardCoverageAreaFragmentArgs implements NavArgs {
  @NonNull
  private final UserCreds creds;

  @NonNull
  private final User user;

  @NonNull
  private final Agent agent;

  public PartialOnboardCoverageAreaFragmentArgs(@NonNull UserCreds creds, @NonNull User user, @NonNull Agent agent) {
    this.creds = creds;
    this.user = user;
    this.agent = agent;
  }

  @NonNull
  public static PartialOnboardCoverageAreaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Needed so getParcelable can recreate UserCreds, User and Agent, which are app classes.
    bundle.setClassLoader(PartialOnboardCoverageAreaFragmentArgs.class.getClassLoader());
    // Checks run in order and test only presence. If both creds and agent are missing, the message
    // names creds, and a key stored with null passes.
    if (!bundle.containsKey("creds")) {
      throw new IllegalArgumentException("Required argument \"creds\" is missing and does not have an android:defaultValue");
    }
    if (!bundle.containsKey("user")) {
      throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
    }
    if (!bundle.containsKey("agent")) {
      throw new IllegalArgumentException("Required argument \"agent\" is missing and does not have an android:defaultValue");
    }
    return new PartialOnboardCoverageAreaFragmentArgs(bundle.<UserCreds>getParcelable("creds"), bundle.<User>getParcelable("user"), bundle.<Agent>getParcelable("agent"));
  }

  @NonNull
  public UserCreds getCreds() {
    return creds;
  }

  @NonNull
  public User getUser() {
    return user;
  }

  @NonNull
  public Agent getAgent() {
    return agent;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle result = new Bundle();
    // A new Bundle is built on every call; its keys match those fromBundle requires.
    result.putParcelable("creds", creds);
    result.putParcelable("user", user);
    result.putParcelable("agent", agent);
    return result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    PartialOnboardCoverageAreaFragmentArgs that = (PartialOnboardCoverageAreaFragmentArgs) object;
    // True only when all three fields match, with nulls compared safely.
    return ObjectsCompat.equals(creds, that.creds)
        && ObjectsCompat.equals(user, that.user)
        && ObjectsCompat.equals(agent, that.agent);
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With field hashes c, u and a, the result is ((31 + c) * 31 + u) * 31 + a, and a null field
    // counts as 0.
    result = 31 * result + (creds != null ? creds.hashCode() : 0);
    result = 31 * result + (user != null ? user.hashCode() : 0);
    result = 31 * result + (agent != null ? agent.hashCode() : 0);
    return result;
  }
}
