// Stand-in for the AIHelp customer-service kit (net.aihelp.data.model.rpa.msg.bot.FormUrl): form addresses.
package net.aihelp.data.model.rpa.msg.bot;

import android.net.Uri;

import net.aihelp.common.CustomConfig;

/**
 * Completes a form URL with the app id.
 */
public class FormUrl {

    public static String getFormattedFormUrl(String url) {
        return Uri.parse(url).buildUpon().appendQueryParameter("appId", CustomConfig.InitSetting.appId).build().toString();
    }
}
