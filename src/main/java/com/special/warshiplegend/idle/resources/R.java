package com.special.warshiplegend.idle.resources;

public final class R {
    private R() {}

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 0x7f100001;
        public static final int provider_paths = 0x7f100002;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0d0047;
        public static final int default_android_client_id = 0x7f0d0076;
        public static final int default_web_client_id = 0x7f0d0077;
        public static final int firebase_database_url = 0x7f0d007b;
        public static final int gcm_defaultSenderId = 0x7f0d007d;
        public static final int google_api_key = 0x7f0d007e;
        public static final int google_app_id = 0x7f0d007f;
        public static final int google_crash_reporting_api_key = 0x7f0d0080;
        public static final int google_storage_bucket = 0x7f0d0081;
        public static final int permission_dlg_1 = 0x7f0d009d;
        public static final int permission_dlg_2 = 0x7f0d009e;
        public static final int permission_dlg_3 = 0x7f0d009f;
        public static final int permission_dlg_4 = 0x7f0d00a0;
        public static final int permission_dlg_5 = 0x7f0d00a1;
        public static final int permission_dlg_6 = 0x7f0d00a2;
        public static final int permission_dlg_7 = 0x7f0d00a3;
        public static final int project_id = 0x7f0d00a4;
    }

    public static final class raw {
        private raw() {}

        public static final int boing = 0x7f0c0000;
    }

    public static final class drawable {
        private drawable() {}

        public static final int app_icon = 0x7f020054;
        public static final int ic_launcher = 0x7f0700b9;
        public static final int notify_icon_small = 0x7f0700d7;
    }
}
