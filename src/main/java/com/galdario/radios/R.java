package com.galdario.radios;

public final class R {
  private R() {}

  public static final class color {
    public static final int background = 2131099677;
    public static final int ic_launcher_background = 2131099765;
    public static final int ic_not_selected = 2131099766;
    public static final int logo_circle = 2131099767;
    public static final int primary = 2131100394;
    public static final int text_primary = 2131100415;
    public static final int text_secondary = 2131100416;

    private color() {}
  }

  public static final class dimen {
    public static final int logo_elevation = 2131165378;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ic_chrome = 2131230958;
    public static final int ic_close = 2131230961;
    public static final int ic_donate = 2131230962;
    public static final int ic_facebook = 2131230963;
    public static final int ic_instagram = 2131230964;
    public static final int ic_ivoox = 2131230965;
    public static final int ic_mail = 2131230970;
    public static final int ic_mixcloud = 2131230971;
    public static final int ic_options = 2131230976;
    public static final int ic_options_selected = 2131230977;
    public static final int ic_pause = 2131230978;
    public static final int ic_play = 2131230979;
    public static final int ic_player = 2131230980;
    public static final int ic_player_selected = 2131230981;
    public static final int ic_radio = 2131230982;
    public static final int ic_rate = 2131230983;
    public static final int ic_rrss_1 = 2131230984;
    public static final int ic_rrss_2 = 2131230985;
    public static final int ic_share = 2131230987;
    public static final int ic_twitter = 2131230988;
    public static final int ic_twitter_dark = 2131230989;
    public static final int ic_whatsapp = 2131230990;
    public static final int ic_youtube = 2131230991;
    public static final int logo_radio = 2131230992;
    public static final int selector_ic_options = 2131231064;
    public static final int selector_ic_player = 2131231065;
    public static final int transparent_divider = 2131231069;

    private drawable() {}
  }

  public static final class id {
    public static final int action_main_sponsor_to_play = 2131361855;
    public static final int ad_view = 2131361864;
    public static final int bottom_navigation_view = 2131361892;
    public static final int button_sponsor_link = 2131361903;
    public static final int fragment_main_sponsor = 2131362056;
    public static final int fragment_options = 2131362057;
    public static final int fragment_play = 2131362058;
    public static final int image_view_close = 2131362082;
    public static final int image_view_icon = 2131362083;
    public static final int image_view_logo = 2131362084;
    public static final int image_view_media_button = 2131362085;
    public static final int image_view_rrss_1 = 2131362086;
    public static final int image_view_rrss_2 = 2131362087;
    public static final int image_view_rrss_3 = 2131362088;
    public static final int image_view_rrss_4 = 2131362089;
    public static final int image_view_rrss_5 = 2131362090;
    public static final int layout_icon = 2131362103;
    public static final int layout_media = 2131362104;
    public static final int nav_graph = 2131362179;
    public static final int nav_host_fragment_content_main = 2131362181;
    public static final int progress_bar_loading = 2131362222;
    public static final int recycler_view_options = 2131362228;
    public static final int text_view_description = 2131362341;
    public static final int text_view_radio_description = 2131362342;
    public static final int text_view_radio_name = 2131362343;
    public static final int text_view_song = 2131362344;
    public static final int text_view_text = 2131362345;
    public static final int toolbar = 2131362358;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main = 2131558428;
    public static final int fragment_main_sponsor = 2131558459;
    public static final int fragment_options = 2131558460;
    public static final int fragment_play = 2131558461;
    public static final int item_option = 2131558462;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_navigation = 2131689472;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131755008;
    public static final int ic_launcher_foreground = 2131755009;
    public static final int ic_launcher_round = 2131755010;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int nav_graph = 2131820544;

    private navigation() {}
  }

  public static final class string {
    public static final int admob_app_id = 2131951643;
    public static final int admob_banner_id = 2131951644;
    public static final int admob_interstitial_id = 2131951645;
    public static final int app_name = 2131951647;
    public static final int connection_error = 2131951677;
    public static final int donate_url = 2131951679;
    public static final int no_mail_client = 2131951846;
    public static final int no_whatsapp = 2131951847;
    public static final int notification_channel = 2131951848;
    public static final int notification_channel_description = 2131951849;
    public static final int notification_channel_name = 2131951850;
    public static final int option_donate = 2131951861;
    public static final int option_mail = 2131951862;
    public static final int option_rate_app = 2131951863;
    public static final int option_share_app = 2131951864;
    public static final int option_whatsapp = 2131951865;
    public static final int other_options_title = 2131951866;
    public static final int play_title = 2131951872;
    public static final int radio_description = 2131951873;
    public static final int radio_email = 2131951874;
    public static final int radio_name = 2131951875;
    public static final int radio_phone = 2131951876;
    public static final int radio_rrss_1 = 2131951877;
    public static final int radio_rrss_2 = 2131951878;
    public static final int radio_rrss_3 = 2131951879;
    public static final int radio_rrss_4 = 2131951880;
    public static final int radio_rrss_5 = 2131951881;
    public static final int radio_url_streaming = 2131951882;

    private string() {}
  }

  public static final class style {
    public static final int Base_Theme_Radios = 2132017266;
    public static final int Button = 2132017434;
    public static final int TextAppearance_Title = 2132017700;
    public static final int Theme_Radios = 2132017807;
    public static final int Theme_Radios_AppBarOverlay = 2132017808;
    public static final int Theme_Radios_NoActionBar = 2132017809;
    public static final int Theme_Radios_PopupOverlay = 2132017810;
    public static final int circleImageView = 2132018296;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 2132148224;
    public static final int data_extraction_rules = 2132148225;

    private xml() {}
  }
}
