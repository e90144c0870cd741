// Stand-in for the AIHelp customer-service kit (net.aihelp.common.CustomConfig): look and init settings.
package net.aihelp.common;

/**
 * Settings of the kit's pages; defaults until the app changes them.
 */
public class CustomConfig {

    public static class CommonSetting {
        public static String upperBackgroundColor = "#FFFFFF";
        public static float upperBackgroundAlpha = 1f;
        public static String textColor = "#333333";
        public static float scaleFactor = 1f;
    }

    public static class InitSetting {
        public static String appKey;
        public static String appId;
        public static boolean isEvaluationForAnswerPageEnable = true;
    }
}
