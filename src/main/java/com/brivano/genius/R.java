package com.brivano.genius;

public final class R {
    public static final class array {
        public static final int py=0x7f050000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int bg=0x7f060000;
    }
    public static final class drawable {
        public static final int boy_1=0x7f020000;
        public static final int boy_2=0x7f020001;
        public static final int boy_3=0x7f020002;
        public static final int btn_back=0x7f020003;
        public static final int btn_back_c=0x7f020004;
        public static final int btn_back_d=0x7f020005;
        public static final int btn_close=0x7f020006;
        public static final int btn_refresh=0x7f020007;
        public static final int dialog_bg=0x7f020008;
        public static final int dialog_btn_bg=0x7f020009;
        public static final int dialog_btn_ram=0x7f02000a;
        public static final int girl=0x7f02000b;
        public static final int girl_1=0x7f02000c;
        public static final int girl_2=0x7f02000d;
        public static final int girl_3=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int img_left=0x7f020010;
        public static final int img_py_01=0x7f020011;
        public static final int img_py_01_c=0x7f020012;
        public static final int img_py_01_d=0x7f020013;
        public static final int img_py_02=0x7f020014;
        public static final int img_py_02_c=0x7f020015;
        public static final int img_py_02_d=0x7f020016;
        public static final int img_py_03=0x7f020017;
        public static final int img_py_03_c=0x7f020018;
        public static final int img_py_03_d=0x7f020019;
        public static final int img_py_04=0x7f02001a;
        public static final int img_py_04_c=0x7f02001b;
        public static final int img_py_04_d=0x7f02001c;
        public static final int img_py_05=0x7f02001d;
        public static final int img_py_05_c=0x7f02001e;
        public static final int img_py_05_d=0x7f02001f;
        public static final int img_right=0x7f020020;
        public static final int jc_01=0x7f020021;
        public static final int jc_02=0x7f020022;
        public static final int jc_03=0x7f020023;
        public static final int jc_04=0x7f020024;
        public static final int jc_05=0x7f020025;
        public static final int jc_06=0x7f020026;
        public static final int jc_07=0x7f020027;
        public static final int jc_loc_01=0x7f020028;
        public static final int jc_loc_02=0x7f020029;
        public static final int jc_loc_03=0x7f02002a;
        public static final int jc_loc_04=0x7f02002b;
        public static final int jc_loc_05=0x7f02002c;
        public static final int jc_loc_06=0x7f02002d;
        public static final int jc_loc_07=0x7f02002e;
        public static final int main_bg=0x7f02002f;
        public static final int main_btn_1=0x7f020030;
        public static final int main_btn_2=0x7f020031;
        public static final int main_btn_3=0x7f020032;
        public static final int main_btn_bg=0x7f020033;
        public static final int progress_down_style=0x7f020034;
        public static final int pykl=0x7f020035;
        public static final int pyxzs_bg=0x7f020036;
        public static final int setting_dialog_bg=0x7f020037;
        public static final int star_app_down=0x7f020038;
        public static final int time_indicate=0x7f020039;
        public static final int timeout_dialog_bg=0x7f02003a;
        public static final int win_dialog_bg=0x7f02003b;
    }
    public static final class id {
        public static final int ad_bg=0x7f090007;
        public static final int adlayout=0x7f090001;
        public static final int bg_layout=0x7f09000d;
        public static final int boy=0x7f090026;
        public static final int boy_layout=0x7f090020;
        public static final int boy_text=0x7f090021;
        public static final int boy_text_clear=0x7f090022;
        public static final int btn_1=0x7f090003;
        public static final int btn_2=0x7f090004;
        public static final int btn_3=0x7f090005;
        public static final int btn_ad_dwon=0x7f090008;
        public static final int btn_back=0x7f090002;
        public static final int btn_close=0x7f09000a;
        public static final int btn_no=0x7f09002a;
        public static final int btn_refresh=0x7f09000b;
        public static final int btn_yes=0x7f090028;
        public static final int chronometer=0x7f090029;
        public static final int control=0x7f090023;
        public static final int dialog=0x7f090006;
        public static final int dialog_again=0x7f090032;
        public static final int dialog_boy=0x7f09002d;
        public static final int dialog_first=0x7f09002b;
        public static final int dialog_girl=0x7f09002c;
        public static final int dialog_mid=0x7f090030;
        public static final int dialog_ram=0x7f09002e;
        public static final int dialog_support=0x7f090033;
        public static final int dialog_win=0x7f090031;
        public static final int framelayout=0x7f090000;
        public static final int game=0x7f09000f;
        public static final int girl=0x7f090024;
        public static final int girl_layout=0x7f090010;
        public static final int girl_text=0x7f090011;
        public static final int girl_text_clear=0x7f090012;
        public static final int img_down_1=0x7f09001c;
        public static final int img_down_2=0x7f09001d;
        public static final int img_down_3=0x7f09001e;
        public static final int img_down_4=0x7f09001f;
        public static final int img_mid_1=0x7f090017;
        public static final int img_mid_2=0x7f090018;
        public static final int img_mid_3=0x7f090019;
        public static final int img_mid_4=0x7f09001a;
        public static final int img_mid_5=0x7f09001b;
        public static final int img_up_1=0x7f090013;
        public static final int img_up_2=0x7f090014;
        public static final int img_up_3=0x7f090015;
        public static final int img_up_4=0x7f090016;
        public static final int pb_downing=0x7f090009;
        public static final int setting_dialog=0x7f09000c;
        public static final int text_loc=0x7f09000e;
        public static final int time_indicate_boy=0x7f090027;
        public static final int time_indicate_girl=0x7f090025;
        public static final int win_dialog=0x7f09002f;
    }
    public static final class layout {
        public static final int base=0x7f030000;
        public static final int knowledge=0x7f030001;
        public static final int main=0x7f030002;
        public static final int myad_dialog=0x7f030003;
        public static final int rule=0x7f030004;
        public static final int setting=0x7f030005;
        public static final int tutorials=0x7f030006;
        public static final int vsmode=0x7f030007;
    }
    public static final class raw {
        public static final int error=0x7f040000;
        public static final int main_music=0x7f040001;
        public static final int right_boy=0x7f040002;
        public static final int right_girl=0x7f040003;
        public static final int time=0x7f040004;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int btn_yes=0x7f070001;
        public static final int btn_no=0x7f070002;
        public static final int text_clear=0x7f070003;
        public static final int again=0x7f070004;
        public static final int support=0x7f070005;
        public static final int tip_no_step=0x7f070006;
        public static final int tip_step_not_enough=0x7f070007;
        public static final int tip_no_select=0x7f070008;
        public static final int tip_jc=0x7f070009;
        public static final int tip_f=0x7f07000a;
    }
    public static final class style {
        public static final int py_style=0x7f080000;
    }
}
