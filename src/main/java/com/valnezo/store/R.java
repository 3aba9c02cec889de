package com.valnezo.store;

public final class R {
    public static final class attr {
        public static final int alpha = 2130968635;
        public static final int coordinatorLayoutStyle = 2130968739;
        public static final int font = 2130968785;
        public static final int fontProviderAuthority = 2130968787;
        public static final int fontProviderCerts = 2130968788;
        public static final int fontProviderFetchStrategy = 2130968789;
        public static final int fontProviderFetchTimeout = 2130968790;
        public static final int fontProviderPackage = 2130968791;
        public static final int fontProviderQuery = 2130968792;
        public static final int fontStyle = 2130968793;
        public static final int fontWeight = 2130968794;
        public static final int keylines = 2130968846;
        public static final int layout_anchor = 2130968870;
        public static final int layout_anchorGravity = 2130968871;
        public static final int layout_behavior = 2130968872;
        public static final int layout_dodgeInsetEdges = 2130968912;
        public static final int layout_insetEdge = 2130968922;
        public static final int layout_keyline = 2130968923;
        public static final int statusBarBackground = 2130969116;
    }

    public static final class color {
        public static final int bqmm_background_tab_pressed = 2131099713;
        public static final int bqmm_delete_button_background_color = 2131099714;
        public static final int bqmm_delete_button_border_color = 2131099715;
        public static final int bqmm_delete_button_text_color = 2131099716;
        public static final int bqmm_download_button_background_color_download = 2131099717;
        public static final int bqmm_download_button_background_color_downloaded = 2131099718;
        public static final int bqmm_download_button_border_color_download = 2131099719;
        public static final int bqmm_download_button_border_color_downloaded = 2131099720;
        public static final int bqmm_download_button_progress_background_color = 2131099721;
        public static final int bqmm_download_button_progress_color = 2131099722;
        public static final int bqmm_download_button_text_color_download = 2131099723;
        public static final int bqmm_download_button_text_color_downloaded = 2131099724;
        public static final int bqmm_download_button_text_color_downloading = 2131099725;
        public static final int bqmm_emoji_detail_download_button_progress_background_color = 2131099726;
        public static final int bqmm_emoji_detail_download_button_progress_color = 2131099727;
        public static final int bqmm_emoji_package_detail_download_button_progress_background_color = 2131099728;
        public static final int bqmm_emoji_package_detail_download_button_progress_color = 2131099729;
        public static final int bqmm_failed_get_package_text_color = 2131099730;
        public static final int bqmm_keyboard_background_color = 2131099731;
        public static final int bqmm_keyboard_network_error_text_color = 2131099732;
        public static final int bqmm_keyboard_shop_button_background_color = 2131099733;
        public static final int bqmm_keyboard_shop_button_color = 2131099734;
        public static final int bqmm_message_tip_background_color = 2131099735;
        public static final int bqmm_message_tip_text_color_1 = 2131099736;
        public static final int bqmm_message_tip_text_color_2 = 2131099737;
        public static final int bqmm_pop_bg = 2131099738;
        public static final int bqmm_preload_button_background_color = 2131099739;
        public static final int bqmm_preload_button_border_color = 2131099740;
        public static final int bqmm_preload_button_progress_background_color = 2131099741;
        public static final int bqmm_preload_button_progress_color = 2131099742;
        public static final int bqmm_preload_button_text_color_download = 2131099743;
        public static final int bqmm_preload_button_text_color_downloading = 2131099744;
        public static final int bqmm_preload_covered_layout_background_color = 2131099745;
        public static final int bqmm_preload_package_name_text_color = 2131099746;
        public static final int bqmm_recommend_download_button_progress_background_color = 2131099747;
        public static final int bqmm_recommend_download_button_progress_color = 2131099748;
        public static final int bqmm_refresh_button_background_color = 2131099749;
        public static final int bqmm_refresh_button_text_color = 2131099750;
        public static final int bqmm_reload_button_background_color = 2131099751;
        public static final int bqmm_reload_button_border_color = 2131099752;
        public static final int bqmm_reload_button_text_color = 2131099753;
        public static final int bqmm_shop_network_error_text_color = 2131099754;
        public static final int bqmm_sort_button_color = 2131099755;
        public static final int bqmm_sort_finish_button_color = 2131099756;
        public static final int bqmm_tab_background_color = 2131099757;
        public static final int bqmm_tab_selected_color = 2131099758;
        public static final int bqmm_titlebar_bg = 2131099759;
        public static final int bqmm_titletext_tc = 2131099760;
        public static final int bqmm_transparent = 2131099761;
        public static final int bqmm_ui_image_bg = 2131099762;
        public static final int notification_action_color_filter = 2131099930;
        public static final int notification_icon_bg_color = 2131099931;
        public static final int notification_material_background_media_default_color = 2131099932;
        public static final int primary_text_default_material_dark = 2131099952;
        public static final int ripple_material_light = 2131100031;
        public static final int secondary_text_default_material_dark = 2131100036;
        public static final int secondary_text_default_material_light = 2131100037;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165271;
        public static final int activity_vertical_margin = 2131165272;
        public static final int bqmm_keyboard_network_error_text_size = 2131165277;
        public static final int bqmm_preload_package_name_text_size = 2131165278;
        public static final int bqmm_refresh_button_text_size = 2131165279;
        public static final int bqmm_reload_button_text_size = 2131165280;
        public static final int bqmm_shop_network_error_text_size = 2131165281;
        public static final int bqmm_sort_button_text_size = 2131165282;
        public static final int bqmm_title_text_size = 2131165283;
        public static final int bqmm_titlebar_height = 2131165284;
        public static final int compat_button_inset_horizontal_material = 2131165313;
        public static final int compat_button_inset_vertical_material = 2131165314;
        public static final int compat_button_padding_horizontal_material = 2131165315;
        public static final int compat_button_padding_vertical_material = 2131165316;
        public static final int compat_control_corner_material = 2131165317;
        public static final int notification_action_icon_size = 2131165422;
        public static final int notification_action_text_size = 2131165423;
        public static final int notification_big_circle_margin = 2131165424;
        public static final int notification_content_margin_start = 2131165425;
        public static final int notification_large_icon_height = 2131165426;
        public static final int notification_large_icon_width = 2131165427;
        public static final int notification_main_column_padding_top = 2131165428;
        public static final int notification_media_narrow_margin = 2131165429;
        public static final int notification_right_icon_size = 2131165430;
        public static final int notification_right_side_padding_top = 2131165431;
        public static final int notification_small_icon_background_padding = 2131165432;
        public static final int notification_small_icon_size_as_large = 2131165433;
        public static final int notification_subtext_size = 2131165434;
        public static final int notification_top_pad = 2131165435;
        public static final int notification_top_pad_large_text = 2131165436;
    }

