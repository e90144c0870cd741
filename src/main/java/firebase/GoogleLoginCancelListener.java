/*
 * Logs cancellation of the Google sign-in request's signal and does nothing else.
 */
package firebase;

import android.os.CancellationSignal;

import com.zalnovio.sdk.util.LogTool;

public final class GoogleLoginCancelListener implements CancellationSignal.OnCancelListener {
    @Override
    public void onCancel() {
        LogTool.e("onCancel");
    }
}
