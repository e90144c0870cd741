/*
 * When run, shows the switch-to-bound-account dialog for VK with the stored userId and an empty
 * third argument.
 */
package app.vk;

import com.zalnovio.sdk.Constants;

import app.account.SwitchToBoundAccountDialog;

public final class VkTokenRunnable implements Runnable {

  public final String userId;

  public VkTokenRunnable(String userId) {
    this.userId = userId;
  }

  @Override
  public void run() {
    SwitchToBoundAccountDialog.showOnMainThread(Constants.LoginTypeApi.VK, userId, "");
  }
}
