package com.garrora.publish.video.exo;

// Generated resource-ID class. The nested dimen and color holders map resource names to
// their numeric IDs.
public final class R2 {

  /**
   * Every field in this holder and in color is a static final int set to a literal, so each one is
   * a compile-time constant. javac copies the value into every class that reads it. A changed ID
   * here does not reach classes compiled earlier until they are rebuilt, and until then they keep
   * using the old number.
   */
  public static final class dimen {
    /**
     * The two dimen IDs, 0x3120 and 0x3121, lie far above the whole color range, which runs from
     * 0x97e to 0xb48. An ID from one holder can therefore never equal an ID from the other.
     */
    public static final int zoloz_container_margin_top = 0x3120;

    /**
     * This is exactly one past zoloz_container_margin_top: 0x3121 = 0x3120 + 1. The two dimen
     * entries sit next to each other with no gap.
     */
    public static final int zoloz_container_width = 0x3121;
  }

  /**
   * The IDs here run without gaps from 0x97e to 0xb48. That is 0xb48 - 0x97e + 1 = 2888 - 2430 + 1
   * = 459 values, one for each field. Each field is exactly one more than the field before it, so
   * any entry's ID can be checked against its neighbours.
   */
  public static final class color {
    /**
     * BG_0 takes the lowest color ID, 0x97e. Every other color ID is larger, so code that tests
     * for a color ID by range must use this value as the lower bound.
     */
    public static final int BG_0 = 0x97e;

    public static final int BG_1 = 0x97f;

    public static final int BG_2 = 0x980;

    public static final int BG_3 = 0x981;

    public static final int BG_4 = 0x982;

    public static final int BG_5 = 0x983;

    public static final int BW_0_Alpha_0_0_3 = 0x984;

    public static final int BW_0_Alpha_0_0_5 = 0x985;

    public static final int BW_0_Alpha_0_1 = 0x986;

    public static final int BW_0_Alpha_0_1_3 = 0x987;

    public static final int BW_0_Alpha_0_1_5 = 0x988;

    public static final int BW_0_Alpha_0_2 = 0x989;

    public static final int BW_0_Alpha_0_2_5 = 0x98a;

    public static final int BW_0_Alpha_0_3 = 0x98b;

    public static final int BW_0_Alpha_0_4 = 0x98c;

    public static final int BW_0_Alpha_0_5 = 0x98d;

    public static final int BW_0_Alpha_0_8 = 0x98e;

    public static final int BW_0_Alpha_0_9 = 0x98f;

    public static final int BW_100 = 0x990;

    public static final int BW_50 = 0x991;

    public static final int BW_70 = 0x992;

    public static final int BW_90 = 0x993;

    public static final int BW_93 = 0x994;

    public static final int BW_94 = 0x995;

    public static final int BW_95 = 0x996;

    public static final int BW_97 = 0x997;

    public static final int BW_97_Alpha_0_9 = 0x998;

    public static final int BW_98 = 0x999;

    public static final int BW_BG_19 = 0x99a;

    public static final int BW_BG_30 = 0x99b;

    public static final int BW_BG_30_Alpha_0_5 = 0x99c;

    public static final int BW_BG_5A = 0x99d;

    public static final int BW_BG_95 = 0x99e;

    public static final int BW_BG_98 = 0x99f;

    public static final int BW_F_Alpha_0_8 = 0x9a0;

    public static final int Blue = 0x9a1;

    public static final int Blue_100 = 0x9a2;

    public static final int Blue_100_CARE = 0x9a3;

    public static final int Blue_120 = 0x9a4;

    public static final int Blue_170 = 0x9a5;

    public static final int Blue_80 = 0x9a6;

    public static final int Blue_80_CARE = 0x9a7;

    public static final int Blue_90 = 0x9a8;

    public static final int Blue_90_CARE = 0x9a9;

    public static final int Blue_BG_100 = 0x9aa;

    public static final int Blue_BG_110 = 0x9ab;

    public static final int Blue_BG_130 = 0x9ac;

    public static final int Blue_BG_90 = 0x9ad;

    public static final int Blur_1 = 0x9ae;

    public static final int Blur_2 = 0x9af;

