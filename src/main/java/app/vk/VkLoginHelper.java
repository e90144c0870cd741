/*
 * Starts a VK login. If the VK library is missing or the integer resource com_vk_sdk_AppId does
 * not exist, it only logs and returns without calling any listener. On the first successful start
 * it registers the token-expiry handler.
 */
package app.vk;

import android.app.Activity;

import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.ResourceUtil;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKScope;

import java.util.ArrayList;

/**
 * Vk登录工具
 */
public abstract class VkLoginHelper {

    public static boolean initialized;
    public static VkLoginCallback loginCallback;
    public static int loginType;

    /**
     * 开始登录
     */
    public static void startLogin(Activity activity, int type) {
        boolean isImport = Kits.isLibraryImported("com.vk.api.sdk.VK");
        LogTool.d("VK--isImport--" + isImport);
        if (!isImport) {
            LogTool.d("未导入VK依赖库");
            return;
        }

        if (!ResourceUtil.isIntegerResourceExist(activity, "com_vk_sdk_AppId")) {
            LogTool.e("VK登录失败，请检查VK参数配置是否正确");
            return;
        }

        // The lock makes the check and the set of initialized atomic across threads, so
        // VK.addTokenExpiredHandler runs once per process.
        synchronized (VkLoginHelper.class) {
            if (!initialized) {
                initialized = true;
                VK.addTokenExpiredHandler(new VkTokenExpiryHandler());
                loginCallback = new VkLoginCallback();
            }
        }

        // This must be set before VK.login, because VkLoginCallback reads it when the result
        // arrives. A later startLogin overwrites it.
        loginType = type;

        ArrayList<VKScope> list = new ArrayList<>();
        list.add(VKScope.WALL);
        list.add(VKScope.PHOTOS);
        VK.login(activity, list);
    }
}
