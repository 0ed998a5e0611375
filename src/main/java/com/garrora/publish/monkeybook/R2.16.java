package com.garrora.publish.monkeybook;

// Generated resource class R2. The nested dimen class holds the identifiers of
// dimension resources.
public final class R2 {
    /**
     * Each field is a static final int initialised with a literal, so it is a compile-time
     * constant. It can appear where Java requires a constant expression, such as annotation
     * arguments and switch case labels. It is also copied into any class compiled against it, and
     * that class keeps the old number until it is compiled again. The values run from 0x29d1
     * (10705) to 0x2bfe (11262) and rise by exactly one per field in name order. That makes 558
     * entries with no gaps and no repeats.
     */
    public static final class dimen {
        /**
         * The value is an identifier to hand to a resource lookup, not a measurement. 0x29d1 is
         * 10705 and bears no relation to the 696 in the name. Code should refer to the field by
         * name and never store or compare the literal number, which depends only on this entry's
         * position in the sorted run.
         */
        public static final int px_w_696 = 0x000029d1;
        public static final int px_w_697 = 0x000029d2;
        public static final int px_w_698 = 0x000029d3;
        public static final int px_w_699 = 0x000029d4;
        /**
         * Entries are ordered by comparing names character by character, not by the number in
         * them. "px_w_7" follows "px_w_699" because '7' is greater than '6', and its value 0x29d5
         * is px_w_699's 0x29d4 plus one.
         */
        public static final int px_w_7 = 0x000029d5;
        /**
         * A name that is a prefix of another sorts first. So px_w_7, px_w_70 and px_w_700 are
         * adjacent and take 0x29d5, 0x29d6 and 0x29d7, while px_w_71 appears only after px_w_709.
         */
        public static final int px_w_70 = 0x000029d6;
        public static final int px_w_700 = 0x000029d7;
        public static final int px_w_701 = 0x000029d8;
        public static final int px_w_702 = 0x000029d9;
        public static final int px_w_703 = 0x000029da;
        public static final int px_w_704 = 0x000029db;
        public static final int px_w_705 = 0x000029dc;
        public static final int px_w_706 = 0x000029dd;
        public static final int px_w_707 = 0x000029de;
        public static final int px_w_708 = 0x000029df;
        public static final int px_w_709 = 0x000029e0;
        public static final int px_w_71 = 0x000029e1;
        public static final int px_w_710 = 0x000029e2;
        public static final int px_w_711 = 0x000029e3;
        public static final int px_w_712 = 0x000029e4;
        public static final int px_w_713 = 0x000029e5;
        public static final int px_w_714 = 0x000029e6;
        public static final int px_w_715 = 0x000029e7;
        public static final int px_w_716 = 0x000029e8;
        public static final int px_w_717 = 0x000029e9;
        public static final int px_w_718 = 0x000029ea;
        public static final int px_w_719 = 0x000029eb;
        public static final int px_w_72 = 0x000029ec;
        public static final int px_w_720 = 0x000029ed;
        public static final int px_w_721 = 0x000029ee;
        public static final int px_w_722 = 0x000029ef;
        public static final int px_w_723 = 0x000029f0;
        public static final int px_w_724 = 0x000029f1;
        public static final int px_w_725 = 0x000029f2;
        public static final int px_w_726 = 0x000029f3;
        public static final int px_w_727 = 0x000029f4;
        public static final int px_w_728 = 0x000029f5;
        public static final int px_w_729 = 0x000029f6;
        public static final int px_w_73 = 0x000029f7;
        public static final int px_w_730 = 0x000029f8;
        public static final int px_w_731 = 0x000029f9;
        public static final int px_w_732 = 0x000029fa;
        public static final int px_w_733 = 0x000029fb;
        public static final int px_w_734 = 0x000029fc;
        public static final int px_w_735 = 0x000029fd;
        public static final int px_w_736 = 0x000029fe;
        public static final int px_w_737 = 0x000029ff;
        public static final int px_w_738 = 0x00002a00;
        public static final int px_w_739 = 0x00002a01;
        public static final int px_w_74 = 0x00002a02;
        public static final int px_w_740 = 0x00002a03;
        public static final int px_w_741 = 0x00002a04;
        public static final int px_w_742 = 0x00002a05;
        public static final int px_w_743 = 0x00002a06;
        public static final int px_w_744 = 0x00002a07;
        public static final int px_w_745 = 0x00002a08;
        public static final int px_w_746 = 0x00002a09;
        public static final int px_w_747 = 0x00002a0a;
        public static final int px_w_748 = 0x00002a0b;
        public static final int px_w_749 = 0x00002a0c;
        public static final int px_w_75 = 0x00002a0d;
        public static final int px_w_750 = 0x00002a0e;
        public static final int px_w_751 = 0x00002a0f;
        public static final int px_w_752 = 0x00002a10;
        public static final int px_w_753 = 0x00002a11;
        public static final int px_w_754 = 0x00002a12;
        public static final int px_w_755 = 0x00002a13;
        public static final int px_w_756 = 0x00002a14;
        public static final int px_w_757 = 0x00002a15;
        public static final int px_w_758 = 0x00002a16;
        public static final int px_w_759 = 0x00002a17;
        public static final int px_w_76 = 0x00002a18;
        public static final int px_w_760 = 0x00002a19;
        public static final int px_w_761 = 0x00002a1a;
        public static final int px_w_762 = 0x00002a1b;
        public static final int px_w_763 = 0x00002a1c;
        public static final int px_w_764 = 0x00002a1d;
        public static final int px_w_765 = 0x00002a1e;
        public static final int px_w_766 = 0x00002a1f;
        public static final int px_w_767 = 0x00002a20;
        public static final int px_w_768 = 0x00002a21;
        public static final int px_w_769 = 0x00002a22;
        public static final int px_w_77 = 0x00002a23;
        public static final int px_w_770 = 0x00002a24;
        public static final int px_w_771 = 0x00002a25;
        public static final int px_w_772 = 0x00002a26;
        public static final int px_w_773 = 0x00002a27;
        public static final int px_w_774 = 0x00002a28;
        public static final int px_w_775 = 0x00002a29;
        public static final int px_w_776 = 0x00002a2a;
        public static final int px_w_777 = 0x00002a2b;
        public static final int px_w_778 = 0x00002a2c;
        public static final int px_w_779 = 0x00002a2d;
        public static final int px_w_78 = 0x00002a2e;
        public static final int px_w_780 = 0x00002a2f;
        public static final int px_w_781 = 0x00002a30;
        public static final int px_w_782 = 0x00002a31;
        public static final int px_w_783 = 0x00002a32;
        public static final int px_w_784 = 0x00002a33;
        public static final int px_w_785 = 0x00002a34;
        public static final int px_w_786 = 0x00002a35;
        public static final int px_w_787 = 0x00002a36;
        public static final int px_w_788 = 0x00002a37;
        public static final int px_w_789 = 0x00002a38;
        public static final int px_w_79 = 0x00002a39;
        public static final int px_w_790 = 0x00002a3a;
        public static final int px_w_791 = 0x00002a3b;
        public static final int px_w_792 = 0x00002a3c;
        public static final int px_w_793 = 0x00002a3d;
        public static final int px_w_794 = 0x00002a3e;
        public static final int px_w_795 = 0x00002a3f;
        public static final int px_w_796 = 0x00002a40;
        public static final int px_w_797 = 0x00002a41;
        public static final int px_w_798 = 0x00002a42;
        public static final int px_w_799 = 0x00002a43;
        /**
         * Same ordering rule as px_w_7: px_w_8 follows px_w_799 and takes 0x2a44. px_w_80 and
         * px_w_800 follow it directly.
         */
        public static final int px_w_8 = 0x00002a44;
        public static final int px_w_80 = 0x00002a45;
        public static final int px_w_800 = 0x00002a46;
        public static final int px_w_801 = 0x00002a47;
        public static final int px_w_802 = 0x00002a48;
        public static final int px_w_803 = 0x00002a49;
        public static final int px_w_804 = 0x00002a4a;
        public static final int px_w_805 = 0x00002a4b;
        public static final int px_w_806 = 0x00002a4c;
        public static final int px_w_807 = 0x00002a4d;
        public static final int px_w_808 = 0x00002a4e;
        public static final int px_w_809 = 0x00002a4f;
        public static final int px_w_81 = 0x00002a50;
        public static final int px_w_810 = 0x00002a51;
        public static final int px_w_811 = 0x00002a52;
        public static final int px_w_812 = 0x00002a53;
        public static final int px_w_813 = 0x00002a54;
        public static final int px_w_814 = 0x00002a55;
        public static final int px_w_815 = 0x00002a56;
        public static final int px_w_816 = 0x00002a57;
        public static final int px_w_817 = 0x00002a58;
        public static final int px_w_818 = 0x00002a59;
        public static final int px_w_819 = 0x00002a5a;
        public static final int px_w_82 = 0x00002a5b;
        public static final int px_w_820 = 0x00002a5c;
        public static final int px_w_821 = 0x00002a5d;
        public static final int px_w_822 = 0x00002a5e;
        public static final int px_w_823 = 0x00002a5f;
        public static final int px_w_824 = 0x00002a60;
        public static final int px_w_825 = 0x00002a61;
        public static final int px_w_826 = 0x00002a62;
        public static final int px_w_827 = 0x00002a63;
        public static final int px_w_828 = 0x00002a64;
        public static final int px_w_829 = 0x00002a65;
        public static final int px_w_83 = 0x00002a66;
        public static final int px_w_830 = 0x00002a67;
        public static final int px_w_831 = 0x00002a68;
        public static final int px_w_832 = 0x00002a69;
        public static final int px_w_833 = 0x00002a6a;
        public static final int px_w_834 = 0x00002a6b;
        public static final int px_w_835 = 0x00002a6c;
        public static final int px_w_836 = 0x00002a6d;
        public static final int px_w_837 = 0x00002a6e;
        public static final int px_w_838 = 0x00002a6f;
        public static final int px_w_839 = 0x00002a70;
        public static final int px_w_84 = 0x00002a71;
        public static final int px_w_840 = 0x00002a72;
        public static final int px_w_841 = 0x00002a73;
        public static final int px_w_842 = 0x00002a74;
        public static final int px_w_843 = 0x00002a75;
        public static final int px_w_844 = 0x00002a76;
        public static final int px_w_845 = 0x00002a77;
        public static final int px_w_846 = 0x00002a78;
        public static final int px_w_847 = 0x00002a79;
        public static final int px_w_848 = 0x00002a7a;
        public static final int px_w_849 = 0x00002a7b;
        public static final int px_w_85 = 0x00002a7c;
        public static final int px_w_850 = 0x00002a7d;
        public static final int px_w_851 = 0x00002a7e;
        public static final int px_w_852 = 0x00002a7f;
        public static final int px_w_853 = 0x00002a80;
        public static final int px_w_854 = 0x00002a81;
        public static final int px_w_855 = 0x00002a82;
        public static final int px_w_856 = 0x00002a83;
        public static final int px_w_857 = 0x00002a84;
        public static final int px_w_858 = 0x00002a85;
        public static final int px_w_859 = 0x00002a86;
        public static final int px_w_86 = 0x00002a87;
        public static final int px_w_860 = 0x00002a88;
        public static final int px_w_861 = 0x00002a89;
        public static final int px_w_862 = 0x00002a8a;
        public static final int px_w_863 = 0x00002a8b;
        public static final int px_w_864 = 0x00002a8c;
        public static final int px_w_865 = 0x00002a8d;
        public static final int px_w_866 = 0x00002a8e;
        public static final int px_w_867 = 0x00002a8f;
        public static final int px_w_868 = 0x00002a90;
        public static final int px_w_869 = 0x00002a91;
        public static final int px_w_87 = 0x00002a92;
        public static final int px_w_870 = 0x00002a93;
        public static final int px_w_871 = 0x00002a94;
        public static final int px_w_872 = 0x00002a95;
        public static final int px_w_873 = 0x00002a96;
        public static final int px_w_874 = 0x00002a97;
        public static final int px_w_875 = 0x00002a98;
        public static final int px_w_876 = 0x00002a99;
        public static final int px_w_877 = 0x00002a9a;
        public static final int px_w_878 = 0x00002a9b;
        public static final int px_w_879 = 0x00002a9c;
        public static final int px_w_88 = 0x00002a9d;
        public static final int px_w_880 = 0x00002a9e;
        public static final int px_w_881 = 0x00002a9f;
        public static final int px_w_882 = 0x00002aa0;
        public static final int px_w_883 = 0x00002aa1;
        public static final int px_w_884 = 0x00002aa2;
        public static final int px_w_885 = 0x00002aa3;
        public static final int px_w_886 = 0x00002aa4;
        public static final int px_w_887 = 0x00002aa5;
        public static final int px_w_888 = 0x00002aa6;
        public static final int px_w_889 = 0x00002aa7;
        public static final int px_w_89 = 0x00002aa8;
        public static final int px_w_890 = 0x00002aa9;
        public static final int px_w_891 = 0x00002aaa;
        public static final int px_w_892 = 0x00002aab;
        public static final int px_w_893 = 0x00002aac;
        public static final int px_w_894 = 0x00002aad;
        public static final int px_w_895 = 0x00002aae;
        public static final int px_w_896 = 0x00002aaf;
        public static final int px_w_897 = 0x00002ab0;
        public static final int px_w_898 = 0x00002ab1;
        public static final int px_w_899 = 0x00002ab2;
        /**
         * px_w_9 follows px_w_899 for the same reason and takes 0x2ab3. px_w_90 and px_w_900 come
         * right after it.
         */
        public static final int px_w_9 = 0x00002ab3;
        public static final int px_w_90 = 0x00002ab4;
        public static final int px_w_900 = 0x00002ab5;
        public static final int px_w_901 = 0x00002ab6;
        public static final int px_w_902 = 0x00002ab7;
        public static final int px_w_903 = 0x00002ab8;
        public static final int px_w_904 = 0x00002ab9;
        public static final int px_w_905 = 0x00002aba;
        public static final int px_w_906 = 0x00002abb;
        public static final int px_w_907 = 0x00002abc;
        public static final int px_w_908 = 0x00002abd;
        public static final int px_w_909 = 0x00002abe;
        public static final int px_w_91 = 0x00002abf;
        public static final int px_w_910 = 0x00002ac0;
        public static final int px_w_911 = 0x00002ac1;
        public static final int px_w_912 = 0x00002ac2;
        public static final int px_w_913 = 0x00002ac3;
        public static final int px_w_914 = 0x00002ac4;
        public static final int px_w_915 = 0x00002ac5;
        public static final int px_w_916 = 0x00002ac6;
        public static final int px_w_917 = 0x00002ac7;
        public static final int px_w_918 = 0x00002ac8;
        public static final int px_w_919 = 0x00002ac9;
        public static final int px_w_92 = 0x00002aca;
        public static final int px_w_920 = 0x00002acb;
        public static final int px_w_921 = 0x00002acc;
        public static final int px_w_922 = 0x00002acd;
        public static final int px_w_923 = 0x00002ace;
        public static final int px_w_924 = 0x00002acf;
        public static final int px_w_925 = 0x00002ad0;
        public static final int px_w_926 = 0x00002ad1;
        public static final int px_w_927 = 0x00002ad2;
        public static final int px_w_928 = 0x00002ad3;
        public static final int px_w_929 = 0x00002ad4;
        public static final int px_w_93 = 0x00002ad5;
        public static final int px_w_930 = 0x00002ad6;
        public static final int px_w_931 = 0x00002ad7;
        public static final int px_w_932 = 0x00002ad8;
        public static final int px_w_933 = 0x00002ad9;
        public static final int px_w_934 = 0x00002ada;
        public static final int px_w_935 = 0x00002adb;
        public static final int px_w_936 = 0x00002adc;
        public static final int px_w_937 = 0x00002add;
        public static final int px_w_938 = 0x00002ade;
        public static final int px_w_939 = 0x00002adf;
        public static final int px_w_94 = 0x00002ae0;
        public static final int px_w_940 = 0x00002ae1;
        public static final int px_w_941 = 0x00002ae2;
        public static final int px_w_942 = 0x00002ae3;
        public static final int px_w_943 = 0x00002ae4;
        public static final int px_w_944 = 0x00002ae5;
        public static final int px_w_945 = 0x00002ae6;
        public static final int px_w_946 = 0x00002ae7;
        public static final int px_w_947 = 0x00002ae8;
        public static final int px_w_948 = 0x00002ae9;
        public static final int px_w_949 = 0x00002aea;
        public static final int px_w_95 = 0x00002aeb;
        public static final int px_w_950 = 0x00002aec;
        public static final int px_w_951 = 0x00002aed;
        public static final int px_w_952 = 0x00002aee;
        public static final int px_w_953 = 0x00002aef;
        public static final int px_w_954 = 0x00002af0;
        public static final int px_w_955 = 0x00002af1;
        public static final int px_w_956 = 0x00002af2;
        public static final int px_w_957 = 0x00002af3;
        public static final int px_w_958 = 0x00002af4;
        public static final int px_w_959 = 0x00002af5;
        public static final int px_w_96 = 0x00002af6;
        public static final int px_w_960 = 0x00002af7;
        public static final int px_w_961 = 0x00002af8;
        public static final int px_w_962 = 0x00002af9;
        public static final int px_w_963 = 0x00002afa;
        public static final int px_w_964 = 0x00002afb;
        public static final int px_w_965 = 0x00002afc;
        public static final int px_w_966 = 0x00002afd;
        public static final int px_w_967 = 0x00002afe;
        public static final int px_w_968 = 0x00002aff;
        public static final int px_w_969 = 0x00002b00;
        public static final int px_w_97 = 0x00002b01;
        public static final int px_w_970 = 0x00002b02;
        public static final int px_w_971 = 0x00002b03;
        public static final int px_w_972 = 0x00002b04;
        public static final int px_w_973 = 0x00002b05;
        public static final int px_w_974 = 0x00002b06;
        public static final int px_w_975 = 0x00002b07;
        public static final int px_w_976 = 0x00002b08;
        public static final int px_w_977 = 0x00002b09;
        public static final int px_w_978 = 0x00002b0a;
        public static final int px_w_979 = 0x00002b0b;
        public static final int px_w_98 = 0x00002b0c;
        public static final int px_w_980 = 0x00002b0d;
        public static final int px_w_981 = 0x00002b0e;
        public static final int px_w_982 = 0x00002b0f;
        public static final int px_w_983 = 0x00002b10;
        public static final int px_w_984 = 0x00002b11;
        public static final int px_w_985 = 0x00002b12;
        public static final int px_w_986 = 0x00002b13;
        public static final int px_w_987 = 0x00002b14;
        public static final int px_w_988 = 0x00002b15;
        public static final int px_w_989 = 0x00002b16;
        public static final int px_w_99 = 0x00002b17;
        public static final int px_w_990 = 0x00002b18;
        public static final int px_w_991 = 0x00002b19;
        public static final int px_w_992 = 0x00002b1a;
        public static final int px_w_993 = 0x00002b1b;
        public static final int px_w_994 = 0x00002b1c;
        public static final int px_w_995 = 0x00002b1d;
        public static final int px_w_996 = 0x00002b1e;
        public static final int px_w_997 = 0x00002b1f;
        public static final int px_w_998 = 0x00002b20;
        public static final int px_w_999 = 0x00002b21;
        /**
         * The double underscore sorts after every digit because '_' (95) comes after '0'–'9'
         * (48–57), so px_w__28 lands after px_w_999 rather than near px_w_28. Refer to it by the
         * name exactly as written.
         */
        public static final int px_w__28 = 0x00002b22;
        /**
         * Numbering does not restart when the name prefix changes. record_width_height_normal is
         * px_w__28's 0x2b22 plus one, and each later group continues the same run.
         */
        public static final int record_width_height_normal = 0x00002b23;
        public static final int record_width_height_small = 0x00002b24;
        /**
         * The sbv_ names are sorted by their full text too. So arrow_height precedes arrow_width,
         * and value_sign_round falls between value_sign_height and value_sign_width.
         */
        public static final int sbv_arrow_height = 0x00002b25;
        public static final int sbv_arrow_width = 0x00002b26;
        public static final int sbv_bar_height = 0x00002b27;
        public static final int sbv_description_box_height = 0x00002b28;
        public static final int sbv_description_text_size = 0x00002b29;
        public static final int sbv_segment_gap_width = 0x00002b2a;
        public static final int sbv_segment_text_size = 0x00002b2b;
        public static final int sbv_value_sign_height = 0x00002b2c;
        public static final int sbv_value_sign_round = 0x00002b2d;
        public static final int sbv_value_sign_width = 0x00002b2e;
        public static final int sbv_value_text_size = 0x00002b2f;
        /**
         * selected_ and setting_ entries follow sbv_ in plain alphabetical order.
         * setting_page_margin_end, _start and _top appear in that order because 'e' < 's' < 't'.
         */
        public static final int selected_indicator_padding = 0x00002b30;
        public static final int selected_indicator_width = 0x00002b31;
        public static final int setting_image_size = 0x00002b32;
        public static final int setting_margin = 0x00002b33;
        public static final int setting_padding = 0x00002b34;
        public static final int setting_page_margin_end = 0x00002b35;
        public static final int setting_page_margin_start = 0x00002b36;
        public static final int setting_page_margin_top = 0x00002b37;
        public static final int setting_split_height = 0x00002b38;
        /**
         * shadow_elevation sorts before size_ because 'h' is less than 'i'. It takes 0x2b39, one
         * below size_0_5dp.
         */
        public static final int shadow_elevation = 0x00002b39;
        /**
         * size_0_5dp sorts before size_0dp because '_' (95) is less than 'd' (100). The same rule
         * puts every name with an underscore after the digits ahead of the plain name with the
         * same leading digits.
         */
        public static final int size_0_5dp = 0x00002b3a;
        public static final int size_0dp = 0x00002b3b;
        public static final int size_100dp = 0x00002b3c;
        public static final int size_101dp = 0x00002b3d;
        public static final int size_102dp = 0x00002b3e;
        public static final int size_103dp = 0x00002b3f;
        public static final int size_104dp = 0x00002b40;
        public static final int size_105dp = 0x00002b41;
        public static final int size_106dp = 0x00002b42;
        public static final int size_107dp = 0x00002b43;
        public static final int size_108dp = 0x00002b44;
        public static final int size_109dp = 0x00002b45;
        /**
         * size_10_5dp sits between size_109dp and size_10dp. '_' sorts after '9' but before 'd',
         * so it follows all of size_100dp to size_109dp and precedes size_10dp.
         */
        public static final int size_10_5dp = 0x00002b46;
        public static final int size_10dp = 0x00002b47;
        public static final int size_110dp = 0x00002b48;
        public static final int size_111dp = 0x00002b49;
        public static final int size_112dp = 0x00002b4a;
        public static final int size_113dp = 0x00002b4b;
        public static final int size_114dp = 0x00002b4c;
        public static final int size_115dp = 0x00002b4d;
        public static final int size_116dp = 0x00002b4e;
        public static final int size_117dp = 0x00002b4f;
        public static final int size_118dp = 0x00002b50;
        public static final int size_119dp = 0x00002b51;
        /**
         * size_11dp is placed after size_119dp, not next to size_10dp. Every two-digit size name
         * appears after the hundred-range names that share its digits.
         */
        public static final int size_11dp = 0x00002b52;
        public static final int size_120dp = 0x00002b53;
        public static final int size_121dp = 0x00002b54;
        public static final int size_122dp = 0x00002b55;
        public static final int size_123dp = 0x00002b56;
        public static final int size_124dp = 0x00002b57;
        public static final int size_125dp = 0x00002b58;
        public static final int size_126dp = 0x00002b59;
        public static final int size_127dp = 0x00002b5a;
        public static final int size_128dp = 0x00002b5b;
        /**
         * size_129_5dp precedes size_129dp and follows size_128dp, so the half value sits inside
         * the run rather than at the end of the 120s. size_130_5dp, size_132_5dp, size_139_5dp and
         * the later _5 names follow the same pattern.
         */
        public static final int size_129_5dp = 0x00002b5c;
        public static final int size_129dp = 0x00002b5d;
        public static final int size_12_5dp = 0x00002b5e;
        public static final int size_12dp = 0x00002b5f;
        public static final int size_130_5dp = 0x00002b60;
        public static final int size_130dp = 0x00002b61;
        public static final int size_131dp = 0x00002b62;
        public static final int size_132_5dp = 0x00002b63;
        public static final int size_132dp = 0x00002b64;
        public static final int size_133dp = 0x00002b65;
        public static final int size_134dp = 0x00002b66;
        public static final int size_135dp = 0x00002b67;
        public static final int size_136dp = 0x00002b68;
        public static final int size_137dp = 0x00002b69;
        public static final int size_138dp = 0x00002b6a;
        public static final int size_139_5dp = 0x00002b6b;
        public static final int size_139dp = 0x00002b6c;
        public static final int size_13_5dp = 0x00002b6d;
        public static final int size_13dp = 0x00002b6e;
        public static final int size_140dp = 0x00002b6f;
        public static final int size_141dp = 0x00002b70;
        public static final int size_142dp = 0x00002b71;
        public static final int size_143dp = 0x00002b72;
        public static final int size_144dp = 0x00002b73;
        public static final int size_145dp = 0x00002b74;
        public static final int size_146dp = 0x00002b75;
        public static final int size_147_5dp = 0x00002b76;
        public static final int size_147dp = 0x00002b77;
        public static final int size_148dp = 0x00002b78;
        public static final int size_149dp = 0x00002b79;
        public static final int size_14_5dp = 0x00002b7a;
        public static final int size_14dp = 0x00002b7b;
        public static final int size_150dp = 0x00002b7c;
        public static final int size_151dp = 0x00002b7d;
        public static final int size_152dp = 0x00002b7e;
        public static final int size_153dp = 0x00002b7f;
        public static final int size_154dp = 0x00002b80;
        public static final int size_155_5dp = 0x00002b81;
        public static final int size_155dp = 0x00002b82;
        public static final int size_156dp = 0x00002b83;
        public static final int size_157dp = 0x00002b84;
        public static final int size_158dp = 0x00002b85;
        public static final int size_159_5dp = 0x00002b86;
        public static final int size_159dp = 0x00002b87;
        public static final int size_15_5dp = 0x00002b88;
        public static final int size_15dp = 0x00002b89;
        public static final int size_160dp = 0x00002b8a;
        public static final int size_161dp = 0x00002b8b;
        public static final int size_162dp = 0x00002b8c;
        public static final int size_163dp = 0x00002b8d;
        public static final int size_164dp = 0x00002b8e;
        public static final int size_165dp = 0x00002b8f;
        public static final int size_166dp = 0x00002b90;
        public static final int size_167dp = 0x00002b91;
        public static final int size_168dp = 0x00002b92;
        public static final int size_169dp = 0x00002b93;
        public static final int size_16_5dp = 0x00002b94;
        public static final int size_16dp = 0x00002b95;
        public static final int size_170dp = 0x00002b96;
        public static final int size_171dp = 0x00002b97;
        public static final int size_172dp = 0x00002b98;
        public static final int size_173dp = 0x00002b99;
        public static final int size_174dp = 0x00002b9a;
        public static final int size_175dp = 0x00002b9b;
        public static final int size_176dp = 0x00002b9c;
        public static final int size_177dp = 0x00002b9d;
        public static final int size_178dp = 0x00002b9e;
        public static final int size_179dp = 0x00002b9f;
        public static final int size_17_5dp = 0x00002ba0;
        public static final int size_17dp = 0x00002ba1;
        public static final int size_180dp = 0x00002ba2;
        public static final int size_181dp = 0x00002ba3;
        public static final int size_182dp = 0x00002ba4;
        public static final int size_183dp = 0x00002ba5;
        public static final int size_184dp = 0x00002ba6;
        public static final int size_185dp = 0x00002ba7;
        public static final int size_186dp = 0x00002ba8;
        public static final int size_187dp = 0x00002ba9;
        public static final int size_188dp = 0x00002baa;
        public static final int size_189dp = 0x00002bab;
        public static final int size_18_5dp = 0x00002bac;
        public static final int size_18dp = 0x00002bad;
        public static final int size_190dp = 0x00002bae;
        public static final int size_191dp = 0x00002baf;
        public static final int size_192dp = 0x00002bb0;
        public static final int size_193dp = 0x00002bb1;
        public static final int size_194dp = 0x00002bb2;
        public static final int size_195dp = 0x00002bb3;
        public static final int size_196dp = 0x00002bb4;
        public static final int size_197dp = 0x00002bb5;
        public static final int size_198dp = 0x00002bb6;
        public static final int size_199dp = 0x00002bb7;
        /**
         * size_19dp comes after size_199dp because 'd' (100) sorts after '9' (57). The lines that
         * follow continue from size_19dp, not from size_199dp.
         */
        public static final int size_19dp = 0x00002bb8;
        /**
         * These four sort as size_1_5dp, size_1_95dp, size_1_9dp, size_1dp. After "size_1_", '5'
         * and '9' come before 'd', and "95" comes before "9d" because '5' is less than 'd'.
         */
        public static final int size_1_5dp = 0x00002bb9;
        public static final int size_1_95dp = 0x00002bba;
        public static final int size_1_9dp = 0x00002bbb;
        public static final int size_1dp = 0x00002bbc;
        /**
         * size_200dp starts the names beginning with '2' directly after size_1dp. It takes 0x2bbd,
         * one above size_1dp's 0x2bbc.
         */
        public static final int size_200dp = 0x00002bbd;
        public static final int size_201dp = 0x00002bbe;
        public static final int size_202dp = 0x00002bbf;
        public static final int size_203dp = 0x00002bc0;
        public static final int size_204dp = 0x00002bc1;
        public static final int size_205dp = 0x00002bc2;
        public static final int size_206dp = 0x00002bc3;
        public static final int size_207dp = 0x00002bc4;
        public static final int size_208dp = 0x00002bc5;
        public static final int size_209dp = 0x00002bc6;
        public static final int size_20_5dp = 0x00002bc7;
        public static final int size_20dp = 0x00002bc8;
        public static final int size_210dp = 0x00002bc9;
        public static final int size_211dp = 0x00002bca;
        public static final int size_212dp = 0x00002bcb;
        public static final int size_213dp = 0x00002bcc;
        public static final int size_214dp = 0x00002bcd;
        public static final int size_215dp = 0x00002bce;
        public static final int size_216dp = 0x00002bcf;
        public static final int size_217_5dp = 0x00002bd0;
        public static final int size_217dp = 0x00002bd1;
        public static final int size_218dp = 0x00002bd2;
        public static final int size_219dp = 0x00002bd3;
        public static final int size_21_5dp = 0x00002bd4;
        public static final int size_21dp = 0x00002bd5;
        public static final int size_220dp = 0x00002bd6;
        public static final int size_221dp = 0x00002bd7;
        public static final int size_222dp = 0x00002bd8;
        public static final int size_223dp = 0x00002bd9;
        public static final int size_224dp = 0x00002bda;
        public static final int size_225dp = 0x00002bdb;
        public static final int size_226_5dp = 0x00002bdc;
        public static final int size_226dp = 0x00002bdd;
        public static final int size_227dp = 0x00002bde;
        public static final int size_228dp = 0x00002bdf;
        public static final int size_229dp = 0x00002be0;
        public static final int size_22_5dp = 0x00002be1;
        public static final int size_22dp = 0x00002be2;
        public static final int size_230dp = 0x00002be3;
        public static final int size_231dp = 0x00002be4;
        public static final int size_232dp = 0x00002be5;
        public static final int size_233dp = 0x00002be6;
        public static final int size_234dp = 0x00002be7;
        public static final int size_235dp = 0x00002be8;
        public static final int size_236dp = 0x00002be9;
        public static final int size_237dp = 0x00002bea;
        public static final int size_238dp = 0x00002beb;
        public static final int size_239dp = 0x00002bec;
        /**
         * size_23dp follows size_239dp and takes 0x2bed, one above size_239dp's 0x2bec.
         */
        public static final int size_23dp = 0x00002bed;
        public static final int size_240dp = 0x00002bee;
        public static final int size_241dp = 0x00002bef;
        public static final int size_242dp = 0x00002bf0;
        public static final int size_243dp = 0x00002bf1;
        public static final int size_244dp = 0x00002bf2;
        public static final int size_245dp = 0x00002bf3;
        public static final int size_246dp = 0x00002bf4;
        public static final int size_247dp = 0x00002bf5;
        public static final int size_248dp = 0x00002bf6;
        public static final int size_249dp = 0x00002bf7;
        /**
         * size_24dp follows size_249dp and takes 0x2bf8. size_250dp follows it directly with
         * 0x2bf9.
         */
        public static final int size_24dp = 0x00002bf8;
        public static final int size_250dp = 0x00002bf9;
        public static final int size_251dp = 0x00002bfa;
        public static final int size_252dp = 0x00002bfb;
        public static final int size_253dp = 0x00002bfc;
        public static final int size_254dp = 0x00002bfd;
        /**
         * This is the highest value in the class, 0x2bfe (11262). It is exactly 557 above
         * px_w_696's 0x29d1, which confirms the run has no gaps between the first and last field.
         */
        public static final int size_255dp = 0x00002bfe;
    }
}