    public static final int Blur_3 = 0x9b0;

    public static final int Blur_4 = 0x9b1;

    public static final int Blur_5 = 0x9b2;

    public static final int Brand = 0x9b3;

    public static final int Brand_100 = 0x9b4;

    public static final int Brand_100_CARE = 0x9b5;

    public static final int Brand_120 = 0x9b6;

    public static final int Brand_170 = 0x9b7;

    public static final int Brand_80 = 0x9b8;

    public static final int Brand_80_CARE = 0x9b9;

    public static final int Brand_90 = 0x9ba;

    public static final int Brand_90_CARE = 0x9bb;

    public static final int Brand_Alpha_0_1 = 0x9bc;

    public static final int Brand_Alpha_0_2 = 0x9bd;

    public static final int Brand_Alpha_0_2_CARE = 0x9be;

    public static final int Brand_Alpha_0_3 = 0x9bf;

    public static final int Brand_Alpha_0_5 = 0x9c0;

    public static final int Brand_BG_100 = 0x9c1;

    public static final int Brand_BG_100_CARE = 0x9c2;

    public static final int Brand_BG_110 = 0x9c3;

    public static final int Brand_BG_130 = 0x9c4;

    public static final int Brand_BG_90 = 0x9c5;

    /**
     * COLOR50_7F20ABFF sorts before COLORS_00000000 and COLOR_000000 because '5' (0x35) < 'S'
     * (0x53) < '_' (0x5F). That is why it takes 0x9c6 and the COLOR_ entries start after it.
     */
    public static final int COLOR50_7F20ABFF = 0x9c6;

    public static final int COLORS_00000000 = 0x9c7;

    /**
     * COLOR_000000 (0x9c8) and COLOR_00000000 (0x9c9) are separate fields with separate IDs. The
     * shorter name sorts first because it is a prefix of the longer one.
     */
    public static final int COLOR_000000 = 0x9c8;

    public static final int COLOR_00000000 = 0x9c9;

    public static final int COLOR_007AFF = 0x9ca;

    public static final int COLOR_0181CE = 0x9cb;

    public static final int COLOR_01B2FC = 0x9cc;

    public static final int COLOR_08000000 = 0x9cd;

    public static final int COLOR_141519 = 0x9ce;

    public static final int COLOR_14607F = 0x9cf;

    public static final int COLOR_14FF1544 = 0x9d0;

    public static final int COLOR_151515 = 0x9d1;

    public static final int COLOR_160C0C = 0x9d2;

    public static final int COLOR_17C295 = 0x9d3;

    public static final int COLOR_191A29 = 0x9d4;

    public static final int COLOR_19F164 = 0x9d5;

    public static final int COLOR_1A000000 = 0x9d6;

    public static final int COLOR_1A4595FF = 0x9d7;

    public static final int COLOR_1A878E9A = 0x9d8;

    public static final int COLOR_1A89CC = 0x9d9;

    public static final int COLOR_1A999999 = 0x9da;

    public static final int COLOR_1AFF5E50 = 0x9db;

    public static final int COLOR_1C000000 = 0x9dc;

    public static final int COLOR_1CFFFFFF = 0x9dd;

    public static final int COLOR_1F97F1 = 0x9de;

    public static final int COLOR_20ABFF = 0x9df;

    public static final int COLOR_212831 = 0x9e0;

    public static final int COLOR_212832 = 0x9e1;

    public static final int COLOR_297A98 = 0x9e2;

    public static final int COLOR_2A2A2A = 0x9e3;

    public static final int COLOR_2D8DAE = 0x9e4;

    public static final int COLOR_303F9F = 0x9e5;

    public static final int COLOR_32B16C = 0x9e6;

    public static final int COLOR_33000000 = 0x9e7;

    public static final int COLOR_3320ABFF = 0x9e8;

    public static final int COLOR_333333 = 0x9e9;

    public static final int COLOR_333368 = 0x9ea;

    public static final int COLOR_33878E9A = 0x9eb;

    public static final int COLOR_33EB002A = 0x9ec;

    public static final int COLOR_33F13232 = 0x9ed;

    public static final int COLOR_3F51B5 = 0x9ee;

