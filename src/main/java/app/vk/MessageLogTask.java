package app.vk;

import android.app.Activity;

import com.zalnovio.sdk.AwInSDK;

import app.account.SwitchToBoundAccountDialog;

public final class MessageLogTask implements Runnable {

  public final String message;

  public MessageLogTask(String message) {
    this.message = message;
  }

  @Override
  public void run() {
    Activity activity = AwInSDK.mActivity;
    SwitchToBoundAccountDialog.showOnMainThread(4, message, "");
  }
}
