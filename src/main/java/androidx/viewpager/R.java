package androidx.viewpager;

public final class R {

    private R() { }

    public static final class attr {
        private attr() { }

        public static final int alpha = 2130903089;
        public static final int font = 2130903649;
        public static final int fontProviderAuthority = 2130903651;
        public static final int fontProviderCerts = 2130903652;
        public static final int fontProviderFetchStrategy = 2130903654;
        public static final int fontProviderFetchTimeout = 2130903655;
        public static final int fontProviderPackage = 2130903656;
        public static final int fontProviderQuery = 2130903657;
        public static final int fontStyle = 2130903659;
        public static final int fontVariationSettings = 2130903660;
        public static final int fontWeight = 2130903661;
        public static final int ttcIndex = 2130904610;
    }

    public static final class color {
        private color() { }

        public static final int notification_action_color_filter = 2131035171;
        public static final int notification_icon_bg_color = 2131035172;
        public static final int ripple_material_light = 2131035197;
        public static final int secondary_text_default_material_light = 2131035206;
    }

    public static final class dimen {
        private dimen() { }

        public static final int compat_button_inset_horizontal_material = 2131099748;
        public static final int compat_button_inset_vertical_material = 2131099749;
        public static final int compat_button_padding_horizontal_material = 2131099750;
        public static final int compat_button_padding_vertical_material = 2131099751;
        public static final int compat_control_corner_material = 2131099752;
        public static final int compat_notification_large_icon_max_height = 2131099753;
        public static final int compat_notification_large_icon_max_width = 2131099754;
        public static final int notification_action_icon_size = 2131100687;
        public static final int notification_action_text_size = 2131100688;
        public static final int notification_big_circle_margin = 2131100689;
        public static final int notification_content_margin_start = 2131100690;
        public static final int notification_large_icon_height = 2131100691;
        public static final int notification_large_icon_width = 2131100692;
        public static final int notification_main_column_padding_top = 2131100693;
        public static final int notification_media_narrow_margin = 2131100694;
        public static final int notification_right_icon_size = 2131100695;
        public static final int notification_right_side_padding_top = 2131100696;
        public static final int notification_small_icon_background_padding = 2131100697;
        public static final int notification_small_icon_size_as_large = 2131100698;
        public static final int notification_subtext_size = 2131100699;
        public static final int notification_top_pad = 2131100700;
        public static final int notification_top_pad_large_text = 2131100701;
    }

    public static final class drawable {
        private drawable() { }

        public static final int notification_action_background = 2131165656;
        public static final int notification_bg = 2131165657;
        public static final int notification_bg_low = 2131165658;
        public static final int notification_bg_low_normal = 2131165659;
        public static final int notification_bg_low_pressed = 2131165660;
        public static final int notification_bg_normal = 2131165661;
        public static final int notification_bg_normal_pressed = 2131165662;
        public static final int notification_icon_background = 2131165663;
        public static final int notification_template_icon_bg = 2131165665;
        public static final int notification_template_icon_low_bg = 2131165666;
        public static final int notification_tile_bg = 2131165667;
        public static final int notify_panel_notification_icon_bg = 2131165668;
    }

    public static final class id {
        private id() { }

        public static final int action_container = 2131230789;
        public static final int action_divider = 2131230791;
        public static final int action_image = 2131230792;
        public static final int action_text = 2131230798;
        public static final int actions = 2131230799;
        public static final int async = 2131230823;
        public static final int blocking = 2131230850;
        public static final int chronometer = 2131230911;
        public static final int forever = 2131231081;
        public static final int icon = 2131231123;
        public static final int icon_group = 2131231124;
        public static final int info = 2131231135;
        public static final int italic = 2131231142;
        public static final int line1 = 2131231194;
        public static final int line3 = 2131231196;
        public static final int normal = 2131231491;
        public static final int notification_background = 2131231493;
        public static final int notification_main_column = 2131231494;
        public static final int notification_main_column_container = 2131231495;
        public static final int right_icon = 2131231599;
        public static final int right_side = 2131231600;
        public static final int tag_transition_group = 2131231753;
        public static final int tag_unhandled_key_event_manager = 2131231754;
        public static final int tag_unhandled_key_listeners = 2131231755;
        public static final int text = 2131231760;
        public static final int text2 = 2131231761;
        public static final int time = 2131231778;
        public static final int title = 2131231785;
    }

    public static final class integer {
        private integer() { }

        public static final int status_bar_notification_info_maxnum = 2131296327;
    }

    public static final class layout {
        private layout() { }

        public static final int notification_action = 2131427572;
        public static final int notification_action_tombstone = 2131427573;
        public static final int notification_template_custom_big = 2131427580;
        public static final int notification_template_icon_group = 2131427581;
        public static final int notification_template_part_chronometer = 2131427585;
        public static final int notification_template_part_time = 2131427586;
    }

    public static final class string {
        private string() { }

        public static final int status_bar_notification_info_overflow = 2131755642;
    }

    public static final class style {
        private style() { }

        public static final int TextAppearance_Compat_Notification = 2131821056;
        public static final int TextAppearance_Compat_Notification_Info = 2131821057;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131821059;
        public static final int TextAppearance_Compat_Notification_Time = 2131821062;
        public static final int TextAppearance_Compat_Notification_Title = 2131821064;
        public static final int Widget_Compat_NotificationActionContainer = 2131821467;
        public static final int Widget_Compat_NotificationActionText = 2131821468;
    }

    public static final class styleable {
        private styleable() { }

        public static final int[] ColorStateListItem = {
            16843173, 16843551, 16844359, 2130903089,
            2130903798
        };
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {
            2130903651, 2130903652, 2130903653, 2130903654,
            2130903655, 2130903656, 2130903657, 2130903658
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143,
            16844144, 2130903649, 2130903659, 2130903660,
            2130903661, 2130904610
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] GradientColor = {
            16843165, 16843166, 16843169, 16843170,
            16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
        };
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
        public static final int[] GradientColorItem = {
            16843173, 16844052
        };
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
    }
}
