package app.vk;

import android.app.Activity;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.AwInSDK;

import app.account.SwitchToBoundAccountDialog;

public final class VkTokenRunnable implements Runnable {

  public final String userId;

  public VkTokenRunnable(String userId) {
    this.userId = userId;
  }

  @Override
  public void run() {
    Activity activity = AwInSDK.mActivity;
    SwitchToBoundAccountDialog.showOnMainThread(Constants.LoginTypeApi.VK, userId, "");
  }
}
