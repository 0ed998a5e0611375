/*
 * String codes for book and card expiry, card types and study status, plus int item types for the
 * study home page. Several string codes share a value: "0" appears in five constants, and "10" in
 * both `CARD_TYPE_LOW_AGE_XT` and `CENTRAL_CARD_TYPE_LEAP`. What a value means therefore depends
 * on which field it is compared against.
 */
package com.garrora.publish.course.fragment;

public class SHelfConst {

    public static final String STATUS_BOOK_NO_EXPIRE = "0";//书籍/卡未过期
    public static final String STATUS_BOOK_EXPIRE = "1";//书籍/卡已过期
    public static final String CARD_TYPE_MK = "1"; //麦课卡
    public static final String CARD_TYPE_MOBIREAD = "2"; //mobileRead
    public static final String CARD_TYPE_MOBIAIDS = "3"; //smartKids
    public static final String CARD_TYPE_LEAP = "4"; //花瓣主卡
    public static final String CARD_TYPE_LEAP_PIC = "5"; //花瓣静态卡
    public static final String CARD_TYPE_LEAP_ANIM = "6"; //花瓣动态卡
    public static final String CARD_TYPE_DISNEY_ANIM = "7"; //迪士尼动态卡
    public static final String CARD_TYPE_RAZ = "8"; //RAZ卡
    public static final String CARD_TYPE_READ_TREE = "9"; //读芽卡
    public static final String CARD_TYPE_LOW_AGE_XT = "10";//低龄晓桃卡
    public static final String CARD_TYPE_DEFAULT = "0"; //默认
    /**
     * Equal to `CARD_TYPE_LOW_AGE_XT`, so the matching constant depends on the field being tested.
     */
    public static final String CENTRAL_CARD_TYPE_LEAP = "10";////花瓣主卡id
    public static final String CENTRAL_CARD_TYPE_DEFAULT = "0"; //默认

    // 学习状态
    public static final String STATUS_STUDY_VALUE_ZERO = "0";
    public static final String STATUS_STUDY_VALUE_ONE = "1";
    public static final String STATUS_STUDY_VALUE_TWO = "2";

    /**
     * All eight item-type values are distinct, so a switch over them can tell each section apart.
     */
    public static final int TYPE_STUDY_HOME_PAGE_TOP_FEATURE = 1;
    public static final int TYPE_STUDY_HOME_PAGE_BOTTOM = -1;
    public static final int TYPE_STUDY_HOME_PAGE_STUDY_DATA = -2;
    public static final int TYPE_STUDY_HOME_PAGE_BOOK_EMPTY = -3;
    public static final int TYPE_STUDY_HOME_PAGE_BANNER = -4;
    public static final int TYPE_STUDY_HOME_PAGE_RECOMMEND = -5;
    public static final int TYPE_STUDY_HOME_PAGE_SDK_BANNER = -6;
    public static final int TYPE_STUDY_HOME_PAGE_DEFAULT = 0;
}
