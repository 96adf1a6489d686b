package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130837549;
        public static final int font = 2130837647;
        public static final int fontProviderAuthority = 2130837649;
        public static final int fontProviderCerts = 2130837650;
        public static final int fontProviderFetchStrategy = 2130837651;
        public static final int fontProviderFetchTimeout = 2130837652;
        public static final int fontProviderPackage = 2130837653;
        public static final int fontProviderQuery = 2130837654;
        public static final int fontStyle = 2130837655;
        public static final int fontVariationSettings = 2130837656;
        public static final int fontWeight = 2130837657;
        public static final int ttcIndex = 2130837890;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968714;
        public static final int notification_icon_bg_color = 2130968715;
        public static final int ripple_material_light = 2130968730;
        public static final int secondary_text_default_material_light = 2130968732;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034188;
        public static final int compat_button_inset_vertical_material = 2131034189;
        public static final int compat_button_padding_horizontal_material = 2131034190;
        public static final int compat_button_padding_vertical_material = 2131034191;
        public static final int compat_control_corner_material = 2131034192;
        public static final int compat_notification_large_icon_max_height = 2131034193;
        public static final int compat_notification_large_icon_max_width = 2131034194;
        public static final int notification_action_icon_size = 2131036299;
        public static final int notification_action_text_size = 2131036300;
        public static final int notification_big_circle_margin = 2131036301;
        public static final int notification_content_margin_start = 2131036302;
        public static final int notification_large_icon_height = 2131036303;
        public static final int notification_large_icon_width = 2131036304;
        public static final int notification_main_column_padding_top = 2131036305;
        public static final int notification_media_narrow_margin = 2131036306;
        public static final int notification_right_icon_size = 2131036307;
        public static final int notification_right_side_padding_top = 2131036308;
        public static final int notification_small_icon_background_padding = 2131036309;
        public static final int notification_small_icon_size_as_large = 2131036310;
        public static final int notification_subtext_size = 2131036311;
        public static final int notification_top_pad = 2131036312;
        public static final int notification_top_pad_large_text = 2131036313;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099980;
        public static final int notification_bg = 2131099981;
        public static final int notification_bg_low = 2131099982;
        public static final int notification_bg_low_normal = 2131099983;
        public static final int notification_bg_low_pressed = 2131099984;
        public static final int notification_bg_normal = 2131099985;
        public static final int notification_bg_normal_pressed = 2131099986;
        public static final int notification_icon_background = 2131099987;
        public static final int notification_template_icon_bg = 2131099988;
        public static final int notification_template_icon_low_bg = 2131099989;
        public static final int notification_tile_bg = 2131099990;
        public static final int notify_panel_notification_icon_bg = 2131099991;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131165696;
        public static final int accessibility_custom_action_0 = 2131165697;
        public static final int accessibility_custom_action_1 = 2131165698;
        public static final int accessibility_custom_action_10 = 2131165707;
        public static final int accessibility_custom_action_11 = 2131165708;
        public static final int accessibility_custom_action_12 = 2131165709;
        public static final int accessibility_custom_action_13 = 2131165710;
        public static final int accessibility_custom_action_14 = 2131165711;
        public static final int accessibility_custom_action_15 = 2131165712;
        public static final int accessibility_custom_action_16 = 2131165713;
        public static final int accessibility_custom_action_17 = 2131165714;
        public static final int accessibility_custom_action_18 = 2131165715;
        public static final int accessibility_custom_action_19 = 2131165716;
        public static final int accessibility_custom_action_2 = 2131165699;
        public static final int accessibility_custom_action_20 = 2131165717;
        public static final int accessibility_custom_action_21 = 2131165718;
        public static final int accessibility_custom_action_22 = 2131165719;
        public static final int accessibility_custom_action_23 = 2131165720;
        public static final int accessibility_custom_action_24 = 2131165721;
        public static final int accessibility_custom_action_25 = 2131165722;
        public static final int accessibility_custom_action_26 = 2131165723;
        public static final int accessibility_custom_action_27 = 2131165724;
        public static final int accessibility_custom_action_28 = 2131165725;
        public static final int accessibility_custom_action_29 = 2131165726;
        public static final int accessibility_custom_action_3 = 2131165700;
        public static final int accessibility_custom_action_30 = 2131165727;
        public static final int accessibility_custom_action_31 = 2131165728;
        public static final int accessibility_custom_action_4 = 2131165701;
        public static final int accessibility_custom_action_5 = 2131165702;
        public static final int accessibility_custom_action_6 = 2131165703;
        public static final int accessibility_custom_action_7 = 2131165704;
        public static final int accessibility_custom_action_8 = 2131165705;
        public static final int accessibility_custom_action_9 = 2131165706;
        public static final int action_container = 2131165198;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165208;
        public static final int async = 2131165217;
        public static final int blocking = 2131165220;
        public static final int chronometer = 2131165265;
        public static final int forever = 2131165298;
        public static final int icon = 2131165315;
        public static final int icon_group = 2131165316;
        public static final int info = 2131165321;
        public static final int italic = 2131165323;
        public static final int line1 = 2131165345;
        public static final int line3 = 2131165346;
        public static final int normal = 2131165372;
        public static final int notification_background = 2131165373;
        public static final int notification_main_column = 2131165374;
        public static final int notification_main_column_container = 2131165375;
        public static final int right_icon = 2131165398;
        public static final int right_side = 2131165399;
        public static final int tag_accessibility_actions = 2131165729;
        public static final int tag_accessibility_clickable_spans = 2131165730;
        public static final int tag_accessibility_heading = 2131165731;
        public static final int tag_accessibility_pane_title = 2131165732;
        public static final int tag_on_apply_window_listener = 2131165733;
        public static final int tag_on_receive_content_listener = 2131165734;
        public static final int tag_on_receive_content_mime_types = 2131165735;
        public static final int tag_screen_reader_focusable = 2131165736;
        public static final int tag_state_description = 2131165737;
        public static final int tag_transition_group = 2131165452;
        public static final int tag_unhandled_key_event_manager = 2131165453;
        public static final int tag_unhandled_key_listeners = 2131165454;
        public static final int tag_window_insets_animation_callback = 2131165738;
        public static final int text = 2131165456;
        public static final int text2 = 2131165457;
        public static final int time = 2131165460;
        public static final int title = 2131165462;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131230729;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131296337;
        public static final int notification_action_tombstone = 2131296338;
        public static final int notification_template_custom_big = 2131296345;
        public static final int notification_template_icon_group = 2131296346;
        public static final int notification_template_part_chronometer = 2131296350;
        public static final int notification_template_part_time = 2131296351;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131427462;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131493112;
        public static final int TextAppearance_Compat_Notification_Info = 2131493113;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493115;
        public static final int TextAppearance_Compat_Notification_Time = 2131493118;
        public static final int TextAppearance_Compat_Notification_Title = 2131493120;
        public static final int Widget_Compat_NotificationActionContainer = 2131493230;
        public static final int Widget_Compat_NotificationActionText = 2131493231;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130837549};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = {2130837649, 2130837650, 2130837651, 2130837652, 2130837653, 2130837654};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130837647, 2130837655, 2130837656, 2130837657, 2130837890};
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int GradientColorItem_android_color = 0;
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
