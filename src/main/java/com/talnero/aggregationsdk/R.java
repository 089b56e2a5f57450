package com.talnero.aggregationsdk;

public final class R {

    private R() {}

    public static final class anim {
        public static final int common_dialog_in = 0x7f010000; // 2130771968
        public static final int common_dialog_out = 0x7f010001; // 2130771969
        public static final int end_reverse_anim = 0x7f010002; // 2130771970
        public static final int sp_common_dialog_in = 0x7f010003; // 2130771971
        public static final int sp_common_dialog_out = 0x7f010004; // 2130771972
        public static final int sp_pop_window_from_bottom_enter = 0x7f010005; // 2130771973
        public static final int sp_pop_window_from_bottom_exit = 0x7f010006; // 2130771974
        public static final int start_reverse_anim = 0x7f010007; // 2130771975

        private anim() {}
    }

    public static final class array {
        public static final int CountryCodes = 0x7f020000; // 2130837504

        private array() {}
    }

    public static final class attr {
        public static final int sp_cpv_color = 0x7f03001d; // 2130903069
        public static final int sp_cpv_max_sweep_angle = 0x7f03001e; // 2130903070
        public static final int sp_cpv_min_sweep_angle = 0x7f03001f; // 2130903071
        public static final int sp_cpv_rotation_speed = 0x7f030020; // 2130903072
        public static final int sp_cpv_stroke_width = 0x7f030021; // 2130903073
        public static final int sp_cpv_sweep_speed = 0x7f030022; // 2130903074
        public static final int sp_vpi_circleSpace = 0x7f030023; // 2130903075
        public static final int sp_vpi_circleWidth = 0x7f030024; // 2130903076
        public static final int sp_vpi_normal = 0x7f030025; // 2130903077
        public static final int sp_vpi_select = 0x7f030026; // 2130903078

        private attr() {}
    }

    public static final class color {
        public static final int anyshare_common_background_color = 0x7f040000; // 2130968576
        public static final int anyshare_common_mask_background_color = 0x7f040001; // 2130968577
        public static final int black = 0x7f04000a; // 2130968586
        public static final int color_999999 = 0x7f04000f; // 2130968591
        public static final int color_e2e2e2 = 0x7f040010; // 2130968592
        public static final int color_fe8e1b = 0x7f040011; // 2130968593
        public static final int common_actionbar_title_color_dark = 0x7f040012; // 2130968594
        public static final int common_content_background_color = 0x7f040013; // 2130968595
        public static final int common_dialog_button_color_black = 0x7f040014; // 2130968596
        public static final int common_group_item_color = 0x7f040020; // 2130968608
        public static final int common_item_content_color = 0x7f040021; // 2130968609
        public static final int common_item_title_color = 0x7f040022; // 2130968610
        public static final int common_orange_enable = 0x7f040023; // 2130968611
        public static final int common_orange_nor = 0x7f040024; // 2130968612
        public static final int common_orange_pre = 0x7f040025; // 2130968613
        public static final int divide_line_color = 0x7f040026; // 2130968614
        public static final int game_mask_background_color = 0x7f040027; // 2130968615
        public static final int red_color = 0x7f04003c; // 2130968636
        public static final int sp_color_191919 = 0x7f040040; // 2130968640
        public static final int sp_color_2f9cf6 = 0x7f040041; // 2130968641
        public static final int sp_color_332f9cf6 = 0x7f040042; // 2130968642
        public static final int sp_color_333333 = 0x7f040043; // 2130968643
        public static final int sp_color_666666 = 0x7f040044; // 2130968644
        public static final int sp_color_b2000000 = 0x7f040045; // 2130968645
        public static final int sp_color_cc000000 = 0x7f040046; // 2130968646
        public static final int sp_color_dcdcdc = 0x7f040047; // 2130968647
        public static final int sp_color_ee1a1a = 0x7f040048; // 2130968648
        public static final int sp_color_ff2f9cf6 = 0x7f040049; // 2130968649
        public static final int sp_color_ff757575 = 0x7f04004a; // 2130968650
        public static final int sp_color_ffdfdfdf = 0x7f04004b; // 2130968651
        public static final int sp_color_ffffff = 0x7f04004c; // 2130968652
        public static final int sp_common_text_color_blue = 0x7f04004d; // 2130968653
        public static final int sp_common_titlebar_button_text_color = 0x7f04004e; // 2130968654
        public static final int sp_cpv_default_color = 0x7f04004f; // 2130968655
        public static final int sp_primary_blue = 0x7f040050; // 2130968656
        public static final int sp_primary_dark_blue = 0x7f040051; // 2130968657
        public static final int sp_transparent = 0x7f040052; // 2130968658
        public static final int sp_white = 0x7f040053; // 2130968659
        public static final int transparent = 0x7f040054; // 2130968660
        public static final int white = 0x7f040055; // 2130968661

        private color() {}
    }

