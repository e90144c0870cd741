// Stand-in for the GarriMex customer-service kit (net.garrimex.data.logic.cs.rpa.helper.ResponseHelper): request bodies.
package net.garrimex.data.logic.cs.rpa.helper;

import net.garrimex.common.CustomConfig;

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
