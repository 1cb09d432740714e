package com.ixmetor.iBeerLive;

public final class R {
    public static final class array {
        public static final int beer_options=0x7f050000;
        public static final int beer_values=0x7f050001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int black_tex=0x7f020000;
        public static final int bubble32=0x7f020001;
        public static final int foam_0061=0x7f020002;
        public static final int foam_0062=0x7f020003;
        public static final int foam_0063=0x7f020004;
        public static final int foam_0064=0x7f020005;
        public static final int foam_0065=0x7f020006;
        public static final int foam_0066=0x7f020007;
        public static final int foam_0067=0x7f020008;
        public static final int foam_0068=0x7f020009;
        public static final int foam_0069=0x7f02000a;
        public static final int foam_0070=0x7f02000b;
        public static final int foam_0071=0x7f02000c;
        public static final int foam_0072=0x7f02000d;
        public static final int foam_0073=0x7f02000e;
        public static final int foam_0074=0x7f02000f;
        public static final int foam_0075=0x7f020010;
        public static final int foam_0076=0x7f020011;
        public static final int foam_0077=0x7f020012;
        public static final int foam_0078=0x7f020013;
        public static final int foam_0079=0x7f020014;
        public static final int foam_0080=0x7f020015;
        public static final int icon=0x7f020016;
        public static final int lager=0x7f020017;
        public static final int slime=0x7f020018;
    }
    public static final class layout {
        public static final int ibeerlivesettings=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
    public static final class style {
        public static final int Theme_iBeerWallpaperSettings=0x7f070000;
    }
    public static final class xml {
        public static final int ibeer=0x7f040000;
        public static final int ibeerlivesettings=0x7f040001;
    }
}