    public static final int COLOR_4493FE = 0x9ef;

    /**
     * COLOR_4499ff uses lowercase letters where its neighbours use uppercase. It still sorts by
     * its first differing character, so it falls between COLOR_4493FE (0x9ef) and COLOR_4595FF
     * (0x9f1).
     */
    public static final int COLOR_4499ff = 0x9f0;

    public static final int COLOR_4595FF = 0x9f1;

    public static final int COLOR_53C058 = 0x9f2;

    public static final int COLOR_586169 = 0x9f3;

    public static final int COLOR_5B6169 = 0x9f4;

    public static final int COLOR_5E617C = 0x9f5;

    public static final int COLOR_5F000000 = 0x9f6;

    public static final int COLOR_6045A61 = 0x9f7;

    public static final int COLOR_63A6FF = 0x9f8;

    public static final int COLOR_63C4FF = 0x9f9;

    public static final int COLOR_640D04 = 0x9fa;

    public static final int COLOR_66000000 = 0x9fb;

    public static final int COLOR_666666 = 0x9fc;

    public static final int COLOR_66878E9A = 0x9fd;

    public static final int COLOR_6AC00B = 0x9fe;

    public static final int COLOR_6D708C = 0x9ff;

    public static final int COLOR_70black_transparent = 0xa00;

    public static final int COLOR_737373 = 0xa01;

    public static final int COLOR_79BD8F = 0xa02;

    public static final int COLOR_7A3A00 = 0xa03;

    public static final int COLOR_7D7D7D = 0xa04;

    public static final int COLOR_7F000000 = 0xa05;

    public static final int COLOR_7F297A98 = 0xa06;

    public static final int COLOR_7FFFFF00 = 0xa07;

    public static final int COLOR_80000000 = 0xa08;

    public static final int COLOR_838D98 = 0xa09;

    public static final int COLOR_858C96 = 0xa0a;

    public static final int COLOR_878E9A = 0xa0b;

    public static final int COLOR_885501 = 0xa0c;

    public static final int COLOR_944009 = 0xa0d;

    public static final int COLOR_99333333 = 0xa0e;

    public static final int COLOR_999999 = 0xa0f;

    public static final int COLOR_99A0AA = 0xa10;

    public static final int COLOR_9EA1AC = 0xa11;

    public static final int COLOR_A0A0A0 = 0xa12;

    public static final int COLOR_ADB4BE = 0xa13;

    public static final int COLOR_B97200 = 0xa14;

    public static final int COLOR_BBBBBB = 0xa15;

    public static final int COLOR_BCBCBC = 0xa16;

    public static final int COLOR_BE8243 = 0xa17;

    public static final int COLOR_C1BCB8 = 0xa18;

    public static final int COLOR_C2C2C2 = 0xa19;

    public static final int COLOR_C37A2C = 0xa1a;

    public static final int COLOR_C3DAFF = 0xa1b;

    public static final int COLOR_C8C8C8 = 0xa1c;

    public static final int COLOR_C9C9C9 = 0xa1d;

    public static final int COLOR_CBA05D = 0xa1e;

    public static final int COLOR_CC000000 = 0xa1f;

    public static final int COLOR_CC20ABFF = 0xa20;

    public static final int COLOR_CCCCCC = 0xa21;

    public static final int COLOR_CCF7F7F8 = 0xa22;

    public static final int COLOR_CCFFFFFF = 0xa23;

    public static final int COLOR_CEEEF3 = 0xa24;

    public static final int COLOR_D2D2D2 = 0xa25;

    public static final int COLOR_D2EEFF = 0xa26;

    public static final int COLOR_D42A1D = 0xa27;

    public static final int COLOR_D4D4D4 = 0xa28;

    public static final int COLOR_D7FFFFFF = 0xa29;

    public static final int COLOR_D8D8D8 = 0xa2a;

    public static final int COLOR_D9E1EA = 0xa2b;

    public static final int COLOR_DADADA = 0xa2c;

    public static final int COLOR_DBDBDB = 0xa2d;

    public static final int COLOR_DCAF80 = 0xa2e;

    public static final int COLOR_DCDCDC = 0xa2f;

