package com.garrora.publish.monkeybook;

/*
 * Resource-ID holders for dimension and colour values.
 */
public final class R2 {
    /**
     * Every constant here is a static final int with a literal initializer, so each is a
     * compile-time constant. It is copied into each class that uses it when that class is
     * compiled. A value changed here reaches a user only after that user is recompiled. Being
     * constants, they can also appear in switch labels and annotation arguments.
     */
    public static final class color {
        /**
         * BG_0 to BG_5 take 2447 to 2452 in suffix order. With single-digit suffixes, text order
         * and numeric order agree.
         */
        public static final int BG_0 = 2447;
        public static final int BG_1 = 2448;
        public static final int BG_2 = 2449;
        public static final int BG_3 = 2450;
        public static final int BG_4 = 2451;
        public static final int BG_5 = 2452;
        /**
         * The BW entries continue from 2453 in name order, and a name that is a prefix of another
         * sorts first. So BW_0_Alpha_0_1 (2455) comes before BW_0_Alpha_0_1_3 (2456), and
         * BW_0_Alpha_0_0_5 (2454) comes before both.
         */
        public static final int BW_0_Alpha_0_0_3 = 2453;
        public static final int BW_0_Alpha_0_0_5 = 2454;
        public static final int BW_0_Alpha_0_1 = 2455;
        public static final int BW_0_Alpha_0_1_3 = 2456;
        public static final int BW_0_Alpha_0_1_5 = 2457;
        public static final int BW_0_Alpha_0_2 = 2458;
    }
    /**
     * IDs run from 12199 to 12608 in the listed order, one higher per line, with no gaps and no
     * repeats. That is 410 entries, and the range does not overlap the color IDs 2447 to 2458. An
     * entry added or removed anywhere but the end breaks the one-step run for every later name.
     */
    public static final class dimen {
        /**
         * The value is a key for looking up the resource, not the size itself. Reading 12199 as a
         * length gives a wrong result; the size has to be resolved from the ID.
         */
        public static final int xes_dp_value_300 = 12199;
        public static final int xes_dp_value_300d5 = 12200;
        public static final int xes_dp_value_301 = 12201;
        public static final int xes_dp_value_301d5 = 12202;
        public static final int xes_dp_value_302 = 12203;
        public static final int xes_dp_value_302d5 = 12204;
        public static final int xes_dp_value_303 = 12205;
        public static final int xes_dp_value_303d5 = 12206;
        public static final int xes_dp_value_304 = 12207;
        public static final int xes_dp_value_304d5 = 12208;
        public static final int xes_dp_value_305 = 12209;
        public static final int xes_dp_value_305d5 = 12210;
        public static final int xes_dp_value_306 = 12211;
        public static final int xes_dp_value_306d5 = 12212;
        public static final int xes_dp_value_307 = 12213;
        public static final int xes_dp_value_307d5 = 12214;
        public static final int xes_dp_value_308 = 12215;
        public static final int xes_dp_value_308d5 = 12216;
        public static final int xes_dp_value_309 = 12217;
        public static final int xes_dp_value_309d5 = 12218;
        /**
         * This name follows 309d5 rather than sitting after 30 because names are ordered character
         * by character, and '9' sorts before 'd'. So an ID's position does not follow the number
         * in its name: 309d5 is 12218, 30d5 is 12219 and 31 is 12220.
         */
        public static final int xes_dp_value_30d5 = 12219;
        public static final int xes_dp_value_31 = 12220;
        public static final int xes_dp_value_310 = 12221;
        public static final int xes_dp_value_310d5 = 12222;
        public static final int xes_dp_value_311 = 12223;
        public static final int xes_dp_value_311d5 = 12224;
        public static final int xes_dp_value_312 = 12225;
        public static final int xes_dp_value_312d5 = 12226;
        public static final int xes_dp_value_313 = 12227;
        public static final int xes_dp_value_313d5 = 12228;
        public static final int xes_dp_value_314 = 12229;
        public static final int xes_dp_value_314d5 = 12230;
        public static final int xes_dp_value_315 = 12231;
        public static final int xes_dp_value_315d5 = 12232;
        public static final int xes_dp_value_316 = 12233;
        public static final int xes_dp_value_316d5 = 12234;
        public static final int xes_dp_value_317 = 12235;
        public static final int xes_dp_value_317d5 = 12236;
        public static final int xes_dp_value_318 = 12237;
        public static final int xes_dp_value_318d5 = 12238;
        public static final int xes_dp_value_319 = 12239;
        public static final int xes_dp_value_319d5 = 12240;
        public static final int xes_dp_value_31d5 = 12241;
        public static final int xes_dp_value_32 = 12242;
        public static final int xes_dp_value_320 = 12243;
        public static final int xes_dp_value_320d5 = 12244;
        public static final int xes_dp_value_321 = 12245;
        public static final int xes_dp_value_321d5 = 12246;
        public static final int xes_dp_value_322 = 12247;
        public static final int xes_dp_value_322d5 = 12248;
        public static final int xes_dp_value_323 = 12249;
        public static final int xes_dp_value_323d5 = 12250;
        public static final int xes_dp_value_324 = 12251;
        public static final int xes_dp_value_324d5 = 12252;
        public static final int xes_dp_value_325 = 12253;
        public static final int xes_dp_value_325d5 = 12254;
        public static final int xes_dp_value_326 = 12255;
        public static final int xes_dp_value_326d5 = 12256;
        public static final int xes_dp_value_327 = 12257;
        public static final int xes_dp_value_327d5 = 12258;
        public static final int xes_dp_value_328 = 12259;
        public static final int xes_dp_value_328d5 = 12260;
        public static final int xes_dp_value_329 = 12261;
        public static final int xes_dp_value_329d5 = 12262;
        public static final int xes_dp_value_32d5 = 12263;
        public static final int xes_dp_value_33 = 12264;
        public static final int xes_dp_value_330 = 12265;
        public static final int xes_dp_value_330d5 = 12266;
        public static final int xes_dp_value_331 = 12267;
        public static final int xes_dp_value_331d5 = 12268;
        public static final int xes_dp_value_332 = 12269;
        public static final int xes_dp_value_332d5 = 12270;
        public static final int xes_dp_value_333 = 12271;
        public static final int xes_dp_value_333d5 = 12272;
        public static final int xes_dp_value_334 = 12273;
        public static final int xes_dp_value_334d5 = 12274;
        public static final int xes_dp_value_335 = 12275;
        public static final int xes_dp_value_335d5 = 12276;
        public static final int xes_dp_value_336 = 12277;
        public static final int xes_dp_value_336d5 = 12278;
        public static final int xes_dp_value_337 = 12279;
        public static final int xes_dp_value_337d5 = 12280;
        public static final int xes_dp_value_338 = 12281;
        public static final int xes_dp_value_338d5 = 12282;
        public static final int xes_dp_value_339 = 12283;
        public static final int xes_dp_value_339d5 = 12284;
        public static final int xes_dp_value_33d5 = 12285;
        public static final int xes_dp_value_34 = 12286;
        public static final int xes_dp_value_340 = 12287;
        public static final int xes_dp_value_340d5 = 12288;
        public static final int xes_dp_value_341 = 12289;
        public static final int xes_dp_value_341d5 = 12290;
        public static final int xes_dp_value_342 = 12291;
        public static final int xes_dp_value_342d5 = 12292;
        public static final int xes_dp_value_343 = 12293;
        public static final int xes_dp_value_343d5 = 12294;
        public static final int xes_dp_value_344 = 12295;
        public static final int xes_dp_value_344d5 = 12296;
        public static final int xes_dp_value_345 = 12297;
        public static final int xes_dp_value_345d5 = 12298;
        public static final int xes_dp_value_346 = 12299;
        public static final int xes_dp_value_346d5 = 12300;
        public static final int xes_dp_value_347 = 12301;
        public static final int xes_dp_value_347d5 = 12302;
        public static final int xes_dp_value_348 = 12303;
        public static final int xes_dp_value_348d5 = 12304;
        public static final int xes_dp_value_349 = 12305;
        public static final int xes_dp_value_349d5 = 12306;
        public static final int xes_dp_value_34d5 = 12307;
        public static final int xes_dp_value_35 = 12308;
        public static final int xes_dp_value_350 = 12309;
        public static final int xes_dp_value_350d5 = 12310;
        public static final int xes_dp_value_351 = 12311;
        public static final int xes_dp_value_351d5 = 12312;
        public static final int xes_dp_value_352 = 12313;
        public static final int xes_dp_value_352d5 = 12314;
        public static final int xes_dp_value_353 = 12315;
        public static final int xes_dp_value_353d5 = 12316;
        public static final int xes_dp_value_354 = 12317;
        public static final int xes_dp_value_354d5 = 12318;
        public static final int xes_dp_value_355 = 12319;
        public static final int xes_dp_value_355d5 = 12320;
        public static final int xes_dp_value_356 = 12321;
        public static final int xes_dp_value_356d5 = 12322;
        public static final int xes_dp_value_357 = 12323;
        public static final int xes_dp_value_357d5 = 12324;
        public static final int xes_dp_value_358 = 12325;
        public static final int xes_dp_value_358d5 = 12326;
        public static final int xes_dp_value_359 = 12327;
        public static final int xes_dp_value_359d5 = 12328;
        public static final int xes_dp_value_35d5 = 12329;
        public static final int xes_dp_value_36 = 12330;
        public static final int xes_dp_value_360 = 12331;
        public static final int xes_dp_value_360d5 = 12332;
        public static final int xes_dp_value_361 = 12333;
        public static final int xes_dp_value_361d5 = 12334;
        public static final int xes_dp_value_362 = 12335;
        public static final int xes_dp_value_362d5 = 12336;
        public static final int xes_dp_value_363 = 12337;
        public static final int xes_dp_value_363d5 = 12338;
        public static final int xes_dp_value_364 = 12339;
        public static final int xes_dp_value_364d5 = 12340;
        public static final int xes_dp_value_365 = 12341;
        public static final int xes_dp_value_365d5 = 12342;
        public static final int xes_dp_value_366 = 12343;
        public static final int xes_dp_value_366d5 = 12344;
        public static final int xes_dp_value_367 = 12345;
        public static final int xes_dp_value_367d5 = 12346;
        public static final int xes_dp_value_368 = 12347;
        public static final int xes_dp_value_368d5 = 12348;
        public static final int xes_dp_value_369 = 12349;
        public static final int xes_dp_value_369d5 = 12350;
        public static final int xes_dp_value_36d5 = 12351;
        public static final int xes_dp_value_37 = 12352;
        public static final int xes_dp_value_370 = 12353;
        public static final int xes_dp_value_370d5 = 12354;
        public static final int xes_dp_value_371 = 12355;
        public static final int xes_dp_value_371d5 = 12356;
        public static final int xes_dp_value_372 = 12357;
        public static final int xes_dp_value_372d5 = 12358;
        public static final int xes_dp_value_373 = 12359;
        public static final int xes_dp_value_373d5 = 12360;
        public static final int xes_dp_value_374 = 12361;
        public static final int xes_dp_value_374d5 = 12362;
        public static final int xes_dp_value_375 = 12363;
        public static final int xes_dp_value_375d5 = 12364;
        public static final int xes_dp_value_376 = 12365;
        public static final int xes_dp_value_376d5 = 12366;
        public static final int xes_dp_value_377 = 12367;
        public static final int xes_dp_value_377d5 = 12368;
        public static final int xes_dp_value_378 = 12369;
        public static final int xes_dp_value_378d5 = 12370;
        public static final int xes_dp_value_379 = 12371;
        public static final int xes_dp_value_379d5 = 12372;
        public static final int xes_dp_value_37d5 = 12373;
        public static final int xes_dp_value_38 = 12374;
        public static final int xes_dp_value_380 = 12375;
        public static final int xes_dp_value_380d5 = 12376;
        public static final int xes_dp_value_381 = 12377;
        public static final int xes_dp_value_381d5 = 12378;
        public static final int xes_dp_value_382 = 12379;
        public static final int xes_dp_value_382d5 = 12380;
        public static final int xes_dp_value_383 = 12381;
        public static final int xes_dp_value_383d5 = 12382;
        public static final int xes_dp_value_384 = 12383;
        public static final int xes_dp_value_384d5 = 12384;
        public static final int xes_dp_value_385 = 12385;
        public static final int xes_dp_value_385d5 = 12386;
        public static final int xes_dp_value_386 = 12387;
        public static final int xes_dp_value_386d5 = 12388;
        public static final int xes_dp_value_387 = 12389;
        public static final int xes_dp_value_387d5 = 12390;
        public static final int xes_dp_value_388 = 12391;
        public static final int xes_dp_value_388d5 = 12392;
        public static final int xes_dp_value_389 = 12393;
        public static final int xes_dp_value_389d5 = 12394;
        public static final int xes_dp_value_38d5 = 12395;
        public static final int xes_dp_value_39 = 12396;
        public static final int xes_dp_value_390 = 12397;
        public static final int xes_dp_value_390d5 = 12398;
        public static final int xes_dp_value_391 = 12399;
        public static final int xes_dp_value_391d5 = 12400;
        public static final int xes_dp_value_392 = 12401;
        public static final int xes_dp_value_392d5 = 12402;
        public static final int xes_dp_value_393 = 12403;
        public static final int xes_dp_value_393d5 = 12404;
        public static final int xes_dp_value_394 = 12405;
        public static final int xes_dp_value_394d5 = 12406;
        public static final int xes_dp_value_395 = 12407;
        public static final int xes_dp_value_395d5 = 12408;
        public static final int xes_dp_value_396 = 12409;
        public static final int xes_dp_value_396d5 = 12410;
        public static final int xes_dp_value_397 = 12411;
        public static final int xes_dp_value_397d5 = 12412;
        public static final int xes_dp_value_398 = 12413;
        public static final int xes_dp_value_398d5 = 12414;
        public static final int xes_dp_value_399 = 12415;
        public static final int xes_dp_value_399d5 = 12416;
        public static final int xes_dp_value_39d5 = 12417;
        /**
         * Here too the order is by name, not by number. 3d5 (12418) comes right after 39d5 (12417)
         * and right before 4 (12419). Arithmetic on these IDs, such as adding 1 to reach the next
         * size, gives the next name in this order, not the next size.
         */
        public static final int xes_dp_value_3d5 = 12418;
        public static final int xes_dp_value_4 = 12419;
        public static final int xes_dp_value_40 = 12420;
        /**
         * 400 and 400d5 sit between 40 (12420) and 40d5 (12423) because "400" shares the prefix
         * "40" and '0' sorts before 'd'.
         */
        public static final int xes_dp_value_400 = 12421;
        public static final int xes_dp_value_400d5 = 12422;
        public static final int xes_dp_value_40d5 = 12423;
        public static final int xes_dp_value_41 = 12424;
        public static final int xes_dp_value_41d5 = 12425;
        public static final int xes_dp_value_42 = 12426;
        public static final int xes_dp_value_42d5 = 12427;
        public static final int xes_dp_value_43 = 12428;
        public static final int xes_dp_value_43d5 = 12429;
        public static final int xes_dp_value_44 = 12430;
        public static final int xes_dp_value_44d5 = 12431;
        public static final int xes_dp_value_45 = 12432;
        public static final int xes_dp_value_45d5 = 12433;
        public static final int xes_dp_value_46 = 12434;
        public static final int xes_dp_value_46d5 = 12435;
        public static final int xes_dp_value_47 = 12436;
        public static final int xes_dp_value_47d5 = 12437;
        public static final int xes_dp_value_48 = 12438;
        public static final int xes_dp_value_48d5 = 12439;
        public static final int xes_dp_value_49 = 12440;
        public static final int xes_dp_value_49d5 = 12441;
        public static final int xes_dp_value_4d5 = 12442;
        public static final int xes_dp_value_5 = 12443;
        public static final int xes_dp_value_50 = 12444;
        public static final int xes_dp_value_50d5 = 12445;
        public static final int xes_dp_value_51 = 12446;
        public static final int xes_dp_value_51d5 = 12447;
        public static final int xes_dp_value_52 = 12448;
        public static final int xes_dp_value_52d5 = 12449;
        public static final int xes_dp_value_53 = 12450;
        public static final int xes_dp_value_53d5 = 12451;
        public static final int xes_dp_value_54 = 12452;
        public static final int xes_dp_value_54d5 = 12453;
        public static final int xes_dp_value_55 = 12454;
        public static final int xes_dp_value_55d5 = 12455;
        public static final int xes_dp_value_56 = 12456;
        public static final int xes_dp_value_56d5 = 12457;
        public static final int xes_dp_value_57 = 12458;
        public static final int xes_dp_value_57d5 = 12459;
        public static final int xes_dp_value_58 = 12460;
        public static final int xes_dp_value_58d5 = 12461;
        public static final int xes_dp_value_59 = 12462;
        public static final int xes_dp_value_59d5 = 12463;
        public static final int xes_dp_value_5d5 = 12464;
        public static final int xes_dp_value_6 = 12465;
        public static final int xes_dp_value_60 = 12466;
        public static final int xes_dp_value_60d5 = 12467;
        public static final int xes_dp_value_61 = 12468;
        public static final int xes_dp_value_61d5 = 12469;
        public static final int xes_dp_value_62 = 12470;
        /**
         * 621 lands between 62 (12470) and 62d5 (12472) by the same character-by-character order.
         * Its ID says nothing about its size compared with its neighbours.
         */
        public static final int xes_dp_value_621 = 12471;
        public static final int xes_dp_value_62d5 = 12472;
        public static final int xes_dp_value_63 = 12473;
        public static final int xes_dp_value_63d5 = 12474;
        public static final int xes_dp_value_64 = 12475;
        public static final int xes_dp_value_64d5 = 12476;
        public static final int xes_dp_value_65 = 12477;
        public static final int xes_dp_value_65d5 = 12478;
        public static final int xes_dp_value_66 = 12479;
        public static final int xes_dp_value_66d5 = 12480;
        public static final int xes_dp_value_67 = 12481;
        public static final int xes_dp_value_67d5 = 12482;
        public static final int xes_dp_value_68 = 12483;
        public static final int xes_dp_value_68d5 = 12484;
        public static final int xes_dp_value_69 = 12485;
        public static final int xes_dp_value_69d5 = 12486;
        public static final int xes_dp_value_6d5 = 12487;
        public static final int xes_dp_value_7 = 12488;
        public static final int xes_dp_value_70 = 12489;
        public static final int xes_dp_value_70d5 = 12490;
        public static final int xes_dp_value_71 = 12491;
        public static final int xes_dp_value_71d5 = 12492;
        public static final int xes_dp_value_72 = 12493;
        public static final int xes_dp_value_72d5 = 12494;
        public static final int xes_dp_value_73 = 12495;
        public static final int xes_dp_value_73d5 = 12496;
        public static final int xes_dp_value_74 = 12497;
        public static final int xes_dp_value_74d5 = 12498;
        public static final int xes_dp_value_75 = 12499;
        public static final int xes_dp_value_75d5 = 12500;
        public static final int xes_dp_value_76 = 12501;
        public static final int xes_dp_value_76d5 = 12502;
        public static final int xes_dp_value_77 = 12503;
        public static final int xes_dp_value_77d5 = 12504;
        public static final int xes_dp_value_78 = 12505;
        public static final int xes_dp_value_78d5 = 12506;
        public static final int xes_dp_value_79 = 12507;
        public static final int xes_dp_value_79d5 = 12508;
        public static final int xes_dp_value_7d5 = 12509;
        public static final int xes_dp_value_8 = 12510;
        public static final int xes_dp_value_80 = 12511;
        public static final int xes_dp_value_80d5 = 12512;
        public static final int xes_dp_value_81 = 12513;
        public static final int xes_dp_value_81d5 = 12514;
        public static final int xes_dp_value_82 = 12515;
        public static final int xes_dp_value_82d5 = 12516;
        public static final int xes_dp_value_83 = 12517;
        public static final int xes_dp_value_83d5 = 12518;
        public static final int xes_dp_value_84 = 12519;
        public static final int xes_dp_value_84d5 = 12520;
        public static final int xes_dp_value_85 = 12521;
        public static final int xes_dp_value_85d5 = 12522;
        public static final int xes_dp_value_86 = 12523;
        public static final int xes_dp_value_86d5 = 12524;
        public static final int xes_dp_value_87 = 12525;
        public static final int xes_dp_value_87d5 = 12526;
        public static final int xes_dp_value_88 = 12527;
        public static final int xes_dp_value_88d5 = 12528;
        public static final int xes_dp_value_89 = 12529;
        public static final int xes_dp_value_89d5 = 12530;
        public static final int xes_dp_value_8d5 = 12531;
        public static final int xes_dp_value_9 = 12532;
        public static final int xes_dp_value_90 = 12533;
        public static final int xes_dp_value_90d5 = 12534;
        public static final int xes_dp_value_91 = 12535;
        public static final int xes_dp_value_91d5 = 12536;
        public static final int xes_dp_value_92 = 12537;
        public static final int xes_dp_value_92d5 = 12538;
        public static final int xes_dp_value_93 = 12539;
        public static final int xes_dp_value_93d5 = 12540;
        public static final int xes_dp_value_94 = 12541;
        public static final int xes_dp_value_94d5 = 12542;
        public static final int xes_dp_value_95 = 12543;
        public static final int xes_dp_value_95d5 = 12544;
        public static final int xes_dp_value_96 = 12545;
        public static final int xes_dp_value_96d5 = 12546;
        public static final int xes_dp_value_97 = 12547;
        public static final int xes_dp_value_97d5 = 12548;
        public static final int xes_dp_value_98 = 12549;
        public static final int xes_dp_value_98d5 = 12550;
        public static final int xes_dp_value_99 = 12551;
        public static final int xes_dp_value_99d5 = 12552;
        public static final int xes_dp_value_9d5 = 12553;
        /**
         * The suffixes here also sort as text: 1, 10, 11 … 19, 2, 20 and so on. That makes _10
         * 12555 and _2 12565. The block runs 12554 to 12603 with no gaps, 50 entries, so a suffix
         * cannot be turned into an ID by counting.
         */
        public static final int xes_negative_dp_value_1 = 12554;
        public static final int xes_negative_dp_value_10 = 12555;
        public static final int xes_negative_dp_value_11 = 12556;
        public static final int xes_negative_dp_value_12 = 12557;
        public static final int xes_negative_dp_value_13 = 12558;
        public static final int xes_negative_dp_value_14 = 12559;
        public static final int xes_negative_dp_value_15 = 12560;
        public static final int xes_negative_dp_value_16 = 12561;
        public static final int xes_negative_dp_value_17 = 12562;
        public static final int xes_negative_dp_value_18 = 12563;
        public static final int xes_negative_dp_value_19 = 12564;
        public static final int xes_negative_dp_value_2 = 12565;
        public static final int xes_negative_dp_value_20 = 12566;
        public static final int xes_negative_dp_value_21 = 12567;
        public static final int xes_negative_dp_value_22 = 12568;
        public static final int xes_negative_dp_value_23 = 12569;
        public static final int xes_negative_dp_value_24 = 12570;
        public static final int xes_negative_dp_value_25 = 12571;
        public static final int xes_negative_dp_value_26 = 12572;
        public static final int xes_negative_dp_value_27 = 12573;
        public static final int xes_negative_dp_value_28 = 12574;
        public static final int xes_negative_dp_value_29 = 12575;
        public static final int xes_negative_dp_value_3 = 12576;
        public static final int xes_negative_dp_value_30 = 12577;
        public static final int xes_negative_dp_value_31 = 12578;
        public static final int xes_negative_dp_value_32 = 12579;
        public static final int xes_negative_dp_value_33 = 12580;
        public static final int xes_negative_dp_value_34 = 12581;
        public static final int xes_negative_dp_value_35 = 12582;
        public static final int xes_negative_dp_value_36 = 12583;
        public static final int xes_negative_dp_value_37 = 12584;
        public static final int xes_negative_dp_value_38 = 12585;
        public static final int xes_negative_dp_value_39 = 12586;
        public static final int xes_negative_dp_value_4 = 12587;
        public static final int xes_negative_dp_value_40 = 12588;
        public static final int xes_negative_dp_value_41 = 12589;
        public static final int xes_negative_dp_value_42 = 12590;
        public static final int xes_negative_dp_value_43 = 12591;
        public static final int xes_negative_dp_value_44 = 12592;
        public static final int xes_negative_dp_value_45 = 12593;
        public static final int xes_negative_dp_value_46 = 12594;
        public static final int xes_negative_dp_value_47 = 12595;
        public static final int xes_negative_dp_value_48 = 12596;
        public static final int xes_negative_dp_value_49 = 12597;
        public static final int xes_negative_dp_value_5 = 12598;
        public static final int xes_negative_dp_value_50 = 12599;
        public static final int xes_negative_dp_value_6 = 12600;
        public static final int xes_negative_dp_value_7 = 12601;
        public static final int xes_negative_dp_value_8 = 12602;
        public static final int xes_negative_dp_value_9 = 12603;
        /**
         * The last five entries keep the same name order, 12604 to 12608. The two "back" names
         * come before the three "container" names, and within each group, height comes before
         * width. 12608 is the highest ID in the class.
         */
        public static final int zoloz_back_progress_height = 12604;
        public static final int zoloz_back_progress_width = 12605;
        public static final int zoloz_container_height = 12606;
        public static final int zoloz_container_margin_top = 12607;
        public static final int zoloz_container_width = 12608;
	}
}