    public static final class drawable {
        public static final int dt_back = 2131231054;
        public static final int dt_load_failure = 2131231055;
        public static final int dt_loading = 2131231056;
        public static final int dt_store_back = 2131231057;
        public static final int dt_store_emoji_fail = 2131231058;
        public static final int dt_store_setting2x = 2131231059;
        public static final int dt_store_sticker_fail = 2131231060;
        public static final int dt_video_progress = 2131231061;
        public static final int notification_action_background = 2131231576;
        public static final int notification_bg = 2131231577;
        public static final int notification_bg_low = 2131231578;
        public static final int notification_bg_low_normal = 2131231579;
        public static final int notification_bg_low_pressed = 2131231580;
        public static final int notification_bg_normal = 2131231581;
        public static final int notification_bg_normal_pressed = 2131231582;
        public static final int notification_icon_background = 2131231584;
        public static final int notification_template_icon_bg = 2131231585;
        public static final int notification_template_icon_low_bg = 2131231586;
        public static final int notification_tile_bg = 2131231587;
        public static final int notify_panel_notification_icon_bg = 2131231588;
    }

    public static final class id {
        public static final int action0 = 2131296282;
        public static final int action_container = 2131296292;
        public static final int action_divider = 2131296295;
        public static final int action_image = 2131296297;
        public static final int action_text = 2131296305;
        public static final int actions = 2131296307;
        public static final int async = 2131296344;
        public static final int blocking = 2131296383;
        public static final int bottom = 2131296388;
        public static final int cancel_action = 2131296438;
        public static final int chronometer = 2131296531;
        public static final int end = 2131296701;
        public static final int end_padder = 2131296702;
        public static final int forever = 2131296766;
        public static final int icon = 2131296844;
        public static final int icon_group = 2131296845;
        public static final int info = 2131296894;
        public static final int italic = 2131296918;
        public static final int left = 2131297075;
        public static final int line1 = 2131297087;
        public static final int line3 = 2131297088;
        public static final int media_actions = 2131297211;
        public static final int none = 2131297308;
        public static final int normal = 2131297309;
        public static final int notification_background = 2131297318;
        public static final int notification_main_column = 2131297321;
        public static final int notification_main_column_container = 2131297322;
        public static final int right = 2131297787;
        public static final int right_icon = 2131297789;
        public static final int right_side = 2131297791;
        public static final int start = 2131298078;
        public static final int status_bar_latest_event_content = 2131298082;
        public static final int tag_transition_group = 2131298119;
        public static final int text = 2131298124;
        public static final int text2 = 2131298125;
        public static final int time = 2131298167;
        public static final int title = 2131298176;
        public static final int top = 2131298196;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361814;
    }

    public static final class layout {
        public static final int notification_action = 2131493243;
        public static final int notification_action_tombstone = 2131493244;
        public static final int notification_media_action = 2131493245;
        public static final int notification_media_cancel_action = 2131493246;
        public static final int notification_template_big_media = 2131493247;
        public static final int notification_template_big_media_custom = 2131493248;
        public static final int notification_template_big_media_narrow = 2131493249;
        public static final int notification_template_big_media_narrow_custom = 2131493250;
        public static final int notification_template_custom_big = 2131493251;
        public static final int notification_template_icon_group = 2131493252;
        public static final int notification_template_lines_media = 2131493253;
        public static final int notification_template_media = 2131493254;
        public static final int notification_template_media_custom = 2131493255;
        public static final int notification_template_part_chronometer = 2131493256;
        public static final int notification_template_part_time = 2131493257;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131822175;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886416;
        public static final int TextAppearance_Compat_Notification_Info = 2131886417;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886418;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886419;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886420;
        public static final int TextAppearance_Compat_Notification_Media = 2131886421;
        public static final int TextAppearance_Compat_Notification_Time = 2131886422;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886423;
        public static final int TextAppearance_Compat_Notification_Title = 2131886424;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886425;
        public static final int Widget_Compat_NotificationActionContainer = 2131886548;
        public static final int Widget_Compat_NotificationActionText = 2131886549;
        public static final int Widget_Support_CoordinatorLayout = 2131886561;
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130968635};
        public static final int[] CoordinatorLayout = new int[]{2130968846, 2130969116};
        public static final int[] CoordinatorLayout_Layout = new int[]{16842931, 2130968870, 2130968871, 2130968872, 2130968912, 2130968922, 2130968923};
        public static final int[] FontFamily = new int[]{2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968785, 2130968793, 2130968794};
    }
}
