/*
 * Holds shared constants for login and account flows. They are login-type codes, integer codes for
 * the screen a phone or password flow starts from, a request code, and string constants, most of
 * them named SP_, that serve as keys for user, session and account fields. There is no behaviour
 * here: the values matter because other code matches on them exactly. Changing a string value
 * means lookups by it no longer find anything written under the old value.
 */
package com.evrirex.common.business;

/**
 * 公用的配置数据
 */
public class LoginRegistersConfig {
    /**
     * 启动页自动登录
     */
    public static final int LOGIN_TYPE_SPLASH = 0;
    /**
     * 游客登录
     */
    public static final int LOGIN_TYPE_TOURIST = 1;
    /**
     * FROM_SET_PHONE shares the value 1 with LOGIN_TYPE_TOURIST, so these two groups are separate
     * code spaces and a value identifies a case only within its own group.
     */
    public static final int FROM_SET_PHONE = 1;
    public static final int FROM_PERSONAL_CHANGE_PHONE = 2;
    public static final int FROM_PERSONAL_SET_PHONE = 3;
    public static final int FROM_PERSONAL_SET_PHONE_PWD = 4;
    public static final int FROM_PERSONAL_CHANGE_PWD = 5;
    public static final int FROM_FORGET_PWD = 6;
    public static final int FROM_PERSONAL_PWD = 7;
    /**
     * FROM_ values 1 to 8 are distinct within their group, so a new source needs an unused number.
     */
    public static final int FROM_PERSONAL_HAVE_PWD = 8;

    /**
     * 9 follows the FROM_ range and collides with none of its values.
     */
    public static final int FUSION_REQUEST_CODE=9;


    /**
     * Key values are mixed case and matched exactly, so user_Area_code and user_area_code would be
     * different keys.
     */
    public static final String SP_USER_AREA_CODE = "user_Area_code";
    public static final String SP_USER_AREA_NAME = "user_Area_name";
    public static final String SP_USER_CITY_CODE = "user_City_code";
    public static final String SP_UPGRADE_CITY_CODE = "user_upgrade_city_code";
    public static final String SP_USER_CITY_NAME = "user_city_name";
    /**
     * The value, not the constant name, is what gets matched, so keep each value exactly as
     * written even where it differs from its name.
     */
    public static final String SP_USER_GRADE_SCHOOLYEAR = "user_Grade_shool_year";
    public static final String SP_USER_GRADE_NAME = "user_Grade_name";
    public static final String SP_USER_GRADE_CODE = "user_Grade_code";
    public static final String SP_USER_SESSION_ID = "user_sessionid";
    public static final String SP_USER_PS_ID = "user_ps_id";
    public static final String SP_USER_TAL_NAME = "user_tal_name";
    public static final String SP_USER_NICKNAME = "user_nick_name";
    public static final String SP_USER_ORIGINAL_NICKNAME = "user_original_nick_name";
    public static final String SP_USER_TAL_ID = "user_tal_id";
    public static final String SP_USER_TAL_NAME_ISMOD = "user_tal_name_ismod";
    public static final String SP_USER_TYPE = "user_type";
    public static final String SP_USER_TYPE_EX = "user_tal_type_ext";
    public static final String SP_USER_VERSION_NUMBER = "user_versionnumber";
    public static final String SP_USER_PS_PWD = "user_ps_pwd";
    /**
     * The _new suffix on this value and on SP_USER_SEX makes them distinct from any key without
     * that suffix.
     */
    public static final String SP_USER_READING_STATUS = "user_reading_status_new";
    public static final String SP_STU_ID = "stu_id";
    public static final String SP_USER_SEX = "user_sex_new";
    public static final String SP_USER_CHILD_NAME = "user_child_name";
    public static final String SP_USER_REAL_NAME = "user_real_name";
    public static final String SP_GRADER_LIST_KEY = "sp_grade_list_key";
    public static final String SP_USER_CODE_TYPE = "user_code_type";

    public static final String SP_USER_MOBILE_PHONE = "user_mobile_phone";
    public static final String SP_USER_ENGLISH_NAME = "user_english_name";
    public static final String SP_USER_ENGLISH_NAME_AUDIO_PATH = "sp_user_english_name_audio_path";
    public static final String SP_HEAD_IMG_URL = "head_img_url";
    public static final String SP_USER_PS_ID_TOURIST = "visitor";
    public static final String SP_USER_PS_PWD_TOURIST = "123456";



    /**
     * Kept apart from the general user keys, but values share one space with them, so they must
     * not repeat any other constant's value.
     */
    public static final String SP_USER_ENSTUID = "user_enstuId";
    public static final String SP_USER_EN_PHONE = "user_en_phone";



    public static final String SP_LIMIT_IM = "sp_limit_im";
    public static final String PROCESS_FINISH_TAG_KEY = "process_finish_tag_key";
    public static final String SP_USER_PS_APP_ID = "ps_app_id";

    public static final String SP_USER_IS_ANSWER = "user_is_answer";

    public static final String SP_USER_PS_APP_CLIENTKEY = "sp_user_ps_app_clientkey";
    public static final String SP_USER_PS_APP_TIME = "sp_user_ps_app_time";

    public static final String SP_USER_IDENTITY_CODE = "user_identity_code";
    public static final String SP_USER_IDENTITY_NAME = "user_identity_name";


    public static final String SP_USER_GRADE_TIPS = "user_Grade_tips";
    public static final String SP_USER_ROLER = "user_role";
    public static final String SP_USER_ROOM_JOIN_STATUS = "user_room_join_status";

    /**
     * Last of the keys; as with the rest, a new key needs a value that no existing constant uses.
     */
    public static final String SP_USER_ACCOUNT_TYPE = "user_account_type";

}
