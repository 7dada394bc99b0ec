package ru.tallefen.victoryday;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int cccp=0x7f020000;
        public static final int dm=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int list_item_arrow=0x7f020003;
        public static final int obbb=0x7f020004;
        public static final int rusflagicon=0x7f020005;
        public static final int russia_bg=0x7f020006;
        public static final int tv=0x7f020007;
        public static final int victoryday=0x7f020008;
        public static final int victoryday_bg=0x7f020009;
    }
    public static final class id {
        public static final int adView=0x7f080001;
        public static final int arrow=0x7f08000b;
        public static final int author=0x7f08000c;
        public static final int develop=0x7f080014;
        public static final int donate1000Button=0x7f080008;
        public static final int donate100Button=0x7f080006;
        public static final int donate30Button=0x7f080005;
        public static final int donate500Button=0x7f080007;
        public static final int duration=0x7f08000d;
        public static final int error_console=0x7f080003;
        public static final int exit=0x7f080013;
        public static final int fullscreen_custom_content=0x7f080002;
        public static final int howItWasButton=0x7f080010;
        public static final int itemlistmain=0x7f08000f;
        public static final int list_image=0x7f08000a;
        public static final int main_content=0x7f080004;
        public static final int progress_indicator=0x7f080012;
        public static final int thumbnail=0x7f080009;
        public static final int title=0x7f08000e;
        public static final int videoButton=0x7f080011;
        public static final int webcontentAbout=0x7f080000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int custom_screen=0x7f030001;
        public static final int design=0x7f030002;
        public static final int list_row=0x7f030003;
        public static final int main=0x7f030004;
        public static final int splash=0x7f030005;
        public static final int tabmain=0x7f030006;
        public static final int video_loading_progress=0x7f030007;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class raw {
        public static final int save_object=0x7f050000;
    }
    public static final class string {
        public static final int admob_publisher_id=0x7f060000;
        public static final int alertDialogClose=0x7f06000c;
        public static final int app_about_name=0x7f060005;
        public static final int app_name=0x7f060001;
        public static final int app_rssitem_name=0x7f060003;
        public static final int app_rssmain_name=0x7f060002;
        public static final int app_settings_name=0x7f060004;
        public static final int developMenu=0x7f060007;
        public static final int donateError=0x7f060008;
        public static final int donateThanks=0x7f060009;
        public static final int donate_message=0x7f060012;
        public static final int exitTextMenu=0x7f060006;
        public static final int loadingText=0x7f06000d;
        public static final int loading_video=0x7f060011;
        public static final int newsNotFound=0x7f06000b;
        public static final int noConnection=0x7f06000e;
        public static final int noNews=0x7f06000a;
        public static final int postnaukaTabName=0x7f060010;
        public static final int pozntvTabName=0x7f06000f;
    }
    public static final class xml {
        public static final int checkboxpref=0x7f040000;
        public static final int colors=0x7f040001;
    }
}
