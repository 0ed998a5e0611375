package com.synevex.bury.xrsbury;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.synevex.bury.Bury;

import java.util.Map;

/**
 * Static entry points that fill in the fixed arguments for the Bury base methods; each overload
 * pair differs only in how the payload is passed.
 */
public class XrsBury extends Bury {

    /**
     * 点击埋点(瞬间事件)
     * <p>
     * json对象形式:{"pageId":"bsbwang", "eventid":"pklallonline" , "k1":"aa" , ...... }
     *
     * @param jsonStr 主json对象
     */
    public static void clickBury(String jsonStr) {
        // Passes one empty Object as the vararg list; click and show differ only in the first
        // argument, 1 here and 2 in showBury.
        baseBury(1, false, 0, jsonStr, new Object());
    }

    /**
     * 点击埋点(瞬间事件)
     * <p>
     * 参数示范形式:["pageId","bsbwang", "eventid","pklallonline" , "k1","aa" .... ]
     *
     * @param jsonStr 主json对象
     */
    public static void clickBury(String jsonStr, Object... strParam) {
        // strParam is forwarded as given and is read as alternating key and value entries, as in
        // the example above.
        baseBury(1, false, 0, jsonStr, strParam);
    }

    /**
     * 显示埋点(瞬间事件)
     * <p>
     * json对象形式:{"pageId":"bsbwang", "eventid":"pklallonline" , "k1":"aa" , ...... }
     *
     * @param jsonStr
     */
    public static void showBury(String jsonStr) {
        baseBury(2, false, 0, jsonStr, new Object());
    }

    /**
     * 显示埋点(瞬间事件)
     * <p>
     * 参数示范形式:["pageId","bsbwang", "eventid","pklallonline" , "k1","aa" .... ]
     *
     * @param jsonStr
     */
    public static void showBury(String jsonStr, Object... strParam) {
        baseBury(2, false, 0, jsonStr, strParam);
    }

    /**
     * PV 开始事件，配合PV 结束使用。<br>
     * 自定义埋点（xxx->xx）跳转埋点自己发，不再自动关联。如果不成对是无效数据，收集端会补充上个页面的PV end。
     * <p>
     * * 请在业务类的onStart方法调用，不建议在BeesActivity 中自动统计要不支持click show
     * <p>
     * * json对象形式:{"pageId":"bsbwang", "k1":"aa" , ...... }
     *
     * @param jsonStr 主json对象
     */
    @Deprecated
    public static void pageStartBury(String jsonStr) {
        // Same call as pageEndBury except the third argument is 1 instead of -1; the two must be
        // sent in pairs.
        oldPvBury(0, true, 1, jsonStr, new Object());
    }

    /**
     * PV 开始事件，配合PV 结束使用。<br>
     * 自定义埋点（xxx->xx）跳转埋点自己发，不再自动关联。如果不成对是无效数据，收集端会补充上个页面的PV end。
     * <p>
     * * 请在业务类的onStart方法调用，不建议在BeesActivity 中统计，要不支持click show
     * <p>
     * * 参数示范形式:["pageId","bsbwang", "k1","aa" .... ]
     *
     * @param jsonStr 主json对象
     */
    @Deprecated
    public static void pageStartBury(String jsonStr, Object... strParam) {
        // A null vararg array drops the event entirely; the JSON-only overload above always sends.
        if (strParam != null) {
            oldPvBury(0, true, 1, jsonStr, strParam);
        }
    }

    /**
     * PV 结束事件，用于逻辑的闭环。<br>
     * 自定义埋点（xxx->xx）跳转埋点自己发，不再自动关联。如果不成对是无效数据，收集端会补充上个页面的PV end。
     * <p>
     * * 请在业务类的onStop方法调用，不建议在BeesActivity 中自动统计
     * <p>
     * * json对象形式:{"pageId":"bsbwang", "k1":"aa" , ...... }
     *
     * @param jsonStr 主json对象
     */
    @Deprecated
    public static void pageEndBury(String jsonStr) {
        oldPvBury(0, true, -1, jsonStr, new Object());
    }

