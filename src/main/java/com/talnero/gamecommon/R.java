package com.talnero.gamecommon;

public final class R {

    public static final class array {
        public static final int CountryCodes = com.talnero.aggregationsdk.R.array.CountryCodes;
    }

    public static final class anim {
        /**对话框进入动画*/
        public static final int common_dialog_in = com.talnero.aggregationsdk.R.anim.common_dialog_in;

        /**对话框退出动画*/
        public static final int common_dialog_out = com.talnero.aggregationsdk.R.anim.common_dialog_out;

        public static final int end_reverse_anim = com.talnero.aggregationsdk.R.anim.end_reverse_anim;

        public static final int start_reverse_anim = com.talnero.aggregationsdk.R.anim.start_reverse_anim;
    }

    public static final class color {

        public static final int anyshare_common_background_color = com.talnero.aggregationsdk.R.color.anyshare_common_background_color;

        /**背景蒙版*/
        public static final int anyshare_common_mask_background_color = com.talnero.aggregationsdk.R.color.anyshare_common_mask_background_color;

        /**黑色*/
        public static final int black = com.talnero.aggregationsdk.R.color.black;

        public static final int color_999999 = com.talnero.aggregationsdk.R.color.color_999999;

        public static final int color_e2e2e2 = com.talnero.aggregationsdk.R.color.color_e2e2e2;

        public static final int color_fe8e1b = com.talnero.aggregationsdk.R.color.color_fe8e1b;

        public static final int common_actionbar_title_color_dark = com.talnero.aggregationsdk.R.color.common_actionbar_title_color_dark;

        public static final int common_content_background_color = com.talnero.aggregationsdk.R.color.common_content_background_color;

        public static final int common_dialog_button_color_black = com.talnero.aggregationsdk.R.color.common_dialog_button_color_black;

        public static final int common_group_item_color = com.talnero.aggregationsdk.R.color.common_group_item_color;

        public static final int common_item_content_color = com.talnero.aggregationsdk.R.color.common_item_content_color;

        public static final int common_item_title_color = com.talnero.aggregationsdk.R.color.common_item_title_color;

        public static final int common_orange_enable = com.talnero.aggregationsdk.R.color.common_orange_enable;

        public static final int common_orange_nor = com.talnero.aggregationsdk.R.color.common_orange_nor;

        public static final int common_orange_pre = com.talnero.aggregationsdk.R.color.common_orange_pre;

        public static final int divide_line_color = com.talnero.aggregationsdk.R.color.divide_line_color;

        public static final int game_mask_background_color = com.talnero.aggregationsdk.R.color.game_mask_background_color;

        public static final int red_color = com.talnero.aggregationsdk.R.color.red_color;

        /**完全透明的颜色*/
        public static final int transparent = com.talnero.aggregationsdk.R.color.transparent;

        public static final int white = com.talnero.aggregationsdk.R.color.white;

    }

    public static final class dimen {

        public static final int actionbar_menu_max_width = com.talnero.aggregationsdk.R.dimen.actionbar_menu_max_width;

        /**指示图标距离下边距*/
        public static final int common_blank_info_view_icon_margin_bottom = com.talnero.aggregationsdk.R.dimen.common_blank_info_view_icon_margin_bottom;

        /**文字距离指示图标或者按钮的间距*/
        public static final int common_blank_info_view_text_padding = com.talnero.aggregationsdk.R.dimen.common_blank_info_view_text_padding;

        /**文字大小*/
        public static final int common_blank_info_view_text_size = com.talnero.aggregationsdk.R.dimen.common_blank_info_view_text_size;

        /**栏目图标默认宽度*/
        public static final int common_card_default_icon_width = com.talnero.aggregationsdk.R.dimen.common_card_default_icon_width;

        /**栏目默认间距*/
        public static final int common_card_default_padding = com.talnero.aggregationsdk.R.dimen.common_card_default_padding;

        /**图片栏目默认间距*/
        public static final int common_card_photo_default_padding = com.talnero.aggregationsdk.R.dimen.common_card_photo_default_padding;

        public static final int common_dimens_0_5dp = com.talnero.aggregationsdk.R.dimen.common_dimens_0_5dp;

        public static final int common_dimens_0_8dp = com.talnero.aggregationsdk.R.dimen.common_dimens_0_8dp;

        public static final int common_dimens_0dp = com.talnero.aggregationsdk.R.dimen.common_dimens_0dp;

        public static final int common_dimens_100dp = com.talnero.aggregationsdk.R.dimen.common_dimens_100dp;

        public static final int common_dimens_102dp = com.talnero.aggregationsdk.R.dimen.common_dimens_102dp;

        public static final int common_dimens_103dp = com.talnero.aggregationsdk.R.dimen.common_dimens_103dp;

        public static final int common_dimens_104dp = com.talnero.aggregationsdk.R.dimen.common_dimens_104dp;

        public static final int common_dimens_105dp = com.talnero.aggregationsdk.R.dimen.common_dimens_105dp;

        public static final int common_dimens_107dp = com.talnero.aggregationsdk.R.dimen.common_dimens_107dp;

        public static final int common_dimens_108dp = com.talnero.aggregationsdk.R.dimen.common_dimens_108dp;

        public static final int common_dimens_108px = com.talnero.aggregationsdk.R.dimen.common_dimens_108px;

        public static final int common_dimens_10dp = com.talnero.aggregationsdk.R.dimen.common_dimens_10dp;

        public static final int common_dimens_110dp = com.talnero.aggregationsdk.R.dimen.common_dimens_110dp;

        public static final int common_dimens_111dp = com.talnero.aggregationsdk.R.dimen.common_dimens_111dp;

        public static final int common_dimens_113dp = com.talnero.aggregationsdk.R.dimen.common_dimens_113dp;

        public static final int common_dimens_115dp = com.talnero.aggregationsdk.R.dimen.common_dimens_115dp;

        public static final int common_dimens_11dp = com.talnero.aggregationsdk.R.dimen.common_dimens_11dp;

        public static final int common_dimens_120dp = com.talnero.aggregationsdk.R.dimen.common_dimens_120dp;

        public static final int common_dimens_122dp = com.talnero.aggregationsdk.R.dimen.common_dimens_122dp;

        public static final int common_dimens_123dp = com.talnero.aggregationsdk.R.dimen.common_dimens_123dp;

        public static final int common_dimens_125dp = com.talnero.aggregationsdk.R.dimen.common_dimens_125dp;

        public static final int common_dimens_127dp = com.talnero.aggregationsdk.R.dimen.common_dimens_127dp;