    public static final int COLOR_DFE3E3 = 0xa30;

    public static final int COLOR_E02727 = 0xa31;

    public static final int COLOR_E0E1EF = 0xa32;

    public static final int COLOR_E1A943 = 0xa33;

    public static final int COLOR_E3E3E3 = 0xa34;

    public static final int COLOR_E4393C = 0xa35;

    public static final int COLOR_E5E5E5 = 0xa36;

    public static final int COLOR_E6BC7A = 0xa37;

    public static final int COLOR_E6E6E6 = 0xa38;

    public static final int COLOR_E6E6E8 = 0xa39;

    public static final int COLOR_E74C3C = 0xa3a;

    public static final int COLOR_E74D3C = 0xa3b;

    public static final int COLOR_E87877 = 0xa3c;

    public static final int COLOR_E8F6FF = 0xa3d;

    public static final int COLOR_E9DFD8 = 0xa3e;

    public static final int COLOR_E9E9E9 = 0xa3f;

    public static final int COLOR_E9EAF2 = 0xa40;

    public static final int COLOR_EA3C10 = 0xa41;

    public static final int COLOR_EAF3FE = 0xa42;

    public static final int COLOR_EB002A = 0xa43;

    public static final int COLOR_EBEBEB = 0xa44;

    public static final int COLOR_EBF0FD = 0xa45;

    public static final int COLOR_ECF1F4 = 0xa46;

    public static final int COLOR_EDCA954C = 0xa47;

    public static final int COLOR_EEEEEE = 0xa48;

    public static final int COLOR_EF9393 = 0xa49;

    public static final int COLOR_F0773C = 0xa4a;

    public static final int COLOR_F0EEEE = 0xa4b;

    public static final int COLOR_F0F0F0 = 0xa4c;

    public static final int COLOR_F13232 = 0xa4d;

    public static final int COLOR_F1E7E7 = 0xa4e;

    public static final int COLOR_F1F1F1 = 0xa4f;

    public static final int COLOR_F2725E = 0xa50;

    public static final int COLOR_F2801C = 0xa51;

    public static final int COLOR_F2F4F7 = 0xa52;

    public static final int COLOR_F3F3F3 = 0xa53;

    public static final int COLOR_F3F3F4 = 0xa54;

    public static final int COLOR_F5A623 = 0xa55;

    public static final int COLOR_F5F5F5 = 0xa56;

    public static final int COLOR_F5F6FA = 0xa57;

    public static final int COLOR_F6F6F6 = 0xa58;

    public static final int COLOR_F6F7FA = 0xa59;

    public static final int COLOR_F7F7F8 = 0xa5a;

    public static final int COLOR_F93834 = 0xa5b;

    public static final int COLOR_F9F9F9 = 0xa5c;

    public static final int COLOR_F9F9FA = 0xa5d;

    public static final int COLOR_FAED69 = 0xa5e;

    public static final int COLOR_FAFAFA = 0xa5f;

    public static final int COLOR_FAFCFB = 0xa60;

    public static final int COLOR_FBAD38 = 0xa61;

    public static final int COLOR_FC9B99 = 0xa62;

    public static final int COLOR_FDDC96 = 0xa63;

    public static final int COLOR_FDFDFD = 0xa64;

    public static final int COLOR_FDFDFF = 0xa65;

    public static final int COLOR_FE9B43 = 0xa66;

    public static final int COLOR_FEF9A2 = 0xa67;

    public static final int COLOR_FF0000 = 0xa68;

    public static final int COLOR_FF2312 = 0xa69;

    public static final int COLOR_FF4081 = 0xa6a;

    public static final int COLOR_FF4343 = 0xa6b;

    public static final int COLOR_FF4444 = 0xa6c;

    public static final int COLOR_FF5E50 = 0xa6d;

    public static final int COLOR_FF8324 = 0xa6e;

    public static final int COLOR_FF878E9A = 0xa6f;

    public static final int COLOR_FF903D = 0xa70;

    public static final int COLOR_FF943F = 0xa71;

    public static final int COLOR_FF9900 = 0xa72;

    public static final int COLOR_FFB400 = 0xa73;

    public static final int COLOR_FFD9D9 = 0xa74;