    public static final class dimen {
        public static final int actionbar_menu_max_width = 0x7f050000; // 2131034112
        public static final int common_blank_info_view_icon_margin_bottom = 0x7f050007; // 2131034119
        public static final int common_blank_info_view_text_padding = 0x7f050008; // 2131034120
        public static final int common_blank_info_view_text_size = 0x7f050009; // 2131034121
        public static final int common_card_default_icon_width = 0x7f05000a; // 2131034122
        public static final int common_card_default_padding = 0x7f05000b; // 2131034123
        public static final int common_card_photo_default_padding = 0x7f05000c; // 2131034124
        public static final int common_dimens_0_5dp = 0x7f05000d; // 2131034125
        public static final int common_dimens_0_8dp = 0x7f05000e; // 2131034126
        public static final int common_dimens_0dp = 0x7f05000f; // 2131034127
        public static final int common_dimens_100dp = 0x7f050011; // 2131034129
        public static final int common_dimens_102dp = 0x7f050012; // 2131034130
        public static final int common_dimens_103dp = 0x7f050013; // 2131034131
        public static final int common_dimens_104dp = 0x7f050014; // 2131034132
        public static final int common_dimens_105dp = 0x7f050015; // 2131034133
        public static final int common_dimens_107dp = 0x7f050016; // 2131034134
        public static final int common_dimens_108dp = 0x7f050017; // 2131034135
        public static final int common_dimens_108px = 0x7f050018; // 2131034136
        public static final int common_dimens_10dp = 0x7f050019; // 2131034137
        public static final int common_dimens_110dp = 0x7f05001a; // 2131034138
        public static final int common_dimens_111dp = 0x7f05001b; // 2131034139
        public static final int common_dimens_113dp = 0x7f05001c; // 2131034140
        public static final int common_dimens_115dp = 0x7f05001d; // 2131034141
        public static final int common_dimens_11dp = 0x7f05001e; // 2131034142
        public static final int common_dimens_120dp = 0x7f05001f; // 2131034143
        public static final int common_dimens_122dp = 0x7f050020; // 2131034144
        public static final int common_dimens_123dp = 0x7f050021; // 2131034145
        public static final int common_dimens_125dp = 0x7f050022; // 2131034146
        public static final int common_dimens_127dp = 0x7f050023; // 2131034147
        public static final int common_dimens_128dp = 0x7f050024; // 2131034148
        public static final int common_dimens_12dp = 0x7f050025; // 2131034149
        public static final int common_dimens_130dp = 0x7f050027; // 2131034151
        public static final int common_dimens_131dp = 0x7f050028; // 2131034152
        public static final int common_dimens_132dp = 0x7f050029; // 2131034153
        public static final int common_dimens_133dp = 0x7f05002a; // 2131034154
        public static final int common_dimens_134dp = 0x7f05002b; // 2131034155
        public static final int common_dimens_135dp = 0x7f05002c; // 2131034156
        public static final int common_dimens_138dp = 0x7f05002d; // 2131034157
        public static final int common_dimens_13_5dp = 0x7f050026; // 2131034150
        public static final int common_dimens_13dp = 0x7f05002e; // 2131034158
        public static final int common_dimens_140dp = 0x7f05002f; // 2131034159
        public static final int common_dimens_144dp = 0x7f050030; // 2131034160
        public static final int common_dimens_145dp = 0x7f050031; // 2131034161
        public static final int common_dimens_146dp = 0x7f050032; // 2131034162
        public static final int common_dimens_148dp = 0x7f050033; // 2131034163
        public static final int common_dimens_149dp = 0x7f050034; // 2131034164
        public static final int common_dimens_14dp = 0x7f050035; // 2131034165
        public static final int common_dimens_150dp = 0x7f050036; // 2131034166
        public static final int common_dimens_153dp = 0x7f050037; // 2131034167
        public static final int common_dimens_155dp = 0x7f050038; // 2131034168
        public static final int common_dimens_156dp = 0x7f050039; // 2131034169
        public static final int common_dimens_157dp = 0x7f05003a; // 2131034170
        public static final int common_dimens_158dp = 0x7f05003b; // 2131034171
        public static final int common_dimens_159dp = 0x7f05003c; // 2131034172
        public static final int common_dimens_15dp = 0x7f05003d; // 2131034173
        public static final int common_dimens_160dp = 0x7f05003e; // 2131034174
        public static final int common_dimens_162dp = 0x7f05003f; // 2131034175
        public static final int common_dimens_164dp = 0x7f050040; // 2131034176
        public static final int common_dimens_165dp = 0x7f050041; // 2131034177
        public static final int common_dimens_166dp = 0x7f050042; // 2131034178
        public static final int common_dimens_168dp = 0x7f050043; // 2131034179
        public static final int common_dimens_16dp = 0x7f050044; // 2131034180
        public static final int common_dimens_170dp = 0x7f050045; // 2131034181
        public static final int common_dimens_173dp = 0x7f050046; // 2131034182
        public static final int common_dimens_174dp = 0x7f050047; // 2131034183
        public static final int common_dimens_175dp = 0x7f050048; // 2131034184
        public static final int common_dimens_176dp = 0x7f050049; // 2131034185
        public static final int common_dimens_177dp = 0x7f05004a; // 2131034186
        public static final int common_dimens_179dp = 0x7f05004b; // 2131034187
        public static final int common_dimens_17dp = 0x7f05004c; // 2131034188
        public static final int common_dimens_180dp = 0x7f05004d; // 2131034189
        public static final int common_dimens_182dp = 0x7f05004e; // 2131034190
        public static final int common_dimens_185dp = 0x7f05004f; // 2131034191
        public static final int common_dimens_188dp = 0x7f050050; // 2131034192
        public static final int common_dimens_18dp = 0x7f050051; // 2131034193
        public static final int common_dimens_18px = 0x7f050052; // 2131034194
        public static final int common_dimens_190dp = 0x7f050053; // 2131034195
        public static final int common_dimens_195dp = 0x7f050054; // 2131034196
        public static final int common_dimens_196dp = 0x7f050055; // 2131034197
        public static final int common_dimens_197dp = 0x7f050056; // 2131034198
        public static final int common_dimens_19dp = 0x7f050057; // 2131034199
        public static final int common_dimens_1_5dp = 0x7f050010; // 2131034128
        public static final int common_dimens_1dp = 0x7f050058; // 2131034200
        public static final int common_dimens_1px = 0x7f050059; // 2131034201
        public static final int common_dimens_200dp = 0x7f05005b; // 2131034203
        public static final int common_dimens_206dp = 0x7f05005c; // 2131034204
        public static final int common_dimens_208dp = 0x7f05005d; // 2131034205
        public static final int common_dimens_20dp = 0x7f05005e; // 2131034206
        public static final int common_dimens_210dp = 0x7f05005f; // 2131034207
        public static final int common_dimens_212dp = 0x7f050060; // 2131034208
        public static final int common_dimens_215dp = 0x7f050061; // 2131034209
        public static final int common_dimens_21dp = 0x7f050062; // 2131034210
        public static final int common_dimens_220dp = 0x7f050063; // 2131034211
        public static final int common_dimens_225dp = 0x7f050064; // 2131034212
        public static final int common_dimens_226dp = 0x7f050065; // 2131034213
        public static final int common_dimens_228dp = 0x7f050066; // 2131034214
        public static final int common_dimens_22dp = 0x7f050067; // 2131034215
        public static final int common_dimens_232dp = 0x7f050068; // 2131034216
        public static final int common_dimens_235dp = 0x7f050069; // 2131034217
        public static final int common_dimens_23dp = 0x7f05006a; // 2131034218
        public static final int common_dimens_240dp = 0x7f05006b; // 2131034219
        public static final int common_dimens_242dp = 0x7f05006c; // 2131034220
        public static final int common_dimens_24dp = 0x7f05006d; // 2131034221
        public static final int common_dimens_250dp = 0x7f05006e; // 2131034222
        public static final int common_dimens_252dp = 0x7f05006f; // 2131034223
        public static final int common_dimens_255dp = 0x7f050070; // 2131034224
        public static final int common_dimens_258dp = 0x7f050071; // 2131034225
        public static final int common_dimens_25dp = 0x7f050072; // 2131034226
        public static final int common_dimens_265dp = 0x7f050073; // 2131034227
        public static final int common_dimens_266dp = 0x7f050074; // 2131034228
        public static final int common_dimens_26dp = 0x7f050075; // 2131034229
        public static final int common_dimens_272dp = 0x7f050076; // 2131034230
        public static final int common_dimens_27dp = 0x7f050077; // 2131034231
        public static final int common_dimens_280dp = 0x7f050078; // 2131034232
        public static final int common_dimens_285dp = 0x7f050079; // 2131034233
        public static final int common_dimens_286dp = 0x7f05007a; // 2131034234
        public static final int common_dimens_288dp = 0x7f05007b; // 2131034235
        public static final int common_dimens_28dp = 0x7f05007c; // 2131034236
        public static final int common_dimens_29dp = 0x7f05007d; // 2131034237
        public static final int common_dimens_2_5dp = 0x7f05005a; // 2131034202
        public static final int common_dimens_2dp = 0x7f05007e; // 2131034238
        public static final int common_dimens_2px = 0x7f05007f; // 2131034239
        public static final int common_dimens_300dp = 0x7f050080; // 2131034240
        public static final int common_dimens_308dp = 0x7f050081; // 2131034241
        public static final int common_dimens_30dp = 0x7f050082; // 2131034242
        public static final int common_dimens_312dp = 0x7f050083; // 2131034243
        public static final int common_dimens_314dp = 0x7f050084; // 2131034244
        public static final int common_dimens_315dp = 0x7f050085; // 2131034245
        public static final int common_dimens_316dp = 0x7f050086; // 2131034246
        public static final int common_dimens_31dp = 0x7f050087; // 2131034247
        public static final int common_dimens_320dp = 0x7f050088; // 2131034248
        public static final int common_dimens_328dp = 0x7f050089; // 2131034249
        public static final int common_dimens_32dp = 0x7f05008a; // 2131034250
        public static final int common_dimens_333dp = 0x7f05008b; // 2131034251
        public static final int common_dimens_336dp = 0x7f05008c; // 2131034252
        public static final int common_dimens_33dp = 0x7f05008d; // 2131034253
        public static final int common_dimens_34dp = 0x7f05008e; // 2131034254
        public static final int common_dimens_350dp = 0x7f05008f; // 2131034255
        public static final int common_dimens_352dp = 0x7f050090; // 2131034256
        public static final int common_dimens_35dp = 0x7f050091; // 2131034257
        public static final int common_dimens_360dp = 0x7f050092; // 2131034258
        public static final int common_dimens_36dp = 0x7f050093; // 2131034259
        public static final int common_dimens_37dp = 0x7f050094; // 2131034260
        public static final int common_dimens_38dp = 0x7f050095; // 2131034261
        public static final int common_dimens_39dp = 0x7f050096; // 2131034262
        public static final int common_dimens_3dp = 0x7f050097; // 2131034263
        public static final int common_dimens_3px = 0x7f050098; // 2131034264
        public static final int common_dimens_40dp = 0x7f05009a; // 2131034266
        public static final int common_dimens_41dp = 0x7f05009b; // 2131034267
        public static final int common_dimens_42dp = 0x7f05009c; // 2131034268
        public static final int common_dimens_43dp = 0x7f05009d; // 2131034269
        public static final int common_dimens_44dp = 0x7f05009e; // 2131034270
        public static final int common_dimens_45dp = 0x7f05009f; // 2131034271
        public static final int common_dimens_46dp = 0x7f0500a0; // 2131034272
        public static final int common_dimens_47dp = 0x7f0500a1; // 2131034273
        public static final int common_dimens_48dp = 0x7f0500a2; // 2131034274
        public static final int common_dimens_49dp = 0x7f0500a3; // 2131034275
        public static final int common_dimens_4_5dp = 0x7f050099; // 2131034265
        public static final int common_dimens_4dp = 0x7f0500a4; // 2131034276
        public static final int common_dimens_4px = 0x7f0500a5; // 2131034277
        public static final int common_dimens_50dp = 0x7f0500a7; // 2131034279
        public static final int common_dimens_51dp = 0x7f0500a8; // 2131034280
        public static final int common_dimens_52dp = 0x7f0500a9; // 2131034281
        public static final int common_dimens_53dp = 0x7f0500aa; // 2131034282
        public static final int common_dimens_54dp = 0x7f0500ab; // 2131034283
        public static final int common_dimens_55dp = 0x7f0500ac; // 2131034284
        public static final int common_dimens_56dp = 0x7f0500ad; // 2131034285
        public static final int common_dimens_57dp = 0x7f0500ae; // 2131034286
        public static final int common_dimens_58dp = 0x7f0500af; // 2131034287
        public static final int common_dimens_59dp = 0x7f0500b0; // 2131034288
        public static final int common_dimens_5_5dp = 0x7f0500a6; // 2131034278
        public static final int common_dimens_5dp = 0x7f0500b1; // 2131034289
        public static final int common_dimens_60dp = 0x7f0500b2; // 2131034290
        public static final int common_dimens_62dp = 0x7f0500b3; // 2131034291
        public static final int common_dimens_63dp = 0x7f0500b4; // 2131034292
        public static final int common_dimens_64dp = 0x7f0500b5; // 2131034293
        public static final int common_dimens_65dp = 0x7f0500b6; // 2131034294
        public static final int common_dimens_66dp = 0x7f0500b7; // 2131034295
        public static final int common_dimens_67dp = 0x7f0500b8; // 2131034296
        public static final int common_dimens_68dp = 0x7f0500b9; // 2131034297
        public static final int common_dimens_69dp = 0x7f0500ba; // 2131034298
        public static final int common_dimens_6dp = 0x7f0500bb; // 2131034299
        public static final int common_dimens_70dp = 0x7f0500bc; // 2131034300
        public static final int common_dimens_71dp = 0x7f0500bd; // 2131034301
        public static final int common_dimens_72dp = 0x7f0500be; // 2131034302
        public static final int common_dimens_73dp = 0x7f0500bf; // 2131034303
        public static final int common_dimens_74dp = 0x7f0500c0; // 2131034304
        public static final int common_dimens_75dp = 0x7f0500c1; // 2131034305
        public static final int common_dimens_760dp = 0x7f0500c2; // 2131034306
        public static final int common_dimens_76dp = 0x7f0500c3; // 2131034307
        public static final int common_dimens_77dp = 0x7f0500c4; // 2131034308
        public static final int common_dimens_78dp = 0x7f0500c5; // 2131034309
        public static final int common_dimens_79dp = 0x7f0500c6; // 2131034310
        public static final int common_dimens_7dp = 0x7f0500c7; // 2131034311
        public static final int common_dimens_80dp = 0x7f0500c8; // 2131034312
        public static final int common_dimens_82dp = 0x7f0500c9; // 2131034313
        public static final int common_dimens_83dp = 0x7f0500ca; // 2131034314
        public static final int common_dimens_85dp = 0x7f0500cb; // 2131034315
        public static final int common_dimens_86dp = 0x7f0500cc; // 2131034316
        public static final int common_dimens_88dp = 0x7f0500cd; // 2131034317
        public static final int common_dimens_8dp = 0x7f0500ce; // 2131034318
        public static final int common_dimens_90dp = 0x7f0500cf; // 2131034319
        public static final int common_dimens_92dp = 0x7f0500d0; // 2131034320
        public static final int common_dimens_93dp = 0x7f0500d1; // 2131034321
        public static final int common_dimens_94dp = 0x7f0500d2; // 2131034322
        public static final int common_dimens_95dp = 0x7f0500d3; // 2131034323
        public static final int common_dimens_96dp = 0x7f0500d4; // 2131034324
        public static final int common_dimens_98dp = 0x7f0500d5; // 2131034325
        public static final int common_dimens_99dp = 0x7f0500d6; // 2131034326
        public static final int common_dimens_9dp = 0x7f0500d7; // 2131034327
        public static final int common_dimens__10dp = 0x7f0500d8; // 2131034328
        public static final int common_dimens__15dp = 0x7f0500d9; // 2131034329
        public static final int common_dimens__20dp = 0x7f0500da; // 2131034330
        public static final int common_dimens__25dp = 0x7f0500db; // 2131034331
        public static final int common_dimens__2dp = 0x7f0500dc; // 2131034332
        public static final int common_dimens__30dp = 0x7f0500dd; // 2131034333
        public static final int common_dimens__5dp = 0x7f0500de; // 2131034334
        public static final int common_line_height = 0x7f0500df; // 2131034335
        public static final int common_loading_tip_network_marginTop = 0x7f0500e0; // 2131034336
        public static final int common_loading_tip_network_textSize = 0x7f0500e1; // 2131034337
        public static final int common_media_title_return_height = 0x7f0500e2; // 2131034338
        public static final int common_media_title_return_width = 0x7f0500e3; // 2131034339
        public static final int common_media_title_right_height = 0x7f0500e4; // 2131034340
        public static final int common_media_title_right_width = 0x7f0500e5; // 2131034341
        public static final int common_media_title_textsize = 0x7f0500e6; // 2131034342
        public static final int common_right_arrow_goto_margin_right = 0x7f0500e7; // 2131034343
        public static final int common_right_arrow_goto_view_size = 0x7f0500e8; // 2131034344
        public static final int common_subtitle_text_size = 0x7f0500e9; // 2131034345
        public static final int common_text_size_10sp = 0x7f0500ea; // 2131034346
        public static final int common_text_size_11sp = 0x7f0500eb; // 2131034347
        public static final int common_text_size_12sp = 0x7f0500ec; // 2131034348
        public static final int common_text_size_13sp = 0x7f0500ed; // 2131034349
        public static final int common_text_size_14sp = 0x7f0500ee; // 2131034350
        public static final int common_text_size_15sp = 0x7f0500ef; // 2131034351
        public static final int common_text_size_16sp = 0x7f0500f0; // 2131034352
        public static final int common_text_size_17sp = 0x7f0500f1; // 2131034353
        public static final int common_text_size_18sp = 0x7f0500f2; // 2131034354
        public static final int common_text_size_19sp = 0x7f0500f3; // 2131034355
        public static final int common_text_size_20sp = 0x7f0500f4; // 2131034356
        public static final int common_text_size_21sp = 0x7f0500f5; // 2131034357
        public static final int common_text_size_22sp = 0x7f0500f6; // 2131034358
        public static final int common_text_size_24sp = 0x7f0500f7; // 2131034359
        public static final int common_text_size_25sp = 0x7f0500f8; // 2131034360
        public static final int common_text_size_26sp = 0x7f0500f9; // 2131034361
        public static final int common_text_size_27sp = 0x7f0500fa; // 2131034362
        public static final int common_text_size_28sp = 0x7f0500fb; // 2131034363
        public static final int common_text_size_30sp = 0x7f0500fc; // 2131034364
        public static final int common_text_size_32sp = 0x7f0500fd; // 2131034365
        public static final int common_text_size_36sp = 0x7f0500fe; // 2131034366
        public static final int common_text_size_40sp = 0x7f0500ff; // 2131034367
        public static final int common_text_size_4sp = 0x7f050100; // 2131034368
        public static final int common_text_size_50sp = 0x7f050101; // 2131034369
        public static final int common_text_size_7sp = 0x7f050102; // 2131034370
        public static final int common_text_size_8sp = 0x7f050103; // 2131034371
        public static final int common_text_size_9sp = 0x7f050104; // 2131034372
        public static final int common_text_size_normal = 0x7f050105; // 2131034373
        public static final int common_title_height = 0x7f050106; // 2131034374
        public static final int common_title_image_button_width = 0x7f050107; // 2131034375
        public static final int common_title_text_size = 0x7f050108; // 2131034376
        public static final int common_title_text_size_large = 0x7f050109; // 2131034377
        public static final int common_titlebar_return_marginLeft = 0x7f05010a; // 2131034378
        public static final int common_titlebar_return_width = 0x7f05010b; // 2131034379
        public static final int common_titlebar_right_button_marginRight = 0x7f05010c; // 2131034380
        public static final int common_titlebar_right_button_textSize = 0x7f05010d; // 2131034381
        public static final int common_titlebar_right_button_width = 0x7f05010e; // 2131034382
        public static final int common_titlebar_title_marginhorizontal = 0x7f05010f; // 2131034383
        public static final int common_titlebar_title_textSize = 0x7f050110; // 2131034384
        public static final int common_view_pager_indicator_spacing = 0x7f050111; // 2131034385
        public static final int common_view_pager_indicator_width = 0x7f050112; // 2131034386
        public static final int dialog_bg_radius = 0x7f05011a; // 2131034394
        public static final int dialog_button_height = 0x7f05011b; // 2131034395
        public static final int dialog_button_item_space = 0x7f05011c; // 2131034396
        public static final int dialog_button_margin_bottom = 0x7f05011d; // 2131034397
        public static final int dialog_button_margin_right = 0x7f05011e; // 2131034398
        public static final int dialog_button_margin_top = 0x7f05011f; // 2131034399
        public static final int dialog_button_min_width = 0x7f050120; // 2131034400
        public static final int dialog_button_padding_horizontal = 0x7f050121; // 2131034401
        public static final int dialog_button_text_size = 0x7f050122; // 2131034402
        public static final int dialog_checkbox_margin_right = 0x7f050123; // 2131034403
        public static final int dialog_checkbox_width = 0x7f050124; // 2131034404
        public static final int dialog_content_margin_horizonal = 0x7f050125; // 2131034405
        public static final int dialog_margin_horizonal = 0x7f050126; // 2131034406
        public static final int dialog_margin_vertical = 0x7f050127; // 2131034407
        public static final int dialog_max_width = 0x7f050128; // 2131034408
        public static final int dialog_message_margin_top = 0x7f050129; // 2131034409
        public static final int dialog_message_text_size = 0x7f05012a; // 2131034410
        public static final int dialog_radio_btn_height = 0x7f05012b; // 2131034411
        public static final int dialog_radio_btn_padding_left = 0x7f05012c; // 2131034412
        public static final int dialog_radio_group_margin_top = 0x7f05012d; // 2131034413
        public static final int dialog_title_margin_top = 0x7f05012e; // 2131034414
        public static final int dialog_title_text_size = 0x7f05012f; // 2131034415
        public static final int password_dialog_edit_text_height = 0x7f050157; // 2131034455
        public static final int password_dialog_edit_text_icon_padding = 0x7f050158; // 2131034456
        public static final int progressbar_padding_large = 0x7f050159; // 2131034457
        public static final int progressbar_padding_normal = 0x7f05015a; // 2131034458
        public static final int progressbar_padding_small = 0x7f05015b; // 2131034459
        public static final int progressbar_size_large = 0x7f05015c; // 2131034460
        public static final int progressbar_size_normal = 0x7f05015d; // 2131034461
        public static final int progressbar_size_small = 0x7f05015e; // 2131034462
        public static final int progressbar_stroke_width = 0x7f05015f; // 2131034463
        public static final int sleep_radio_padding_left = 0x7f050160; // 2131034464
        public static final int sp_common_1 = 0x7f050161; // 2131034465
        public static final int sp_common_10 = 0x7f050162; // 2131034466
        public static final int sp_common_11 = 0x7f050163; // 2131034467
        public static final int sp_common_12 = 0x7f050164; // 2131034468
        public static final int sp_common_14 = 0x7f050165; // 2131034469
        public static final int sp_common_14sp = 0x7f050166; // 2131034470
        public static final int sp_common_15 = 0x7f050167; // 2131034471
        public static final int sp_common_15sp = 0x7f050168; // 2131034472
        public static final int sp_common_160 = 0x7f050169; // 2131034473
        public static final int sp_common_18 = 0x7f05016a; // 2131034474
        public static final int sp_common_20 = 0x7f05016b; // 2131034475
        public static final int sp_common_22 = 0x7f05016c; // 2131034476
        public static final int sp_common_24 = 0x7f05016d; // 2131034477
        public static final int sp_common_240 = 0x7f05016e; // 2131034478
        public static final int sp_common_25 = 0x7f05016f; // 2131034479
        public static final int sp_common_26 = 0x7f050170; // 2131034480
        public static final int sp_common_30 = 0x7f050171; // 2131034481
        public static final int sp_common_37 = 0x7f050172; // 2131034482
        public static final int sp_common_4 = 0x7f050173; // 2131034483
        public static final int sp_common_40 = 0x7f050174; // 2131034484
        public static final int sp_common_42 = 0x7f050175; // 2131034485
        public static final int sp_common_5 = 0x7f050176; // 2131034486
        public static final int sp_common_56 = 0x7f050177; // 2131034487
        public static final int sp_common_58 = 0x7f050178; // 2131034488
        public static final int sp_common_7 = 0x7f050179; // 2131034489
        public static final int sp_common_8 = 0x7f05017a; // 2131034490
        public static final int sp_common_title_bar_right_text_size = 0x7f05017b; // 2131034491
        public static final int sp_common_title_height = 0x7f05017c; // 2131034492
        public static final int sp_common_title_return_height = 0x7f05017d; // 2131034493
        public static final int sp_common_title_return_width = 0x7f05017e; // 2131034494
        public static final int sp_common_title_right_height = 0x7f05017f; // 2131034495
        public static final int sp_common_title_right_width = 0x7f050180; // 2131034496
        public static final int sp_common_titlebar_right_button_textSize = 0x7f050181; // 2131034497
        public static final int sp_common_titlebar_right_view = 0x7f050182; // 2131034498
        public static final int sp_common_titlebar_title_textSize = 0x7f050183; // 2131034499
        public static final int sp_cpv_default_stroke_width = 0x7f050184; // 2131034500
        public static final int sp_dialog_bg_radius = 0x7f050185; // 2131034501
        public static final int sp_dialog_button_margin_top = 0x7f050186; // 2131034502
        public static final int sp_dialog_button_min_width = 0x7f050187; // 2131034503
        public static final int sp_dialog_button_ok_margin_left = 0x7f050188; // 2131034504
        public static final int sp_dialog_button_padding_horizontal = 0x7f050189; // 2131034505
        public static final int sp_dialog_button_text_size = 0x7f05018a; // 2131034506
        public static final int sp_dialog_content_margin_horizonal = 0x7f05018b; // 2131034507
        public static final int sp_dialog_margin_horizonal = 0x7f05018c; // 2131034508
        public static final int sp_dialog_margin_vertical = 0x7f05018d; // 2131034509
        public static final int sp_dialog_max_width = 0x7f05018e; // 2131034510
        public static final int sp_dialog_message_margin_top = 0x7f05018f; // 2131034511
        public static final int sp_dialog_message_text_size = 0x7f050190; // 2131034512
        public static final int sp_dialog_title_margin_top = 0x7f050191; // 2131034513
        public static final int sp_dialog_title_text_size = 0x7f050192; // 2131034514
        public static final int sp_progressbar_padding_normal = 0x7f050193; // 2131034515
        public static final int sp_progressbar_size_normal = 0x7f050194; // 2131034516
        public static final int sp_web_progressbar_height = 0x7f050195; // 2131034517
        public static final int widget_authprompt_list_icon1_height = 0x7f05019a; // 2131034522
        public static final int widget_authprompt_list_icon1_width = 0x7f05019b; // 2131034523
        public static final int widget_authprompt_list_icon3_height = 0x7f05019c; // 2131034524
        public static final int widget_authprompt_list_icon3_width = 0x7f05019d; // 2131034525
        public static final int widget_authprompt_list_linear_marginbottom = 0x7f05019e; // 2131034526
        public static final int widget_authprompt_list_linear_margintop = 0x7f05019f; // 2131034527
        public static final int widget_chooser_btn_height = 0x7f0501a0; // 2131034528
        public static final int widget_chooser_btn_textsize = 0x7f0501a1; // 2131034529
        public static final int widget_chooser_btn_width = 0x7f0501a2; // 2131034530
        public static final int widget_chooser_icon_margintop = 0x7f0501a3; // 2131034531
        public static final int widget_chooser_icon_width = 0x7f0501a4; // 2131034532
        public static final int widget_chooser_label_textsize = 0x7f0501a5; // 2131034533
        public static final int widget_chooser_marginleft = 0x7f0501a6; // 2131034534
        public static final int widget_chooser_recommand_height = 0x7f0501a7; // 2131034535
        public static final int widget_chooser_recommand_width = 0x7f0501a8; // 2131034536
        public static final int widget_confrimdialog_default_padding = 0x7f0501a9; // 2131034537
        public static final int widget_confrimdialog_user_icon_margintop = 0x7f0501aa; // 2131034538
        public static final int widget_confrimdialog_user_icon_width = 0x7f0501ab; // 2131034539
        public static final int widget_rate_dialog_height = 0x7f0501ac; // 2131034540
        public static final int widget_rate_min_height = 0x7f0501ad; // 2131034541
        public static final int widget_residual_ad_button_height = 0x7f0501ae; // 2131034542
        public static final int widget_residual_content_margin_top = 0x7f0501af; // 2131034543
        public static final int widget_residual_icon_size = 0x7f0501b0; // 2131034544
        public static final int widget_residual_icon_tip_size = 0x7f0501b1; // 2131034545
        public static final int widget_residual_icon_view_height = 0x7f0501b2; // 2131034546
        public static final int widget_residual_icon_view_width = 0x7f0501b3; // 2131034547
        public static final int widget_residual_msg_margin_Left = 0x7f0501b4; // 2131034548
        public static final int widget_residual_title_margin_vertical = 0x7f0501b5; // 2131034549
        public static final int widget_update_dialog_cancel_text_size = 0x7f0501b6; // 2131034550