        public static final int common_dimens_128dp = com.talnero.aggregationsdk.R.dimen.common_dimens_128dp;

        public static final int common_dimens_12dp = com.talnero.aggregationsdk.R.dimen.common_dimens_12dp;

        public static final int common_dimens_130dp = com.talnero.aggregationsdk.R.dimen.common_dimens_130dp;

        public static final int common_dimens_131dp = com.talnero.aggregationsdk.R.dimen.common_dimens_131dp;

        public static final int common_dimens_132dp = com.talnero.aggregationsdk.R.dimen.common_dimens_132dp;

        public static final int common_dimens_133dp = com.talnero.aggregationsdk.R.dimen.common_dimens_133dp;

        public static final int common_dimens_134dp = com.talnero.aggregationsdk.R.dimen.common_dimens_134dp;

        public static final int common_dimens_135dp = com.talnero.aggregationsdk.R.dimen.common_dimens_135dp;

        public static final int common_dimens_138dp = com.talnero.aggregationsdk.R.dimen.common_dimens_138dp;

        public static final int common_dimens_13_5dp = com.talnero.aggregationsdk.R.dimen.common_dimens_13_5dp;

        public static final int common_dimens_13dp = com.talnero.aggregationsdk.R.dimen.common_dimens_13dp;

        public static final int common_dimens_140dp = com.talnero.aggregationsdk.R.dimen.common_dimens_140dp;

        public static final int common_dimens_144dp = com.talnero.aggregationsdk.R.dimen.common_dimens_144dp;

        public static final int common_dimens_145dp = com.talnero.aggregationsdk.R.dimen.common_dimens_145dp;

        public static final int common_dimens_146dp = com.talnero.aggregationsdk.R.dimen.common_dimens_146dp;

        public static final int common_dimens_148dp = com.talnero.aggregationsdk.R.dimen.common_dimens_148dp;

        public static final int common_dimens_149dp = com.talnero.aggregationsdk.R.dimen.common_dimens_149dp;

        public static final int common_dimens_14dp = com.talnero.aggregationsdk.R.dimen.common_dimens_14dp;

        public static final int common_dimens_150dp = com.talnero.aggregationsdk.R.dimen.common_dimens_150dp;

        public static final int common_dimens_153dp = com.talnero.aggregationsdk.R.dimen.common_dimens_153dp;

        public static final int common_dimens_155dp = com.talnero.aggregationsdk.R.dimen.common_dimens_155dp;

        public static final int common_dimens_156dp = com.talnero.aggregationsdk.R.dimen.common_dimens_156dp;

        public static final int common_dimens_157dp = com.talnero.aggregationsdk.R.dimen.common_dimens_157dp;

        public static final int common_dimens_158dp = com.talnero.aggregationsdk.R.dimen.common_dimens_158dp;

        public static final int common_dimens_159dp = com.talnero.aggregationsdk.R.dimen.common_dimens_159dp;

        public static final int common_dimens_15dp = com.talnero.aggregationsdk.R.dimen.common_dimens_15dp;

        public static final int common_dimens_160dp = com.talnero.aggregationsdk.R.dimen.common_dimens_160dp;

        public static final int common_dimens_162dp = com.talnero.aggregationsdk.R.dimen.common_dimens_162dp;

        public static final int common_dimens_164dp = com.talnero.aggregationsdk.R.dimen.common_dimens_164dp;

        public static final int common_dimens_165dp = com.talnero.aggregationsdk.R.dimen.common_dimens_165dp;

        public static final int common_dimens_166dp = com.talnero.aggregationsdk.R.dimen.common_dimens_166dp;

        public static final int common_dimens_168dp = com.talnero.aggregationsdk.R.dimen.common_dimens_168dp;

        public static final int common_dimens_16dp = com.talnero.aggregationsdk.R.dimen.common_dimens_16dp;

        public static final int common_dimens_170dp = com.talnero.aggregationsdk.R.dimen.common_dimens_170dp;

        public static final int common_dimens_173dp = com.talnero.aggregationsdk.R.dimen.common_dimens_173dp;

        public static final int common_dimens_174dp = com.talnero.aggregationsdk.R.dimen.common_dimens_174dp;

        public static final int common_dimens_175dp = com.talnero.aggregationsdk.R.dimen.common_dimens_175dp;

        public static final int common_dimens_176dp = com.talnero.aggregationsdk.R.dimen.common_dimens_176dp;

        public static final int common_dimens_177dp = com.talnero.aggregationsdk.R.dimen.common_dimens_177dp;

        public static final int common_dimens_179dp = com.talnero.aggregationsdk.R.dimen.common_dimens_179dp;

        public static final int common_dimens_17dp = com.talnero.aggregationsdk.R.dimen.common_dimens_17dp;

        public static final int common_dimens_180dp = com.talnero.aggregationsdk.R.dimen.common_dimens_180dp;

        public static final int common_dimens_182dp = com.talnero.aggregationsdk.R.dimen.common_dimens_182dp;

        public static final int common_dimens_185dp = com.talnero.aggregationsdk.R.dimen.common_dimens_185dp;

        public static final int common_dimens_188dp = com.talnero.aggregationsdk.R.dimen.common_dimens_188dp;

        public static final int common_dimens_18dp = com.talnero.aggregationsdk.R.dimen.common_dimens_18dp;

        public static final int common_dimens_18px = com.talnero.aggregationsdk.R.dimen.common_dimens_18px;

        public static final int common_dimens_190dp = com.talnero.aggregationsdk.R.dimen.common_dimens_190dp;

        public static final int common_dimens_195dp = com.talnero.aggregationsdk.R.dimen.common_dimens_195dp;

        public static final int common_dimens_196dp = com.talnero.aggregationsdk.R.dimen.common_dimens_196dp;

        public static final int common_dimens_197dp = com.talnero.aggregationsdk.R.dimen.common_dimens_197dp;

        public static final int common_dimens_19dp = com.talnero.aggregationsdk.R.dimen.common_dimens_19dp;

        public static final int common_dimens_1_5dp = com.talnero.aggregationsdk.R.dimen.common_dimens_1_5dp;

        public static final int common_dimens_1dp = com.talnero.aggregationsdk.R.dimen.common_dimens_1dp;

        public static final int common_dimens_1px = com.talnero.aggregationsdk.R.dimen.common_dimens_1px;

        public static final int common_dimens_200dp = com.talnero.aggregationsdk.R.dimen.common_dimens_200dp;

        public static final int common_dimens_206dp = com.talnero.aggregationsdk.R.dimen.common_dimens_206dp;