    /**
     * PV 结束事件，用于逻辑的闭环。<br>自定义埋点（xxx->xx）跳转埋点自己发，不再自动关联。如果不成对是无效数据，收集端会补充上个页面的PV end。
     * <p>
     * * 请在业务类的onStop方法调用，不建议在BeesActivity 中自动统计，要不支持click show
     * <p>
     * * 参数示范形式:["pageId","bsbwang", "k1","aa" .... ]
     *
     * @param jsonStr
     */
    @Deprecated
    public static void pageEndBury(String jsonStr, Object... strParam) {
        if (strParam != null) {
            oldPvBury(0, true, -1, jsonStr, strParam);
        }
    }

    /**
     * 启动埋点
     *
     * @param buryid   bury点的id
     * @param opentype 启动方式
     * @param fromType 启动来源（应用唯一ID）
     * @param jsonstr  物料json串
     */
    public static void launchBury(String buryid, final String opentype, final String fromType, final String jsonstr) {
        XrsLaunchBuryEntity entry = new XrsLaunchBuryEntity();
        entry.fromType = fromType;
        entry.openType = opentype;
        entry.businessinfo$json = jsonstr;
        // A new Gson is created on every call; the caller's jsonstr is stored in the
        // businessinfo$json field rather than merged into the top level.
        baseBury(buryid, new Gson().toJson(entry), 3, 0, true);
    }

    /**
     * 推送埋点
     *
     * @param buryid
     * @param pushId
     * @param channel
     * @param type
     * @param subType
     * @param status
     * @param result
     * @param jsonstr
     */
    public static void pushBury(String buryid, final String pushId, final String channel, final String type, final String subType, final String status, final String result, final String jsonstr) {
        XrsPushBuryEntity pushBuryJoson = new XrsPushBuryEntity();
        pushBuryJoson.pushId = pushId;
        pushBuryJoson.channel = channel;
        pushBuryJoson.type = type;
        pushBuryJoson.subType = subType;
        pushBuryJoson.status = status;
        pushBuryJoson.result = result;
        pushBuryJoson.businessinfo$json = jsonstr;
        // Same pattern as launchBury, passing 4 where launchBury passes 3.
        baseBury(buryid, new Gson().toJson(pushBuryJoson), 4, 0, true);
    }

    /**
     * 自定义类型埋点
     *
     * @param buryType      xx_log表的事件id-见 BuryType
     * @param uploadType    true 关键类型 false 一般类型
     * @param jsonStr
     * @param strParam
     */
    public static void customerBury(int buryType, boolean uploadType, final String jsonStr, Object... strParam) {
        // Unlike the click and show helpers, the caller picks both the type and the upload flag;
        // the third argument stays 0.
        baseBury(buryType, uploadType, 0, jsonStr, strParam);
    }
    /*******
     * 升级后的埋点方式
     *
     * @param buryid
     * @param param
     */
    public static void clickBury4id(final String buryid, Map<String, ?> param) {
        // The id-based variants pass null first and go through baseShowAndClickBury; 1 and 2 again
        // separate click from show.
        baseShowAndClickBury(null, buryid, 1, 0, param);
    }

    public static void clickBury4id(final String buryid, String param) {
        baseShowAndClickBury(null, buryid, 1, 0, param);
    }

    public static void showBury4id(final String buryid, Map<String, ?> param) {
        baseShowAndClickBury(null, buryid, 2, 0, param);
    }

    public static void showBury4id(final String buryid, String param) {
        baseShowAndClickBury(null, buryid, 2, 0, param);
    }

    /**
     * 以fragment为单位进行pv埋点开始的切入点,（fragment名称作为标签）
     * fragment类对象
     *
     * @param fragmentClass
     */
    public static void onFragmentPvStart(Class<?> fragmentClass) {
        // A null class is ignored. The tag is the simple name, so two fragment classes with the
        // same simple name share one tag.
        if (fragmentClass != null) {
            basePvBurybyTag(fragmentClass.getSimpleName(), 0, 1, null);
        }
    }