        private dimen() {}
    }

    public static final class drawable {
        public static final int game_back_img = 0x7f06001c; // 2131099676
        public static final int game_login_down = 0x7f06001d; // 2131099677
        public static final int game_login_eyes_close = 0x7f06001e; // 2131099678
        public static final int game_login_eyes_open = 0x7f06001f; // 2131099679
        public static final int game_login_pwd = 0x7f060020; // 2131099680
        public static final int game_login_register_top = 0x7f060021; // 2131099681
        public static final int game_login_up = 0x7f060022; // 2131099682
        public static final int game_login_username = 0x7f060023; // 2131099683
        public static final int input_text_bg = 0x7f060039; // 2131099705
        public static final int login_btn_background = 0x7f06003a; // 2131099706
        public static final int login_quick_btn_bg = 0x7f06003b; // 2131099707
        public static final int login_register_background = 0x7f06003c; // 2131099708
        public static final int popwindow_background = 0x7f060049; // 2131099721
        public static final int sp_actionbar_icon_back_normal = 0x7f06004a; // 2131099722
        public static final int sp_actionbar_icon_back_pressed = 0x7f06004b; // 2131099723
        public static final int sp_common_loading_bg_white_small = 0x7f06004c; // 2131099724
        public static final int sp_common_one_pixel = 0x7f06004d; // 2131099725
        public static final int sp_common_progressbar_rotate_orange = 0x7f06004e; // 2131099726
        public static final int sp_common_titlebar_close_bg = 0x7f06004f; // 2131099727
        public static final int sp_common_titlebar_close_normal = 0x7f060050; // 2131099728
        public static final int sp_common_titlebar_close_pressed = 0x7f060051; // 2131099729
        public static final int sp_common_titlebar_return_bg = 0x7f060052; // 2131099730
        public static final int sp_common_view_pager_indicator_normal = 0x7f060053; // 2131099731
        public static final int sp_common_view_pager_indicator_selected = 0x7f060054; // 2131099732
        public static final int sp_dialog_button_bg = 0x7f060055; // 2131099733
        public static final int sp_dialog_button_bg_normal = 0x7f060056; // 2131099734
        public static final int sp_dialog_button_bg_pressed = 0x7f060057; // 2131099735
        public static final int sp_dialog_common_bg = 0x7f060058; // 2131099736
        public static final int sp_ic_close = 0x7f060059; // 2131099737
        public static final int sp_request_empty_common = 0x7f06005a; // 2131099738
        public static final int sp_request_failed_button_bg = 0x7f06005b; // 2131099739
        public static final int sp_request_failed_common = 0x7f06005c; // 2131099740
        public static final int sp_request_failed_icon_retry = 0x7f06005d; // 2131099741
        public static final int sp_request_failed_wireless = 0x7f06005e; // 2131099742
        public static final int sp_upi_app_item_text_selector = 0x7f06005f; // 2131099743
        public static final int sp_upi_app_list_bg = 0x7f060060; // 2131099744
        public static final int sp_web_progress_bar_states = 0x7f060061; // 2131099745
        public static final int sp_wheel_progress_background = 0x7f060062; // 2131099746

