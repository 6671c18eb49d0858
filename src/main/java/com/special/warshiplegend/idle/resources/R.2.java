package com.special.warshiplegend.idle.resources;

public final class R {
    public final static class drawable {
        public static final int app_icon = 0x7f020054;
        public static final int notify_icon_small = 0x7f0200dd;
    }
    public final static class raw {
        public static final int boing = 0x7f070000;
    }
    public final static class xml {
        public static final int network_security_config = 0x7f060001;
    }
}