    /**
     * 以fragment为单位进行pv埋点开始的切入点,（fragment名称作为标签）
     * fragment名称：一般为fragment的类的simpleName
     *
     * @param fragmentClassSimpleName
     */
    public static void onFragmentPvStart(String fragmentClassSimpleName) {
        // Null or empty names are ignored, matching the class overload.
        if (!TextUtils.isEmpty(fragmentClassSimpleName)) {
            basePvBurybyTag(fragmentClassSimpleName, 0, 1, null);
        }
    }

    /**
     * 以fragment为单位进行pv埋点结束的切入点,（fragment名称作为标签）
     * 当所有pv参数在pv-end中设置用
     * fragment类对象
     *
     * @param fragmentClass
     */
    public static void onFragmentPvEnd(Class<?> fragmentClass) {
        // Delegates with a null end parameter.
        onFragmentPvEnd(fragmentClass, null);
    }

    /**
     * 以fragment为单位进行pv埋点结束的切入点,（fragment名称作为标签）
     * 当所有pv参数在pv-end中设置用
     * fragment名称：一般为fragment的类的simpleName
     *
     * @param fragmentClassSimpleName
     */
    public static void onFragmentPvEnd(String fragmentClassSimpleName) {
        onFragmentPvEnd(fragmentClassSimpleName, null);
    }

    /**
     * 与pvEndByTag配对使用，之间的数据为将要统计的页面逻辑日志
     * 标签（同时也是logId）
     */
    public static void pvStrByTag(String tag) {
        // Unlike the fragment helpers, the tag is not checked for null or empty here.
        basePvBurybyTag(tag, 0, 1, null);
    }


    /**
     * 与pvStrByTag配对使用
     * 当所有pv参数在pv-end中设置用
     *
     * @param tag
     */
    public static void pvEndByTag(String tag, Object pvEndParam) {
        basePvBurybyTag(tag, 0, -1, pvEndParam);

    }


    /**
     * 以fragment为单位进行pv埋点结束的切入点,（fragment名称作为标签）
     * 当所有pv参数在pv-end中设置用
     * fragment类对象
     *
     * @param fragmentClass
     */
    public static void onFragmentPvEnd(Class<?> fragmentClass, Object pvEndParam) {
        if (fragmentClass != null) {
            basePvBurybyTag(fragmentClass.getSimpleName(), 0, -1, pvEndParam);
        }
    }

    /**
     * 以fragment为单位进行pv埋点结束的切入点,（fragment名称作为标签）
     * 当所有pv参数在pv-end中设置用
     * fragment名称：一般为fragment的类的simpleName
     *
     * @param fragmentClassSimpleName
     */
    public static void onFragmentPvEnd(String fragmentClassSimpleName, Object pvEndParam) {
        if (!TextUtils.isEmpty(fragmentClassSimpleName)) {
            basePvBurybyTag(fragmentClassSimpleName, 0, -1, pvEndParam);
        }
    }


    /**
     * 用于activity的统计, 不支持分fragment统计,
     *  把pvStart与pvEnd分开的接口,适合参数在pv-start结束时获取很多
     */
    public static void onPvStart() {
        // No tag and no parameters; start and end differ only in the fourth argument, 1 versus -1.
        basePvBury(null, null, 0, 1, null);

    }

    /**
     * 用于activity的统计, 不支持分fragment统计
     * 把pvStart与pvEnd分开的接口,适合参数在pv-end结束时获取很多
     *
     * @param para
     */

    public static void onPvEnd(Object para) {
        basePvBury(null, null, 0, -1, para);
    }

    /**
     * 用于activity的统计, 不支持分fragment统计,为了保证上报数据完整性一般不用
     */
    public static void onPvEnd() {
        onPvEnd(null);
    }

    public static void onPvEnd(final String jsonstr, Object... para) {
        // This overload goes through baseBury with 0 and -1, not basePvBury like the other onPvEnd
        // variants.
        baseBury(0, false, -1, jsonstr, para);
    }
}
