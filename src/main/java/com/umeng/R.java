package com.umeng;

public final class R {
    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131231762;
        public static final int umeng_socialize_btn_bg = 2131231763;
        public static final int umeng_socialize_copy = 2131231764;
        public static final int umeng_socialize_copyurl = 2131231765;
        public static final int umeng_socialize_delete = 2131231766;
        public static final int umeng_socialize_edit_bg = 2131231767;
        public static final int umeng_socialize_menu_default = 2131231769;
        public static final int umeng_socialize_more = 2131231770;
        public static final int umeng_socialize_share_music = 2131231771;
        public static final int umeng_socialize_share_video = 2131231772;
        public static final int umeng_socialize_share_web = 2131231773;
    }

    public static final class id {
        public static final int progress_bar_parent = 2131297831;
        public static final int root = 2131298154;
        public static final int socialize_image_view = 2131298298;
        public static final int socialize_text_view = 2131298299;
        public static final int umeng_back = 2131298896;
        public static final int umeng_del = 2131298897;
        public static final int umeng_image_edge = 2131298898;
        public static final int umeng_share_btn = 2131298899;
        public static final int umeng_share_icon = 2131298900;
        public static final int umeng_socialize_follow = 2131298901;
        public static final int umeng_socialize_follow_check = 2131298902;
        public static final int umeng_socialize_share_bottom_area = 2131298903;
        public static final int umeng_socialize_share_edittext = 2131298904;
        public static final int umeng_socialize_share_titlebar = 2131298905;
        public static final int umeng_socialize_share_word_num = 2131298906;
        public static final int umeng_socialize_titlebar = 2131298907;
        public static final int umeng_title = 2131298908;
        public static final int umeng_web_title = 2131298909;
        public static final int webView = 2131298984;
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131427983;
        public static final int umeng_socialize_oauth_dialog = 2131427989;
        public static final int umeng_socialize_share = 2131427990;
    }

    public static final class string {
        public static final int app_name = 2131689626;
        public static final int umeng_socialize_sharetodouban = 2131689960;
        public static final int umeng_socialize_sharetolinkin = 2131689961;
        public static final int umeng_socialize_sharetorenren = 2131689962;
        public static final int umeng_socialize_sharetosina = 2131689963;
        public static final int umeng_socialize_sharetotencent = 2131689964;
        public static final int umeng_socialize_sharetotwitter = 2131689965;
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131755340;
        public static final int umeng_socialize_popup_dialog = 2131755477;
    }
}