        private drawable() {}
    }

    public static final class id {
        public static final int answer_edit = 0x7f070009; // 2131165193
        public static final int banner_view = 0x7f07000c; // 2131165196
        public static final int baseLoadingLayout = 0x7f07000d; // 2131165197
        public static final int base_empty_layout = 0x7f07000e; // 2131165198
        public static final int base_error_layout = 0x7f07000f; // 2131165199
        public static final int bg_frame = 0x7f070010; // 2131165200
        public static final int closeIv = 0x7f07001f; // 2131165215
        public static final int close_view_stub = 0x7f070020; // 2131165216
        public static final int common_titlebar = 0x7f070021; // 2131165217
        public static final int confirm_password_edit = 0x7f070022; // 2131165218
        public static final int confirm_pwd_open_img = 0x7f070023; // 2131165219
        public static final int content = 0x7f070024; // 2131165220
        public static final int dialog_rela = 0x7f070026; // 2131165222
        public static final int email_edit = 0x7f070027; // 2131165223
        public static final int error_icon = 0x7f07002a; // 2131165226
        public static final int error_msg = 0x7f07002b; // 2131165227
        public static final int find_way_edit = 0x7f07002f; // 2131165231
        public static final int find_way_line = 0x7f070030; // 2131165232
        public static final int find_way_pop = 0x7f070031; // 2131165233
        public static final int find_way_text = 0x7f070032; // 2131165234
        public static final int find_way_up_down_image = 0x7f070033; // 2131165235
        public static final int game_back_img = 0x7f070035; // 2131165237
        public static final int game_bg_top_img = 0x7f070036; // 2131165238
        public static final int game_title_text = 0x7f070037; // 2131165239
        public static final int gridView = 0x7f070038; // 2131165240
        public static final int iconIv = 0x7f07004f; // 2131165263
        public static final int image_content = 0x7f070053; // 2131165267
        public static final int item_data_text = 0x7f07005f; // 2131165279
        public static final int left_textview = 0x7f070061; // 2131165281
        public static final int loading_tip = 0x7f070066; // 2131165286
        public static final int login_btn = 0x7f070067; // 2131165287
        public static final int my_listview = 0x7f07006a; // 2131165290
        public static final int nameTv = 0x7f07006b; // 2131165291
        public static final int password_edit = 0x7f070071; // 2131165297
        public static final int password_text = 0x7f070072; // 2131165298
        public static final int pb = 0x7f070073; // 2131165299
        public static final int phone_number_edit = 0x7f070074; // 2131165300
        public static final int progress_bar = 0x7f070075; // 2131165301
        public static final int pwd_confirm_line = 0x7f070076; // 2131165302
        public static final int pwd_line = 0x7f070077; // 2131165303
        public static final int pwd_open_img = 0x7f070078; // 2131165304
        public static final int question_line = 0x7f070079; // 2131165305
        public static final int question_pop = 0x7f07007a; // 2131165306
        public static final int question_text = 0x7f07007b; // 2131165307
        public static final int question_up_down_image = 0x7f07007c; // 2131165308
        public static final int quick_login_btn = 0x7f07007d; // 2131165309
        public static final int quit_cancel = 0x7f07007e; // 2131165310
        public static final int quit_ok = 0x7f07007f; // 2131165311
        public static final int register_btn = 0x7f070080; // 2131165312
        public static final int reset_btn = 0x7f070081; // 2131165313
        public static final int reset_pwd_text = 0x7f070082; // 2131165314
        public static final int retry_btn = 0x7f070083; // 2131165315
        public static final int retry_icon = 0x7f070084; // 2131165316
        public static final int retry_text = 0x7f070085; // 2131165317
        public static final int return_view = 0x7f070086; // 2131165318
        public static final int right_button = 0x7f070088; // 2131165320
        public static final int right_button_view = 0x7f070089; // 2131165321
        public static final int right_textview = 0x7f07008c; // 2131165324
        public static final int root = 0x7f07008d; // 2131165325
        public static final int save_screenshot_desc_text = 0x7f07008e; // 2131165326
        public static final int title_text = 0x7f070099; // 2131165337
        public static final int username_edit = 0x7f07009b; // 2131165339
        public static final int username_line = 0x7f07009c; // 2131165340
        public static final int username_text = 0x7f07009d; // 2131165341
        public static final int viewPager = 0x7f07009e; // 2131165342
        public static final int viewPagerIndicator = 0x7f07009f; // 2131165343
        public static final int webView = 0x7f0700a0; // 2131165344
        public static final int web_view_container = 0x7f0700a1; // 2131165345

