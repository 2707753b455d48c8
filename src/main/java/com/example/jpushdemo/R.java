package com.example.jpushdemo;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int corners_bg = 2131230886;
        public static final int border_bg = 2131230852;
        public static final int tiledstripes = 2131233114;
        public static final int stripes = 2131233105;
        public static final int bottom_bg = 2131230853;
        public static final int top_bg = 2131233117;
        public static final int richpush_btn_selector = 2131233027;
        public static final int richpush_progressbar = 2131233028;
            public static final int jpush_ic_richpush_actionbar_back =  2131232639;
            public static final int jpush_ic_richpush_actionbar_divider = 2131232640;

        private drawable() {

        }
    }

    public static final class string {
        public static final int error_style_empty = 2131755110;
        public static final int error_alias_empty = 2131755108;
        public static final int error_network = 2131755109;
        public static final int error_tag_empty = 2131755111;
        public static final int error_tag_gs_empty = 2131755112;
        public static final int hello = 2131755128;
        public static final int app_name_jpush = 2131755067;
        public static final int jg_channel_name_p_min = 2131755154;
        public static final int jg_channel_name_p_default = 2131755151;
        public static final int jg_channel_name_p_high = 2131755152;
        public static final int jg_channel_name_p_low = 2131755153;
        public static final int setting_su = 2131755614;
        public static final int mobilenumber_empty_guide = 2131755249;
        public static final int mobilenumber_hint = 2131755250;
        public static final int alias_hint = 2131755063;
        public static final int tag_hint = 2131755623;
        public static final int style_hint = 2131755622;
            public static final int logining = 2131755226;

        private string() {

        }
    }

    public static final class style {
        public static final int push_tag = 2131821126;
        public static final int MyDialogStyle = 2131820768;
        public static final int push_mobilenumber = 2131821124;
        public static final int push_alias = 2131821123;
        public static final int push_style = 2131821125;

        private style() {
        }
    }

    public static final class id {
        public static final int v21 = 2131300233;
        public static final int tv_regId = 2131299966;
        public static final int text = 2131299089;
        public static final int stopPush = 2131299027;
        public static final int title = 2131299114;
        public static final int getRegistrationId = 2131296879;
        public static final int m_text = 2131298130;
        public static final int m_title = 2131298131;
        public static final int icon = 2131296947;
        public static final int m_icon = 2131298129;
        public static final int imgView = 2131296984;
        public static final int resumePush = 2131298446;
        public static final int setStyle0 = 2131298984;
        public static final int actionbarLayoutId = 2131296326;
        public static final int layout_root = 2131297702;
        public static final int imgRichpushBtnBack = 2131296983;
        public static final int setStyle1 = 2131298985;
        public static final int rlRichpushTitleBar = 2131298458;
        public static final int tvRichpushTitle = 2131299154;
        public static final int setStyle2 = 2131298986;
        public static final int tv_device_id = 2131299352;
        public static final int pushPrograssBar = 2131298310;
        public static final int tv_package = 2131299857;
        public static final int init = 2131296992;
        public static final int fullWebView = 2131296877;
        public static final int msg_rec = 2131298166;
        public static final int tv_imei = 2131299502;
        public static final int tv_version = 2131300181;
        public static final int tv_appkey = 2131299175;
        public static final int popLayoutId = 2131298280;
            public static final int wvPopwin = 2131300401;

        public static final int push_notification_style_1 = 2131298318;
        public static final int push_notification_style_default = 2131298323;
        public static final int push_notification_layout_lefttop = 2131298316;
        public static final int push_notification_dot = 2131298315;
        public static final int push_notification_big_icon = 2131298311;
        public static final int push_notification_title = 2131298325;
        public static final int push_notification_content_one_line = 2131298313;
        public static final int push_notification_style_1_big_icon = 2131298319;
        public static final int push_notification_sub_title = 2131298324;
        public static final int push_notification_date = 2131298314;
        public static final int push_notification_small_icon = 2131298317;
        public static final int push_notification_style_1_title = 2131298322;
        public static final int push_notification_style_1_content = 2131298320;
        public static final int push_notification_content = 2131298312;
        public static final int push_notification_style_1_date = 2131298321;

            public static final int start_time = 2131299022;
            public static final int end_time = 2131296718;
            public static final int bu_setTime = 2131296528;
            public static final int cb_sunday = 2131296560;
            public static final int cb_monday = 2131296556;
            public static final int cb_tuesday = 2131296562;
            public static final int cb_wednesday = 2131296563;
            public static final int cb_thursday = 2131296561;
            public static final int cb_friday = 2131296555;
            public static final int cb_saturday = 2131296559;
            public static final int push_root_view = 2131298326;
            public static final int time = 2131299105;
            public static final int setting = 2131298987;

            public static final int bt_settag = 2131296429;
            public static final int bt_setalias = 2131296427;
            public static final int bt_addtag = 2131296420;
            public static final int bt_deletetag = 2131296424;
            public static final int bt_deletealias = 2131296423;
            public static final int bt_setmobileNumber = 2131296428;
            public static final int et_mobilenumber = 2131296783;
            public static final int et_tag = 2131296813;
            public static final int et_alias = 2131296722;
            public static final int bt_cleantag = 2131296422;
            public static final int bt_getalias = 2131296425;
            public static final int bt_getalltag = 2131296426;
            public static final int bt_checktag = 2131296421;

        private id() {
        }
    }

    public static final class layout {
        public static final int main =   2131493581;
        public static final int jpush_popwin_layout = 2131493499;
        public static final int jpush_webview_layout =  2131493500;
        public static final int customer_notitfication_layout = 2131493156;
        public static final int customer_notitfication_layout_one = 2131493157;
        public static final int push_notification = 2131493677;
            public static final int set_push_time = 2131493701;
            public static final int push_set_dialog = 2131493678;

        private layout() {
        }
    }
}