    public static final int COLOR_FFECB4 = 0xa75;

    public static final int COLOR_FFECEC = 0xa76;

    public static final int COLOR_FFEDED = 0xa77;

    public static final int COLOR_FFF2EE = 0xa78;

    public static final int COLOR_FFF5D3 = 0xa79;

    public static final int COLOR_FFF8F8 = 0xa7a;

    public static final int COLOR_FFFEFE = 0xa7b;

    public static final int COLOR_FFFF00 = 0xa7c;

    public static final int COLOR_FFFFFF = 0xa7d;

    public static final int COLOR_NOMAL = 0xa7e;

    public static final int COLOR_PAD_ADAPTER_BACKGROUD = 0xa7f;

    public static final int COLOR_PROGRESS = 0xa80;

    public static final int COLOR_SHADER_BG = 0xa81;

    public static final int COLOR_WRONG = 0xa82;

    public static final int FG_0 = 0xa83;

    public static final int FG_0_5 = 0xa84;

    public static final int FG_1 = 0xa85;

    public static final int FG_2 = 0xa86;

    public static final int FG_3 = 0xa87;

    public static final int FG_4 = 0xa88;

    public static final int Green = 0xa89;

    public static final int Green_100 = 0xa8a;

    public static final int Green_100_CARE = 0xa8b;

    public static final int Green_120 = 0xa8c;

    public static final int Green_170 = 0xa8d;

    public static final int Green_80 = 0xa8e;

    public static final int Green_80_CARE = 0xa8f;

    public static final int Green_90 = 0xa90;

    public static final int Green_90_CARE = 0xa91;

    public static final int Green_BG_100 = 0xa92;

    public static final int Green_BG_110 = 0xa93;

    public static final int Green_BG_130 = 0xa94;

    public static final int Green_BG_90 = 0xa95;

    public static final int HALF_TRANSPARENT = 0xa96;

    public static final int Indigo = 0xa97;

    public static final int Indigo_100 = 0xa98;

    public static final int Indigo_100_CARE = 0xa99;

    public static final int Indigo_120 = 0xa9a;

    public static final int Indigo_170 = 0xa9b;

    public static final int Indigo_60 = 0xa9c;

    public static final int Indigo_80 = 0xa9d;

    public static final int Indigo_80_CARE = 0xa9e;

    public static final int Indigo_90 = 0xa9f;

    public static final int Indigo_90_CARE = 0xaa0;

    public static final int Indigo_BG_100 = 0xaa1;

    public static final int Indigo_BG_110 = 0xaa2;

    public static final int Indigo_BG_130 = 0xaa3;

    public static final int Indigo_BG_90 = 0xaa4;

    public static final int LightGreen = 0xaa5;

    public static final int LightGreen_100 = 0xaa6;

    public static final int LightGreen_100_CARE = 0xaa7;

    public static final int LightGreen_120 = 0xaa8;

    public static final int LightGreen_170 = 0xaa9;

    public static final int LightGreen_80 = 0xaaa;

    public static final int LightGreen_80_CARE = 0xaab;

    public static final int LightGreen_90 = 0xaac;

    public static final int LightGreen_90_CARE = 0xaad;

    public static final int LightGreen_BG_100 = 0xaae;

    public static final int LightGreen_BG_110 = 0xaaf;

    public static final int LightGreen_BG_130 = 0xab0;

    public static final int LightGreen_BG_90 = 0xab1;

    public static final int Link = 0xab2;

    public static final int Link_100 = 0xab3;

    public static final int Link_100_CARE = 0xab4;

    public static final int Link_120 = 0xab5;

    public static final int Link_170 = 0xab6;

    public static final int Link_80 = 0xab7;

    public static final int Link_80_CARE = 0xab8;

    public static final int Link_90 = 0xab9;

    public static final int Link_90_CARE = 0xaba;

    public static final int Link_Alpha_0_3 = 0xabb;

    public static final int Link_Alpha_0_6 = 0xabc;

    public static final int Orange = 0xabd;

    public static final int Orange_100 = 0xabe;

    public static final int Orange_100_CARE = 0xabf;

    public static final int Orange_120 = 0xac0;