        private id() {}
    }

    public static final class integer {
        public static final int sp_cpv_default_max_sweep_angle = 0x7f080004; // 2131230724
        public static final int sp_cpv_default_min_sweep_angle = 0x7f080005; // 2131230725

        private integer() {}
    }

    public static final class layout {
        public static final int bizgame_game_login = 0x7f090000; // 2131296256
        public static final int bizgame_game_quick_login = 0x7f090001; // 2131296257
        public static final int bizgame_game_register = 0x7f090002; // 2131296258
        public static final int bizgame_game_reset_password = 0x7f090003; // 2131296259
        public static final int bizgame_login_adapter_select_data_item = 0x7f090004; // 2131296260
        public static final int bizgame_login_layout_top_has_back_title = 0x7f090005; // 2131296261
        public static final int bizgame_login_layout_top_title = 0x7f090006; // 2131296262
        public static final int bizgame_login_select_question_popupwindows = 0x7f090007; // 2131296263
        public static final int sp_base_activity2_layout = 0x7f090023; // 2131296291
        public static final int sp_base_activity_layout = 0x7f090024; // 2131296292
        public static final int sp_base_empty_layout = 0x7f090025; // 2131296293
        public static final int sp_base_error_layout = 0x7f090026; // 2131296294
        public static final int sp_base_loading_layout = 0x7f090027; // 2131296295
        public static final int sp_base_title_bar_close_view = 0x7f090028; // 2131296296
        public static final int sp_base_web_activity = 0x7f090029; // 2131296297
        public static final int sp_common_title_bar = 0x7f09002a; // 2131296298
        public static final int sp_dialog_button_operator_layout = 0x7f09002b; // 2131296299
        public static final int sp_item_upi_app_list = 0x7f09002c; // 2131296300
        public static final int sp_layout_common_dialog = 0x7f09002d; // 2131296301
        public static final int sp_layout_upi_app_list = 0x7f09002e; // 2131296302
        public static final int sp_layout_upi_app_page = 0x7f09002f; // 2131296303

