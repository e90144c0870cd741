/*
 * Holds an email address and a code and, when run, opens SwitchToBoundAccountDialog for the EMAIL
 * login type through its showOnMainThread.
 */
package app.account;

import com.zalnovio.sdk.Constants;

public final class SwitchAccountCodeRunnable implements Runnable {
    public final String email;
    public final String code;

    public SwitchAccountCodeRunnable(String email,String code){
        this.email = email;
        this.code = code;
    }

    @Override
    public final void run() {
        SwitchToBoundAccountDialog.showOnMainThread(Constants.LoginTypeApi.EMAIL, email,code);
    }
}
