package com.google.android.gms.ads;

public final class R {

    public static final class attr {
        public static final int buttonSize = 2130772159;
        public static final int circleCrop = 2130772138;
        public static final int colorScheme = 2130772160;
        public static final int imageAspectRatio = 2130772137;
        public static final int imageAspectRatioAdjust = 2130772136;
        public static final int scopeUris = 2130772161;
        public static final int adSize = 2130771999;
        public static final int adSizes = 2130772000;
        public static final int adUnitId = 2130772001;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131427367;
        public static final int common_google_signin_btn_text_dark = 2131427434;
        public static final int common_google_signin_btn_text_dark_default = 2131427368;
        public static final int common_google_signin_btn_text_dark_disabled = 2131427369;
        public static final int common_google_signin_btn_text_dark_focused = 2131427370;
        public static final int common_google_signin_btn_text_dark_pressed = 2131427371;
        public static final int common_google_signin_btn_text_light = 2131427435;
        public static final int common_google_signin_btn_text_light_default = 2131427372;
        public static final int common_google_signin_btn_text_light_disabled = 2131427373;
        public static final int common_google_signin_btn_text_light_focused = 2131427374;
        public static final int common_google_signin_btn_text_light_pressed = 2131427375;
        public static final int common_plus_signin_btn_text_dark = 2131427436;
        public static final int common_plus_signin_btn_text_dark_default = 2131427376;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131427377;
        public static final int common_plus_signin_btn_text_dark_focused = 2131427378;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131427379;
        public static final int common_plus_signin_btn_text_light = 2131427437;
        public static final int common_plus_signin_btn_text_light_default = 2131427380;
        public static final int common_plus_signin_btn_text_light_disabled = 2131427381;
        public static final int common_plus_signin_btn_text_light_focused = 2131427382;
        public static final int common_plus_signin_btn_text_light_pressed = 2131427383;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837672;
        public static final int common_ic_googleplayservices = 2130837693;
        public static final int common_google_signin_btn_icon_dark = 2130837673;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837674;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837675;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837676;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837677;
        public static final int common_google_signin_btn_icon_light = 2130837678;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837679;
        public static final int common_google_signin_btn_icon_light_focused = 2130837680;
        public static final int common_google_signin_btn_icon_light_normal = 2130837681;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837682;
        public static final int common_google_signin_btn_text_dark = 2130837683;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837684;
        public static final int common_google_signin_btn_text_dark_focused = 2130837685;
        public static final int common_google_signin_btn_text_dark_normal = 2130837686;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837687;
        public static final int common_google_signin_btn_text_light = 2130837688;
        public static final int common_google_signin_btn_text_light_disabled = 2130837689;
        public static final int common_google_signin_btn_text_light_focused = 2130837690;
        public static final int common_google_signin_btn_text_light_normal = 2130837691;
        public static final int common_google_signin_btn_text_light_pressed = 2130837692;
        public static final int common_plus_signin_btn_icon_dark = 2130837694;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837695;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837696;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837697;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837698;
        public static final int common_plus_signin_btn_icon_light = 2130837699;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837700;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837701;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837702;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837703;
        public static final int common_plus_signin_btn_text_dark = 2130837704;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837705;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837706;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837707;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837708;
        public static final int common_plus_signin_btn_text_light = 2130837709;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837710;
        public static final int common_plus_signin_btn_text_light_focused = 2130837711;
        public static final int common_plus_signin_btn_text_light_normal = 2130837712;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837713;
    }

    public static final class id {
        public static final int auto = 2131492902;
        public static final int adjust_height = 2131492892;
        public static final int normal = 2131492874;
        public static final int none = 2131492878;
        public static final int adjust_width = 2131492893;
        public static final int wide = 2131492901;
        public static final int wrap_content = 2131492883;
        public static final int icon_only = 2131492899;
        public static final int dark = 2131492903;
        public static final int light = 2131492904;
        public static final int standard = 2131492900;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296260;
    }

    public static final class raw {
    }

    public static final class string {
        public static final int store_picture_title = 2131034229;
        public static final int common_signin_button_text_long = 2131034178;
        public static final int common_android_wear_notification_needs_update_text = 2131034147;
        public static final int common_android_wear_update_text = 2131034148;
        public static final int common_android_wear_update_title = 2131034149;
        public static final int common_google_play_services_api_unavailable_text = 2131034150;
        public static final int common_google_play_services_enable_button = 2131034151;
        public static final int common_google_play_services_enable_text = 2131034152;
        public static final int common_google_play_services_enable_title = 2131034153;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131034154;
        public static final int common_google_play_services_install_button = 2131034155;
        public static final int common_google_play_services_install_text_phone = 2131034156;
        public static final int common_google_play_services_install_text_tablet = 2131034157;
        public static final int common_google_play_services_install_title = 2131034158;
        public static final int common_google_play_services_invalid_account_text = 2131034159;
        public static final int common_google_play_services_invalid_account_title = 2131034160;
        public static final int common_google_play_services_needs_enabling_title = 2131034161;
        public static final int common_google_play_services_network_error_text = 2131034162;
        public static final int common_google_play_services_network_error_title = 2131034163;
        public static final int common_google_play_services_notification_needs_update_title = 2131034164;
        public static final int common_google_play_services_notification_ticker = 2131034165;
        public static final int common_google_play_services_sign_in_failed_text = 2131034166;
        public static final int common_google_play_services_sign_in_failed_title = 2131034167;
        public static final int common_google_play_services_unknown_issue = 2131034168;
        public static final int common_google_play_services_unsupported_text = 2131034169;
        public static final int common_google_play_services_unsupported_title = 2131034170;
        public static final int common_google_play_services_update_button = 2131034171;
        public static final int common_google_play_services_update_text = 2131034172;
        public static final int common_google_play_services_update_title = 2131034173;
        public static final int common_google_play_services_updating_text = 2131034174;
        public static final int common_google_play_services_updating_title = 2131034175;
        public static final int common_open_on_phone = 2131034176;
        public static final int common_signin_button_text = 2131034177;
        public static final int accept = 2131034217;
        public static final int auth_google_play_services_client_facebook_display_name = 2131034220;
        public static final int auth_google_play_services_client_google_display_name = 2131034221;
        public static final int create_calendar_message = 2131034222;
        public static final int create_calendar_title = 2131034223;
        public static final int decline = 2131034224;
        public static final int store_picture_message = 2131034228;
    }

    public static final class styleable {
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int[] AdsAttrs = new int[]{2130771999, 2130772000, 2130772001};
        public static final int[] SignInButton = new int[]{2130772159, 2130772160, 2130772161};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = new int[]{2130772136, 2130772137, 2130772138};
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131230978;
    }
}
