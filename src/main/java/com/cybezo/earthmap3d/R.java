package com.cybezo.earthmap3d;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2131099685;
        public static final int white = 2131100394;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int back = 2131230827;
        public static final int baseline_account_box_24 = 2131230828;
        public static final int color_gradient_program1 = 2131230854;
        public static final int color_gradient_program2 = 2131230855;
        public static final int color_gradient_program3 = 2131230856;
        public static final int color_gradient_program4 = 2131230857;
        public static final int color_gradient_program5 = 2131230858;
        public static final int dialog_bottom_shape = 2131230865;
        public static final int dialog_item_shape = 2131230867;
        public static final int ic_back_black = 2131230895;
        public static final int ic_border_main = 2131230896;
        public static final int ic_card_tag = 2131230897;
        public static final int ic_card_vip = 2131230898;
        public static final int ic_dialog_close = 2131230900;
        public static final int ic_dialog_item1 = 2131230901;
        public static final int ic_dialog_item2 = 2131230902;
        public static final int ic_dialog_item3 = 2131230903;
        public static final int ic_dialog_logo = 2131230904;
        public static final int ic_earth_nor = 2131230905;
        public static final int ic_earth_sel = 2131230906;
        public static final int ic_edit_clear = 2131230907;
        public static final int ic_home_nor = 2131230911;
        public static final int ic_home_sel = 2131230912;
        public static final int ic_item_ads = 2131230913;
        public static final int ic_item_location = 2131230914;
        public static final int ic_item_mountain = 2131230915;
        public static final int ic_item_search = 2131230916;
        public static final int ic_item_vip = 2131230917;
        public static final int ic_item_vip2 = 2131230918;
        public static final int ic_launcher_background = 2131230920;
        public static final int ic_launcher_foreground = 2131230921;
        public static final int ic_map_back = 2131230925;
        public static final int ic_map_cover = 2131230926;
        public static final int ic_map_latitude = 2131230927;
        public static final int ic_map_location = 2131230928;
        public static final int ic_map_longitude = 2131230929;
        public static final int ic_map_minus = 2131230930;
        public static final int ic_map_plus = 2131230931;
        public static final int ic_nav_nvg1 = 2131230936;
        public static final int ic_nav_nvg2 = 2131230937;
        public static final int ic_right = 2131230946;
        public static final int ic_scenic_nor = 2131230947;
        public static final int ic_scenic_sel = 2131230948;
        public static final int ic_sdk_info = 2131230949;
        public static final int ic_shopp_bg = 2131230950;
        public static final int ic_user_bg = 2131230951;
        public static final int ic_user_issues = 2131230952;
        public static final int ic_user_next = 2131230953;
        public static final int ic_user_nor = 2131230954;
        public static final int ic_user_pact = 2131230955;
        public static final int ic_user_privacy = 2131230956;
        public static final int ic_user_sel = 2131230957;
        public static final int ic_user_service = 2131230958;
        public static final int ic_user_vip = 2131230959;
        public static final int ic_wechat = 2131230960;
        public static final int login = 2131230963;
        public static final int logout = 2131230964;
        public static final int map_bg_shape1 = 2131230973;
        public static final int map_bg_shape2 = 2131230974;
        public static final int map_bg_shape3 = 2131230975;
        public static final int map_bg_shape4 = 2131230976;
        public static final int map_bg_shape5 = 2131230977;
        public static final int map_center_point = 2131230978;
        public static final int map_dialog_bg = 2131230979;
        public static final int map_dialog_point = 2131230980;
        public static final int scenic_bg = 2131231051;
        public static final int scenic_bg1 = 2131231052;
        public static final int scenic_bg2 = 2131231053;
        public static final int shape_bg_progressbar = 2131231056;
        public static final int view_bg_shape1 = 2131231222;
        public static final int wronguser = 2131231223;
    }

    public static final class id {
        private id() {
        }

        public static final int FL_back = 2131296260;
        public static final int FL_bwr = 2131296261;
        public static final int FL_ear = 2131296262;
        public static final int FL_home = 2131296263;
        public static final int FL_me = 2131296264;
        public static final int FL_scc = 2131296265;
        public static final int FL_srh = 2131296266;
        public static final int FL_user = 2131296267;
        public static final int HuaweiIdAuthButton = 2131296269;
        public static final int TV_config = 2131296279;
        public static final int abr_top_group = 2131296280;
        public static final int abr_txt_title = 2131296281;
        public static final int abr_web_group = 2131296282;
        public static final int adi_btn_activate = 2131296341;
        public static final int adi_btn_close = 2131296342;
        public static final int adi_frame_layout = 2131296343;
        public static final int ain_preview_group = 2131296344;
        public static final int ain_privacy_content = 2131296345;
        public static final int ain_top_group = 2131296346;
        public static final int ain_txt_title = 2131296347;
        public static final int ama_nav_view = 2131296354;
        public static final int amp_frame_layout = 2131296355;
        public static final int ase_list_hint = 2131296363;
        public static final int ase_record_group = 2131296364;
        public static final int ase_record_list = 2131296365;
        public static final int ase_search_list = 2131296366;
        public static final int ash_activate_group = 2131296367;
        public static final int ash_bottom_group = 2131296368;
        public static final int ash_btn_pay = 2131296369;
        public static final int ash_btn_terms = 2131296370;
        public static final int ash_card_group = 2131296371;
        public static final int ash_shopp_item1 = 2131296372;
        public static final int ash_shopp_item2 = 2131296373;
        public static final int ash_shopp_item3 = 2131296374;
        public static final int ash_top_group = 2131296375;
        public static final int ash_txt_price = 2131296376;
        public static final int btn_enter = 2131296404;
        public static final int btn_exit = 2131296405;
        public static final int cd_account = 2131296421;
        public static final int cd_cancel = 2131296422;
        public static final int cd_login_hw = 2131296423;
        public static final int cd_login_wc = 2131296424;
        public static final int cd_logout = 2131296425;
        public static final int cv_web2top = 2131296467;
        public static final int fbr_btn_back = 2131296534;
        public static final int fbr_load_progress = 2131296535;
        public static final int fbr_scenic_bg = 2131296536;
        public static final int fbr_top_group = 2131296537;
        public static final int fea_btn_navigation = 2131296542;
        public static final int fea_btn_reset = 2131296543;
        public static final int fea_btn_scenic = 2131296544;
        public static final int fea_debug_info = 2131296545;
        public static final int fea_map_cover = 2131296546;
        public static final int fea_map_layout = 2131296547;
        public static final int fea_map_location = 2131296548;
        public static final int fea_map_minus = 2131296549;
        public static final int fea_map_plus = 2131296550;
        public static final int fea_target_hint = 2131296551;
        public static final int fea_top_group = 2131296552;
        public static final int fea_txt_latitude = 2131296553;
        public static final int fea_txt_longitude = 2131296554;
        public static final int fea_zoom_in = 2131296555;
        public static final int fea_zoom_out = 2131296556;
        public static final int fho_btn_search = 2131296557;
        public static final int fho_data_list = 2131296558;
        public static final int fho_page_title = 2131296559;
        public static final int fho_top_group = 2131296560;
        public static final int fma_title_group = 2131296573;
        public static final int fme_txt_title = 2131296574;
        public static final int fra_debug_group = 2131296576;
        public static final int fsc_data_list = 2131296579;
        public static final int fsc_page_title = 2131296580;
        public static final int fsc_top_group = 2131296581;
        public static final int fse_btn_back = 2131296582;
        public static final int fse_btn_clean = 2131296583;
        public static final int fse_loc_edit = 2131296584;
        public static final int fse_top_group = 2131296585;
        public static final int fus_btn_collect = 2131296587;
        public static final int fus_btn_issues = 2131296588;
        public static final int fus_btn_pact = 2131296589;
        public static final int fus_btn_privacy = 2131296590;
        public static final int fus_btn_service = 2131296591;
        public static final int fus_btn_share = 2131296592;
        public static final int fus_top_group = 2131296593;
        public static final int fus_vip_group = 2131296594;
        public static final int hli_item_content = 2131296607;
        public static final int hli_item_group = 2131296608;
        public static final int hli_item_pic = 2131296609;
        public static final int hli_vip_flag = 2131296610;
        public static final int iv_headerimage = 2131296650;
        public static final int iv_webBack = 2131296653;
        public static final int layout_privacy_title = 2131296659;
        public static final int layout_to_do = 2131296660;
        public static final int line = 2131296664;
        public static final int mad_btn_activate = 2131296674;
        public static final int mad_btn_close = 2131296675;
        public static final int mad_frame_layout = 2131296676;
        public static final int mad_txt_label = 2131296677;
        public static final int main = 2131296678;
        public static final int rli_item_group = 2131296818;
        public static final int rli_item_label = 2131296819;
        public static final int sch_item_group = 2131296827;
        public static final int sch_txt_location = 2131296828;
        public static final int sch_txt_name = 2131296829;
        public static final int sdi_btn_active = 2131296837;
        public static final int sdi_btn_cancel = 2131296838;
        public static final int sdi_frame_layout = 2131296839;
        public static final int sli_item_content = 2131296863;
        public static final int sli_item_flag = 2131296864;
        public static final int sli_item_group = 2131296865;
        public static final int sli_item_pic = 2131296866;
        public static final int sli_item_title = 2131296867;
        public static final int ted_btn_close = 2131296937;
        public static final int ted_frame_layout = 2131296938;
        public static final int ted_terms_content = 2131296939;
        public static final int text_privacy_title = 2131296954;
        public static final int tv_content = 2131297006;
        public static final int tv_nickname = 2131297012;
        public static final int tv_note = 2131297013;
        public static final int tv_privacy_tips = 2131297016;
        public static final int v_account = 2131297035;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activate_dialog = 2131492892;
        public static final int activity_account = 2131492893;
        public static final int activity_browser = 2131492894;
        public static final int activity_inventory = 2131492896;
        public static final int activity_main = 2131492897;
        public static final int activity_maps = 2131492898;
        public static final int activity_shopping = 2131492899;
        public static final int activity_term = 2131492900;
        public static final int dialog_exit = 2131492917;
        public static final int dialog_privacy = 2131492921;
        public static final int fragment_earth = 2131492925;
        public static final int fragment_home = 2131492926;
        public static final int fragment_scenic = 2131492927;
        public static final int fragment_search = 2131492928;
        public static final int fragment_user = 2131492929;
        public static final int home_list_item = 2131492933;
        public static final int maps_dialog = 2131492985;
        public static final int record_list_item = 2131493037;
        public static final int scenic_dialog = 2131493038;
        public static final int scenic_list_item = 2131493039;
        public static final int search_list_item = 2131493040;
        public static final int terms_dialog = 2131493045;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131558400;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755040;
        public static final int terms_content = 2131755167;
        public static final int web_ua = 2131755350;
    }

    public static final class style {
        private style() {
        }

        public static final int Base_Theme_HDStreetMap = 2131820636;
        public static final int ExitThemeDialog = 2131820845;
        public static final int MarkDialogStyle = 2131820859;
        public static final int PrivacyThemeDialog = 2131820895;
        public static final int Theme_HDStreetMap = 2131821127;
    }

    public static final class xml {
        private xml() {
        }

        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int file_paths = 2131951618;
        public static final int network_security_config = 2131951620;
    }
}