        public static final int common_dimens_208dp = com.talnero.aggregationsdk.R.dimen.common_dimens_208dp;

        public static final int common_dimens_20dp = com.talnero.aggregationsdk.R.dimen.common_dimens_20dp;

        public static final int common_dimens_210dp = com.talnero.aggregationsdk.R.dimen.common_dimens_210dp;

        public static final int common_dimens_212dp = com.talnero.aggregationsdk.R.dimen.common_dimens_212dp;

        public static final int common_dimens_215dp = com.talnero.aggregationsdk.R.dimen.common_dimens_215dp;

        public static final int common_dimens_21dp = com.talnero.aggregationsdk.R.dimen.common_dimens_21dp;

        public static final int common_dimens_220dp = com.talnero.aggregationsdk.R.dimen.common_dimens_220dp;

        public static final int common_dimens_225dp = com.talnero.aggregationsdk.R.dimen.common_dimens_225dp;

        public static final int common_dimens_226dp = com.talnero.aggregationsdk.R.dimen.common_dimens_226dp;

        public static final int common_dimens_228dp = com.talnero.aggregationsdk.R.dimen.common_dimens_228dp;

        public static final int common_dimens_22dp = com.talnero.aggregationsdk.R.dimen.common_dimens_22dp;

        public static final int common_dimens_232dp = com.talnero.aggregationsdk.R.dimen.common_dimens_232dp;

        public static final int common_dimens_235dp = com.talnero.aggregationsdk.R.dimen.common_dimens_235dp;

        public static final int common_dimens_23dp = com.talnero.aggregationsdk.R.dimen.common_dimens_23dp;

        public static final int common_dimens_240dp = com.talnero.aggregationsdk.R.dimen.common_dimens_240dp;

        public static final int common_dimens_242dp = com.talnero.aggregationsdk.R.dimen.common_dimens_242dp;

        public static final int common_dimens_24dp = com.talnero.aggregationsdk.R.dimen.common_dimens_24dp;

        public static final int common_dimens_250dp = com.talnero.aggregationsdk.R.dimen.common_dimens_250dp;

        public static final int common_dimens_252dp = com.talnero.aggregationsdk.R.dimen.common_dimens_252dp;

        public static final int common_dimens_255dp = com.talnero.aggregationsdk.R.dimen.common_dimens_255dp;

        public static final int common_dimens_258dp = com.talnero.aggregationsdk.R.dimen.common_dimens_258dp;

        public static final int common_dimens_25dp = com.talnero.aggregationsdk.R.dimen.common_dimens_25dp;

        public static final int common_dimens_265dp = com.talnero.aggregationsdk.R.dimen.common_dimens_265dp;

        public static final int common_dimens_266dp = com.talnero.aggregationsdk.R.dimen.common_dimens_266dp;

        public static final int common_dimens_26dp = com.talnero.aggregationsdk.R.dimen.common_dimens_26dp;

        public static final int common_dimens_272dp = com.talnero.aggregationsdk.R.dimen.common_dimens_272dp;

        public static final int common_dimens_27dp = com.talnero.aggregationsdk.R.dimen.common_dimens_27dp;

        public static final int common_dimens_280dp = com.talnero.aggregationsdk.R.dimen.common_dimens_280dp;

        public static final int common_dimens_285dp = com.talnero.aggregationsdk.R.dimen.common_dimens_285dp;

        public static final int common_dimens_286dp = com.talnero.aggregationsdk.R.dimen.common_dimens_286dp;

        public static final int common_dimens_288dp = com.talnero.aggregationsdk.R.dimen.common_dimens_288dp;

        public static final int common_dimens_28dp = com.talnero.aggregationsdk.R.dimen.common_dimens_28dp;

        public static final int common_dimens_29dp = com.talnero.aggregationsdk.R.dimen.common_dimens_29dp;

        public static final int common_dimens_2_5dp = com.talnero.aggregationsdk.R.dimen.common_dimens_2_5dp;

        public static final int common_dimens_2dp = com.talnero.aggregationsdk.R.dimen.common_dimens_2dp;

        public static final int common_dimens_2px = com.talnero.aggregationsdk.R.dimen.common_dimens_2px;

        public static final int common_dimens_300dp = com.talnero.aggregationsdk.R.dimen.common_dimens_300dp;

        public static final int common_dimens_308dp = com.talnero.aggregationsdk.R.dimen.common_dimens_308dp;

        public static final int common_dimens_30dp = com.talnero.aggregationsdk.R.dimen.common_dimens_30dp;

        public static final int common_dimens_312dp = com.talnero.aggregationsdk.R.dimen.common_dimens_312dp;

        public static final int common_dimens_314dp = com.talnero.aggregationsdk.R.dimen.common_dimens_314dp;

        public static final int common_dimens_315dp = com.talnero.aggregationsdk.R.dimen.common_dimens_315dp;

        public static final int common_dimens_316dp = com.talnero.aggregationsdk.R.dimen.common_dimens_316dp;

        public static final int common_dimens_31dp = com.talnero.aggregationsdk.R.dimen.common_dimens_31dp;

        public static final int common_dimens_320dp = com.talnero.aggregationsdk.R.dimen.common_dimens_320dp;

        public static final int common_dimens_328dp = com.talnero.aggregationsdk.R.dimen.common_dimens_328dp;

        public static final int common_dimens_32dp = com.talnero.aggregationsdk.R.dimen.common_dimens_32dp;

        public static final int common_dimens_333dp = com.talnero.aggregationsdk.R.dimen.common_dimens_333dp;

        public static final int common_dimens_336dp = com.talnero.aggregationsdk.R.dimen.common_dimens_336dp;

        public static final int common_dimens_33dp = com.talnero.aggregationsdk.R.dimen.common_dimens_33dp;

        public static final int common_dimens_34dp = com.talnero.aggregationsdk.R.dimen.common_dimens_34dp;

        public static final int common_dimens_350dp = com.talnero.aggregationsdk.R.dimen.common_dimens_350dp;

        public static final int common_dimens_352dp = com.talnero.aggregationsdk.R.dimen.common_dimens_352dp;

        public static final int common_dimens_35dp = com.talnero.aggregationsdk.R.dimen.common_dimens_35dp;

        public static final int common_dimens_360dp = com.talnero.aggregationsdk.R.dimen.common_dimens_360dp;

        public static final int common_dimens_36dp = com.talnero.aggregationsdk.R.dimen.common_dimens_36dp;

        public static final int common_dimens_37dp = com.talnero.aggregationsdk.R.dimen.common_dimens_37dp;

        public static final int common_dimens_38dp = com.talnero.aggregationsdk.R.dimen.common_dimens_38dp;

