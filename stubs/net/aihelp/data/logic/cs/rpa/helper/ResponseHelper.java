// Stand-in for the AIHelp customer-service kit (net.aihelp.data.logic.cs.rpa.helper.ResponseHelper): request bodies.
package net.aihelp.data.logic.cs.rpa.helper;

import net.aihelp.common.CustomConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the bodies of the kit's requests.
 */
public class ResponseHelper {

    /** The login body: the app id and key given at init. */
    public static JSONObject getLoginParams() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", CustomConfig.InitSetting.appId);
            json.put("appKey", CustomConfig.InitSetting.appKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