    public static final int Orange_170 = 0xac1;

    public static final int Orange_80 = 0xac2;

    public static final int Orange_80_CARE = 0xac3;

    public static final int Orange_90 = 0xac4;

    public static final int Orange_90_CARE = 0xac5;

    public static final int Orange_BG_100 = 0xac6;

    public static final int Orange_BG_110 = 0xac7;

    public static final int Orange_BG_130 = 0xac8;

    public static final int Orange_BG_90 = 0xac9;

    public static final int Purple = 0xaca;

    public static final int Purple_100 = 0xacb;

    public static final int Purple_100_CARE = 0xacc;

    public static final int Purple_120 = 0xacd;

    public static final int Purple_170 = 0xace;

    public static final int Purple_80 = 0xacf;

    public static final int Purple_80_CARE = 0xad0;

    public static final int Purple_90 = 0xad1;

    public static final int Purple_90_CARE = 0xad2;

    public static final int Purple_BG_100 = 0xad3;

    public static final int Purple_BG_110 = 0xad4;

    public static final int Purple_BG_130 = 0xad5;

    public static final int Purple_BG_90 = 0xad6;

    public static final int Red = 0xad7;

    public static final int Red_100 = 0xad8;

    public static final int Red_100_CARE = 0xad9;

    public static final int Red_120 = 0xada;

    public static final int Red_170 = 0xadb;

    public static final int Red_190 = 0xadc;

    public static final int Red_80 = 0xadd;

    public static final int Red_80_CARE = 0xade;

    public static final int Red_90 = 0xadf;

    public static final int Red_90_CARE = 0xae0;

    public static final int Red_Alpha_0_2 = 0xae1;

    public static final int Red_Alpha_0_2_CARE = 0xae2;

    public static final int Red_Alpha_0_3 = 0xae3;

    public static final int Red_BG_100 = 0xae4;

    public static final int Red_BG_110 = 0xae5;

    public static final int Red_BG_130 = 0xae6;

    public static final int Red_BG_90 = 0xae7;

    public static final int Yellow = 0xae8;

    public static final int Yellow_100 = 0xae9;

    public static final int Yellow_100_CARE = 0xaea;

    public static final int Yellow_120 = 0xaeb;

    public static final int Yellow_170 = 0xaec;

    public static final int Yellow_80 = 0xaed;

    public static final int Yellow_80_CARE = 0xaee;

    public static final int Yellow_90 = 0xaef;

    public static final int Yellow_90_CARE = 0xaf0;

    public static final int Yellow_BG_100 = 0xaf1;

    public static final int Yellow_BG_100_CARE = 0xaf2;

    public static final int Yellow_BG_110 = 0xaf3;

    public static final int Yellow_BG_130 = 0xaf4;

    public static final int Yellow_BG_90 = 0xaf5;

    /**
     * The three names starting with '_' follow Yellow_BG_90 (0xaf5) and come before the abc_
     * names. This is because '_' lies between 'Z' and 'a' in ASCII, so they take 0xaf6 to 0xaf8.
     */
    public static final int _EBF4FF = 0xaf6;

    public static final int _FEEBEA = 0xaf7;

    public static final int _FFF3E5 = 0xaf8;

