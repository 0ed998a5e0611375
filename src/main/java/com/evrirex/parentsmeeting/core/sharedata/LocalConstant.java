/*
 * Holds the name of the private SharedPreferences file and the key strings under which
 * ShareDataManager reads and writes login details, the cached user profile and app settings. All
 * of them are protected, so only this package and subclasses can use them. Changing a key value
 * leaves data saved under the old key unread, and the app falls back to the default values.
 */
package com.evrirex.parentsmeeting.core.sharedata;

/**
 * 本地数据配置
 */
public class LocalConstant {

    //SharedPreferences配置名称
    protected static final String SharedPreferencesName = "pmsp";

    /*自动登录的配置*/
    //是否登录
    protected static final String IsAlreadyLogin = "is_already_login";
    //本地用户名
    protected static final String UserLoginName = "user_login_name";
    //本地密码
    protected static final String UserPassword = "user_password";
    //本地openfire登录密码
    protected static final String OpenfirePassword = "openfire_password";

    /*用户信息*/
    //用户头像
    protected static final String HeadImgUrl = "head_img_url";
    //用户昵称
    protected static final String UserNickName = "user_nick_name";
    //用户真名
    protected static final String UserOriginalNickName = "user_original_nick_name";
    //用户所在地
    protected static final String UserCityName = "user_city_name";
    //年级
    protected static final String UserGradeName = "user_Grade_name";
    //用户性别
    protected static final String UserSex = "user_sex";
    /**
     * Stored with putInt and getInt, not as a string; ShareDataManager reads it with a default of
     * 1.
     */
    protected static final String UserType = "user_type";
    /**
     * This key and the next one hold string values, which updateUserExps fills from positions 3
     * and 4 of its array.
     */
    protected static final String UserExpnum = "user_expnum";
    protected static final String UserNextexp = "user_nextexp";
    //级别
    protected static final String UserLevelname = "user_levelname";
    /**
     * Filled from position 1 of the array passed to updateUserExps.
     */
    protected static final String UserStulevel = "user_stulevel";
    /**
     * Holds whatever JSON text is passed to updateUserMedal, stored unparsed.
     */
    protected static final String UserMedal = "user_medal";
    /**
     * Keys are case-sensitive, so the mixed-case value must stay exactly as it is to keep reading
     * saved data.
     */
    protected static final String UserEnstuId = "user_enstuId";

    //用户信息修改时间
    protected static final String UPDATA_DATE = "updata_date";

    /*APP的一些设置*/
    //当前App版本号
    protected static final String VERSION = "version";
    //是否由通知栏启动
    protected static final String IsFromOpen = "isFromOpen";
    //声音
    protected static final String NotificationSound = "notification_sound";
    //震动
    protected static final String NotificationShake = "notification_shake";

    //登录渠道【QQ登录】
    protected static final String QQLogin = "qqLogin";
    //是否从手表启动
    protected static final String IsFromWatch = "is_from_watch";
    // 是否清除缓存开关
    protected static final String IsClearCache = "isClearCache";
    // 收藏列表信息是否加载完毕
    protected static final String isEndCollectionlist = "isEndCollectionlist";
}
