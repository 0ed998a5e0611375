package com.garrora.publish.business.main;

/**
 * Holds integer ids as static final int fields. Being compile-time constants, they can be used in
 * annotation arguments and switch cases. The compiler copies each value into every place that uses
 * it, so any code that reads a field must be recompiled after a value here changes, or it keeps
 * the old number.
 */
public final class R2 {

    /**
     * The ids are assigned in the string order of the field names, not in numeric order and not in
     * source order. All 522 fields together fill the range 9597 to 10118, and each number in that
     * range is used exactly once. Adding or renaming a field shifts every id that sorts after it,
     * so none of these numbers should be stored or compared across builds.
     */
    public static final class dimen {

        /**
         * These four fields look out of place among their neighbours because each one sorts
         * directly before its three-digit and four-digit siblings. For example, px_w_2499 = 9677,
         * then px_w_25 = 9678, px_w_250 = 9679 and px_w_2500 = 9680. Likewise, px_w_2599 = 9788
         * comes just before px_w_26 = 9789.
         */
        public static final int px_w_25 = 9678;
        public static final int px_w_26 = 9789;
        public static final int px_w_27 = 9900;
        /**
         * px_w_28 = 10011 sits between px_w_2799 = 10010 and px_w_280 = 10012. That is why it is
         * smaller than px_w_280 even though it is listed before it.
         */
        public static final int px_w_28 = 10011;
        /**
         * The three-digit fields take every eleventh id because ten four-digit names sort between
         * each pair. For example, px_w_243 = 9601 is followed by px_w_2430 to px_w_2439 (9602 to
         * 9611), and then px_w_244 = 9612.
         */
        public static final int px_w_243 = 9601;
        public static final int px_w_244 = 9612;
        public static final int px_w_245 = 9623;
        public static final int px_w_246 = 9634;
        public static final int px_w_247 = 9645;
        public static final int px_w_248 = 9656;
        public static final int px_w_249 = 9667;
        /**
         * px_w_250 = 9679 comes right after px_w_25 = 9678 and right before px_w_2500 = 9680. The
         * step between three-digit fields is therefore sometimes 12 rather than 11, as between
         * px_w_249 = 9667 and px_w_250.
         */
        public static final int px_w_250 = 9679;
        public static final int px_w_251 = 9690;
        public static final int px_w_252 = 9701;
        public static final int px_w_253 = 9712;
        public static final int px_w_254 = 9723;
        public static final int px_w_255 = 9734;
        public static final int px_w_256 = 9745;
        public static final int px_w_257 = 9756;
        public static final int px_w_258 = 9767;
        public static final int px_w_259 = 9778;
        public static final int px_w_260 = 9790;
        public static final int px_w_261 = 9801;
        public static final int px_w_262 = 9812;
        public static final int px_w_263 = 9823;
        public static final int px_w_264 = 9834;
        public static final int px_w_265 = 9845;
        public static final int px_w_266 = 9856;
        public static final int px_w_267 = 9867;
        public static final int px_w_268 = 9878;
        public static final int px_w_269 = 9889;
        public static final int px_w_270 = 9901;
        public static final int px_w_271 = 9912;
        public static final int px_w_272 = 9923;
        public static final int px_w_273 = 9934;
        public static final int px_w_274 = 9945;
        public static final int px_w_275 = 9956;
        public static final int px_w_276 = 9967;
        public static final int px_w_277 = 9978;
        public static final int px_w_278 = 9989;
        /**
         * px_w_279 = 10000 is followed by px_w_2790 = 10001 and not by px_w_28. That is because
         * "2790" sorts before "28" as a string.
         */
        public static final int px_w_279 = 10000;
        public static final int px_w_280 = 10012;
        public static final int px_w_281 = 10023;
        public static final int px_w_282 = 10034;
        public static final int px_w_283 = 10045;
        public static final int px_w_284 = 10056;
        public static final int px_w_285 = 10067;
        public static final int px_w_286 = 10078;
        public static final int px_w_287 = 10089;
        public static final int px_w_288 = 10100;
        /**
         * px_w_289 = 10111 is the last three-digit field. Only px_w_2890 to px_w_2896 sort after
         * it, which is why they end the table at 10118.
         */
        public static final int px_w_289 = 10111;
        /**
         * These four fields hold the smallest ids in the table, 9597 to 9600. They come before
         * px_w_243 = 9601 because "2426" to "2429" sort ahead of "243" as strings, even though
         * they are listed after it.
         */
        public static final int px_w_2426 = 9597;
        public static final int px_w_2427 = 9598;
        public static final int px_w_2428 = 9599;
        public static final int px_w_2429 = 9600;
        /**
         * px_w_2430 = 9602 skips 9601, which belongs to px_w_243. Every four-digit field ending in
         * 0 follows the same pattern and is one more than its three-digit prefix.
         */
        public static final int px_w_2430 = 9602;
        public static final int px_w_2431 = 9603;
        public static final int px_w_2432 = 9604;
        public static final int px_w_2433 = 9605;
        public static final int px_w_2434 = 9606;
        public static final int px_w_2435 = 9607;
        public static final int px_w_2436 = 9608;
        public static final int px_w_2437 = 9609;
        public static final int px_w_2438 = 9610;
        public static final int px_w_2439 = 9611;
        public static final int px_w_2440 = 9613;
        public static final int px_w_2441 = 9614;
        public static final int px_w_2442 = 9615;
        public static final int px_w_2443 = 9616;
        public static final int px_w_2444 = 9617;
        public static final int px_w_2445 = 9618;
        public static final int px_w_2446 = 9619;
        public static final int px_w_2447 = 9620;
        public static final int px_w_2448 = 9621;
        public static final int px_w_2449 = 9622;
        public static final int px_w_2450 = 9624;
        public static final int px_w_2451 = 9625;
        public static final int px_w_2452 = 9626;
        public static final int px_w_2453 = 9627;
        public static final int px_w_2454 = 9628;
        public static final int px_w_2455 = 9629;
        public static final int px_w_2456 = 9630;
        public static final int px_w_2457 = 9631;
        public static final int px_w_2458 = 9632;
        public static final int px_w_2459 = 9633;
        public static final int px_w_2460 = 9635;
        public static final int px_w_2461 = 9636;
        public static final int px_w_2462 = 9637;
        public static final int px_w_2463 = 9638;
        public static final int px_w_2464 = 9639;
        public static final int px_w_2465 = 9640;
        public static final int px_w_2466 = 9641;
        public static final int px_w_2467 = 9642;
        public static final int px_w_2468 = 9643;
        public static final int px_w_2469 = 9644;
        public static final int px_w_2470 = 9646;
        public static final int px_w_2471 = 9647;
        public static final int px_w_2472 = 9648;
        public static final int px_w_2473 = 9649;
        public static final int px_w_2474 = 9650;
        public static final int px_w_2475 = 9651;
        public static final int px_w_2476 = 9652;
        public static final int px_w_2477 = 9653;
        public static final int px_w_2478 = 9654;
        public static final int px_w_2479 = 9655;
        public static final int px_w_2480 = 9657;
        public static final int px_w_2481 = 9658;
        public static final int px_w_2482 = 9659;
        public static final int px_w_2483 = 9660;
        public static final int px_w_2484 = 9661;
        public static final int px_w_2485 = 9662;
        public static final int px_w_2486 = 9663;
        public static final int px_w_2487 = 9664;
        public static final int px_w_2488 = 9665;
        public static final int px_w_2489 = 9666;
        public static final int px_w_2490 = 9668;
        public static final int px_w_2491 = 9669;
        public static final int px_w_2492 = 9670;
        public static final int px_w_2493 = 9671;
        public static final int px_w_2494 = 9672;
        public static final int px_w_2495 = 9673;
        public static final int px_w_2496 = 9674;
        public static final int px_w_2497 = 9675;
        public static final int px_w_2498 = 9676;
        public static final int px_w_2499 = 9677;
        /**
         * px_w_2500 = 9680 skips two ids: 9678 is px_w_25 and 9679 is px_w_250. Four-digit fields
         * that start a new two-digit group always have this larger gap.
         */
        public static final int px_w_2500 = 9680;
        public static final int px_w_2501 = 9681;
        public static final int px_w_2502 = 9682;
        public static final int px_w_2503 = 9683;
        public static final int px_w_2504 = 9684;
        public static final int px_w_2505 = 9685;
        public static final int px_w_2506 = 9686;
        public static final int px_w_2507 = 9687;
        public static final int px_w_2508 = 9688;
        public static final int px_w_2509 = 9689;
        public static final int px_w_2510 = 9691;
        public static final int px_w_2511 = 9692;
        public static final int px_w_2512 = 9693;
        public static final int px_w_2513 = 9694;
        public static final int px_w_2514 = 9695;
        public static final int px_w_2515 = 9696;
        public static final int px_w_2516 = 9697;
        public static final int px_w_2517 = 9698;
        public static final int px_w_2518 = 9699;
        public static final int px_w_2519 = 9700;
        public static final int px_w_2520 = 9702;
        public static final int px_w_2521 = 9703;
        public static final int px_w_2522 = 9704;
        public static final int px_w_2523 = 9705;
        public static final int px_w_2524 = 9706;
        public static final int px_w_2525 = 9707;
        public static final int px_w_2526 = 9708;
        public static final int px_w_2527 = 9709;
        public static final int px_w_2528 = 9710;
        public static final int px_w_2529 = 9711;
        public static final int px_w_2530 = 9713;
        public static final int px_w_2531 = 9714;
        public static final int px_w_2532 = 9715;
        public static final int px_w_2533 = 9716;
        public static final int px_w_2534 = 9717;
        public static final int px_w_2535 = 9718;
        public static final int px_w_2536 = 9719;
        public static final int px_w_2537 = 9720;
        public static final int px_w_2538 = 9721;
        public static final int px_w_2539 = 9722;
        public static final int px_w_2540 = 9724;
        public static final int px_w_2541 = 9725;
        public static final int px_w_2542 = 9726;
        public static final int px_w_2543 = 9727;
        public static final int px_w_2544 = 9728;
        public static final int px_w_2545 = 9729;
        public static final int px_w_2546 = 9730;
        public static final int px_w_2547 = 9731;
        public static final int px_w_2548 = 9732;
        public static final int px_w_2549 = 9733;
        public static final int px_w_2550 = 9735;
        public static final int px_w_2551 = 9736;
        public static final int px_w_2552 = 9737;
        public static final int px_w_2553 = 9738;
        public static final int px_w_2554 = 9739;
        public static final int px_w_2555 = 9740;
        public static final int px_w_2556 = 9741;
        public static final int px_w_2557 = 9742;
        public static final int px_w_2558 = 9743;
        public static final int px_w_2559 = 9744;
        public static final int px_w_2560 = 9746;
        public static final int px_w_2561 = 9747;
        public static final int px_w_2562 = 9748;
        public static final int px_w_2563 = 9749;
        public static final int px_w_2564 = 9750;
        public static final int px_w_2565 = 9751;
        public static final int px_w_2566 = 9752;
        public static final int px_w_2567 = 9753;
        public static final int px_w_2568 = 9754;
        public static final int px_w_2569 = 9755;
        public static final int px_w_2570 = 9757;
        public static final int px_w_2571 = 9758;
        public static final int px_w_2572 = 9759;
        public static final int px_w_2573 = 9760;
        public static final int px_w_2574 = 9761;
        public static final int px_w_2575 = 9762;
        public static final int px_w_2576 = 9763;
        public static final int px_w_2577 = 9764;
        public static final int px_w_2578 = 9765;
        public static final int px_w_2579 = 9766;
        public static final int px_w_2580 = 9768;
        public static final int px_w_2581 = 9769;
        public static final int px_w_2582 = 9770;
        public static final int px_w_2583 = 9771;
        public static final int px_w_2584 = 9772;
        public static final int px_w_2585 = 9773;
        public static final int px_w_2586 = 9774;
        public static final int px_w_2587 = 9775;
        public static final int px_w_2588 = 9776;
        public static final int px_w_2589 = 9777;
        public static final int px_w_2590 = 9779;
        public static final int px_w_2591 = 9780;
        public static final int px_w_2592 = 9781;
        public static final int px_w_2593 = 9782;
        public static final int px_w_2594 = 9783;
        public static final int px_w_2595 = 9784;
        public static final int px_w_2596 = 9785;
        public static final int px_w_2597 = 9786;
        public static final int px_w_2598 = 9787;
        public static final int px_w_2599 = 9788;
        /**
         * px_w_2600 = 9791 follows px_w_2599 = 9788 because px_w_26 = 9789 and px_w_260 = 9790
         * sort between them.
         */
        public static final int px_w_2600 = 9791;
        public static final int px_w_2601 = 9792;
        public static final int px_w_2602 = 9793;
        public static final int px_w_2603 = 9794;
        public static final int px_w_2604 = 9795;
        public static final int px_w_2605 = 9796;
        public static final int px_w_2606 = 9797;
        public static final int px_w_2607 = 9798;
        public static final int px_w_2608 = 9799;
        public static final int px_w_2609 = 9800;
        public static final int px_w_2610 = 9802;
        public static final int px_w_2611 = 9803;
        public static final int px_w_2612 = 9804;
        public static final int px_w_2613 = 9805;
        public static final int px_w_2614 = 9806;
        public static final int px_w_2615 = 9807;
        public static final int px_w_2616 = 9808;
        public static final int px_w_2617 = 9809;
        public static final int px_w_2618 = 9810;
        public static final int px_w_2619 = 9811;
        public static final int px_w_2620 = 9813;
        public static final int px_w_2621 = 9814;
        public static final int px_w_2622 = 9815;
        public static final int px_w_2623 = 9816;
        public static final int px_w_2624 = 9817;
        public static final int px_w_2625 = 9818;
        public static final int px_w_2626 = 9819;
        public static final int px_w_2627 = 9820;
        public static final int px_w_2628 = 9821;
        public static final int px_w_2629 = 9822;
        public static final int px_w_2630 = 9824;
        public static final int px_w_2631 = 9825;
        public static final int px_w_2632 = 9826;
        public static final int px_w_2633 = 9827;
        public static final int px_w_2634 = 9828;
        public static final int px_w_2635 = 9829;
        public static final int px_w_2636 = 9830;
        public static final int px_w_2637 = 9831;
        public static final int px_w_2638 = 9832;
        public static final int px_w_2639 = 9833;
        public static final int px_w_2640 = 9835;
        public static final int px_w_2641 = 9836;
        public static final int px_w_2642 = 9837;
        public static final int px_w_2643 = 9838;
        public static final int px_w_2644 = 9839;
        public static final int px_w_2645 = 9840;
        public static final int px_w_2646 = 9841;
        public static final int px_w_2647 = 9842;
        public static final int px_w_2648 = 9843;
        public static final int px_w_2649 = 9844;
        public static final int px_w_2650 = 9846;
        public static final int px_w_2651 = 9847;
        public static final int px_w_2652 = 9848;
        public static final int px_w_2653 = 9849;
        public static final int px_w_2654 = 9850;
        public static final int px_w_2655 = 9851;
        public static final int px_w_2656 = 9852;
        public static final int px_w_2657 = 9853;
        public static final int px_w_2658 = 9854;
        public static final int px_w_2659 = 9855;
        public static final int px_w_2660 = 9857;
        public static final int px_w_2661 = 9858;
        public static final int px_w_2662 = 9859;
        public static final int px_w_2663 = 9860;
        public static final int px_w_2664 = 9861;
        public static final int px_w_2665 = 9862;
        public static final int px_w_2666 = 9863;
        public static final int px_w_2667 = 9864;
        public static final int px_w_2668 = 9865;
        public static final int px_w_2669 = 9866;
        public static final int px_w_2670 = 9868;
        public static final int px_w_2671 = 9869;
        public static final int px_w_2672 = 9870;
        public static final int px_w_2673 = 9871;
        public static final int px_w_2674 = 9872;
        public static final int px_w_2675 = 9873;
        public static final int px_w_2676 = 9874;
        public static final int px_w_2677 = 9875;
        public static final int px_w_2678 = 9876;
        public static final int px_w_2679 = 9877;
        public static final int px_w_2680 = 9879;
        public static final int px_w_2681 = 9880;
        public static final int px_w_2682 = 9881;
        public static final int px_w_2683 = 9882;
        public static final int px_w_2684 = 9883;
        public static final int px_w_2685 = 9884;
        public static final int px_w_2686 = 9885;
        public static final int px_w_2687 = 9886;
        public static final int px_w_2688 = 9887;
        public static final int px_w_2689 = 9888;
        public static final int px_w_2690 = 9890;
        public static final int px_w_2691 = 9891;
        public static final int px_w_2692 = 9892;
        public static final int px_w_2693 = 9893;
        public static final int px_w_2694 = 9894;
        public static final int px_w_2695 = 9895;
        public static final int px_w_2696 = 9896;
        public static final int px_w_2697 = 9897;
        public static final int px_w_2698 = 9898;
        public static final int px_w_2699 = 9899;
        /**
         * px_w_2700 = 9902 leaves out 9900 and 9901, which belong to px_w_27 and px_w_270.
         */
        public static final int px_w_2700 = 9902;
        public static final int px_w_2701 = 9903;
        public static final int px_w_2702 = 9904;
        public static final int px_w_2703 = 9905;
        public static final int px_w_2704 = 9906;
        public static final int px_w_2705 = 9907;
        public static final int px_w_2706 = 9908;
        public static final int px_w_2707 = 9909;
        public static final int px_w_2708 = 9910;
        public static final int px_w_2709 = 9911;
        public static final int px_w_2710 = 9913;
        public static final int px_w_2711 = 9914;
        public static final int px_w_2712 = 9915;
        public static final int px_w_2713 = 9916;
        public static final int px_w_2714 = 9917;
        public static final int px_w_2715 = 9918;
        public static final int px_w_2716 = 9919;
        public static final int px_w_2717 = 9920;
        public static final int px_w_2718 = 9921;
        public static final int px_w_2719 = 9922;
        public static final int px_w_2720 = 9924;
        public static final int px_w_2721 = 9925;
        public static final int px_w_2722 = 9926;
        public static final int px_w_2723 = 9927;
        public static final int px_w_2724 = 9928;
        public static final int px_w_2725 = 9929;
        public static final int px_w_2726 = 9930;
        public static final int px_w_2727 = 9931;
        public static final int px_w_2728 = 9932;
        public static final int px_w_2729 = 9933;
        public static final int px_w_2730 = 9935;
        public static final int px_w_2731 = 9936;
        public static final int px_w_2732 = 9937;
        public static final int px_w_2733 = 9938;
        public static final int px_w_2734 = 9939;
        public static final int px_w_2735 = 9940;
        public static final int px_w_2736 = 9941;
        public static final int px_w_2737 = 9942;
        public static final int px_w_2738 = 9943;
        public static final int px_w_2739 = 9944;
        public static final int px_w_2740 = 9946;
        public static final int px_w_2741 = 9947;
        public static final int px_w_2742 = 9948;
        public static final int px_w_2743 = 9949;
        public static final int px_w_2744 = 9950;
        public static final int px_w_2745 = 9951;
        public static final int px_w_2746 = 9952;
        public static final int px_w_2747 = 9953;
        public static final int px_w_2748 = 9954;
        public static final int px_w_2749 = 9955;
        public static final int px_w_2750 = 9957;
        public static final int px_w_2751 = 9958;
        public static final int px_w_2752 = 9959;
        public static final int px_w_2753 = 9960;
        public static final int px_w_2754 = 9961;
        public static final int px_w_2755 = 9962;
        public static final int px_w_2756 = 9963;
        public static final int px_w_2757 = 9964;
        public static final int px_w_2758 = 9965;
        public static final int px_w_2759 = 9966;
        public static final int px_w_2760 = 9968;
        public static final int px_w_2761 = 9969;
        public static final int px_w_2762 = 9970;
        public static final int px_w_2763 = 9971;
        public static final int px_w_2764 = 9972;
        public static final int px_w_2765 = 9973;
        public static final int px_w_2766 = 9974;
        public static final int px_w_2767 = 9975;
        public static final int px_w_2768 = 9976;
        public static final int px_w_2769 = 9977;
        public static final int px_w_2770 = 9979;
        public static final int px_w_2771 = 9980;
        public static final int px_w_2772 = 9981;
        public static final int px_w_2773 = 9982;
        public static final int px_w_2774 = 9983;
        public static final int px_w_2775 = 9984;
        public static final int px_w_2776 = 9985;
        public static final int px_w_2777 = 9986;
        public static final int px_w_2778 = 9987;
        public static final int px_w_2779 = 9988;
        public static final int px_w_2780 = 9990;
        public static final int px_w_2781 = 9991;
        public static final int px_w_2782 = 9992;
        public static final int px_w_2783 = 9993;
        public static final int px_w_2784 = 9994;
        public static final int px_w_2785 = 9995;
        public static final int px_w_2786 = 9996;
        public static final int px_w_2787 = 9997;
        public static final int px_w_2788 = 9998;
        public static final int px_w_2789 = 9999;
        public static final int px_w_2790 = 10001;
        public static final int px_w_2791 = 10002;
        public static final int px_w_2792 = 10003;
        public static final int px_w_2793 = 10004;
        public static final int px_w_2794 = 10005;
        public static final int px_w_2795 = 10006;
        public static final int px_w_2796 = 10007;
        public static final int px_w_2797 = 10008;
        public static final int px_w_2798 = 10009;
        public static final int px_w_2799 = 10010;
        /**
         * px_w_2800 = 10013 leaves out 10011 and 10012, which belong to px_w_28 and px_w_280.
         */
        public static final int px_w_2800 = 10013;
        public static final int px_w_2801 = 10014;
        public static final int px_w_2802 = 10015;
        public static final int px_w_2803 = 10016;
        public static final int px_w_2804 = 10017;
        public static final int px_w_2805 = 10018;
        public static final int px_w_2806 = 10019;
        public static final int px_w_2807 = 10020;
        public static final int px_w_2808 = 10021;
        public static final int px_w_2809 = 10022;
        public static final int px_w_2810 = 10024;
        public static final int px_w_2811 = 10025;
        public static final int px_w_2812 = 10026;
        public static final int px_w_2813 = 10027;
        public static final int px_w_2814 = 10028;
        public static final int px_w_2815 = 10029;
        public static final int px_w_2816 = 10030;
        public static final int px_w_2817 = 10031;
        public static final int px_w_2818 = 10032;
        public static final int px_w_2819 = 10033;
        public static final int px_w_2820 = 10035;
        public static final int px_w_2821 = 10036;
        public static final int px_w_2822 = 10037;
        public static final int px_w_2823 = 10038;
        public static final int px_w_2824 = 10039;
        public static final int px_w_2825 = 10040;
        public static final int px_w_2826 = 10041;
        public static final int px_w_2827 = 10042;
        public static final int px_w_2828 = 10043;
        public static final int px_w_2829 = 10044;
        public static final int px_w_2830 = 10046;
        public static final int px_w_2831 = 10047;
        public static final int px_w_2832 = 10048;
        public static final int px_w_2833 = 10049;
        public static final int px_w_2834 = 10050;
        public static final int px_w_2835 = 10051;
        public static final int px_w_2836 = 10052;
        public static final int px_w_2837 = 10053;
        public static final int px_w_2838 = 10054;
        public static final int px_w_2839 = 10055;
        public static final int px_w_2840 = 10057;
        public static final int px_w_2841 = 10058;
        public static final int px_w_2842 = 10059;
        public static final int px_w_2843 = 10060;
        public static final int px_w_2844 = 10061;
        public static final int px_w_2845 = 10062;
        public static final int px_w_2846 = 10063;
        public static final int px_w_2847 = 10064;
        public static final int px_w_2848 = 10065;
        public static final int px_w_2849 = 10066;
        public static final int px_w_2850 = 10068;
        public static final int px_w_2851 = 10069;
        public static final int px_w_2852 = 10070;
        public static final int px_w_2853 = 10071;
        public static final int px_w_2854 = 10072;
        public static final int px_w_2855 = 10073;
        public static final int px_w_2856 = 10074;
        public static final int px_w_2857 = 10075;
        public static final int px_w_2858 = 10076;
        public static final int px_w_2859 = 10077;
        public static final int px_w_2860 = 10079;
        public static final int px_w_2861 = 10080;
        public static final int px_w_2862 = 10081;
        public static final int px_w_2863 = 10082;
        public static final int px_w_2864 = 10083;
        public static final int px_w_2865 = 10084;
        public static final int px_w_2866 = 10085;
        public static final int px_w_2867 = 10086;
        public static final int px_w_2868 = 10087;
        public static final int px_w_2869 = 10088;
        public static final int px_w_2870 = 10090;
        public static final int px_w_2871 = 10091;
        public static final int px_w_2872 = 10092;
        public static final int px_w_2873 = 10093;
        public static final int px_w_2874 = 10094;
        public static final int px_w_2875 = 10095;
        public static final int px_w_2876 = 10096;
        public static final int px_w_2877 = 10097;
        public static final int px_w_2878 = 10098;
        public static final int px_w_2879 = 10099;
        public static final int px_w_2880 = 10101;
        public static final int px_w_2881 = 10102;
        public static final int px_w_2882 = 10103;
        public static final int px_w_2883 = 10104;
        public static final int px_w_2884 = 10105;
        public static final int px_w_2885 = 10106;
        public static final int px_w_2886 = 10107;
        public static final int px_w_2887 = 10108;
        public static final int px_w_2888 = 10109;
        public static final int px_w_2889 = 10110;
        public static final int px_w_2890 = 10112;
        public static final int px_w_2891 = 10113;
        public static final int px_w_2892 = 10114;
        public static final int px_w_2893 = 10115;
        public static final int px_w_2894 = 10116;
        public static final int px_w_2895 = 10117;
        /**
         * px_w_2896 = 10118 is the largest id in the table. A new field whose name sorts after it
         * would take 10119, while one that sorts earlier would renumber everything from that point
         * on.
         */
        public static final int px_w_2896 = 10118;
    }
}