        public static final int common_dimens_39dp = com.talnero.aggregationsdk.R.dimen.common_dimens_39dp;

        public static final int common_dimens_3dp = com.talnero.aggregationsdk.R.dimen.common_dimens_3dp;

        public static final int common_dimens_3px = com.talnero.aggregationsdk.R.dimen.common_dimens_3px;

        public static final int common_dimens_40dp = com.talnero.aggregationsdk.R.dimen.common_dimens_40dp;

        public static final int common_dimens_41dp = com.talnero.aggregationsdk.R.dimen.common_dimens_41dp;

        public static final int common_dimens_42dp = com.talnero.aggregationsdk.R.dimen.common_dimens_42dp;

        public static final int common_dimens_43dp = com.talnero.aggregationsdk.R.dimen.common_dimens_43dp;

        public static final int common_dimens_44dp = com.talnero.aggregationsdk.R.dimen.common_dimens_44dp;

        public static final int common_dimens_45dp = com.talnero.aggregationsdk.R.dimen.common_dimens_45dp;

        public static final int common_dimens_46dp = com.talnero.aggregationsdk.R.dimen.common_dimens_46dp;

        public static final int common_dimens_47dp = com.talnero.aggregationsdk.R.dimen.common_dimens_47dp;

        public static final int common_dimens_48dp = com.talnero.aggregationsdk.R.dimen.common_dimens_48dp;

        public static final int common_dimens_49dp = com.talnero.aggregationsdk.R.dimen.common_dimens_49dp;

        public static final int common_dimens_4_5dp = com.talnero.aggregationsdk.R.dimen.common_dimens_4_5dp;

        public static final int common_dimens_4dp = com.talnero.aggregationsdk.R.dimen.common_dimens_4dp;

        public static final int common_dimens_4px = com.talnero.aggregationsdk.R.dimen.common_dimens_4px;

        public static final int common_dimens_50dp = com.talnero.aggregationsdk.R.dimen.common_dimens_50dp;

        public static final int common_dimens_51dp = com.talnero.aggregationsdk.R.dimen.common_dimens_51dp;

        public static final int common_dimens_52dp = com.talnero.aggregationsdk.R.dimen.common_dimens_52dp;

        public static final int common_dimens_53dp = com.talnero.aggregationsdk.R.dimen.common_dimens_53dp;

        public static final int common_dimens_54dp = com.talnero.aggregationsdk.R.dimen.common_dimens_54dp;

        public static final int common_dimens_55dp = com.talnero.aggregationsdk.R.dimen.common_dimens_55dp;

        public static final int common_dimens_56dp = com.talnero.aggregationsdk.R.dimen.common_dimens_56dp;

        public static final int common_dimens_57dp = com.talnero.aggregationsdk.R.dimen.common_dimens_57dp;

        public static final int common_dimens_58dp = com.talnero.aggregationsdk.R.dimen.common_dimens_58dp;

        public static final int common_dimens_59dp = com.talnero.aggregationsdk.R.dimen.common_dimens_59dp;

        public static final int common_dimens_5_5dp = com.talnero.aggregationsdk.R.dimen.common_dimens_5_5dp;

        public static final int common_dimens_5dp = com.talnero.aggregationsdk.R.dimen.common_dimens_5dp;

        public static final int common_dimens_60dp = com.talnero.aggregationsdk.R.dimen.common_dimens_60dp;

        public static final int common_dimens_62dp = com.talnero.aggregationsdk.R.dimen.common_dimens_62dp;

        public static final int common_dimens_63dp = com.talnero.aggregationsdk.R.dimen.common_dimens_63dp;

        public static final int common_dimens_64dp = com.talnero.aggregationsdk.R.dimen.common_dimens_64dp;

        public static final int common_dimens_65dp = com.talnero.aggregationsdk.R.dimen.common_dimens_65dp;

        public static final int common_dimens_66dp = com.talnero.aggregationsdk.R.dimen.common_dimens_66dp;

        public static final int common_dimens_67dp = com.talnero.aggregationsdk.R.dimen.common_dimens_67dp;

        public static final int common_dimens_68dp = com.talnero.aggregationsdk.R.dimen.common_dimens_68dp;

        public static final int common_dimens_69dp = com.talnero.aggregationsdk.R.dimen.common_dimens_69dp;

        public static final int common_dimens_6dp = com.talnero.aggregationsdk.R.dimen.common_dimens_6dp;

        public static final int common_dimens_70dp = com.talnero.aggregationsdk.R.dimen.common_dimens_70dp;

        public static final int common_dimens_71dp = com.talnero.aggregationsdk.R.dimen.common_dimens_71dp;

        public static final int common_dimens_72dp = com.talnero.aggregationsdk.R.dimen.common_dimens_72dp;

        public static final int common_dimens_73dp = com.talnero.aggregationsdk.R.dimen.common_dimens_73dp;

        public static final int common_dimens_74dp = com.talnero.aggregationsdk.R.dimen.common_dimens_74dp;

        public static final int common_dimens_75dp = com.talnero.aggregationsdk.R.dimen.common_dimens_75dp;
        public static final int common_dimens_760dp = com.talnero.aggregationsdk.R.dimen.common_dimens_760dp;
        public static final int common_dimens_76dp = com.talnero.aggregationsdk.R.dimen.common_dimens_76dp;

        public static final int common_dimens_77dp = com.talnero.aggregationsdk.R.dimen.common_dimens_77dp;

        public static final int common_dimens_78dp = com.talnero.aggregationsdk.R.dimen.common_dimens_78dp;

        public static final int common_dimens_79dp = com.talnero.aggregationsdk.R.dimen.common_dimens_79dp;

        public static final int common_dimens_7dp = com.talnero.aggregationsdk.R.dimen.common_dimens_7dp;

        public static final int common_dimens_80dp = com.talnero.aggregationsdk.R.dimen.common_dimens_80dp;

        public static final int common_dimens_82dp = com.talnero.aggregationsdk.R.dimen.common_dimens_82dp;

        public static final int common_dimens_83dp = com.talnero.aggregationsdk.R.dimen.common_dimens_83dp;

        public static final int common_dimens_85dp = com.talnero.aggregationsdk.R.dimen.common_dimens_85dp;

        public static final int common_dimens_86dp = com.talnero.aggregationsdk.R.dimen.common_dimens_86dp;

        public static final int common_dimens_88dp = com.talnero.aggregationsdk.R.dimen.common_dimens_88dp;

