package com.garrora.publish.course;

/**
 * Every constant here is a public static final int with a literal value, so it is a compile-time
 * constant. Java copies such values into each class that reads them when that class is compiled.
 * Changing a number here does nothing for already-compiled callers until they are compiled again.
 * The class is final and holds only the nested dimen group.
 */
public final class R2 {
    /**
     * The values in this group form one unbroken run from 10668 (px_w_680) to 11223 (size_238dp).
     * That is 11223 - 10668 + 1 = 556 values for the 556 names, with no gap and no repeat. Because
     * the constants are valid case labels, two names with the same value in one switch would fail
     * to compile. A repeated value would also make two names indistinguishable anywhere they are
     * compared. Any edit must keep every value in this group distinct.
     */
    public static final class dimen {

        /**
         * This entry is listed first but numbered last among the px_w names. Its value of 11022
         * follows px_w_999 at 11021 because values run in character-code order of the full name,
         * where an underscore (code 95) sorts after every digit (codes 48 to 57). So px_w__28
         * ranks after px_w_999 even though its text position puts it at the top. Keep the value
         * one below record_width_height_normal at 11023. Listing order in the file has no effect
         * on any value.
         */
        public static final int px_w__28 = 11022;
        /**
         * The px_w run starts here at 10668 and rises by exactly one per name in character order
         * of the name. For example, px_w_680 is 10668, px_w_681 is 10669 and px_w_689 is 10677.
         * Inserting a name in the middle while keeping the run unbroken would require moving every
         * later value up by one, and that would reach callers only after they are recompiled.
         */
        public static final int px_w_680 = 10668;
        public static final int px_w_681 = 10669;
        public static final int px_w_682 = 10670;
        public static final int px_w_683 = 10671;
        public static final int px_w_684 = 10672;
        public static final int px_w_685 = 10673;
        public static final int px_w_686 = 10674;
        public static final int px_w_687 = 10675;
        public static final int px_w_688 = 10676;
        public static final int px_w_689 = 10677;
        /**
         * px_w_69 sits between px_w_689 and px_w_690 because names compare character by character,
         * not as numbers. Its value of 10678 is one more than px_w_689 at 10677 and one less than
         * px_w_690 at 10679. Sorting these names by their numeric suffix would not match the value
         * sequence, so do not renumber from the suffix.
         */
        public static final int px_w_69 = 10678;
        public static final int px_w_690 = 10679;
        public static final int px_w_691 = 10680;
        public static final int px_w_692 = 10681;
        public static final int px_w_693 = 10682;
        public static final int px_w_694 = 10683;
        public static final int px_w_695 = 10684;
        public static final int px_w_696 = 10685;
        public static final int px_w_697 = 10686;
        public static final int px_w_698 = 10687;
        public static final int px_w_699 = 10688;
        /**
         * px_w_7 falls after px_w_699 and before px_w_70 for the same character-order reason. Its
         * value of 10689 is one more than px_w_699 at 10688. The single-digit and two-digit
         * suffixes are spread through the run in this way, not grouped at its start.
         */
        public static final int px_w_7 = 10689;
        public static final int px_w_70 = 10690;
        public static final int px_w_700 = 10691;
        public static final int px_w_701 = 10692;
        public static final int px_w_702 = 10693;
        public static final int px_w_703 = 10694;
        public static final int px_w_704 = 10695;
        public static final int px_w_705 = 10696;
        public static final int px_w_706 = 10697;
        public static final int px_w_707 = 10698;
        public static final int px_w_708 = 10699;
        public static final int px_w_709 = 10700;
        public static final int px_w_71 = 10701;
        public static final int px_w_710 = 10702;
        public static final int px_w_711 = 10703;
        public static final int px_w_712 = 10704;
        public static final int px_w_713 = 10705;
        public static final int px_w_714 = 10706;
        public static final int px_w_715 = 10707;
        public static final int px_w_716 = 10708;
        public static final int px_w_717 = 10709;
        public static final int px_w_718 = 10710;
        public static final int px_w_719 = 10711;
        public static final int px_w_72 = 10712;
        public static final int px_w_720 = 10713;
        public static final int px_w_721 = 10714;
        public static final int px_w_722 = 10715;
        public static final int px_w_723 = 10716;
        public static final int px_w_724 = 10717;
        public static final int px_w_725 = 10718;
        public static final int px_w_726 = 10719;
        public static final int px_w_727 = 10720;
        public static final int px_w_728 = 10721;
        public static final int px_w_729 = 10722;
        public static final int px_w_73 = 10723;
        public static final int px_w_730 = 10724;
        public static final int px_w_731 = 10725;
        public static final int px_w_732 = 10726;
        public static final int px_w_733 = 10727;
        public static final int px_w_734 = 10728;
        public static final int px_w_735 = 10729;
        public static final int px_w_736 = 10730;
        public static final int px_w_737 = 10731;
        public static final int px_w_738 = 10732;
        public static final int px_w_739 = 10733;
        public static final int px_w_74 = 10734;
        public static final int px_w_740 = 10735;
        public static final int px_w_741 = 10736;
        public static final int px_w_742 = 10737;
        public static final int px_w_743 = 10738;
        public static final int px_w_744 = 10739;
        public static final int px_w_745 = 10740;
        public static final int px_w_746 = 10741;
        public static final int px_w_747 = 10742;
        public static final int px_w_748 = 10743;
        public static final int px_w_749 = 10744;
        public static final int px_w_75 = 10745;
        public static final int px_w_750 = 10746;
        public static final int px_w_751 = 10747;
        public static final int px_w_752 = 10748;
        public static final int px_w_753 = 10749;
        public static final int px_w_754 = 10750;
        public static final int px_w_755 = 10751;
        public static final int px_w_756 = 10752;
        public static final int px_w_757 = 10753;
        public static final int px_w_758 = 10754;
        public static final int px_w_759 = 10755;
        public static final int px_w_76 = 10756;
        public static final int px_w_760 = 10757;
        public static final int px_w_761 = 10758;
        public static final int px_w_762 = 10759;
        public static final int px_w_763 = 10760;
        public static final int px_w_764 = 10761;
        public static final int px_w_765 = 10762;
        public static final int px_w_766 = 10763;
        public static final int px_w_767 = 10764;
        public static final int px_w_768 = 10765;
        public static final int px_w_769 = 10766;
        public static final int px_w_77 = 10767;
        public static final int px_w_770 = 10768;
        public static final int px_w_771 = 10769;
        public static final int px_w_772 = 10770;
        public static final int px_w_773 = 10771;
        public static final int px_w_774 = 10772;
        public static final int px_w_775 = 10773;
        public static final int px_w_776 = 10774;
        public static final int px_w_777 = 10775;
        public static final int px_w_778 = 10776;
        public static final int px_w_779 = 10777;
        public static final int px_w_78 = 10778;
        public static final int px_w_780 = 10779;
        public static final int px_w_781 = 10780;
        public static final int px_w_782 = 10781;
        public static final int px_w_783 = 10782;
        public static final int px_w_784 = 10783;
        public static final int px_w_785 = 10784;
        public static final int px_w_786 = 10785;
        public static final int px_w_787 = 10786;
        public static final int px_w_788 = 10787;
        public static final int px_w_789 = 10788;
        public static final int px_w_79 = 10789;
        public static final int px_w_790 = 10790;
        public static final int px_w_791 = 10791;
        public static final int px_w_792 = 10792;
        public static final int px_w_793 = 10793;
        public static final int px_w_794 = 10794;
        public static final int px_w_795 = 10795;
        public static final int px_w_796 = 10796;
        public static final int px_w_797 = 10797;
        public static final int px_w_798 = 10798;
        public static final int px_w_799 = 10799;
        public static final int px_w_8 = 10800;
        public static final int px_w_80 = 10801;
        public static final int px_w_800 = 10802;
        public static final int px_w_801 = 10803;
        public static final int px_w_802 = 10804;
        public static final int px_w_803 = 10805;
        public static final int px_w_804 = 10806;
        public static final int px_w_805 = 10807;
        public static final int px_w_806 = 10808;
        public static final int px_w_807 = 10809;
        public static final int px_w_808 = 10810;
        public static final int px_w_809 = 10811;
        public static final int px_w_81 = 10812;
        public static final int px_w_810 = 10813;
        public static final int px_w_811 = 10814;
        public static final int px_w_812 = 10815;
        public static final int px_w_813 = 10816;
        public static final int px_w_814 = 10817;
        public static final int px_w_815 = 10818;
        public static final int px_w_816 = 10819;
        public static final int px_w_817 = 10820;
        public static final int px_w_818 = 10821;
        public static final int px_w_819 = 10822;
        public static final int px_w_82 = 10823;
        public static final int px_w_820 = 10824;
        public static final int px_w_821 = 10825;
        public static final int px_w_822 = 10826;
        public static final int px_w_823 = 10827;
        public static final int px_w_824 = 10828;
        public static final int px_w_825 = 10829;
        public static final int px_w_826 = 10830;
        public static final int px_w_827 = 10831;
        public static final int px_w_828 = 10832;
        public static final int px_w_829 = 10833;
        public static final int px_w_83 = 10834;
        public static final int px_w_830 = 10835;
        public static final int px_w_831 = 10836;
        public static final int px_w_832 = 10837;
        public static final int px_w_833 = 10838;
        public static final int px_w_834 = 10839;
        public static final int px_w_835 = 10840;
        public static final int px_w_836 = 10841;
        public static final int px_w_837 = 10842;
        public static final int px_w_838 = 10843;
        public static final int px_w_839 = 10844;
        public static final int px_w_84 = 10845;
        public static final int px_w_840 = 10846;
        public static final int px_w_841 = 10847;
        public static final int px_w_842 = 10848;
        public static final int px_w_843 = 10849;
        public static final int px_w_844 = 10850;
        public static final int px_w_845 = 10851;
        public static final int px_w_846 = 10852;
        public static final int px_w_847 = 10853;
        public static final int px_w_848 = 10854;
        public static final int px_w_849 = 10855;
        public static final int px_w_85 = 10856;
        public static final int px_w_850 = 10857;
        public static final int px_w_851 = 10858;
        public static final int px_w_852 = 10859;
        public static final int px_w_853 = 10860;
        public static final int px_w_854 = 10861;
        public static final int px_w_855 = 10862;
        public static final int px_w_856 = 10863;
        public static final int px_w_857 = 10864;
        public static final int px_w_858 = 10865;
        public static final int px_w_859 = 10866;
        public static final int px_w_86 = 10867;
        public static final int px_w_860 = 10868;
        public static final int px_w_861 = 10869;
        public static final int px_w_862 = 10870;
        public static final int px_w_863 = 10871;
        public static final int px_w_864 = 10872;
        public static final int px_w_865 = 10873;
        public static final int px_w_866 = 10874;
        public static final int px_w_867 = 10875;
        public static final int px_w_868 = 10876;
        public static final int px_w_869 = 10877;
        public static final int px_w_87 = 10878;
        public static final int px_w_870 = 10879;
        public static final int px_w_871 = 10880;
        public static final int px_w_872 = 10881;
        public static final int px_w_873 = 10882;
        public static final int px_w_874 = 10883;
        public static final int px_w_875 = 10884;
        public static final int px_w_876 = 10885;
        public static final int px_w_877 = 10886;
        public static final int px_w_878 = 10887;
        public static final int px_w_879 = 10888;
        public static final int px_w_88 = 10889;
        public static final int px_w_880 = 10890;
        public static final int px_w_881 = 10891;
        public static final int px_w_882 = 10892;
        public static final int px_w_883 = 10893;
        public static final int px_w_884 = 10894;
        public static final int px_w_885 = 10895;
        public static final int px_w_886 = 10896;
        public static final int px_w_887 = 10897;
        public static final int px_w_888 = 10898;
        public static final int px_w_889 = 10899;
        public static final int px_w_89 = 10900;
        public static final int px_w_890 = 10901;
        public static final int px_w_891 = 10902;
        public static final int px_w_892 = 10903;
        public static final int px_w_893 = 10904;
        public static final int px_w_894 = 10905;
        public static final int px_w_895 = 10906;
        public static final int px_w_896 = 10907;
        public static final int px_w_897 = 10908;
        public static final int px_w_898 = 10909;
        public static final int px_w_899 = 10910;
        public static final int px_w_9 = 10911;
        public static final int px_w_90 = 10912;
        public static final int px_w_900 = 10913;
        public static final int px_w_901 = 10914;
        public static final int px_w_902 = 10915;
        public static final int px_w_903 = 10916;
        public static final int px_w_904 = 10917;
        public static final int px_w_905 = 10918;
        public static final int px_w_906 = 10919;
        public static final int px_w_907 = 10920;
        public static final int px_w_908 = 10921;
        public static final int px_w_909 = 10922;
        public static final int px_w_91 = 10923;
        public static final int px_w_910 = 10924;
        public static final int px_w_911 = 10925;
        public static final int px_w_912 = 10926;
        public static final int px_w_913 = 10927;
        public static final int px_w_914 = 10928;
        public static final int px_w_915 = 10929;
        public static final int px_w_916 = 10930;
        public static final int px_w_917 = 10931;
        public static final int px_w_918 = 10932;
        public static final int px_w_919 = 10933;
        public static final int px_w_92 = 10934;
        public static final int px_w_920 = 10935;
        public static final int px_w_921 = 10936;
        public static final int px_w_922 = 10937;
        public static final int px_w_923 = 10938;
        public static final int px_w_924 = 10939;
        public static final int px_w_925 = 10940;
        public static final int px_w_926 = 10941;
        public static final int px_w_927 = 10942;
        public static final int px_w_928 = 10943;
        public static final int px_w_929 = 10944;
        public static final int px_w_93 = 10945;
        public static final int px_w_930 = 10946;
        public static final int px_w_931 = 10947;
        public static final int px_w_932 = 10948;
        public static final int px_w_933 = 10949;
        public static final int px_w_934 = 10950;
        public static final int px_w_935 = 10951;
        public static final int px_w_936 = 10952;
        public static final int px_w_937 = 10953;
        public static final int px_w_938 = 10954;
        public static final int px_w_939 = 10955;
        public static final int px_w_94 = 10956;
        public static final int px_w_940 = 10957;
        public static final int px_w_941 = 10958;
        public static final int px_w_942 = 10959;
        public static final int px_w_943 = 10960;
        public static final int px_w_944 = 10961;
        public static final int px_w_945 = 10962;
        public static final int px_w_946 = 10963;
        public static final int px_w_947 = 10964;
        public static final int px_w_948 = 10965;
        public static final int px_w_949 = 10966;
        public static final int px_w_95 = 10967;
        public static final int px_w_950 = 10968;
        public static final int px_w_951 = 10969;
        public static final int px_w_952 = 10970;
        public static final int px_w_953 = 10971;
        public static final int px_w_954 = 10972;
        public static final int px_w_955 = 10973;
        public static final int px_w_956 = 10974;
        public static final int px_w_957 = 10975;
        public static final int px_w_958 = 10976;
        public static final int px_w_959 = 10977;
        public static final int px_w_96 = 10978;
        public static final int px_w_960 = 10979;
        public static final int px_w_961 = 10980;
        public static final int px_w_962 = 10981;
        public static final int px_w_963 = 10982;
        public static final int px_w_964 = 10983;
        public static final int px_w_965 = 10984;
        public static final int px_w_966 = 10985;
        public static final int px_w_967 = 10986;
        public static final int px_w_968 = 10987;
        public static final int px_w_969 = 10988;
        public static final int px_w_97 = 10989;
        public static final int px_w_970 = 10990;
        public static final int px_w_971 = 10991;
        public static final int px_w_972 = 10992;
        public static final int px_w_973 = 10993;
        public static final int px_w_974 = 10994;
        public static final int px_w_975 = 10995;
        public static final int px_w_976 = 10996;
        public static final int px_w_977 = 10997;
        public static final int px_w_978 = 10998;
        public static final int px_w_979 = 10999;
        public static final int px_w_98 = 11000;
        public static final int px_w_980 = 11001;
        public static final int px_w_981 = 11002;
        public static final int px_w_982 = 11003;
        public static final int px_w_983 = 11004;
        public static final int px_w_984 = 11005;
        public static final int px_w_985 = 11006;
        public static final int px_w_986 = 11007;
        public static final int px_w_987 = 11008;
        public static final int px_w_988 = 11009;
        public static final int px_w_989 = 11010;
        public static final int px_w_99 = 11011;
        public static final int px_w_990 = 11012;
        public static final int px_w_991 = 11013;
        public static final int px_w_992 = 11014;
        public static final int px_w_993 = 11015;
        public static final int px_w_994 = 11016;
        public static final int px_w_995 = 11017;
        public static final int px_w_996 = 11018;
        public static final int px_w_997 = 11019;
        public static final int px_w_998 = 11020;
        public static final int px_w_999 = 11021;
        /**
         * The record_, sbv_, selected_, setting_, shadow_ and size_ names continue the same
         * sequence after px_w__28. record_width_height_normal is 11023 and
         * record_width_height_small is 11024, ordered by the letter n before s. The whole group is
         * sorted by full name, not by prefix family or meaning.
         */
        public static final int record_width_height_normal = 11023;
        public static final int record_width_height_small = 11024;
        /**
         * The sbv names order arrow, bar, description, segment and value by their following
         * letters. Within the arrow names, height at 11025 precedes width at 11026. Nothing in the
         * values groups the sbv entries by whether they name a height, width or text size.
         */
        public static final int sbv_arrow_height = 11025;
        public static final int sbv_arrow_width = 11026;
        public static final int sbv_bar_height = 11027;
        public static final int sbv_description_box_height = 11028;
        public static final int sbv_description_text_size = 11029;
        public static final int sbv_segment_gap_width = 11030;
        public static final int sbv_segment_text_size = 11031;
        public static final int sbv_value_sign_height = 11032;
        public static final int sbv_value_sign_round = 11033;
        public static final int sbv_value_sign_width = 11034;
        public static final int sbv_value_text_size = 11035;
        public static final int selected_indicator_padding = 11036;
        public static final int selected_indicator_width = 11037;
        public static final int setting_image_size = 11038;
        public static final int setting_margin = 11039;
        public static final int setting_padding = 11040;
        /**
         * The setting_page names order end (11041), start (11042) and top (11043) by character
         * order. A reader matching margins by side should look them up by name, not by position in
         * the value run.
         */
        public static final int setting_page_margin_end = 11041;
        public static final int setting_page_margin_start = 11042;
        public static final int setting_page_margin_top = 11043;
        public static final int setting_split_height = 11044;
        public static final int shadow_elevation = 11045;
        /**
         * size_0_5dp comes before size_0dp because an underscore (95) sorts before the letter d
         * (100). That gives size_0_5dp the value 11046 and size_0dp the value 11047. The same rule
         * puts size_10_5dp at 11058 ahead of size_10dp at 11059, and every other half-step name
         * ahead of its whole-number neighbour.
         */
        public static final int size_0_5dp = 11046;
        public static final int size_0dp = 11047;
        /**
         * The value is not the amount named. size_100dp is 11048 and size_10dp is 11059, so these
         * constants cannot be compared or added to get a measure. They only identify an entry, and
         * the two integers share no ratio with 100 and 10.
         */
        public static final int size_100dp = 11048;
        public static final int size_101dp = 11049;
        public static final int size_102dp = 11050;
        public static final int size_103dp = 11051;
        public static final int size_104dp = 11052;
        public static final int size_105dp = 11053;
        public static final int size_106dp = 11054;
        public static final int size_107dp = 11055;
        public static final int size_108dp = 11056;
        public static final int size_109dp = 11057;
        public static final int size_10_5dp = 11058;
        public static final int size_10dp = 11059;
        public static final int size_110dp = 11060;
        public static final int size_111dp = 11061;
        public static final int size_112dp = 11062;
        public static final int size_113dp = 11063;
        public static final int size_114dp = 11064;
        public static final int size_115dp = 11065;
        public static final int size_116dp = 11066;
        public static final int size_117dp = 11067;
        public static final int size_118dp = 11068;
        public static final int size_119dp = 11069;
        public static final int size_11dp = 11070;
        public static final int size_120dp = 11071;
        public static final int size_121dp = 11072;
        public static final int size_122dp = 11073;
        public static final int size_123dp = 11074;
        public static final int size_124dp = 11075;
        public static final int size_125dp = 11076;
        /**
         * size_128dp at 11079 is followed by size_129_5dp at 11080 and then size_129dp at 11081.
         * The half-step name takes the lower value, so the value sequence is not monotonic in the
         * number written in the name.
         */
        public static final int size_126dp = 11077;
        public static final int size_127dp = 11078;
        public static final int size_128dp = 11079;
        public static final int size_129_5dp = 11080;
        public static final int size_129dp = 11081;
        public static final int size_12_5dp = 11082;
        public static final int size_12dp = 11083;
        public static final int size_130_5dp = 11084;
        public static final int size_130dp = 11085;
        public static final int size_131dp = 11086;
        public static final int size_132_5dp = 11087;
        public static final int size_132dp = 11088;
        public static final int size_133dp = 11089;
        public static final int size_134dp = 11090;
        public static final int size_135dp = 11091;
        public static final int size_136dp = 11092;
        public static final int size_137dp = 11093;
        public static final int size_138dp = 11094;
        public static final int size_139_5dp = 11095;
        public static final int size_139dp = 11096;
        public static final int size_13_5dp = 11097;
        public static final int size_13dp = 11098;
        public static final int size_140dp = 11099;
        public static final int size_141dp = 11100;
        public static final int size_142dp = 11101;
        public static final int size_143dp = 11102;
        public static final int size_144dp = 11103;
        public static final int size_145dp = 11104;
        public static final int size_146dp = 11105;
        public static final int size_147_5dp = 11106;
        public static final int size_147dp = 11107;
        public static final int size_148dp = 11108;
        public static final int size_149dp = 11109;
        public static final int size_14_5dp = 11110;
        public static final int size_14dp = 11111;
        public static final int size_150dp = 11112;
        public static final int size_151dp = 11113;
        public static final int size_152dp = 11114;
        public static final int size_153dp = 11115;
        public static final int size_154dp = 11116;
        public static final int size_155_5dp = 11117;
        public static final int size_155dp = 11118;
        public static final int size_156dp = 11119;
        public static final int size_157dp = 11120;
        public static final int size_158dp = 11121;
        public static final int size_159_5dp = 11122;
        public static final int size_159dp = 11123;
        public static final int size_15_5dp = 11124;
        public static final int size_15dp = 11125;
        public static final int size_160dp = 11126;
        public static final int size_161dp = 11127;
        public static final int size_162dp = 11128;
        public static final int size_163dp = 11129;
        public static final int size_164dp = 11130;
        public static final int size_165dp = 11131;
        public static final int size_166dp = 11132;
        public static final int size_167dp = 11133;
        public static final int size_168dp = 11134;
        public static final int size_169dp = 11135;
        public static final int size_16_5dp = 11136;
        public static final int size_16dp = 11137;
        public static final int size_170dp = 11138;
        public static final int size_171dp = 11139;
        public static final int size_172dp = 11140;
        public static final int size_173dp = 11141;
        public static final int size_174dp = 11142;
        public static final int size_175dp = 11143;
        public static final int size_176dp = 11144;
        public static final int size_177dp = 11145;
        public static final int size_178dp = 11146;
        public static final int size_179dp = 11147;
        public static final int size_17_5dp = 11148;
        public static final int size_17dp = 11149;
        public static final int size_180dp = 11150;
        public static final int size_181dp = 11151;
        public static final int size_182dp = 11152;
        public static final int size_183dp = 11153;
        public static final int size_184dp = 11154;
        public static final int size_185dp = 11155;
        public static final int size_186dp = 11156;
        public static final int size_187dp = 11157;
        public static final int size_188dp = 11158;
        public static final int size_189dp = 11159;
        public static final int size_18_5dp = 11160;
        public static final int size_18dp = 11161;
        public static final int size_190dp = 11162;
        public static final int size_191dp = 11163;
        public static final int size_192dp = 11164;
        public static final int size_193dp = 11165;
        public static final int size_194dp = 11166;
        public static final int size_195dp = 11167;
        public static final int size_196dp = 11168;
        public static final int size_197dp = 11169;
        public static final int size_198dp = 11170;
        public static final int size_199dp = 11171;
        /**
         * size_19dp at 11172 is the last of the size_19 names before the size_1_ names begin. It
         * has no half-step partner in the names present, so its neighbour above is size_199dp at
         * 11171.
         */
        public static final int size_19dp = 11172;
        /**
         * size_1_5dp at 11173 comes after size_19dp at 11172 because the underscore ranks after
         * the digit 9 at the same position. The size_1 names therefore follow the whole size_19
         * group rather than leading it.
         */
        public static final int size_1_5dp = 11173;
        /**
         * size_1_95dp at 11174 comes before size_1_9dp at 11175 because the digit 5 sorts before
         * the letter d. The extra digit in the name moves it earlier, not later.
         */
        public static final int size_1_95dp = 11174;
        public static final int size_1_9dp = 11175;
        public static final int size_1dp = 11176;
        public static final int size_200dp = 11177;
        public static final int size_201dp = 11178;
        public static final int size_202dp = 11179;
        public static final int size_203dp = 11180;
        public static final int size_204dp = 11181;
        public static final int size_205dp = 11182;
        public static final int size_206dp = 11183;
        public static final int size_207dp = 11184;
        public static final int size_208dp = 11185;
        public static final int size_209dp = 11186;
        public static final int size_20_5dp = 11187;
        public static final int size_20dp = 11188;
        public static final int size_210dp = 11189;
        public static final int size_211dp = 11190;
        public static final int size_212dp = 11191;
        public static final int size_213dp = 11192;
        public static final int size_214dp = 11193;
        public static final int size_215dp = 11194;
        public static final int size_216dp = 11195;
        public static final int size_217_5dp = 11196;
        public static final int size_217dp = 11197;
        public static final int size_218dp = 11198;
        public static final int size_219dp = 11199;
        public static final int size_21_5dp = 11200;
        public static final int size_21dp = 11201;
        public static final int size_220dp = 11202;
        public static final int size_221dp = 11203;
        public static final int size_222dp = 11204;
        public static final int size_223dp = 11205;
        public static final int size_224dp = 11206;
        public static final int size_225dp = 11207;
        public static final int size_226_5dp = 11208;
        public static final int size_226dp = 11209;
        public static final int size_227dp = 11210;
        public static final int size_228dp = 11211;
        public static final int size_229dp = 11212;
        public static final int size_22_5dp = 11213;
        public static final int size_22dp = 11214;
        public static final int size_230dp = 11215;
        public static final int size_231dp = 11216;
        public static final int size_232dp = 11217;
        public static final int size_233dp = 11218;
        public static final int size_234dp = 11219;
        public static final int size_235dp = 11220;
        public static final int size_236dp = 11221;
        public static final int size_237dp = 11222;
        /**
         * size_238dp at 11223 is the highest value in the group. A new entry placed after it in
         * character order would take 11224 under the run rule without shifting any existing value.
         * An entry that sorts earlier would shift every value after its position.
         */
        public static final int size_238dp = 11223;
    }
}