        private layout() {}
    }

    public static final class string {
        public static final int bizgame_game_login = 0x7f0b0002; // 2131427330
        public static final int bizgame_game_quick_login = 0x7f0b0003; // 2131427331
        public static final int bizgame_game_register = 0x7f0b0004; // 2131427332
        public static final int bizgame_game_reset_pwd = 0x7f0b0005; // 2131427333
        public static final int bizgame_game_reset_pwd_title = 0x7f0b0006; // 2131427334
        public static final int bizgame_hint_choose_find_way = 0x7f0b0007; // 2131427335
        public static final int bizgame_hint_input_answer = 0x7f0b0008; // 2131427336
        public static final int bizgame_hint_input_email = 0x7f0b0009; // 2131427337
        public static final int bizgame_hint_input_phone_number = 0x7f0b000a; // 2131427338
        public static final int bizgame_hint_input_pwd = 0x7f0b000b; // 2131427339
        public static final int bizgame_hint_input_pwd_confirm = 0x7f0b000c; // 2131427340
        public static final int bizgame_hint_input_question = 0x7f0b000d; // 2131427341
        public static final int bizgame_hint_input_username = 0x7f0b000e; // 2131427342
        public static final int bizgame_screenshot_save_desc = 0x7f0b000f; // 2131427343
        public static final int sp_cashier_title = 0x7f0b0037; // 2131427383
        public static final int sp_common_back_request = 0x7f0b0038; // 2131427384
        public static final int sp_common_cancel = 0x7f0b0039; // 2131427385
        public static final int sp_common_connect_time_out = 0x7f0b003a; // 2131427386
        public static final int sp_common_error_user_cancel = 0x7f0b003b; // 2131427387
        public static final int sp_common_load_error_reload = 0x7f0b003c; // 2131427388
        public static final int sp_common_load_error_set_network = 0x7f0b003d; // 2131427389
        public static final int sp_common_no_network = 0x7f0b003e; // 2131427390
        public static final int sp_common_open = 0x7f0b003f; // 2131427391
        public static final int sp_common_operate_cancel = 0x7f0b0040; // 2131427392
        public static final int sp_common_operate_ok = 0x7f0b0041; // 2131427393
        public static final int sp_common_tip_loading = 0x7f0b0042; // 2131427394
        public static final int sp_cpv_default_rotation_speed = 0x7f0b0043; // 2131427395
        public static final int sp_cpv_default_sweep_speed = 0x7f0b0044; // 2131427396
        public static final int sp_hybrid_permission_message = 0x7f0b0045; // 2131427397
        public static final int sp_open_url_failure = 0x7f0b0046; // 2131427398
        public static final int sp_request_empty = 0x7f0b0047; // 2131427399
        public static final int sp_upi_app_list_title = 0x7f0b0048; // 2131427400