        public static final int common_dimens_8dp = com.talnero.aggregationsdk.R.dimen.common_dimens_8dp;
        public static final int common_dimens_90dp = com.talnero.aggregationsdk.R.dimen.common_dimens_90dp;
        public static final int common_dimens_92dp = com.talnero.aggregationsdk.R.dimen.common_dimens_92dp;
        public static final int common_dimens_93dp = com.talnero.aggregationsdk.R.dimen.common_dimens_93dp;
        public static final int common_dimens_94dp = com.talnero.aggregationsdk.R.dimen.common_dimens_94dp;
        public static final int common_dimens_95dp = com.talnero.aggregationsdk.R.dimen.common_dimens_95dp;
        public static final int common_dimens_96dp = com.talnero.aggregationsdk.R.dimen.common_dimens_96dp;
        public static final int common_dimens_98dp = com.talnero.aggregationsdk.R.dimen.common_dimens_98dp;
        public static final int common_dimens_99dp = com.talnero.aggregationsdk.R.dimen.common_dimens_99dp;
        public static final int common_dimens_9dp = com.talnero.aggregationsdk.R.dimen.common_dimens_9dp;
        public static final int common_dimens__10dp = com.talnero.aggregationsdk.R.dimen.common_dimens__10dp;
        public static final int common_dimens__15dp = com.talnero.aggregationsdk.R.dimen.common_dimens__15dp;
        public static final int common_dimens__20dp = com.talnero.aggregationsdk.R.dimen.common_dimens__20dp;
        public static final int common_dimens__25dp = com.talnero.aggregationsdk.R.dimen.common_dimens__25dp;
        public static final int common_dimens__2dp = com.talnero.aggregationsdk.R.dimen.common_dimens__2dp;

        public static final int common_dimens__30dp = com.talnero.aggregationsdk.R.dimen.common_dimens__30dp;

        public static final int common_dimens__5dp = com.talnero.aggregationsdk.R.dimen.common_dimens__5dp;

        public static final int common_line_height = com.talnero.aggregationsdk.R.dimen.common_line_height;

        /**联网提示距离图标的间隔*/
        public static final int common_loading_tip_network_marginTop = com.talnero.aggregationsdk.R.dimen.common_loading_tip_network_marginTop;

        /**联网提示的字号大小*/
        public static final int common_loading_tip_network_textSize = com.talnero.aggregationsdk.R.dimen.common_loading_tip_network_textSize;

        /**返回图标高度*/
        public static final int common_media_title_return_height = com.talnero.aggregationsdk.R.dimen.common_media_title_return_height;

        /**返回图标宽度*/
        public static final int common_media_title_return_width = com.talnero.aggregationsdk.R.dimen.common_media_title_return_width;

        /**右侧图标高度*/
        public static final int common_media_title_right_height = com.talnero.aggregationsdk.R.dimen.common_media_title_right_height;

        /**右侧图标宽度*/
        public static final int common_media_title_right_width = com.talnero.aggregationsdk.R.dimen.common_media_title_right_width;

        public static final int common_media_title_textsize = com.talnero.aggregationsdk.R.dimen.common_media_title_textsize;

        /**下一跳图标外部间距*/
        public static final int common_right_arrow_goto_margin_right = com.talnero.aggregationsdk.R.dimen.common_right_arrow_goto_margin_right;

        /**下一跳图标大小*/
        public static final int common_right_arrow_goto_view_size = com.talnero.aggregationsdk.R.dimen.common_right_arrow_goto_view_size;

        /**标题辅助文字大小(size)*/
        public static final int common_subtitle_text_size = com.talnero.aggregationsdk.R.dimen.common_subtitle_text_size;

        public static final int common_text_size_10sp = com.talnero.aggregationsdk.R.dimen.common_text_size_10sp;

        public static final int common_text_size_11sp = com.talnero.aggregationsdk.R.dimen.common_text_size_11sp;

        public static final int common_text_size_12sp = com.talnero.aggregationsdk.R.dimen.common_text_size_12sp;

        public static final int common_text_size_13sp = com.talnero.aggregationsdk.R.dimen.common_text_size_13sp;

        public static final int common_text_size_14sp = com.talnero.aggregationsdk.R.dimen.common_text_size_14sp;

        public static final int common_text_size_15sp = com.talnero.aggregationsdk.R.dimen.common_text_size_15sp;

        public static final int common_text_size_16sp = com.talnero.aggregationsdk.R.dimen.common_text_size_16sp;

        public static final int common_text_size_17sp = com.talnero.aggregationsdk.R.dimen.common_text_size_17sp;

        public static final int common_text_size_18sp = com.talnero.aggregationsdk.R.dimen.common_text_size_18sp;

        public static final int common_text_size_19sp = com.talnero.aggregationsdk.R.dimen.common_text_size_19sp;

        public static final int common_text_size_20sp = com.talnero.aggregationsdk.R.dimen.common_text_size_20sp;

        public static final int common_text_size_21sp = com.talnero.aggregationsdk.R.dimen.common_text_size_21sp;

        public static final int common_text_size_22sp = com.talnero.aggregationsdk.R.dimen.common_text_size_22sp;

        public static final int common_text_size_24sp = com.talnero.aggregationsdk.R.dimen.common_text_size_24sp;

        public static final int common_text_size_25sp = com.talnero.aggregationsdk.R.dimen.common_text_size_25sp;

        public static final int common_text_size_26sp = com.talnero.aggregationsdk.R.dimen.common_text_size_26sp;

        public static final int common_text_size_27sp = com.talnero.aggregationsdk.R.dimen.common_text_size_27sp;

        public static final int common_text_size_28sp = com.talnero.aggregationsdk.R.dimen.common_text_size_28sp;

        public static final int common_text_size_30sp = com.talnero.aggregationsdk.R.dimen.common_text_size_30sp;

        public static final int common_text_size_32sp = com.talnero.aggregationsdk.R.dimen.common_text_size_32sp;

        public static final int common_text_size_36sp = com.talnero.aggregationsdk.R.dimen.common_text_size_36sp;

        public static final int common_text_size_40sp = com.talnero.aggregationsdk.R.dimen.common_text_size_40sp;

        public static final int common_text_size_4sp = com.talnero.aggregationsdk.R.dimen.common_text_size_4sp;

        public static final int common_text_size_50sp = com.talnero.aggregationsdk.R.dimen.common_text_size_50sp;

        public static final int common_text_size_7sp = com.talnero.aggregationsdk.R.dimen.common_text_size_7sp;

        public static final int common_text_size_8sp = com.talnero.aggregationsdk.R.dimen.common_text_size_8sp;

