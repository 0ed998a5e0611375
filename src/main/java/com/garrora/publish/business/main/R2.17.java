package com.garrora.publish.business.main;

/**
 * Resource ID constants for dimensions and colors.
 */
public final class R2 {
    /**
     * Color IDs run from 2430 to 2883, one apart, in the same order as the names. Each is a
     * compile-time constant, so javac copies the number into every class that reads it rather than
     * looking it up at run time. If a value changes, classes compiled earlier keep the old number
     * until they are rebuilt. Being constant expressions, these can also appear in annotation
     * arguments and switch case labels.
     */
    public static final class color {
        /**
         * Names are ordered by plain character code, as String.compareTo orders them. Digits come
         * before uppercase letters, uppercase before the underscore, and the underscore before
         * lowercase. Each value is the previous one plus one, so inserting a name mid-list while
         * keeping the run means every later value in this class moves up by one. Every class
         * reading any of those constants then needs recompiling.
         */
        public static final int BG_0 = 2430;
        public static final int BG_1 = 2431;
        public static final int BG_2 = 2432;
        public static final int BG_3 = 2433;
        public static final int BG_4 = 2434;
        public static final int BG_5 = 2435;
        public static final int BW_0_Alpha_0_0_3 = 2436;
        public static final int BW_0_Alpha_0_0_5 = 2437;
        public static final int BW_0_Alpha_0_1 = 2438;
        public static final int BW_0_Alpha_0_1_3 = 2439;
        public static final int BW_0_Alpha_0_1_5 = 2440;
        public static final int BW_0_Alpha_0_2 = 2441;
        public static final int BW_0_Alpha_0_2_5 = 2442;
        public static final int BW_0_Alpha_0_3 = 2443;
        public static final int BW_0_Alpha_0_4 = 2444;
        public static final int BW_0_Alpha_0_5 = 2445;
        public static final int BW_0_Alpha_0_8 = 2446;
        public static final int BW_0_Alpha_0_9 = 2447;
        public static final int BW_100 = 2448;
        public static final int BW_50 = 2449;
        public static final int BW_70 = 2450;
        public static final int BW_90 = 2451;
        public static final int BW_93 = 2452;
        public static final int BW_94 = 2453;
        public static final int BW_95 = 2454;
        public static final int BW_97 = 2455;
        public static final int BW_97_Alpha_0_9 = 2456;
        public static final int BW_98 = 2457;
        public static final int BW_BG_19 = 2458;
        public static final int BW_BG_30 = 2459;
        public static final int BW_BG_30_Alpha_0_5 = 2460;
        public static final int BW_BG_5A = 2461;
        public static final int BW_BG_95 = 2462;
        public static final int BW_BG_98 = 2463;
        public static final int BW_F_Alpha_0_8 = 2464;
        /**
         * A bare name such as Blue sorts before its suffixed forms like Blue_100, as a prefix
         * always does. The same holds for Brand, Green, Indigo, LightGreen, Link, Orange, Purple,
         * Red and Yellow, so each family opens with its bare name.
         */
        public static final int Blue = 2465;
        public static final int Blue_100 = 2466;
        public static final int Blue_100_CARE = 2467;
        public static final int Blue_120 = 2468;
        public static final int Blue_170 = 2469;
        public static final int Blue_80 = 2470;
        public static final int Blue_80_CARE = 2471;
        public static final int Blue_90 = 2472;
        public static final int Blue_90_CARE = 2473;
        public static final int Blue_BG_100 = 2474;
        public static final int Blue_BG_110 = 2475;
        public static final int Blue_BG_130 = 2476;
        public static final int Blue_BG_90 = 2477;
        /**
         * Blur_1 follows Blue_BG_90 because at the fourth character 'e' (0x65) sorts before 'r'
         * (0x72). Alphabetical closeness of names says nothing about the meaning of the resources.
         */
        public static final int Blur_1 = 2478;
        public static final int Blur_2 = 2479;
        public static final int Blur_3 = 2480;
        public static final int Blur_4 = 2481;
        public static final int Blur_5 = 2482;
        public static final int Brand = 2483;
        public static final int Brand_100 = 2484;
        public static final int Brand_100_CARE = 2485;
        public static final int Brand_120 = 2486;
        public static final int Brand_170 = 2487;
        public static final int Brand_80 = 2488;
        public static final int Brand_80_CARE = 2489;
        public static final int Brand_90 = 2490;
        public static final int Brand_90_CARE = 2491;
        public static final int Brand_Alpha_0_1 = 2492;
        public static final int Brand_Alpha_0_2 = 2493;
        public static final int Brand_Alpha_0_2_CARE = 2494;
        public static final int Brand_Alpha_0_3 = 2495;
        public static final int Brand_Alpha_0_5 = 2496;
        public static final int Brand_BG_100 = 2497;
        public static final int Brand_BG_100_CARE = 2498;
        public static final int Brand_BG_110 = 2499;
        public static final int Brand_BG_130 = 2500;
        public static final int Brand_BG_90 = 2501;
        /**
         * This sorts ahead of COLORS_00000000 and COLOR_000000 because the sixth characters
         * compare as '5' (0x35), 'S' (0x53) and '_' (0x5F). That is why the three take 2502, 2503
         * and 2504 in that order.
         */
        public static final int COLOR50_7F20ABFF = 2502;
        public static final int COLORS_00000000 = 2503;
        /**
         * COLOR_000000 and COLOR_00000000 differ only in length and get separate IDs, 2504 and
         * 2505. The shorter name sorts first because it is a prefix of the longer one. Pick by the
         * exact name, since the two are not interchangeable here.
         */
        public static final int COLOR_000000 = 2504;
        public static final int COLOR_00000000 = 2505;
        public static final int COLOR_007AFF = 2506;
        public static final int COLOR_0181CE = 2507;
        public static final int COLOR_01B2FC = 2508;
        public static final int COLOR_08000000 = 2509;
        public static final int COLOR_141519 = 2510;
        public static final int COLOR_14607F = 2511;
        public static final int COLOR_14FF1544 = 2512;
        public static final int COLOR_151515 = 2513;
        public static final int COLOR_160C0C = 2514;
        public static final int COLOR_17C295 = 2515;
        public static final int COLOR_191A29 = 2516;
        public static final int COLOR_19F164 = 2517;
        public static final int COLOR_1A000000 = 2518;
        public static final int COLOR_1A4595FF = 2519;
        public static final int COLOR_1A878E9A = 2520;
        public static final int COLOR_1A89CC = 2521;
        public static final int COLOR_1A999999 = 2522;
        public static final int COLOR_1AFF5E50 = 2523;
        public static final int COLOR_1C000000 = 2524;
        public static final int COLOR_1CFFFFFF = 2525;
        public static final int COLOR_1F97F1 = 2526;
        public static final int COLOR_20ABFF = 2527;
        public static final int COLOR_212831 = 2528;
        public static final int COLOR_212832 = 2529;
        public static final int COLOR_297A98 = 2530;
        public static final int COLOR_2A2A2A = 2531;
        public static final int COLOR_2D8DAE = 2532;
        public static final int COLOR_303F9F = 2533;
        public static final int COLOR_32B16C = 2534;
        public static final int COLOR_33000000 = 2535;
        public static final int COLOR_3320ABFF = 2536;
        public static final int COLOR_333333 = 2537;
        public static final int COLOR_333368 = 2538;
        public static final int COLOR_33878E9A = 2539;
        public static final int COLOR_33EB002A = 2540;
        public static final int COLOR_33F13232 = 2541;
        public static final int COLOR_3F51B5 = 2542;
        public static final int COLOR_4493FE = 2543;
        public static final int COLOR_4499ff = 2544;
        public static final int COLOR_4595FF = 2545;
        public static final int COLOR_53C058 = 2546;
        public static final int COLOR_586169 = 2547;
        public static final int COLOR_5B6169 = 2548;
        public static final int COLOR_5E617C = 2549;
        public static final int COLOR_5F000000 = 2550;
        public static final int COLOR_6045A61 = 2551;
        public static final int COLOR_63A6FF = 2552;
        public static final int COLOR_63C4FF = 2553;
        public static final int COLOR_640D04 = 2554;
        public static final int COLOR_66000000 = 2555;
        public static final int COLOR_666666 = 2556;
        public static final int COLOR_66878E9A = 2557;
        public static final int COLOR_6AC00B = 2558;
        public static final int COLOR_6D708C = 2559;
        public static final int COLOR_70black_transparent = 2560;
        public static final int COLOR_737373 = 2561;
        public static final int COLOR_79BD8F = 2562;
        public static final int COLOR_7A3A00 = 2563;
        public static final int COLOR_7D7D7D = 2564;
        public static final int COLOR_7F000000 = 2565;
        public static final int COLOR_7F297A98 = 2566;
        public static final int COLOR_7FFFFF00 = 2567;
        public static final int COLOR_80000000 = 2568;
        public static final int COLOR_838D98 = 2569;
        public static final int COLOR_858C96 = 2570;
        public static final int COLOR_878E9A = 2571;
        public static final int COLOR_885501 = 2572;
        public static final int COLOR_944009 = 2573;
        public static final int COLOR_99333333 = 2574;
        public static final int COLOR_999999 = 2575;
        public static final int COLOR_99A0AA = 2576;
        public static final int COLOR_9EA1AC = 2577;
        public static final int COLOR_A0A0A0 = 2578;
        public static final int COLOR_ADB4BE = 2579;
        public static final int COLOR_B97200 = 2580;
        public static final int COLOR_BBBBBB = 2581;
        public static final int COLOR_BCBCBC = 2582;
        public static final int COLOR_BE8243 = 2583;
        public static final int COLOR_C1BCB8 = 2584;
        public static final int COLOR_C2C2C2 = 2585;
        public static final int COLOR_C37A2C = 2586;
        public static final int COLOR_C3DAFF = 2587;
        public static final int COLOR_C8C8C8 = 2588;
        public static final int COLOR_C9C9C9 = 2589;
        public static final int COLOR_CBA05D = 2590;
        public static final int COLOR_CC000000 = 2591;
        public static final int COLOR_CC20ABFF = 2592;
        public static final int COLOR_CCCCCC = 2593;
        public static final int COLOR_CCF7F7F8 = 2594;
        public static final int COLOR_CCFFFFFF = 2595;
        public static final int COLOR_CEEEF3 = 2596;
        public static final int COLOR_D2D2D2 = 2597;
        public static final int COLOR_D2EEFF = 2598;
        public static final int COLOR_D42A1D = 2599;
        public static final int COLOR_D4D4D4 = 2600;
        public static final int COLOR_D7FFFFFF = 2601;
        public static final int COLOR_D8D8D8 = 2602;
        public static final int COLOR_D9E1EA = 2603;
        public static final int COLOR_DADADA = 2604;
        public static final int COLOR_DBDBDB = 2605;
        public static final int COLOR_DCAF80 = 2606;
        public static final int COLOR_DCDCDC = 2607;
        public static final int COLOR_DFE3E3 = 2608;
        public static final int COLOR_E02727 = 2609;
        public static final int COLOR_E0E1EF = 2610;
        public static final int COLOR_E1A943 = 2611;
        public static final int COLOR_E3E3E3 = 2612;
        public static final int COLOR_E4393C = 2613;
        public static final int COLOR_E5E5E5 = 2614;
        public static final int COLOR_E6BC7A = 2615;
        public static final int COLOR_E6E6E6 = 2616;
        public static final int COLOR_E6E6E8 = 2617;
        /**
         * COLOR_E74C3C and COLOR_E74D3C differ by one character and hold distinct IDs, 2618 and
         * 2619. Nothing here relates one to the other.
         */
        public static final int COLOR_E74C3C = 2618;
        public static final int COLOR_E74D3C = 2619;
        public static final int COLOR_E87877 = 2620;
        public static final int COLOR_E8F6FF = 2621;
        public static final int COLOR_E9DFD8 = 2622;
        public static final int COLOR_E9E9E9 = 2623;
        public static final int COLOR_E9EAF2 = 2624;
        public static final int COLOR_EA3C10 = 2625;
        public static final int COLOR_EAF3FE = 2626;
        public static final int COLOR_EB002A = 2627;
        public static final int COLOR_EBEBEB = 2628;
        public static final int COLOR_EBF0FD = 2629;
        public static final int COLOR_ECF1F4 = 2630;
        public static final int COLOR_EDCA954C = 2631;
        public static final int COLOR_EEEEEE = 2632;
        public static final int COLOR_EF9393 = 2633;
        public static final int COLOR_F0773C = 2634;
        public static final int COLOR_F0EEEE = 2635;
        public static final int COLOR_F0F0F0 = 2636;
        public static final int COLOR_F13232 = 2637;
        public static final int COLOR_F1E7E7 = 2638;
        public static final int COLOR_F1F1F1 = 2639;
        public static final int COLOR_F2725E = 2640;
        public static final int COLOR_F2801C = 2641;
        public static final int COLOR_F2F4F7 = 2642;
        public static final int COLOR_F3F3F3 = 2643;
        public static final int COLOR_F3F3F4 = 2644;
        public static final int COLOR_F5A623 = 2645;
        public static final int COLOR_F5F5F5 = 2646;
        public static final int COLOR_F5F6FA = 2647;
        public static final int COLOR_F6F6F6 = 2648;
        public static final int COLOR_F6F7FA = 2649;
        public static final int COLOR_F7F7F8 = 2650;
        public static final int COLOR_F93834 = 2651;
        public static final int COLOR_F9F9F9 = 2652;
        public static final int COLOR_F9F9FA = 2653;
        public static final int COLOR_FAED69 = 2654;
        public static final int COLOR_FAFAFA = 2655;
        public static final int COLOR_FAFCFB = 2656;
        public static final int COLOR_FBAD38 = 2657;
        public static final int COLOR_FC9B99 = 2658;
        public static final int COLOR_FDDC96 = 2659;
        public static final int COLOR_FDFDFD = 2660;
        public static final int COLOR_FDFDFF = 2661;
        public static final int COLOR_FE9B43 = 2662;
        public static final int COLOR_FEF9A2 = 2663;
        public static final int COLOR_FF0000 = 2664;
        public static final int COLOR_FF2312 = 2665;
        public static final int COLOR_FF4081 = 2666;
        public static final int COLOR_FF4343 = 2667;
        public static final int COLOR_FF4444 = 2668;
        public static final int COLOR_FF5E50 = 2669;
        public static final int COLOR_FF8324 = 2670;
        public static final int COLOR_FF878E9A = 2671;
        public static final int COLOR_FF903D = 2672;
        public static final int COLOR_FF943F = 2673;
        public static final int COLOR_FF9900 = 2674;
        public static final int COLOR_FFB400 = 2675;
        public static final int COLOR_FFD9D9 = 2676;
        public static final int COLOR_FFECB4 = 2677;
        public static final int COLOR_FFECEC = 2678;
        public static final int COLOR_FFEDED = 2679;
        public static final int COLOR_FFF2EE = 2680;
        public static final int COLOR_FFF5D3 = 2681;
        public static final int COLOR_FFF8F8 = 2682;
        public static final int COLOR_FFFEFE = 2683;
        public static final int COLOR_FFFF00 = 2684;
        public static final int COLOR_FFFFFF = 2685;
        public static final int COLOR_NOMAL = 2686;
        public static final int COLOR_PAD_ADAPTER_BACKGROUD = 2687;
        public static final int COLOR_PROGRESS = 2688;
        public static final int COLOR_SHADER_BG = 2689;
        public static final int COLOR_WRONG = 2690;
        public static final int FG_0 = 2691;
        public static final int FG_0_5 = 2692;
        public static final int FG_1 = 2693;
        public static final int FG_2 = 2694;
        public static final int FG_3 = 2695;
        public static final int FG_4 = 2696;
        public static final int Green = 2697;
        public static final int Green_100 = 2698;
        public static final int Green_100_CARE = 2699;
        public static final int Green_120 = 2700;
        public static final int Green_170 = 2701;
        public static final int Green_80 = 2702;
        public static final int Green_80_CARE = 2703;
        public static final int Green_90 = 2704;
        public static final int Green_90_CARE = 2705;
        public static final int Green_BG_100 = 2706;
        public static final int Green_BG_110 = 2707;
        public static final int Green_BG_130 = 2708;
        public static final int Green_BG_90 = 2709;
        public static final int HALF_TRANSPARENT = 2710;
        public static final int Indigo = 2711;
        public static final int Indigo_100 = 2712;
        public static final int Indigo_100_CARE = 2713;
        public static final int Indigo_120 = 2714;
        public static final int Indigo_170 = 2715;
        public static final int Indigo_60 = 2716;
        public static final int Indigo_80 = 2717;
        public static final int Indigo_80_CARE = 2718;
        public static final int Indigo_90 = 2719;
        public static final int Indigo_90_CARE = 2720;
        public static final int Indigo_BG_100 = 2721;
        public static final int Indigo_BG_110 = 2722;
        public static final int Indigo_BG_130 = 2723;
        public static final int Indigo_BG_90 = 2724;
        public static final int LightGreen = 2725;
        public static final int LightGreen_100 = 2726;
        public static final int LightGreen_100_CARE = 2727;
        public static final int LightGreen_120 = 2728;
        public static final int LightGreen_170 = 2729;
        public static final int LightGreen_80 = 2730;
        public static final int LightGreen_80_CARE = 2731;
        public static final int LightGreen_90 = 2732;
        public static final int LightGreen_90_CARE = 2733;
        public static final int LightGreen_BG_100 = 2734;
        public static final int LightGreen_BG_110 = 2735;
        public static final int LightGreen_BG_130 = 2736;
        public static final int LightGreen_BG_90 = 2737;
        public static final int Link = 2738;
        public static final int Link_100 = 2739;
        public static final int Link_100_CARE = 2740;
        public static final int Link_120 = 2741;
        public static final int Link_170 = 2742;
        public static final int Link_80 = 2743;
        public static final int Link_80_CARE = 2744;
        public static final int Link_90 = 2745;
        public static final int Link_90_CARE = 2746;
        public static final int Link_Alpha_0_3 = 2747;
        public static final int Link_Alpha_0_6 = 2748;
        public static final int Orange = 2749;
        public static final int Orange_100 = 2750;
        public static final int Orange_100_CARE = 2751;
        public static final int Orange_120 = 2752;
        public static final int Orange_170 = 2753;
        public static final int Orange_80 = 2754;
        public static final int Orange_80_CARE = 2755;
        public static final int Orange_90 = 2756;
        public static final int Orange_90_CARE = 2757;
        public static final int Orange_BG_100 = 2758;
        public static final int Orange_BG_110 = 2759;
        public static final int Orange_BG_130 = 2760;
        public static final int Orange_BG_90 = 2761;
        public static final int Purple = 2762;
        public static final int Purple_100 = 2763;
        public static final int Purple_100_CARE = 2764;
        public static final int Purple_120 = 2765;
        public static final int Purple_170 = 2766;
        public static final int Purple_80 = 2767;
        public static final int Purple_80_CARE = 2768;
        public static final int Purple_90 = 2769;
        public static final int Purple_90_CARE = 2770;
        public static final int Purple_BG_100 = 2771;
        public static final int Purple_BG_110 = 2772;
        public static final int Purple_BG_130 = 2773;
        public static final int Purple_BG_90 = 2774;
        public static final int Red = 2775;
        public static final int Red_100 = 2776;
        public static final int Red_100_CARE = 2777;
        public static final int Red_120 = 2778;
        public static final int Red_170 = 2779;
        public static final int Red_190 = 2780;
        public static final int Red_80 = 2781;
        public static final int Red_80_CARE = 2782;
        public static final int Red_90 = 2783;
        public static final int Red_90_CARE = 2784;
        public static final int Red_Alpha_0_2 = 2785;
        public static final int Red_Alpha_0_2_CARE = 2786;
        public static final int Red_Alpha_0_3 = 2787;
        public static final int Red_BG_100 = 2788;
        public static final int Red_BG_110 = 2789;
        public static final int Red_BG_130 = 2790;
        public static final int Red_BG_90 = 2791;
        public static final int Yellow = 2792;
        public static final int Yellow_100 = 2793;
        public static final int Yellow_100_CARE = 2794;
        public static final int Yellow_120 = 2795;
        public static final int Yellow_170 = 2796;
        public static final int Yellow_80 = 2797;
        public static final int Yellow_80_CARE = 2798;
        public static final int Yellow_90 = 2799;
        public static final int Yellow_90_CARE = 2800;
        public static final int Yellow_BG_100 = 2801;
        public static final int Yellow_BG_100_CARE = 2802;
        public static final int Yellow_BG_110 = 2803;
        public static final int Yellow_BG_130 = 2804;
        public static final int Yellow_BG_90 = 2805;
        /**
         * Names that begin with an underscore sit after every uppercase-led name and before every
         * lowercase-led one, since '_' (0x5F) lies between 'Z' (0x5A) and 'a' (0x61). A new
         * underscore-led name belongs in this block if the one-apart sequence is to be kept.
         */
        public static final int _EBF4FF = 2806;
        public static final int _FEEBEA = 2807;
        public static final int _FFF3E5 = 2808;
        /**
         * Lowercase-led names start here, at 2809. They come after all uppercase-led and
         * underscore-led names for the same code-point reason.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2809;
        public static final int abc_background_cache_hint_selector_material_light = 2810;
        public static final int abc_btn_colored_borderless_text_material = 2811;
        public static final int abc_btn_colored_text_material = 2812;
        public static final int abc_color_highlight_material = 2813;
        public static final int abc_decor_view_status_guard = 2814;
        public static final int abc_decor_view_status_guard_light = 2815;
        public static final int abc_hint_foreground_material_dark = 2816;
        public static final int abc_hint_foreground_material_light = 2817;
        public static final int abc_input_method_navigation_guard = 2818;
        public static final int abc_primary_text_disable_only_material_dark = 2819;
        public static final int abc_primary_text_disable_only_material_light = 2820;
        public static final int abc_primary_text_material_dark = 2821;
        public static final int abc_primary_text_material_light = 2822;
        public static final int abc_search_url_text = 2823;
        public static final int abc_search_url_text_normal = 2824;
        public static final int abc_search_url_text_pressed = 2825;
        public static final int abc_search_url_text_selected = 2826;
        public static final int abc_secondary_text_material_dark = 2827;
        public static final int abc_secondary_text_material_light = 2828;
        public static final int abc_tint_btn_checkable = 2829;
        public static final int abc_tint_default = 2830;
        public static final int abc_tint_edittext = 2831;
        public static final int abc_tint_seek_thumb = 2832;
        public static final int abc_tint_spinner = 2833;
        public static final int abc_tint_switch_track = 2834;
        public static final int accent_material_dark = 2835;
        public static final int accent_material_light = 2836;
        public static final int aliceblue = 2837;
        public static final int androidx_core_ripple_material_light = 2838;
        public static final int androidx_core_secondary_text_default_material_light = 2839;
        public static final int antiquewhite = 2840;
        public static final int app_000000 = 2841;
        public static final int app_000000_10 = 2842;
        public static final int app_000000_20 = 2843;
        public static final int app_000000_50 = 2844;
        public static final int app_000000_70 = 2845;
        public static final int app_111111 = 2846;
        public static final int app_11bbad = 2847;
        /**
         * app_191A19 and app_191a19 differ only in letter case and are two separate constants,
         * 2848 and 2849. Java names are case-sensitive, so neither can stand in for the other.
         * Merging them would leave a gap or shift the later values.
         */
        public static final int app_191A19 = 2848;
        public static final int app_191a19 = 2849;
        public static final int app_232323 = 2850;
        public static final int app_262626 = 2851;
        public static final int app_323232 = 2852;
        public static final int app_323333 = 2853;
        public static final int app_333333 = 2854;
        public static final int app_666666 = 2855;
        public static final int app_945804 = 2856;
        public static final int app_969999 = 2857;
        public static final int app_979797 = 2858;
        public static final int app_999999 = 2859;
        public static final int app_a0e4de = 2860;
        public static final int app_adadad = 2861;
        public static final int app_bbbbbb = 2862;
        public static final int app_bfbfbf = 2863;
        public static final int app_brandColor_light = 2864;
        public static final int app_btn_bg_color = 2865;
        public static final int app_btn_text_color = 2866;
        public static final int app_c8cccc = 2867;
        public static final int app_cccccc = 2868;
        public static final int app_colorAccent = 2869;
        public static final int app_colorPrimaryDark = 2870;
        public static final int app_e8e8e8 = 2871;
        public static final int app_ebedf0 = 2872;
        public static final int app_f0f0f0 = 2873;
        public static final int app_f7f8fa = 2874;
        public static final int app_f8f8f8 = 2875;
        public static final int app_ff5940 = 2876;
        public static final int app_ff5e42 = 2877;
        public static final int app_ffffff = 2878;
        public static final int app_ffffff_70 = 2879;
        public static final int app_transparent = 2880;
        public static final int aqua = 2881;
        public static final int aquamarine = 2882;
        /**
         * This is the highest color ID, 2883. Added names that sort after it would take 2884
         * onward, which leaves the dimension range starting at 12571 untouched.
         */
        public static final int avatar_placeholder = 2883;
    }

    /**
     * Dimension IDs start at 12571 rather than carrying on from the last color ID, 2883. The two
     * ranges never overlap, so a color ID and a dimension ID can never be equal. A switch or map
     * keyed on IDs from both classes stays unambiguous only while that holds.
     */
    public static final class dimen {
        /**
         * The dimension sequence follows the same rule as the colors: name order by character
         * code, each value one more than the previous. Negative here is only part of a resource
         * name. The constant itself holds a positive ID, 12571, like every other ID in this class.
         */
        public static final int xes_negative_dp_value_8 = 12571;
        public static final int xes_negative_dp_value_9 = 12572;
        /**
         * zoloz_ names sort after xes_ names because 'z' comes after 'x'. They continue the run
         * directly at 12573, with no gap between the two prefixes.
         */
        public static final int zoloz_back_progress_height = 12573;
        public static final int zoloz_back_progress_width = 12574;
        public static final int zoloz_container_height = 12575;
        public static final int zoloz_container_margin_top = 12576;
        /**
         * This is the highest dimension ID, 12577. The class holds seven IDs, 12571 to 12577, with
         * none skipped and none repeated.
         */
        public static final int zoloz_container_width = 12577;
    }

}