        private string() {}
    }

    public static final class style {
        public static final int SPBaseTheme = 0x7f0c0002; // 2131492866
        public static final int SPCircularProgressView = 0x7f0c0003; // 2131492867
        public static final int SPDialogButtonCancelStyle = 0x7f0c0004; // 2131492868
        public static final int SPDialogButtonOkStyle = 0x7f0c0005; // 2131492869
        public static final int SPDialogButtonViewStyle = 0x7f0c0006; // 2131492870
        public static final int SPDialogMessageStyle = 0x7f0c0007; // 2131492871
        public static final int SPDialogStyle = 0x7f0c0008; // 2131492872
        public static final int SPDialogStyleBg = 0x7f0c0009; // 2131492873
        public static final int SPDialogTitleStyle = 0x7f0c000a; // 2131492874
        public static final int common_dialog_animstyle = 0x7f0c001e; // 2131492894
        public static final int sp_common_dialog_animstyle = 0x7f0c002b; // 2131492907
        public static final int sp_common_titlebar_title_style = 0x7f0c002c; // 2131492908
        public static final int sp_pop_window_from_bottom_anim = 0x7f0c002d; // 2131492909

        private style() {}
    }

    public static final class styleable {
        public static final int SPCircularProgressView_sp_cpv_color = 0x00000000; // 0
        public static final int SPCircularProgressView_sp_cpv_max_sweep_angle = 0x00000001; // 1
        public static final int SPCircularProgressView_sp_cpv_min_sweep_angle = 0x00000002; // 2
        public static final int SPCircularProgressView_sp_cpv_rotation_speed = 0x00000003; // 3
        public static final int SPCircularProgressView_sp_cpv_stroke_width = 0x00000004; // 4
        public static final int SPCircularProgressView_sp_cpv_sweep_speed = 0x00000005; // 5
        public static final int[] SPCircularProgressView = new int[] {R.attr.sp_cpv_color, R.attr.sp_cpv_max_sweep_angle, R.attr.sp_cpv_min_sweep_angle, R.attr.sp_cpv_rotation_speed, R.attr.sp_cpv_stroke_width, R.attr.sp_cpv_sweep_speed}; // 0x7f03001d, 0x7f03001e, 0x7f03001f, 0x7f030020, 0x7f030021, 0x7f030022
        public static final int SPViewPageIndicatorAttr_sp_vpi_circleSpace = 0x00000000; // 0
        public static final int SPViewPageIndicatorAttr_sp_vpi_circleWidth = 0x00000001; // 1
        public static final int SPViewPageIndicatorAttr_sp_vpi_normal = 0x00000002; // 2
        public static final int SPViewPageIndicatorAttr_sp_vpi_select = 0x00000003; // 3
        public static final int[] SPViewPageIndicatorAttr = new int[] {R.attr.sp_vpi_circleSpace, R.attr.sp_vpi_circleWidth, R.attr.sp_vpi_normal, R.attr.sp_vpi_select}; // 0x7f030023, 0x7f030024, 0x7f030025, 0x7f030026

        private styleable() {}
    }

    public static final class xml {
        public static final int network_security_config = 0x7f0e0000; // 2131623936

        private xml() {}
    }
}
