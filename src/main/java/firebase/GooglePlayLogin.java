/*
 * Signs in with Google Play Games and requests server-side access for googlePlayClientId. Under a
 * class lock, the first call checks that the Play Games library is present and that both the
 * manifest games app id and the client id are set. It then initializes the SDK and sets FLAG_INIT.
 * Every call that gets past init records loginType, shows a progress dialog and checks
 * authentication. In either case, GooglePlayLoginListener receives the access result.
 */
package firebase;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.ToastUtil;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.tasks.Task;

public abstract class GooglePlayLogin {
    public static String googlePlayClientId = "";
    public static boolean FLAG_INIT;
    public static int loginType;
    public static void login(int fromType) {
        LogTool.d("FLAG_INIT: "+FLAG_INIT);
        synchronized (GooglePlayLogin.class) {
            // Without the library, FLAG_INIT stays false, so the check after the lock returns
            // before any sign-in.
            if (!Kits.isLibraryImported("com.google.android.gms.games.PlayGamesSdk")) {
                LogTool.d("未导入PlayGamesSdk依赖库");
            } else if (!FLAG_INIT) {
                String gameCenterAppId = Kits.Package.getAppMetaData("com.google.android.gms.games.APP_ID");
                // A missing id shows a toast and leaves FLAG_INIT false, so the next call checks
                // again.
                if (Kits.Empty.check(gameCenterAppId)) {
                    ToastUtil.toast("gameCenterAppId is empty~!");
                    return;
                }
                if (Kits.Empty.check(googlePlayClientId)) {
                    ToastUtil.toast("googlePlayClientId is empty~!");
                    return;
                }
                FLAG_INIT = true;
                PlayGamesSdk.initialize(AwInSDK.mActivity);
            }
        }
        if (!FLAG_INIT) return;
        loginType = fromType;
        ProgressDialogUtil.getInstance().show();
        GamesSignInClient gamesSignInClient = PlayGames.getGamesSignInClient(AwInSDK.mActivity);
        gamesSignInClient.isAuthenticated().addOnCompleteListener(task -> handleAuthentication(gamesSignInClient,task));
    }

    public static void handleAuthentication(GamesSignInClient gamesSignInClient, Task<AuthenticationResult> task) {
        // The unauthenticated branch starts signIn and then requests access straight away; both
        // branches pass forceRefreshToken as false.
        if (task.isSuccessful() && task.getResult().isAuthenticated()) {
            LogTool.d("Continue with Play Games Services");
            gamesSignInClient.requestServerSideAccess(googlePlayClientId, false).addOnCompleteListener(new GooglePlayLoginListener());
        } else {
            LogTool.d("login button to ask  players to sign-in");
            gamesSignInClient.signIn();
            gamesSignInClient.requestServerSideAccess(googlePlayClientId, false).addOnCompleteListener(new GooglePlayLoginListener());
        }
    }

}
