// Stand-in for the GarriMex customer-service kit (net.garrimex.data.model.rpa.msg.bot.FormUrl): form addresses.
package net.garrimex.data.model.rpa.msg.bot;

import android.net.Uri;

import net.garrimex.common.CustomConfig;

/**
 * Completes a form URL with the app id.
 */
public class FormUrl {

    public static String getFormattedFormUrl(String url) {
        return Uri.parse(url).buildUpon().appendQueryParameter("appId", CustomConfig.InitSetting.appId).build().toString();
    }
}