        public static final int common_text_size_9sp = com.talnero.aggregationsdk.R.dimen.common_text_size_9sp;

        public static final int common_text_size_normal = com.talnero.aggregationsdk.R.dimen.common_text_size_normal;

        public static final int common_title_height = com.talnero.aggregationsdk.R.dimen.common_title_height;

        public static final int common_title_image_button_width = com.talnero.aggregationsdk.R.dimen.common_title_image_button_width;

        public static final int common_title_text_size = com.talnero.aggregationsdk.R.dimen.common_title_text_size;

        public static final int common_title_text_size_large = com.talnero.aggregationsdk.R.dimen.common_title_text_size_large;

        public static final int common_titlebar_return_marginLeft = com.talnero.aggregationsdk.R.dimen.common_titlebar_return_marginLeft;

        public static final int common_titlebar_return_width = com.talnero.aggregationsdk.R.dimen.common_titlebar_return_width;

        public static final int common_titlebar_right_button_marginRight = com.talnero.aggregationsdk.R.dimen.common_titlebar_right_button_marginRight;

        public static final int common_titlebar_right_button_textSize = com.talnero.aggregationsdk.R.dimen.common_titlebar_right_button_textSize;

        public static final int common_titlebar_right_button_width = com.talnero.aggregationsdk.R.dimen.common_titlebar_right_button_width;

        public static final int common_titlebar_title_marginhorizontal = com.talnero.aggregationsdk.R.dimen.common_titlebar_title_marginhorizontal;

        public static final int common_titlebar_title_textSize = com.talnero.aggregationsdk.R.dimen.common_titlebar_title_textSize;

        /**viewpager图标圆点间距*/
        public static final int common_view_pager_indicator_spacing = com.talnero.aggregationsdk.R.dimen.common_view_pager_indicator_spacing;

        /**viewpager 图标宽度*/
        public static final int common_view_pager_indicator_width = com.talnero.aggregationsdk.R.dimen.common_view_pager_indicator_width;

        public static final int dialog_bg_radius = com.talnero.aggregationsdk.R.dimen.dialog_bg_radius;

        public static final int dialog_button_height = com.talnero.aggregationsdk.R.dimen.dialog_button_height;

        public static final int dialog_button_item_space = com.talnero.aggregationsdk.R.dimen.dialog_button_item_space;

        public static final int dialog_button_margin_bottom = com.talnero.aggregationsdk.R.dimen.dialog_button_margin_bottom;

        public static final int dialog_button_margin_right = com.talnero.aggregationsdk.R.dimen.dialog_button_margin_right;

        public static final int dialog_button_margin_top = com.talnero.aggregationsdk.R.dimen.dialog_button_margin_top;

        public static final int dialog_button_min_width = com.talnero.aggregationsdk.R.dimen.dialog_button_min_width;

        public static final int dialog_button_padding_horizontal = com.talnero.aggregationsdk.R.dimen.dialog_button_padding_horizontal;

        public static final int dialog_button_text_size = com.talnero.aggregationsdk.R.dimen.dialog_button_text_size;

        public static final int dialog_checkbox_margin_right = com.talnero.aggregationsdk.R.dimen.dialog_checkbox_margin_right;

        public static final int dialog_checkbox_width = com.talnero.aggregationsdk.R.dimen.dialog_checkbox_width;

        public static final int dialog_content_margin_horizonal = com.talnero.aggregationsdk.R.dimen.dialog_content_margin_horizonal;

        public static final int dialog_margin_horizonal = com.talnero.aggregationsdk.R.dimen.dialog_margin_horizonal;

        public static final int dialog_margin_vertical = com.talnero.aggregationsdk.R.dimen.dialog_margin_vertical;

        public static final int dialog_max_width = com.talnero.aggregationsdk.R.dimen.dialog_max_width;

        public static final int dialog_message_margin_top = com.talnero.aggregationsdk.R.dimen.dialog_message_margin_top;

        public static final int dialog_message_text_size = com.talnero.aggregationsdk.R.dimen.dialog_message_text_size;

        public static final int dialog_radio_btn_height = com.talnero.aggregationsdk.R.dimen.dialog_radio_btn_height;

        public static final int dialog_radio_btn_padding_left = com.talnero.aggregationsdk.R.dimen.dialog_radio_btn_padding_left;

        public static final int dialog_radio_group_margin_top = com.talnero.aggregationsdk.R.dimen.dialog_radio_group_margin_top;

        public static final int dialog_title_margin_top = com.talnero.aggregationsdk.R.dimen.dialog_title_margin_top;

        public static final int dialog_title_text_size = com.talnero.aggregationsdk.R.dimen.dialog_title_text_size;

        public static final int password_dialog_edit_text_height = com.talnero.aggregationsdk.R.dimen.password_dialog_edit_text_height;

        public static final int password_dialog_edit_text_icon_padding = com.talnero.aggregationsdk.R.dimen.password_dialog_edit_text_icon_padding;

        public static final int progressbar_padding_large = com.talnero.aggregationsdk.R.dimen.progressbar_padding_large;

        public static final int progressbar_padding_normal = com.talnero.aggregationsdk.R.dimen.progressbar_padding_normal;

        public static final int progressbar_padding_small = com.talnero.aggregationsdk.R.dimen.progressbar_padding_small;

        public static final int progressbar_size_large = com.talnero.aggregationsdk.R.dimen.progressbar_size_large;

        public static final int progressbar_size_normal = com.talnero.aggregationsdk.R.dimen.progressbar_size_normal;

        public static final int progressbar_size_small = com.talnero.aggregationsdk.R.dimen.progressbar_size_small;

        public static final int progressbar_stroke_width = com.talnero.aggregationsdk.R.dimen.progressbar_stroke_width;

        public static final int sleep_radio_padding_left = com.talnero.aggregationsdk.R.dimen.sleep_radio_padding_left;

        public static final int widget_authprompt_list_icon1_height = com.talnero.aggregationsdk.R.dimen.widget_authprompt_list_icon1_height;

        public static final int widget_authprompt_list_icon1_width = com.talnero.aggregationsdk.R.dimen.widget_authprompt_list_icon1_width;

        public static final int widget_authprompt_list_icon3_height = com.talnero.aggregationsdk.R.dimen.widget_authprompt_list_icon3_height;

        public static final int widget_authprompt_list_icon3_width = com.talnero.aggregationsdk.R.dimen.widget_authprompt_list_icon3_width;

        public static final int widget_authprompt_list_linear_marginbottom = com.talnero.aggregationsdk.R.dimen.widget_authprompt_list_linear_marginbottom;

