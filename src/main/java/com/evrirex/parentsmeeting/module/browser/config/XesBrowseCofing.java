/*
 * Collects fixed values for the browser module: cookie and header key names, menu and request
 * codes, event keys, host lists and app URL scheme prefixes. The class has no methods, so every
 * value is read straight from its static fields. The cookie key list is built from the key
 * constants declared above it.
 */
package com.evrirex.parentsmeeting.module.browser.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XesBrowseCofing {
    public static final String COOKIE_KEY_STUID = "stu_id";
    // 标识是否来自app！！
    public static final String COOKIE_KEY_ISAPP = "is_app";
    public static final String COOKIE_KEY_TAL_TOKEN = "tal_token";
    public static final String client_sessionid = "client_sessionid";
    public static final String client_GRADE = "X-Grade";
    public static final String client_REGION = "X-Region";
    public static final String client_IDENTIFIER = "identifierForClient";
    /**
     * MENU_SHARE and the two REQ_ codes are plain ints; the two request codes differ, so each can
     * be matched to its own request.
     */
    public static final int MENU_SHARE = 2;
    public final static int REQ_OPENCAMERAPAGE = 10;
    public final static int REQ_OPENVIDEORECORDPAGE = 11;
    public final static String KEY_READ_GAME_SELECT_BOOK_EVENT = "read_game_select_book_event";
    public final static String KEY_READ_GAME_HIDE_LOADING = "read_game_readGameHideLoading";
    public final static String KEY_H5_PAY_SUCCESS_CANCEL = "h5_pay_progress";
    public static final String KEY_READ_GAME_ORIENTATION_CARD = "read_game_orientation_card";
    /**
     * Seven key names gathered into a mutable list; the trailing braces make it an anonymous
     * ArrayList subclass that adds no behavior.
     */
    public static final List<String> COOKIE_KEYS = new ArrayList<String>(Arrays.asList(
            COOKIE_KEY_STUID, COOKIE_KEY_ISAPP, COOKIE_KEY_TAL_TOKEN, client_sessionid, client_GRADE, client_REGION, client_IDENTIFIER)) {};
    //仅限定web登录接口
    public static String[] LOGIN_HOST_DEFAULT = new String[]{".evrirex.com", ".speiyou.cn",
            ".xes1v1.com", ".test-dahai.com", ".saasw.vdyoo.com", ".dahai.com",
            ".vipx.com", ".lewaijiao.com", "test-passport.100tal.com",
            "passport.100tal.com", "chat.sobot.com", ".xiwang.com", ".bangxue100.cn"};

    /**
     * Also non-final, so this block list can be replaced as a whole at runtime.
     */
    public static String[] BLACK_DEFAULT = new String[]{"baidu.com", "v.qq.com",
            "game.qq.com", "ac.qq.com", "newsapp.qq.com", "sports.qq.com",
            "tencentmusic.com", "yuewen.com", "esports.qq.com", "qzone.qq.com","woshipm.com"};
    /**
     * Uses the same mix of dot-prefixed domains and full host names as the login list.
     */
    public static String[] WHITE_HOST = new String[]{".xessuyang.com", ".evrirex.com", ".xesimg.com",
            ".qceit.org.cn", ".dadaabc.com", ".100tal.com", ".duiba.com", ".speiyou.cn", ".xes1v1.com", ".test-dahai.com", ".dahai.com", ".vipx.com",
            ".lewaijiao.com", "chat.sobot.com", ".xueersibook.com", ".changingedu.com",".qiyukf.com",".wjx.com",".qz100.com",".wenjuan.com","static.kousuan100.com",
            ".saasw.vdyoo.com", ".xiwang.com", ".bangxue100.cn"
    };


    /**
     * The reference is final but the array elements stay writable; each entry is a scheme name
     * followed by "://".
     */
    public static final String[] SCHEME_LIST = new String[]{
            "wangxiaoxhsw://",
            "xhsw://",
            "wangxiaoxhyw://",
            "xhyw://",
            "wangxiaoxhyy://",
            "monkeyabc://",
            "monkeyoral://",
            "xiaosouti://",
            "xes1v1://",
            "tmall://",
            "xesnext://",
            "evrirex://"};


}
