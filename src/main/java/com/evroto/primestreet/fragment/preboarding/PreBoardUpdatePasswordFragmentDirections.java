/*
 * Builds the navigation request that moves an agent from the update-password step to the
 * display-name step. It carries the same creds, user and agent as the member-login action, but
 * under its own action id. Only the static factory can create an action, because the action's
 * constructor is private. NavController takes the destination from getActionId and the arguments
 * from getArguments. The arguments are a Bundle of three Parcelables under the keys creds, user
 * and agent.
 */
package com.evroto.primestreet.fragment.preboarding;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.navigation.NavDirections;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.UserCreds;
import com.evroto.primestreet.model.agent.Agent;
import com.evroto.primestreet.model.auth.User;

/**
 * Navigation actions from this login step into partial onboarding. The credentials, user and
 * agent travel as the creds, user and agent arguments.
 */
public class PreBoardUpdatePasswordFragmentDirections {
  /**
   * Private, so nothing creates an instance of this holder of the static factory.
   */
  private PreBoardUpdatePasswordFragmentDirections() {
  }

  @NonNull
  public static ActionPreBoardUpdatePasswordFragmentToPartialOnboardDisplayNameFragment actionPreBoardUpdatePasswordFragmentToPartialOnboardDisplayNameFragment(@NonNull UserCreds creds, @NonNull User user, @NonNull Agent agent) {
    // Stores the references as they are. They are parcelled only when getArguments is called.
    return new ActionPreBoardUpdatePasswordFragmentToPartialOnboardDisplayNameFragment(creds, user, agent);
  }

  public static class ActionPreBoardUpdatePasswordFragmentToPartialOnboardDisplayNameFragment implements NavDirections {
    @NonNull
    private final UserCreds creds;

    @NonNull
    private final User user;

    @NonNull
    private final Agent agent;

    private ActionPreBoardUpdatePasswordFragmentToPartialOnboardDisplayNameFragment(@NonNull UserCreds creds, @NonNull User user, @NonNull Agent agent) {
      this.creds = creds;
      this.user = user;
      this.agent = agent;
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

    @Override
    public int getActionId() {
      // This is a different id from the member-login action, although both actions lead to the
      // display-name step.
      return R.id.action_preBoardUpdatePasswordFragment_to_partialOnboardDisplayNameFragment;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // Each call returns a new Bundle, so a caller can change it without affecting this action.
      Bundle result = new Bundle();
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
      // Uses getClass equality, so an instance of a subclass is never equal to one of this class.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPreBoardUpdatePasswordFragmentToPartialOnboardDisplayNameFragment that = (ActionPreBoardUpdatePasswordFragmentToPartialOnboardDisplayNameFragment) object;
      // ObjectsCompat.equals treats null against null as equal, and otherwise calls equals on the
      // value.
      return ObjectsCompat.equals(creds, that.creds)
          && ObjectsCompat.equals(user, that.user)
          && ObjectsCompat.equals(agent, that.agent);
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts at 1, multiplies by 31 and adds each part; a null value contributes 0.
      result = 31 * result + (creds != null ? creds.hashCode() : 0);
      result = 31 * result + (user != null ? user.hashCode() : 0);
      result = 31 * result + (agent != null ? agent.hashCode() : 0);
      // Mixes in the action id. The id is the same for every instance, so the hash stays
      // consistent with equals, which compares only creds, user and agent.
      result = 31 * result + getActionId();
      return result;
    }
  }
}
