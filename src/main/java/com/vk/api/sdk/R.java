package com.vk.api.sdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static int progress = 2131231368;
        public static int webView = 2131231530;

        private id() {
        }
    }

    public static final class layout {
        public static int vk_webview_auth_dialog = 2131427593;

        private layout() {
        }
    }

    public static final class string {
        public static int vk_captcha_hint = 2131689972;
        public static int vk_confirm = 2131689973;
        public static int vk_retry = 2131689974;

        private string() {
        }
    }

    public static final class style {
        public static int VK_Transparent = 2131755318;

        private style() {
        }
    }
}