        /**布局margintop大小*/
        public static final int widget_authprompt_list_linear_margintop = com.talnero.aggregationsdk.R.dimen.widget_authprompt_list_linear_margintop;

        public static final int widget_chooser_btn_height = com.talnero.aggregationsdk.R.dimen.widget_chooser_btn_height;

        public static final int widget_chooser_btn_textsize = com.talnero.aggregationsdk.R.dimen.widget_chooser_btn_textsize;

        public static final int widget_chooser_btn_width = com.talnero.aggregationsdk.R.dimen.widget_chooser_btn_width;

        public static final int widget_chooser_icon_margintop = com.talnero.aggregationsdk.R.dimen.widget_chooser_icon_margintop;

        public static final int widget_chooser_icon_width = com.talnero.aggregationsdk.R.dimen.widget_chooser_icon_width;

        public static final int widget_chooser_label_textsize = com.talnero.aggregationsdk.R.dimen.widget_chooser_label_textsize;

        public static final int widget_chooser_marginleft = com.talnero.aggregationsdk.R.dimen.widget_chooser_marginleft;

        public static final int widget_chooser_recommand_height = com.talnero.aggregationsdk.R.dimen.widget_chooser_recommand_height;

        public static final int widget_chooser_recommand_width = com.talnero.aggregationsdk.R.dimen.widget_chooser_recommand_width;

        /**确认窗口默认内间距*/
        public static final int widget_confrimdialog_default_padding = com.talnero.aggregationsdk.R.dimen.widget_confrimdialog_default_padding;

        /**确认窗口中用户图像顶间距*/
        public static final int widget_confrimdialog_user_icon_margintop = com.talnero.aggregationsdk.R.dimen.widget_confrimdialog_user_icon_margintop;

        /**确认窗口中用户图像宽高*/
        public static final int widget_confrimdialog_user_icon_width = com.talnero.aggregationsdk.R.dimen.widget_confrimdialog_user_icon_width;

        public static final int widget_rate_dialog_height = com.talnero.aggregationsdk.R.dimen.widget_rate_dialog_height;

        public static final int widget_rate_min_height = com.talnero.aggregationsdk.R.dimen.widget_rate_min_height;

        /**residual ad dialog button height*/
        public static final int widget_residual_ad_button_height = com.talnero.aggregationsdk.R.dimen.widget_residual_ad_button_height;

        /**residual 内容区域顶部边距*/
        public static final int widget_residual_content_margin_top = com.talnero.aggregationsdk.R.dimen.widget_residual_content_margin_top;

        /**residual ad dialog icon size*/
        public static final int widget_residual_icon_size = com.talnero.aggregationsdk.R.dimen.widget_residual_icon_size;

        public static final int widget_residual_icon_tip_size = com.talnero.aggregationsdk.R.dimen.widget_residual_icon_tip_size;

        public static final int widget_residual_icon_view_height = com.talnero.aggregationsdk.R.dimen.widget_residual_icon_view_height;

        public static final int widget_residual_icon_view_width = com.talnero.aggregationsdk.R.dimen.widget_residual_icon_view_width;

        /**residual dialog 信息控件的左边距*/
        public static final int widget_residual_msg_margin_Left = com.talnero.aggregationsdk.R.dimen.widget_residual_msg_margin_Left;

        public static final int widget_residual_title_margin_vertical = com.talnero.aggregationsdk.R.dimen.widget_residual_title_margin_vertical;

        public static final int widget_update_dialog_cancel_text_size = com.talnero.aggregationsdk.R.dimen.widget_update_dialog_cancel_text_size;
    }

    public static final class drawable {
        /**游戏页面 回退按钮*/
        public static final int game_back_img = com.talnero.aggregationsdk.R.drawable.game_back_img;

        /**游戏登录框 下拉箭头*/
        public static final int game_login_down = com.talnero.aggregationsdk.R.drawable.game_login_down;

        /**游戏登录框 密码输入框 小眼睛  关闭*/
        public static final int game_login_eyes_close = com.talnero.aggregationsdk.R.drawable.game_login_eyes_close;

        /**游戏登录框 密码输入框 小眼睛  睁开*/
        public static final int game_login_eyes_open = com.talnero.aggregationsdk.R.drawable.game_login_eyes_open;

        /**游戏登录框 密码输入框 左边图标*/
        public static final int game_login_pwd = com.talnero.aggregationsdk.R.drawable.game_login_pwd;

        /**游戏登录框 + 注册框 的 title*/
        public static final int game_login_register_top = com.talnero.aggregationsdk.R.drawable.game_login_register_top;

        /**游戏登录框 上拉箭头*/
        public static final int game_login_up = com.talnero.aggregationsdk.R.drawable.game_login_up;

        /**游戏登录框 用户名输入框 左边图标*/
        public static final int game_login_username = com.talnero.aggregationsdk.R.drawable.game_login_username;

        public static final int input_text_bg = com.talnero.aggregationsdk.R.drawable.input_text_bg;

        /**登录,注册按钮背景*/
        public static final int login_btn_background = com.talnero.aggregationsdk.R.drawable.login_btn_background;

        /**登录 快速注册按钮的背景*/
        public static final int login_quick_btn_bg = com.talnero.aggregationsdk.R.drawable.login_quick_btn_bg;

        public static final int login_register_background = com.talnero.aggregationsdk.R.drawable.login_register_background;

        /**弹框背景*/
        public static final int popwindow_background = com.talnero.aggregationsdk.R.drawable.popwindow_background;
    }

    public static final class id {

        public static final int answer_edit = com.talnero.aggregationsdk.R.id.answer_edit;

        public static final int bg_frame = com.talnero.aggregationsdk.R.id.bg_frame;

        public static final int confirm_password_edit = com.talnero.aggregationsdk.R.id.confirm_password_edit;

        public static final int confirm_pwd_open_img = com.talnero.aggregationsdk.R.id.confirm_pwd_open_img;

        public static final int dialog_rela = com.talnero.aggregationsdk.R.id.dialog_rela;

        public static final int email_edit = com.talnero.aggregationsdk.R.id.email_edit;

        public static final int find_way_edit = com.talnero.aggregationsdk.R.id.find_way_edit;

        public static final int find_way_line = com.talnero.aggregationsdk.R.id.find_way_line;

        public static final int find_way_pop = com.talnero.aggregationsdk.R.id.find_way_pop;

        public static final int find_way_text = com.talnero.aggregationsdk.R.id.find_way_text;

        public static final int find_way_up_down_image = com.talnero.aggregationsdk.R.id.find_way_up_down_image;

