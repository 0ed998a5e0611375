package com.garrora.publish.monkeybook;

/**
 * This final class only groups nested classes of constants and has no methods or state. Every
 * field is a public static final int with a literal initializer, which makes it a constant
 * variable in Java. The compiler copies such values into each class that reads them, instead of
 * looking them up at run time. A class compiled against an older value therefore keeps that old
 * value until it is recompiled. Change a value here only together with a rebuild of everything
 * that uses it.
 */
public final class R2 {

    /**
     * This nested class holds 509 int constants, from 0x2BFF (11263) to 0x2DFB (11771) inclusive:
     * 11771 - 11263 + 1 = 509. Each value is exactly one more than the value above it, so no two
     * names share a value. That matters wherever these are used as switch case labels, since two
     * labels with the same constant value do not compile. Inserting a name in the middle while
     * keeping the +1 pattern changes the value of every entry below it.
     */
    public static final class dimen {
        /**
         * This is the first value in the block. Since each later value is derived only from its
         * position below this one, moving or removing any line shifts the values of all the lines
         * after it.
         */
        public static final int size_256dp                          = 0x00002BFF;
        public static final int size_257dp                          = 0x00002C00;
        public static final int size_258dp                          = 0x00002C01;
        public static final int size_259dp                          = 0x00002C02;
        /**
         * size_25dp sits after size_259dp and before size_260dp because the names are in plain
         * character order, not numeric order. At the first differing character '9' (0x39) sorts
         * before 'd' (0x64). Sizes that are numerically close can therefore be far apart in this
         * list, so look for a name by its characters.
         */
        public static final int size_25dp                           = 0x00002C03;
        public static final int size_260dp                          = 0x00002C04;
        public static final int size_261dp                          = 0x00002C05;
        public static final int size_262dp                          = 0x00002C06;
        public static final int size_263dp                          = 0x00002C07;
        public static final int size_264dp                          = 0x00002C08;
        public static final int size_265dp                          = 0x00002C09;
        public static final int size_266dp                          = 0x00002C0A;
        public static final int size_267dp                          = 0x00002C0B;
        public static final int size_268dp                          = 0x00002C0C;
        public static final int size_269dp                          = 0x00002C0D;
        public static final int size_26dp                           = 0x00002C0E;
        public static final int size_270dp                          = 0x00002C0F;
        public static final int size_271dp                          = 0x00002C10;
        public static final int size_272dp                          = 0x00002C11;
        public static final int size_273dp                          = 0x00002C12;
        public static final int size_274dp                          = 0x00002C13;
        public static final int size_275dp                          = 0x00002C14;
        public static final int size_276dp                          = 0x00002C15;
        public static final int size_277dp                          = 0x00002C16;
        public static final int size_278dp                          = 0x00002C17;
        public static final int size_279dp                          = 0x00002C18;
        public static final int size_27dp                           = 0x00002C19;
        public static final int size_280_5dp                        = 0x00002C1A;
        public static final int size_280dp                          = 0x00002C1B;
        public static final int size_281dp                          = 0x00002C1C;
        public static final int size_282dp                          = 0x00002C1D;
        public static final int size_283dp                          = 0x00002C1E;
        public static final int size_284dp                          = 0x00002C1F;
        public static final int size_285dp                          = 0x00002C20;
        public static final int size_286dp                          = 0x00002C21;
        public static final int size_287dp                          = 0x00002C22;
        public static final int size_288dp                          = 0x00002C23;
        public static final int size_289dp                          = 0x00002C24;
        public static final int size_28dp                           = 0x00002C25;
        public static final int size_290dp                          = 0x00002C26;
        public static final int size_291dp                          = 0x00002C27;
        public static final int size_292dp                          = 0x00002C28;
        public static final int size_293dp                          = 0x00002C29;
        public static final int size_294dp                          = 0x00002C2A;
        public static final int size_295dp                          = 0x00002C2B;
        public static final int size_296dp                          = 0x00002C2C;
        public static final int size_297dp                          = 0x00002C2D;
        public static final int size_298dp                          = 0x00002C2E;
        public static final int size_299dp                          = 0x00002C2F;
        public static final int size_29dp                           = 0x00002C30;
        /**
         * size_2_2dp, size_2_5dp and size_2dp come after size_29dp. The character '_' (0x5F) sorts
         * after every digit and before 'd', so "2_" is greater than "29" and less than "2d". Keep
         * this in mind when adding a name that has an underscore inside the number.
         */
        public static final int size_2_2dp                          = 0x00002C31;
        public static final int size_2_5dp                          = 0x00002C32;
        public static final int size_2dp                            = 0x00002C33;
        public static final int size_300dp                          = 0x00002C34;
        public static final int size_301dp                          = 0x00002C35;
        public static final int size_302dp                          = 0x00002C36;
        public static final int size_303dp                          = 0x00002C37;
        public static final int size_304dp                          = 0x00002C38;
        public static final int size_305dp                          = 0x00002C39;
        public static final int size_306dp                          = 0x00002C3A;
        public static final int size_307dp                          = 0x00002C3B;
        public static final int size_308dp                          = 0x00002C3C;
        public static final int size_309dp                          = 0x00002C3D;
        public static final int size_30dp                           = 0x00002C3E;
        public static final int size_310dp                          = 0x00002C3F;
        public static final int size_311dp                          = 0x00002C40;
        public static final int size_312dp                          = 0x00002C41;
        public static final int size_313dp                          = 0x00002C42;
        public static final int size_314_5dp                        = 0x00002C43;
        public static final int size_314dp                          = 0x00002C44;
        public static final int size_315dp                          = 0x00002C45;
        public static final int size_316dp                          = 0x00002C46;
        public static final int size_317dp                          = 0x00002C47;
        public static final int size_318_5dp                        = 0x00002C48;
        public static final int size_318dp                          = 0x00002C49;
        public static final int size_319dp                          = 0x00002C4A;
        public static final int size_31dp                           = 0x00002C4B;
        public static final int size_320dp                          = 0x00002C4C;
        public static final int size_321dp                          = 0x00002C4D;
        public static final int size_322dp                          = 0x00002C4E;
        public static final int size_323dp                          = 0x00002C4F;
        public static final int size_324dp                          = 0x00002C50;
        public static final int size_325dp                          = 0x00002C51;
        public static final int size_326dp                          = 0x00002C52;
        public static final int size_327dp                          = 0x00002C53;
        public static final int size_328dp                          = 0x00002C54;
        public static final int size_329dp                          = 0x00002C55;
        public static final int size_32dp                           = 0x00002C56;
        public static final int size_330dp                          = 0x00002C57;
        public static final int size_331dp                          = 0x00002C58;
        public static final int size_332dp                          = 0x00002C59;
        public static final int size_333dp                          = 0x00002C5A;
        public static final int size_334dp                          = 0x00002C5B;
        public static final int size_335dp                          = 0x00002C5C;
        public static final int size_336dp                          = 0x00002C5D;
        public static final int size_337dp                          = 0x00002C5E;
        public static final int size_338dp                          = 0x00002C5F;
        public static final int size_339dp                          = 0x00002C60;
        public static final int size_33dp                           = 0x00002C61;
        public static final int size_340dp                          = 0x00002C62;
        public static final int size_341dp                          = 0x00002C63;
        public static final int size_342dp                          = 0x00002C64;
        public static final int size_343dp                          = 0x00002C65;
        public static final int size_344dp                          = 0x00002C66;
        public static final int size_345dp                          = 0x00002C67;
        public static final int size_346dp                          = 0x00002C68;
        public static final int size_347dp                          = 0x00002C69;
        public static final int size_348dp                          = 0x00002C6A;
        public static final int size_349dp                          = 0x00002C6B;
        public static final int size_34_5dp                         = 0x00002C6C;
        public static final int size_34dp                           = 0x00002C6D;
        public static final int size_350dp                          = 0x00002C6E;
        public static final int size_351dp                          = 0x00002C6F;
        public static final int size_352dp                          = 0x00002C70;
        public static final int size_353dp                          = 0x00002C71;
        public static final int size_354dp                          = 0x00002C72;
        public static final int size_355dp                          = 0x00002C73;
        public static final int size_356dp                          = 0x00002C74;
        public static final int size_357dp                          = 0x00002C75;
        public static final int size_358dp                          = 0x00002C76;
        public static final int size_359dp                          = 0x00002C77;
        public static final int size_35dp                           = 0x00002C78;
        public static final int size_360dp                          = 0x00002C79;
        public static final int size_361dp                          = 0x00002C7A;
        public static final int size_362dp                          = 0x00002C7B;
        public static final int size_363dp                          = 0x00002C7C;
        public static final int size_364dp                          = 0x00002C7D;
        public static final int size_365dp                          = 0x00002C7E;
        public static final int size_366dp                          = 0x00002C7F;
        public static final int size_367dp                          = 0x00002C80;
        public static final int size_368dp                          = 0x00002C81;
        public static final int size_369dp                          = 0x00002C82;
        public static final int size_36dp                           = 0x00002C83;
        public static final int size_370dp                          = 0x00002C84;
        public static final int size_371dp                          = 0x00002C85;
        public static final int size_372dp                          = 0x00002C86;
        public static final int size_373dp                          = 0x00002C87;
        public static final int size_374dp                          = 0x00002C88;
        public static final int size_375dp                          = 0x00002C89;
        /**
         * size_377dp directly follows size_375dp with the next value (0x2C89 to 0x2C8A). The
         * values follow position in the list, not the number in the name, so a size that has no
         * entry leaves no gap in the values.
         */
        public static final int size_377dp                          = 0x00002C8A;
        public static final int size_379dp                          = 0x00002C8B;
        public static final int size_37dp                           = 0x00002C8C;
        public static final int size_384dp                          = 0x00002C8D;
        public static final int size_38_5dp                         = 0x00002C8E;
        public static final int size_38dp                           = 0x00002C8F;
        public static final int size_391dp                          = 0x00002C90;
        public static final int size_393dp                          = 0x00002C91;
        public static final int size_39_5dp                         = 0x00002C92;
        public static final int size_39dp                           = 0x00002C93;
        public static final int size_3dp                            = 0x00002C94;
        public static final int size_405_5dp                        = 0x00002C95;
        public static final int size_40dp                           = 0x00002C96;
        public static final int size_41dp                           = 0x00002C97;
        public static final int size_42dp                           = 0x00002C98;
        public static final int size_436dp                          = 0x00002C99;
        public static final int size_439dp                          = 0x00002C9A;
        public static final int size_43dp                           = 0x00002C9B;
        public static final int size_44dp                           = 0x00002C9C;
        public static final int size_45dp                           = 0x00002C9D;
        public static final int size_464dp                          = 0x00002C9E;
        public static final int size_466dp                          = 0x00002C9F;
        public static final int size_46dp                           = 0x00002CA0;
        public static final int size_476dp                          = 0x00002CA1;
        public static final int size_47dp                           = 0x00002CA2;
        public static final int size_486dp                          = 0x00002CA3;
        public static final int size_48dp                           = 0x00002CA4;
        public static final int size_49dp                           = 0x00002CA5;
        public static final int size_4_5dp                          = 0x00002CA6;
        public static final int size_4dp                            = 0x00002CA7;
        public static final int size_50dp                           = 0x00002CA8;
        public static final int size_51dp                           = 0x00002CA9;
        public static final int size_525dp                          = 0x00002CAA;
        public static final int size_52dp                           = 0x00002CAB;
        public static final int size_53dp                           = 0x00002CAC;
        public static final int size_54dp                           = 0x00002CAD;
        public static final int size_55dp                           = 0x00002CAE;
        public static final int size_56dp                           = 0x00002CAF;
        public static final int size_57dp                           = 0x00002CB0;
        public static final int size_58_5dp                         = 0x00002CB1;
        public static final int size_58dp                           = 0x00002CB2;
        public static final int size_59_5dp                         = 0x00002CB3;
        public static final int size_59dp                           = 0x00002CB4;
        public static final int size_5_5dp                          = 0x00002CB5;
        public static final int size_5dp                            = 0x00002CB6;
        public static final int size_60dp                           = 0x00002CB7;
        public static final int size_61dp                           = 0x00002CB8;
        public static final int size_62dp                           = 0x00002CB9;
        public static final int size_63_5dp                         = 0x00002CBA;
        public static final int size_63dp                           = 0x00002CBB;
        public static final int size_64dp                           = 0x00002CBC;
        public static final int size_65dp                           = 0x00002CBD;
        public static final int size_66dp                           = 0x00002CBE;
        public static final int size_67dp                           = 0x00002CBF;
        public static final int size_68dp                           = 0x00002CC0;
        public static final int size_69dp                           = 0x00002CC1;
        public static final int size_6_5dp                          = 0x00002CC2;
        public static final int size_6dp                            = 0x00002CC3;
        public static final int size_70dp                           = 0x00002CC4;
        public static final int size_71dp                           = 0x00002CC5;
        public static final int size_72dp                           = 0x00002CC6;
        public static final int size_73dp                           = 0x00002CC7;
        public static final int size_74dp                           = 0x00002CC8;
        public static final int size_75dp                           = 0x00002CC9;
        public static final int size_76dp                           = 0x00002CCA;
        public static final int size_77dp                           = 0x00002CCB;
        public static final int size_78dp                           = 0x00002CCC;
        public static final int size_79dp                           = 0x00002CCD;
        public static final int size_7_5dp                          = 0x00002CCE;
        public static final int size_7dp                            = 0x00002CCF;
        public static final int size_80dp                           = 0x00002CD0;
        public static final int size_81dp                           = 0x00002CD1;
        public static final int size_82dp                           = 0x00002CD2;
        public static final int size_83dp                           = 0x00002CD3;
        public static final int size_84dp                           = 0x00002CD4;
        public static final int size_85dp                           = 0x00002CD5;
        public static final int size_86dp                           = 0x00002CD6;
        public static final int size_87_5dp                         = 0x00002CD7;
        public static final int size_87dp                           = 0x00002CD8;
        public static final int size_88dp                           = 0x00002CD9;
        public static final int size_89dp                           = 0x00002CDA;
        public static final int size_8_5dp                          = 0x00002CDB;
        public static final int size_8dp                            = 0x00002CDC;
        public static final int size_90dp                           = 0x00002CDD;
        public static final int size_91dp                           = 0x00002CDE;
        public static final int size_92dp                           = 0x00002CDF;
        public static final int size_93dp                           = 0x00002CE0;
        public static final int size_94dp                           = 0x00002CE1;
        public static final int size_95dp                           = 0x00002CE2;
        public static final int size_96dp                           = 0x00002CE3;
        public static final int size_97dp                           = 0x00002CE4;
        public static final int size_98dp                           = 0x00002CE5;
        public static final int size_99dp                           = 0x00002CE6;
        public static final int size_9dp                            = 0x00002CE7;
        /**
         * The size_d_ names start right after size_9dp because 'd' sorts after every digit. They
         * form one unbroken block from 0x2CE8 to 0x2D4B: 0x2D4B - 0x2CE8 = 0x63 = 99, plus one
         * gives 100 entries. That count is d_100, then d_10 to d_99 (90 entries), then d_1 to d_9
         * (9 entries). A new size_d_ name placed out of character order would split this block.
         */
        public static final int size_d_100dp                        = 0x00002CE8;
        public static final int size_d_10dp                         = 0x00002CE9;
        public static final int size_d_11dp                         = 0x00002CEA;
        public static final int size_d_12dp                         = 0x00002CEB;
        public static final int size_d_13dp                         = 0x00002CEC;
        public static final int size_d_14dp                         = 0x00002CED;
        public static final int size_d_15dp                         = 0x00002CEE;
        public static final int size_d_16dp                         = 0x00002CEF;
        public static final int size_d_17dp                         = 0x00002CF0;
        public static final int size_d_18dp                         = 0x00002CF1;
        public static final int size_d_19dp                         = 0x00002CF2;
        public static final int size_d_1dp                          = 0x00002CF3;
        public static final int size_d_20dp                         = 0x00002CF4;
        public static final int size_d_21dp                         = 0x00002CF5;
        public static final int size_d_22dp                         = 0x00002CF6;
        public static final int size_d_23dp                         = 0x00002CF7;
        public static final int size_d_24dp                         = 0x00002CF8;
        public static final int size_d_25dp                         = 0x00002CF9;
        public static final int size_d_26dp                         = 0x00002CFA;
        public static final int size_d_27dp                         = 0x00002CFB;
        public static final int size_d_28dp                         = 0x00002CFC;
        public static final int size_d_29dp                         = 0x00002CFD;
        public static final int size_d_2dp                          = 0x00002CFE;
        /**
         * The step from 0x2CFF to 0x2D00 is the same +1 as every other step. A carry into the next
         * hex digit has no meaning here, and the same happens between 0x2BFF and 0x2C00 at the top
         * of the list.
         */
        public static final int size_d_30dp                         = 0x00002CFF;
        public static final int size_d_31dp                         = 0x00002D00;
        public static final int size_d_32dp                         = 0x00002D01;
        public static final int size_d_33dp                         = 0x00002D02;
        public static final int size_d_34dp                         = 0x00002D03;
        public static final int size_d_35dp                         = 0x00002D04;
        public static final int size_d_36dp                         = 0x00002D05;
        public static final int size_d_37dp                         = 0x00002D06;
        public static final int size_d_38dp                         = 0x00002D07;
        public static final int size_d_39dp                         = 0x00002D08;
        public static final int size_d_3dp                          = 0x00002D09;
        public static final int size_d_40dp                         = 0x00002D0A;
        public static final int size_d_41dp                         = 0x00002D0B;
        public static final int size_d_42dp                         = 0x00002D0C;
        public static final int size_d_43dp                         = 0x00002D0D;
        public static final int size_d_44dp                         = 0x00002D0E;
        public static final int size_d_45dp                         = 0x00002D0F;
        public static final int size_d_46dp                         = 0x00002D10;
        public static final int size_d_47dp                         = 0x00002D11;
        public static final int size_d_48dp                         = 0x00002D12;
        public static final int size_d_49dp                         = 0x00002D13;
        public static final int size_d_4dp                          = 0x00002D14;
        public static final int size_d_50dp                         = 0x00002D15;
        public static final int size_d_51dp                         = 0x00002D16;
        public static final int size_d_52dp                         = 0x00002D17;
        public static final int size_d_53dp                         = 0x00002D18;
        public static final int size_d_54dp                         = 0x00002D19;
        public static final int size_d_55dp                         = 0x00002D1A;
        public static final int size_d_56dp                         = 0x00002D1B;
        public static final int size_d_57dp                         = 0x00002D1C;
        public static final int size_d_58dp                         = 0x00002D1D;
        public static final int size_d_59dp                         = 0x00002D1E;
        public static final int size_d_5dp                          = 0x00002D1F;
        public static final int size_d_60dp                         = 0x00002D20;
        public static final int size_d_61dp                         = 0x00002D21;
        public static final int size_d_62dp                         = 0x00002D22;
        public static final int size_d_63dp                         = 0x00002D23;
        public static final int size_d_64dp                         = 0x00002D24;
        public static final int size_d_65dp                         = 0x00002D25;
        public static final int size_d_66dp                         = 0x00002D26;
        public static final int size_d_67dp                         = 0x00002D27;
        public static final int size_d_68dp                         = 0x00002D28;
        public static final int size_d_69dp                         = 0x00002D29;
        public static final int size_d_6dp                          = 0x00002D2A;
        public static final int size_d_70dp                         = 0x00002D2B;
        public static final int size_d_71dp                         = 0x00002D2C;
        public static final int size_d_72dp                         = 0x00002D2D;
        public static final int size_d_73dp                         = 0x00002D2E;
        public static final int size_d_74dp                         = 0x00002D2F;
        public static final int size_d_75dp                         = 0x00002D30;
        public static final int size_d_76dp                         = 0x00002D31;
        public static final int size_d_77dp                         = 0x00002D32;
        public static final int size_d_78dp                         = 0x00002D33;
        public static final int size_d_79dp                         = 0x00002D34;
        public static final int size_d_7dp                          = 0x00002D35;
        public static final int size_d_80dp                         = 0x00002D36;
        public static final int size_d_81dp                         = 0x00002D37;
        public static final int size_d_82dp                         = 0x00002D38;
        public static final int size_d_83dp                         = 0x00002D39;
        public static final int size_d_84dp                         = 0x00002D3A;
        public static final int size_d_85dp                         = 0x00002D3B;
        public static final int size_d_86dp                         = 0x00002D3C;
        public static final int size_d_87dp                         = 0x00002D3D;
        public static final int size_d_88dp                         = 0x00002D3E;
        public static final int size_d_89dp                         = 0x00002D3F;
        public static final int size_d_8dp                          = 0x00002D40;
        public static final int size_d_90dp                         = 0x00002D41;
        public static final int size_d_91dp                         = 0x00002D42;
        public static final int size_d_92dp                         = 0x00002D43;
        public static final int size_d_93dp                         = 0x00002D44;
        public static final int size_d_94dp                         = 0x00002D45;
        public static final int size_d_95dp                         = 0x00002D46;
        public static final int size_d_96dp                         = 0x00002D47;
        public static final int size_d_97dp                         = 0x00002D48;
        public static final int size_d_98dp                         = 0x00002D49;
        public static final int size_d_99dp                         = 0x00002D4A;
        public static final int size_d_9dp                          = 0x00002D4B;
        /**
         * These word-named entries follow the size_d_ block because 'l', 'm', 'n', 's', 'w' and
         * 'x' all sort after 'd'. size_n_5dp lands between size_middle and size_small only because
         * 'n' falls between 'm' and 's'.
         */
        public static final int size_large                          = 0x00002D4C;
        public static final int size_large_amount                   = 0x00002D4D;
        public static final int size_middle                         = 0x00002D4E;
        public static final int size_n_5dp                          = 0x00002D4F;
        public static final int size_small                          = 0x00002D50;
        public static final int size_word                           = 0x00002D51;
        public static final int size_xlarge_1                       = 0x00002D52;
        public static final int size_xmiddle                        = 0x00002D53;
        public static final int size_xsmall                         = 0x00002D54;
        public static final int sobot_msg_text_size                 = 0x00002D55;
        public static final int sobot_robot_msg_text_size           = 0x00002D56;
        /**
         * The sp_ block has 50 entries, from 0x2D57 to 0x2D88: 0x88 - 0x57 = 0x31 = 49, plus one
         * gives 50. In character order sp_2 follows sp_19, and sp_3 follows sp_29, so numeric
         * neighbours are not list neighbours.
         */
        public static final int sp_1                                = 0x00002D57;
        public static final int sp_10                               = 0x00002D58;
        public static final int sp_11                               = 0x00002D59;
        public static final int sp_12                               = 0x00002D5A;
        public static final int sp_13                               = 0x00002D5B;
        public static final int sp_14                               = 0x00002D5C;
        public static final int sp_15                               = 0x00002D5D;
        public static final int sp_16                               = 0x00002D5E;
        public static final int sp_17                               = 0x00002D5F;
        public static final int sp_18                               = 0x00002D60;
        public static final int sp_19                               = 0x00002D61;
        public static final int sp_2                                = 0x00002D62;
        public static final int sp_20                               = 0x00002D63;
        public static final int sp_21                               = 0x00002D64;
        public static final int sp_22                               = 0x00002D65;
        public static final int sp_23                               = 0x00002D66;
        public static final int sp_24                               = 0x00002D67;
        public static final int sp_25                               = 0x00002D68;
        public static final int sp_26                               = 0x00002D69;
        public static final int sp_27                               = 0x00002D6A;
        public static final int sp_28                               = 0x00002D6B;
        public static final int sp_29                               = 0x00002D6C;
        public static final int sp_3                                = 0x00002D6D;
        public static final int sp_30                               = 0x00002D6E;
        public static final int sp_31                               = 0x00002D6F;
        public static final int sp_32                               = 0x00002D70;
        public static final int sp_33                               = 0x00002D71;
        public static final int sp_34                               = 0x00002D72;
        public static final int sp_35                               = 0x00002D73;
        public static final int sp_36                               = 0x00002D74;
        public static final int sp_37                               = 0x00002D75;
        public static final int sp_38                               = 0x00002D76;
        public static final int sp_39                               = 0x00002D77;
        public static final int sp_4                                = 0x00002D78;
        public static final int sp_40                               = 0x00002D79;
        public static final int sp_41                               = 0x00002D7A;
        public static final int sp_42                               = 0x00002D7B;
        public static final int sp_43                               = 0x00002D7C;
        public static final int sp_44                               = 0x00002D7D;
        public static final int sp_45                               = 0x00002D7E;
        public static final int sp_46                               = 0x00002D7F;
        public static final int sp_47                               = 0x00002D80;
        public static final int sp_48                               = 0x00002D81;
        public static final int sp_49                               = 0x00002D82;
        public static final int sp_5                                = 0x00002D83;
        public static final int sp_50                               = 0x00002D84;
        public static final int sp_6                                = 0x00002D85;
        public static final int sp_7                                = 0x00002D86;
        public static final int sp_8                                = 0x00002D87;
        public static final int sp_9                                = 0x00002D88;
        public static final int ssw_indicator_height                = 0x00002D89;
        public static final int study_font_size_11dp               = 0x00002D8A;
        public static final int study_font_size_12dp               = 0x00002D8B;
        public static final int study_font_size_14dp               = 0x00002D8C;
        public static final int study_font_size_16dp               = 0x00002D8D;
        public static final int study_font_size_18dp               = 0x00002D8E;
        public static final int subtitle_corner_radius              = 0x00002D8F;
        public static final int subtitle_outline_width              = 0x00002D90;
        public static final int subtitle_shadow_offset              = 0x00002D91;
        public static final int subtitle_shadow_radius              = 0x00002D92;
        public static final int switch_min_width                    = 0x00002D93;
        /**
         * This name keeps a capital letter (cornerSize). Its place is already settled at "test_m",
         * which sorts before "test_n" of the entries below. Java field names are case-sensitive,
         * so a lowercase spelling would be a different, undeclared field and would not compile.
         */
        public static final int test_mtrl_calendar_day_cornerSize  = 0x00002D94;
        public static final int test_navigation_bar_active_item_max_width = 0x00002D95;
        public static final int test_navigation_bar_active_item_min_width = 0x00002D96;
        public static final int test_navigation_bar_active_text_size = 0x00002D97;
        public static final int test_navigation_bar_elevation       = 0x00002D98;
        public static final int test_navigation_bar_height          = 0x00002D99;
        public static final int test_navigation_bar_icon_size       = 0x00002D9A;
        public static final int test_navigation_bar_item_max_width  = 0x00002D9B;
        public static final int test_navigation_bar_item_min_width  = 0x00002D9C;
        public static final int test_navigation_bar_label_padding   = 0x00002D9D;
        public static final int test_navigation_bar_shadow_height   = 0x00002D9E;
        public static final int test_navigation_bar_text_size       = 0x00002D9F;
        public static final int tip_bg_height_middle               = 0x00002DA0;
        public static final int tooltip_corner_radius               = 0x00002DA1;
        public static final int tooltip_horizontal_padding          = 0x00002DA2;
        public static final int tooltip_margin                      = 0x00002DA3;
        public static final int tooltip_precise_anchor_extra_offset = 0x00002DA4;
        public static final int tooltip_precise_anchor_threshold    = 0x00002DA5;
        public static final int tooltip_vertical_padding            = 0x00002DA6;
        public static final int tooltip_y_offset_non_touch          = 0x00002DA7;
        public static final int tooltip_y_offset_touch              = 0x00002DA8;
        public static final int top_button_margin                   = 0x00002DA9;
        public static final int top_button_width_height             = 0x00002DAA;
        /**
         * torchMarginTop sorts after top_button_width_height because the names first differ at the
         * third character, and 'p' comes before 'r'. The capital letters later in the name never
         * take part in the ordering. If a mixed-case name is ever compared at an uppercase
         * character, remember that 'A' to 'Z' sort before every lowercase letter and before '_'.
         */
        public static final int torchMarginTop                      = 0x00002DAB;
        public static final int toyger_circle_surfaceview_height    = 0x00002DAC;
        public static final int toyger_circle_surfaceview_width     = 0x00002DAD;
        public static final int toyger_circle_tips_margin_top       = 0x00002DAE;
        public static final int ui_content_4dp                      = 0x00002DAF;
        public static final int upsdk_margin_l                      = 0x00002DB0;
        public static final int upsdk_margin_m                      = 0x00002DB1;
        public static final int upsdk_margin_xs                     = 0x00002DB2;
        public static final int upsdk_master_body_2                 = 0x00002DB3;
        public static final int upsdk_master_subtitle               = 0x00002DB4;
        public static final int video_default_height                = 0x00002DB5;
        public static final int work_up_edit_height                 = 0x00002DB6;
        public static final int work_up_edit_pading                 = 0x00002DB7;
        public static final int work_up_exercise_edit_height        = 0x00002DB8;
        public static final int work_up_list_img_size               = 0x00002DB9;
        public static final int work_up_list_itemh                  = 0x00002DBA;
        public static final int ws_action_drawer_expand_icon_top_margin = 0x00002DBB;
        public static final int ws_action_drawer_item_bottom_padding = 0x00002DBC;
        public static final int ws_action_drawer_item_icon_padding  = 0x00002DBD;
        public static final int ws_action_drawer_item_icon_right_margin = 0x00002DBE;
        public static final int ws_action_drawer_item_icon_size     = 0x00002DBF;
        public static final int ws_action_drawer_item_text_size     = 0x00002DC0;
        public static final int ws_action_drawer_item_top_padding   = 0x00002DC1;
        public static final int ws_action_drawer_peek_top_padding   = 0x00002DC2;
        public static final int ws_action_drawer_peek_view_height   = 0x00002DC3;
        public static final int ws_action_drawer_title_end          = 0x00002DC4;
        public static final int ws_action_drawer_title_start        = 0x00002DC5;
        public static final int ws_drawer_view_edge_size            = 0x00002DC6;
        public static final int ws_nav_drawer_margin_2_items_end    = 0x00002DC7;
        public static final int ws_nav_drawer_margin_2_items_start  = 0x00002DC8;
        public static final int ws_nav_drawer_margin_3_items_end    = 0x00002DC9;
        public static final int ws_nav_drawer_margin_3_items_start  = 0x00002DCA;
        public static final int ws_nav_drawer_margin_4_items_end    = 0x00002DCB;
        public static final int ws_nav_drawer_margin_4_items_start  = 0x00002DCC;
        public static final int ws_nav_drawer_margin_4_items_top    = 0x00002DCD;
        public static final int ws_nav_drawer_margin_5_items_middle_row_end = 0x00002DCE;
        public static final int ws_nav_drawer_margin_5_items_middle_row_start = 0x00002DCF;
        public static final int ws_nav_drawer_margin_5_items_top    = 0x00002DD0;
        public static final int ws_nav_drawer_margin_5_items_top_row_end = 0x00002DD1;
        public static final int ws_nav_drawer_margin_5_items_top_row_start = 0x00002DD2;
        public static final int ws_nav_drawer_margin_6_items_bottom = 0x00002DD3;
        public static final int ws_nav_drawer_margin_6_items_end    = 0x00002DD4;
        public static final int ws_nav_drawer_margin_6_items_start  = 0x00002DD5;
        public static final int ws_nav_drawer_margin_6_items_top    = 0x00002DD6;
        public static final int ws_nav_drawer_margin_7_items_bottom = 0x00002DD7;
        public static final int ws_nav_drawer_margin_7_items_middle_row_end = 0x00002DD8;
        public static final int ws_nav_drawer_margin_7_items_middle_row_start = 0x00002DD9;
        public static final int ws_nav_drawer_margin_7_items_top    = 0x00002DDA;
        public static final int ws_nav_drawer_margin_7_items_top_bottom_row_end = 0x00002DDB;
        public static final int ws_nav_drawer_margin_7_items_top_bottom_row_start = 0x00002DDC;
        public static final int ws_nav_drawer_single_page_circle_radius = 0x00002DDD;
        public static final int ws_nav_drawer_single_page_half_icon_size = 0x00002DDE;
        public static final int ws_nav_drawer_single_page_icon_padding = 0x00002DDF;
        public static final int ws_nav_drawer_single_page_icon_size = 0x00002DE0;
        public static final int ws_nav_drawer_text_guide            = 0x00002DE1;
        public static final int ws_nav_drawer_text_size             = 0x00002DE2;
        public static final int ws_peek_view_bottom_padding         = 0x00002DE3;
        public static final int ws_peek_view_icon_size              = 0x00002DE4;
        public static final int ws_peek_view_top_padding            = 0x00002DE5;
        public static final int ws_switch_size                      = 0x00002DE6;
        public static final int ws_wearable_drawer_view_elevation   = 0x00002DE7;
        public static final int ws_wrv_curve_default_x_offset       = 0x00002DE8;
        public static final int xes_dp_value_1                      = 0x00002DE9;
        public static final int xes_dp_value_10                     = 0x00002DEA;
        public static final int xes_dp_value_100                    = 0x00002DEB;
        /**
         * xes_dp_value_100d5 falls between xes_dp_value_100 and xes_dp_value_101. It follows
         * xes_dp_value_100 because that name is a prefix of it, and a prefix sorts first. It
         * precedes xes_dp_value_101 because at the third digit '0' sorts before '1'.
         */
        public static final int xes_dp_value_100d5                  = 0x00002DEC;
        public static final int xes_dp_value_101                    = 0x00002DED;
        public static final int xes_dp_value_101d5                  = 0x00002DEE;
        public static final int xes_dp_value_102                    = 0x00002DEF;
        public static final int xes_dp_value_102d5                  = 0x00002DF0;
        public static final int xes_dp_value_103                    = 0x00002DF1;
        public static final int xes_dp_value_103d5                  = 0x00002DF2;
        public static final int xes_dp_value_104                    = 0x00002DF3;
        public static final int xes_dp_value_104d5                  = 0x00002DF4;
        public static final int xes_dp_value_105                    = 0x00002DF5;
        public static final int xes_dp_value_105d5                  = 0x00002DF6;
        public static final int xes_dp_value_106                    = 0x00002DF7;
        public static final int xes_dp_value_106d5                  = 0x00002DF8;
        public static final int xes_dp_value_107                    = 0x00002DF9;
        public static final int xes_dp_value_107d5                  = 0x00002DFA;
        /**
         * This is the last and highest value, 0x2DFB (11771). A name appended after it in
         * character order that keeps the +1 pattern would take 0x2DFC. A name that belongs earlier
         * in the order would instead shift the values of the entries below its place.
         */
        public static final int xes_dp_value_108                    = 0x00002DFB;
    }
}
