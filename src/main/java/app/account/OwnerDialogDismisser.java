/*
 * Runnable that dismisses the EmailLoginDialog's dialog, reading owner.dialog when run so any
 * later replacement is the one closed.
 */
package app.account;

public final class OwnerDialogDismisser implements Runnable{

    public final EmailLoginDialog owner;

    public OwnerDialogDismisser(EmailLoginDialog emailLoginDialog){
        this.owner = emailLoginDialog;
    }

    @Override
    public final void run() {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }
}