        /**游戏页面 返回按钮*/
        public static final int game_back_img = com.talnero.aggregationsdk.R.id.game_back_img;

        public static final int game_bg_top_img = com.talnero.aggregationsdk.R.id.game_bg_top_img;

        /**游戏页面 title*/
        public static final int game_title_text = com.talnero.aggregationsdk.R.id.game_title_text;

        public static final int item_data_text = com.talnero.aggregationsdk.R.id.item_data_text;

        /**登录页面 登录按钮*/
        public static final int login_btn = com.talnero.aggregationsdk.R.id.login_btn;

        public static final int my_listview = com.talnero.aggregationsdk.R.id.my_listview;

        /**游戏登录框 密码输入框*/
        public static final int password_edit = com.talnero.aggregationsdk.R.id.password_edit;

        /**登录页面 密码输入框*/
        public static final int password_text = com.talnero.aggregationsdk.R.id.password_text;

        /**游戏登录框 手机号码输入框*/
        public static final int phone_number_edit = com.talnero.aggregationsdk.R.id.phone_number_edit;

        /**游戏登录框 确认密码输入框*/
        public static final int pwd_confirm_line = com.talnero.aggregationsdk.R.id.pwd_confirm_line;

        /**游戏登录框 密码输入框*/
        public static final int pwd_line = com.talnero.aggregationsdk.R.id.pwd_line;

        /**游戏登录框 密码输入框 小眼睛图标*/
        public static final int pwd_open_img = com.talnero.aggregationsdk.R.id.pwd_open_img;

        public static final int question_line = com.talnero.aggregationsdk.R.id.question_line;

        public static final int question_pop = com.talnero.aggregationsdk.R.id.question_pop;

        public static final int question_text = com.talnero.aggregationsdk.R.id.question_text;

        public static final int question_up_down_image = com.talnero.aggregationsdk.R.id.question_up_down_image;

        /**登录页面 快速注册按钮*/
        public static final int quick_login_btn = com.talnero.aggregationsdk.R.id.quick_login_btn;

        /**登录页面 注册按钮*/
        public static final int register_btn = com.talnero.aggregationsdk.R.id.register_btn;

        /**重置密码确定按钮*/
        public static final int reset_btn = com.talnero.aggregationsdk.R.id.reset_btn;

        /**登录页面 忘记密码*/
        public static final int reset_pwd_text = com.talnero.aggregationsdk.R.id.reset_pwd_text;

        public static final int save_screenshot_desc_text = com.talnero.aggregationsdk.R.id.save_screenshot_desc_text;

        /**游戏登录框 用户名输入框*/
        public static final int username_edit = com.talnero.aggregationsdk.R.id.username_edit;

        /**游戏登录框 用户名输入框*/
        public static final int username_line = com.talnero.aggregationsdk.R.id.username_line;

        /**登录页面 用户账户*/
        public static final int username_text = com.talnero.aggregationsdk.R.id.username_text;
    }

    public static final class layout {
        public static final int bizgame_game_login = com.talnero.aggregationsdk.R.layout.bizgame_game_login;

        public static final int bizgame_game_quick_login = com.talnero.aggregationsdk.R.layout.bizgame_game_quick_login;

        public static final int bizgame_game_register = com.talnero.aggregationsdk.R.layout.bizgame_game_register;

        public static final int bizgame_game_reset_password = com.talnero.aggregationsdk.R.layout.bizgame_game_reset_password;

        public static final int bizgame_login_adapter_select_data_item = com.talnero.aggregationsdk.R.layout.bizgame_login_adapter_select_data_item;

        /**登录页面 title  有后退按钮*/
        public static final int bizgame_login_layout_top_has_back_title = com.talnero.aggregationsdk.R.layout.bizgame_login_layout_top_has_back_title;

        /**登录页面 title*/
        public static final int bizgame_login_layout_top_title = com.talnero.aggregationsdk.R.layout.bizgame_login_layout_top_title;

        public static final int bizgame_login_select_question_popupwindows = com.talnero.aggregationsdk.R.layout.bizgame_login_select_question_popupwindows;
    }

    public static final class string {
        /**游戏SDK 的登录界面*/
        public static final int bizgame_game_login = com.talnero.aggregationsdk.R.string.bizgame_game_login;

        /**游戏SDK 快速注册界面*/
        public static final int bizgame_game_quick_login = com.talnero.aggregationsdk.R.string.bizgame_game_quick_login;

        /**游戏SDK 注册界面*/
        public static final int bizgame_game_register = com.talnero.aggregationsdk.R.string.bizgame_game_register;

        /**游戏SDK 重置密码页面*/
        public static final int bizgame_game_reset_pwd = com.talnero.aggregationsdk.R.string.bizgame_game_reset_pwd;

        /**游戏SDK 重置密码页面 title*/
        public static final int bizgame_game_reset_pwd_title = com.talnero.aggregationsdk.R.string.bizgame_game_reset_pwd_title;

        /**找回密码方式选择*/
        public static final int bizgame_hint_choose_find_way = com.talnero.aggregationsdk.R.string.bizgame_hint_choose_find_way;

        /**请输入问题的答案:*/
        public static final int bizgame_hint_input_answer = com.talnero.aggregationsdk.R.string.bizgame_hint_input_answer;

        /**请输入邮箱:*/
        public static final int bizgame_hint_input_email = com.talnero.aggregationsdk.R.string.bizgame_hint_input_email;

        public static final int bizgame_hint_input_phone_number = com.talnero.aggregationsdk.R.string.bizgame_hint_input_phone_number;

        /**游戏SDK 登录页面 输入密码*/
        public static final int bizgame_hint_input_pwd = com.talnero.aggregationsdk.R.string.bizgame_hint_input_pwd;

        /**游戏SDK 确认密码*/
        public static final int bizgame_hint_input_pwd_confirm = com.talnero.aggregationsdk.R.string.bizgame_hint_input_pwd_confirm;

        public static final int bizgame_hint_input_question = com.talnero.aggregationsdk.R.string.bizgame_hint_input_question;

        /**游戏SDK 登录页面 输入用户名*/
        public static final int bizgame_hint_input_username = com.talnero.aggregationsdk.R.string.bizgame_hint_input_username;

        public static final int bizgame_screenshot_save_desc = com.talnero.aggregationsdk.R.string.bizgame_screenshot_save_desc;
    }

    public static final class style {
        public static final int common_dialog_animstyle = com.talnero.aggregationsdk.R.style.common_dialog_animstyle;
    }

    public static final class xml {
        public static final int network_security_config = com.talnero.aggregationsdk.R.xml.network_security_config;
    }
}