    /**
     * This is the first name that starts with a lowercase letter, so it has the lowest ID among
     * them, 0xaf9. Every lowercase-led name after it has a higher ID.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0xaf9;

    public static final int abc_background_cache_hint_selector_material_light = 0xafa;

    public static final int abc_btn_colored_borderless_text_material = 0xafb;

    public static final int abc_btn_colored_text_material = 0xafc;

    public static final int abc_color_highlight_material = 0xafd;

    public static final int abc_decor_view_status_guard = 0xafe;

    public static final int abc_decor_view_status_guard_light = 0xaff;

    public static final int abc_hint_foreground_material_dark = 0xb00;

    public static final int abc_hint_foreground_material_light = 0xb01;

    public static final int abc_input_method_navigation_guard = 0xb02;

    public static final int abc_primary_text_disable_only_material_dark = 0xb03;

    public static final int abc_primary_text_disable_only_material_light = 0xb04;

    public static final int abc_primary_text_material_dark = 0xb05;

    public static final int abc_primary_text_material_light = 0xb06;

    public static final int abc_search_url_text = 0xb07;

    public static final int abc_search_url_text_normal = 0xb08;

    public static final int abc_search_url_text_pressed = 0xb09;

    public static final int abc_search_url_text_selected = 0xb0a;

    public static final int abc_secondary_text_material_dark = 0xb0b;

    public static final int abc_secondary_text_material_light = 0xb0c;

    public static final int abc_tint_btn_checkable = 0xb0d;

    public static final int abc_tint_default = 0xb0e;

    public static final int abc_tint_edittext = 0xb0f;

    public static final int abc_tint_seek_thumb = 0xb10;

    public static final int abc_tint_spinner = 0xb11;

    public static final int abc_tint_switch_track = 0xb12;

    public static final int accent_material_dark = 0xb13;

    public static final int accent_material_light = 0xb14;

    public static final int aliceblue = 0xb15;

    public static final int androidx_core_ripple_material_light = 0xb16;

    public static final int androidx_core_secondary_text_default_material_light = 0xb17;

    public static final int antiquewhite = 0xb18;

    public static final int app_000000 = 0xb19;

    public static final int app_000000_10 = 0xb1a;

    public static final int app_000000_20 = 0xb1b;

    public static final int app_000000_50 = 0xb1c;

    public static final int app_000000_70 = 0xb1d;

    public static final int app_111111 = 0xb1e;

    public static final int app_11bbad = 0xb1f;

    /**
     * Java identifiers are case-sensitive, so app_191A19 (0xb20) and app_191a19 (0xb21) are two
     * separate fields with two separate IDs. Swapping one name for the other in a caller silently
     * selects the other ID rather than failing to compile.
     */
    public static final int app_191A19 = 0xb20;

    /**
     * This sorts directly after app_191A19 because 'A' (0x41) < 'a' (0x61), which is why the two
     * IDs differ by exactly one.
     */
    public static final int app_191a19 = 0xb21;

    public static final int app_232323 = 0xb22;

    public static final int app_262626 = 0xb23;

    public static final int app_323232 = 0xb24;

    public static final int app_323333 = 0xb25;

    public static final int app_333333 = 0xb26;

    public static final int app_666666 = 0xb27;

    public static final int app_945804 = 0xb28;

    public static final int app_969999 = 0xb29;

    public static final int app_979797 = 0xb2a;

    public static final int app_999999 = 0xb2b;

    public static final int app_a0e4de = 0xb2c;

    public static final int app_adadad = 0xb2d;

    public static final int app_bbbbbb = 0xb2e;

    public static final int app_bfbfbf = 0xb2f;

    public static final int app_brandColor_light = 0xb30;

    public static final int app_btn_bg_color = 0xb31;

    public static final int app_btn_text_color = 0xb32;

    public static final int app_c8cccc = 0xb33;

    public static final int app_cccccc = 0xb34;

    public static final int app_colorAccent = 0xb35;

    public static final int app_colorPrimaryDark = 0xb36;

    public static final int app_e8e8e8 = 0xb37;

    public static final int app_ebedf0 = 0xb38;

    public static final int app_f0f0f0 = 0xb39;

    public static final int app_f7f8fa = 0xb3a;

    public static final int app_f8f8f8 = 0xb3b;

    public static final int app_ff5940 = 0xb3c;

    public static final int app_ff5e42 = 0xb3d;

    public static final int app_ffffff = 0xb3e;

    public static final int app_ffffff_70 = 0xb3f;

    public static final int app_transparent = 0xb40;

    public static final int aqua = 0xb41;

    public static final int aquamarine = 0xb42;

    public static final int avatar_placeholder = 0xb43;

    public static final int aweme_loading_view_background = 0xb44;

    public static final int aweme_loading_view_text_color = 0xb45;

    public static final int aweme_network_error_button_color = 0xb46;

    public static final int aweme_network_error_content_color = 0xb47;

    /**
     * This is the last and highest color ID, 0xb48. Together with BG_0 at 0x97e, it bounds the
     * contiguous color range.
     */
    public static final int aweme_network_error_dialog_bg = 0xb48;
  }
}
