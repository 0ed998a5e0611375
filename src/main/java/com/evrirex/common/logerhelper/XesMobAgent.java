/*
 * Sends app analytics events. Each static method builds a flat String-to-String parameter map from
 * its arguments and passes it with a fixed event id to MobclickAgent; some also pass a map to
 * UmsAgentManager.umsAgentDebug under a LogerTag key. No state is kept between calls except the
 * shared logger, and every call reads the context from BaseApplication.getContext(), so the
 * application must be set up before these methods run. Where both sinks are used, the map is often
 * extended after the MobclickAgent call, so the debug sink sees more fields than the analytics
 * event. The device-reporting methods build a comma-terminated ABI list from Build and prefix it
 * with manufacturer and model.
 */
package com.evrirex.common.logerhelper;

import android.os.Build;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 定制MobAgent,统计接口都写这里.注意需要包含业务前缀.
 */
public class XesMobAgent extends MobAgent {
    /**
     * The string values, not the constant names, are what reach the sinks as event ids, so a
     * constant can be renamed freely but changing its value changes the reported id.
     */
    private static final String XES_CHAT_HISTORY_MESSAGE = "xes_chat_historyMessage";
    private static final String XES_CHAT_RECONNECT_COUNT = "xes_chat_reconnect_count";
    private static final String XES_CHAT_SERVICE = "xes_chat_service";
    private static final String XES_CHAT__LOSS_MESSAGE = "xes_chat_loss_message";
    private static final String XES_SECTION_EMPTY = "xes_section_empty";
    private static final String XES_SECTION_ERROR = "xes_section_error";
    private static final String XES_SECTION_FINDERROR = "xes_section_finderror";
    private static final String XES_SECTION_WEBRTCINIT = "xes_section_webrtcinit";
    private static final String XES_SECTION_PLAYINIT = "xes_section_playinit";
    private static final String XES_SECTION_PLAY_CRASH = "xes_section_play_crash";
    private static final String XES_SERVICE_CONNECT = "xes_server_connect";
    private static final String XES_SECTION_IUD = "xes_section_iud";
    private static final String XES_SECTION_PLAY_FRAMEDROP = "xes_section_play_framedrop";
    private static final String XES_VIDEO_QUES_POINT_CLICK = "xes_video_ques_point_click";
    private static final String XES_STUDY_INFO_TAB_CLICK = "xes_study_info_tab_click";
    private static final String XES_XESMALL_COURSEDETAIL_SHARE = "xes_xesmall_coursedetail_share";
    private static final String XES_HOMEWORK_QUICKORLIST = "xes_homework_QuickOrList";
    private static final String XES_HOMEWORK_CAPTUREORALBUMN = "xes_homework_captureOralbumn";
    /**
     * 释放声音耗时下载耗时 其次耗时
     */
    private static final String XES_HOMEWORK_VOICE_DOWNLOAD_TIME = "xes_homework_voice_download_time";
    /**
     * 点击提交按钮到提交成功的时间（辅导）
     */
    private static final String XES_HOMEWORK_UPLOAD_TIME = "xes_homework_upload_time";
    /**
     * 点击提交按钮到用户做出选择去意愿的时间（退出）
     */
    private static final String XES_HOMEWORK_OPERATE_TIME = "xes_homework_operate_time";
    private static final String XES_HOMEWORK_DOWNLOAD_CORRECTVOICE_ERROR = "xes_homework_download_correctvoice_error";
    private static final String XES_HOMEWORK_PHOTO_SIZE = "xes_homework_photo_size";
    private static final String XES_HOMEWORK_REMIND_COUNT = "xes_homework_remind_count";
    private static final String XES_HOMEWORK_IMG_FLASH = "xes_homework_img_flash";
    private static final String XES_STUDY_SIGN_SUCCESS = "xes_study_sign_success";
    /**
     * ----------商业化------------
     * ....................................................................................
     */
    private static final String LD_XESMALL_COURSEDETAIL = "ld_xesmall_coursedetail";
    private static final String LD_XESMALL_COURSELIST = "ld_xesmall_courselist";
    //添加到购物车
    private static final String LD_XESMALL_COURSE_ADD_CART = "ld_xesmall_course_add_cart";
    private static final String LD_XESMALL_ORDER_CONFIRM = "ld_xesmall_orderconfirm";
    private static final String LD_XESMALL_ORDER_PAY = "ld_xesmall_order_pay";
    private static final String LD_XESMALL_PAY_LOCAL_SUCCESS = "ld_xesmall_pay_local_success";
    private static final String LD_XESMALL_PAY_SERVER_SUCCESS = "ld_xesmall_pay_server_success";
    private static final String LD_XESMALL_QUICK_COURSE_SELECT = "ld_xesmall_quick_course_select";
    private static final String LD_XESMALL_QUICK_COURSE_SELECT_SERVICE = "ld_xesmall_quick_course_select_service";
    private static final String LD_XESMALL_QUICK_COURSE_SELECT_ONEKEY = "ld_xesmall_quick_course_select_onekey";
    /**
     * Public event ids; the methods below send these three as parameter-less events.
     */
    public static final String LD_PUSH_RECEIVER = "ld_push_receiver";
    public static final String LD_PUSH_SHOW_IN_APP = "ld_push_show_in_app";
    public static final String LD_PUSH_APP_CLICK = "ld_push_app_click";
    /**
     * Used as a parameter key inside xesDiscoverStatistics, not as an event id; the id sent there
     * is XES_DISCOVER_STATISTICS.
     */
    public static final String XES_DISCOVER_INDEX = "xes_discover_index";
    public static final String XES_DISCOVER_STATISTICS = "xes_discover_statistics";
    public static final String XES_DOWN_SELECT = "xes_down_select";
    public static final String XES_PLAY_VIDEO_STATISTICS = "xes_play_video_statistics";
    /**
     * Only onOpenFail writes to this logger; every other method reports through the two analytics
     * sinks alone.
     */
    private static Logger logger = LoggerFactory.getLogger(XesMobAgent.class.getSimpleName());

    /**
     * 发现页面的展示
     *
     * @param type
     */
    public static void xesDiscoverStatistics(String type) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(XES_DISCOVER_INDEX, type);
        // Sends one attribute, for example type "home" gives {xes_discover_index: "home"} under
        // event xes_discover_statistics.
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_DISCOVER_STATISTICS, hashMap);
    }

    /**
     * 聊天消息记录
     */
    public static void chatLossMessage(String roomID, boolean isRequest, int loss) {
        Map<String, String> params = new HashMap<>();
        // The request branch reports loss as the event's numeric value with onEventValue and
        // includes the room id. The response branch uses plain onEvent, so loss appears only as a
        // string attribute and roomID is not sent. Example: ("r1", true, 3) gives {isRequest:
        // "request", requestCount: "3", roomId: "r1"} with value 3.
        params.put("isRequest", isRequest ? "request" : "response");
        if (isRequest) {
            params.put("requestCount", loss + "");
            params.put("roomId", roomID);
            MobclickAgent.onEventValue(BaseApplication.getContext(), XES_CHAT__LOSS_MESSAGE, params, loss);
        } else {
            params.put("responseCount", loss + "");
            MobclickAgent.onEvent(BaseApplication.getContext(), XES_CHAT__LOSS_MESSAGE, params);
        }
    }

    /**
     * 消息重连
     *
     * @param count
     */
    public static void chatReconnect(int count) {
        Map<String, String> params = new HashMap<>();
        // Count 1 maps to "Start" and 2 to "Success"; every other value, including 0 or negative
        // numbers, is reported as "Failed".
        params.put("reconnectType", count == 1 ? "Start" : (count == 2 ? "Success" : "Failed"));
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_CHAT_RECONNECT_COUNT, params);
    }

    /**
     * 历史消息
     */
    public static void chatHistoryMessage(int count) {
        // No attribute map is passed; the count travels only as the event's numeric value.
        MobclickAgent.onEventValue(BaseApplication.getContext(), XES_CHAT_HISTORY_MESSAGE, null, count);
    }

    /**
     * 请求服务器进行聊天次数
     * count=1:非主动退出
     * count=2:主动退出
     * count=3:被踢下线
     *
     * @param count
     */
    public static void chatServiceStatistical(int count) {
        Map<String, String> params = new HashMap<>();
        // A count outside 1 to 3 leaves the map empty, but the event is still sent with no
        // attributes.
        if (count == 1) {
            params.put("requestChatService", "non hand exit");
        } else if (count == 2) {
            params.put("requestChatService", "hand  ");
        } else if (count == 3) {
            params.put("requestChatService", "kick");
        }
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_CHAT_SERVICE, params);
    }

    /**
     * 功能描述：记录section空时在线和离线
     *
     * @return void
     */
    public static void sectionMessage(String level, long time, String cacheData) {
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so both take the empty-cache branch.
        if (TextUtils.isEmpty(cacheData)) {
            // The threshold is 5 * 60 * 1000 = 300000, compared strictly: time 300000 goes to
            // "sectionemptynto" and 300001 to "sectionemptyto".
            if (time > (5 * 60 * 1000)) {
                //有网的情况下
                params.put("sectionemptyto", level);
            } else {
                //无网的情况下
                params.put("sectionemptynto", level);
            }
        } else {
            //按照level+用户id 记录少课
            params.put("sectionnotempty", level);
        }
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_SECTION_EMPTY, params);
    }

    /**
     * 能找得到的视频章节出错率
     *
     * @param levelStr 不为空的video
     * @param id       userName
     * @param index    在product-position 后面显示不为空的个数
     */
    public static void sectionErrorMessage(String levelStr, String id, int index) {
        // The same map goes unchanged to both sinks, the analytics event and the debug log under
        // DEBUG_VIDEO_DOWNFAIL.
        Map<String, String> params = new HashMap<>();
        params.put("section", levelStr);
        params.put("user", id);
        // The int is sent as text under "code", for example index 4 becomes "4".
        params.put("code", index + "");
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_SECTION_ERROR, params);
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LogerTag.DEBUG_VIDEO_DOWNFAIL, params);
    }

    public static void videoPointClick(String id) {
        Map<String, String> params = new HashMap<>();
        // Appending "" turns a null id into the text "null" instead of a null value.
        params.put("type", id + "");
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_VIDEO_QUES_POINT_CLICK, params);
    }

    /**
     * 回放页面下载错误界面的展现
     */
    public static void findAllDownVideoSection(int count) {
        Map<String, String> params = new HashMap<>();
        params.put("type", count + "");
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_SECTION_FINDERROR, params);
    }

    /**
     * @param sectionKey       前任务key或者是score
     * @param section          前任务value或者是满分
     * @param statisticsSource
     */
    //如果没有上个任务或分数的话，记录：【previous_task|score】+【无】
    //否则的话，记录：任务名+类型
    public static void playVideoStatisticsMessage(String sectionKey, String section, String statisticsSource) {
        // The event id is the caller's statisticsSource, not a constant of this class.
        Map<String, String> params = new HashMap<>();
        // Two entries are stored, one from key to value and one reversed: ("score", "100", src)
        // gives {score: "100", "100": "score"}. When sectionKey equals section, the second put
        // overwrites the first and one entry remains.
        params.put(sectionKey, section);
        params.put(section, sectionKey);
        MobclickAgent.onEvent(BaseApplication.getContext(), statisticsSource, params);
    }

    /**
     * 学生进入视频播放界面到推出的时间
     */

    public static void userPlayVideoTime(String level, String time) {
        Map<String, String> params = new HashMap<>();
        // The caller's level becomes the attribute key and time its value, so each level shows up
        // as a separate attribute.
        params.put(level, time);
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_USER_PLAYVIDEO_TIME, params);
    }

    /**
     * Declared after its use; this is legal because static fields are resolved by name, not by
     * position in the class body.
     */
    public static final String XES_USER_PLAYVIDEO_TIME = "xes_user_playvideo_time";

    /**
     * 学生在回放页面点击回放搜索区域记录学生回放等级
     */

    public static void quickVidePlayStatistics(String type, String level) {
        Map<String, String> params = new HashMap<>();
        // As in userPlayVideoTime, the caller supplies both the key (type) and the value (level).
        params.put(type, level);
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_QUICK_VIDEO_PLAY, params);
    }

    public static final String XES_QUICK_VIDEO_PLAY = "xes_quick_video_play";

    public static final String XES_HTTP_URL_TESTINFO = "xes_http_url_testinfo";

    public static void httpUrlTestInfoStatistics(String x_errNo, String x_rcd) {
        Map<String, String> params = new HashMap<>();
        // The error number is the attribute key and x_rcd its value, so every distinct error
        // number becomes a separate attribute.
        params.put(x_errNo, x_rcd);
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_HTTP_URL_TESTINFO, params);
    }

    /**
     * 记录视频引擎类型
     *
     * @param type 视频引擎
     * @param ok   是否创建成功
     */
    public static void playerInit(int type, boolean ok) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> params2 = new HashMap<>();
        // Holds the ABI list; it is first used bare for params, then prefixed with manufacturer
        // and model for params2.
        StringBuilder str = new StringBuilder();
        // Build.SUPPORTED_ABIS exists from API 21 (LOLLIPOP); older devices fall back to CPU_ABI
        // and CPU_ABI2. Each ABI is followed by a comma, so the text always ends with one, for
        // example "arm64-v8a,armeabi-v7a,".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            for (int i = 0; i < abis.length; i++) {
                str.append(abis[i] + ",");
            }
        } else {
            str.append(Build.CPU_ABI + "," + Build.CPU_ABI2 + ",");
        }
        // The ok flag is turned into "ok" or "error" and embedded in every value built below.
        String type2 = "error";
        if (ok) {
            type2 = "ok";
        }
        // The default label comes first, but a switch matches by value, so only types other than
        // the three VIDEO_TYPE codes return early, and then no event is sent to either sink.
        switch (type) {
            default:
                // 未知引擎类型不上报
                return;
            case VIDEO_TYPE_ANDROID:
                // The "type" and "manufacturer" values use str before the insert on the next
                // lines. With manufacturer M, model X, ABIs "a," and ok true, this gives type
                // "android$ok$a,", manufacturer "android-ok$M:a," and product-android "ok$M$X:a,".
                params.put("type", "android$" + type2 + "$" + str);
                params.put("manufacturer", "android-" + type2 + "$" + Build.MANUFACTURER + ":" + str);
                str.insert(0, Build.MANUFACTURER + "$" + Build.MODEL + ":");
                params2.put("product-android", type2 + "$" + str);
                break;
            case VIDEO_TYPE_IJK:
                params.put("type", "ijk$" + type2 + "$" + str);
                params.put("manufacturer", "ijk-" + type2 + "$" + Build.MANUFACTURER + ":" + str);
                str.insert(0, Build.MANUFACTURER + "$" + Build.MODEL + ":");
                // Unlike the android branch, ijk and psijk encode the result in the key
                // ("product-ijk" or "product-ijk-error") and leave the value without an ok/error
                // prefix.
                if (ok) {
                    params2.put("product-ijk", "" + str);
                } else {
                    params2.put("product-ijk-error", str + "");
                }
                break;
            case VIDEO_TYPE_PSIJK:
                params.put("type", "psijk$" + type2 + "$" + str);
                params.put("manufacturer", "psijk-" + type2 + "$" + Build.MANUFACTURER + ":" + str);
                str.insert(0, Build.MANUFACTURER + "$" + Build.MODEL + ":");
                if (ok) {
                    params2.put("product-psijk", "" + str);
                } else {
                    params2.put("product-psijk-error", str + "");
                }
                break;
        }
        // MobclickAgent receives only "type" and "manufacturer". The map is then extended with the
        // product key and stripped of "manufacturer", so the debug sink receives "type" plus the
        // product entry. Reordering these lines would change what each sink sees.
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_SECTION_PLAYINIT, params);
        params.putAll(params2);
        params.remove("manufacturer");
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), XES_SECTION_PLAYINIT, params);
    }

    /**
     * 记录WebRTC初始化
     *
     * @param ok 是否创建成功
     */
    public static void webrtcInit(boolean ok) {
        // Builds the same values as the android branch of playerInit, reported under the WebRTC
        // event id; with no engine switch, every call is reported.
        Map<String, String> params = new HashMap<>();
        Map<String, String> params2 = new HashMap<>();
        StringBuilder str = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            for (int i = 0; i < abis.length; i++) {
                str.append(abis[i] + ",");
            }
        } else {
            str.append(Build.CPU_ABI + "," + Build.CPU_ABI2 + ",");
        }
        String type2 = "error";
        if (ok) {
            type2 = "ok";
        }
        // Uses str before the manufacturer/model prefix is inserted on the next line, exactly as
        // playerInit does.
        params.put("type", "android$" + type2 + "$" + str);
        params.put("manufacturer", "android-" + type2 + "$" + Build.MANUFACTURER + ":" + str);
        str.insert(0, Build.MANUFACTURER + "$" + Build.MODEL + ":");
        params2.put("product-android", type2 + "$" + str);

        MobclickAgent.onEvent(BaseApplication.getContext(), XES_SECTION_WEBRTCINIT, params);
        // Same split as playerInit: analytics gets type and manufacturer, and the debug sink gets
        // type and product-android.
        params.putAll(params2);
        params.remove("manufacturer");
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), XES_SECTION_WEBRTCINIT, params);
    }


    /**
     * Engine codes matched by the switch in playerInit; any other int passed there is not
     * reported.
     */
    public static final int VIDEO_TYPE_ANDROID = 2;

    public static final int VIDEO_TYPE_IJK = 3;

    public static final int VIDEO_TYPE_PSIJK = 4;

    /**
     * @param step 当前视频进行到什么进度的时候开始卡顿，
     *             便于在多少的卡顿率下，视频进行到了什么程度
     *             暂时不处理char的正好时间毫秒数
     */
    public static void playerFrameDrop(int step) {
        Map<String, String> params = new HashMap<>();
        StringBuilder str = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            for (int i = 0; i < abis.length; i++) {
                str.append(abis[i] + ",");
            }
        } else {
            str.append(Build.CPU_ABI + "," + Build.CPU_ABI2 + ",");
        }
        // Here the prefix is added before first use, so the ABI text never appears without it.
        str.insert(0, Build.MANUFACTURER + "$" + Build.MODEL + ":");
        // The step is put into the key and the value always starts with "ijk$", whatever engine is
        // playing. Example: step 3 gives {"step=3": "ijk$M$X:a,"}.
        params.put("step=" + step, "ijk$" + str);
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_SECTION_PLAY_FRAMEDROP, params);
    }

    /**
     * 进入直播教室到离开的时间
     *
     * @param type
     * @param time
     */
    public static void enterLiveRoom(int type, long time) {
        Map<String, String> params = new HashMap<>();
        // Type 0 records the time under "startminute"; every other type, not just 1, records it
        // under "endminute".
        if (type == 0) {
            params.put("startminute", time + "");
        } else {
            params.put("endminute", time + "");
        }
        MobclickAgent.onEvent(BaseApplication.getContext(), ENTER_LIVE_ROOM, params);
    }

    /**
     * 从课程表和课程列表-已购课程页进入某一课程的直播教室数的统计；
     *
     * @param type从个人中心->课程表进入：1
     *            from个人中心->选课列表->已购课程列表点击具体课程进入：2
     */

    public static void enterLiveRoomFrom(int type) {
        Map<String, String> params = new HashMap<>();
        // The int origin is sent as text, for example 1 or 2 as described above.
        params.put("from", type + "");
        MobclickAgent.onEvent(BaseApplication.getContext(), ENTER_LIVE_ROOM_FROM, params);
    }

    /**
     * Event ids used by enterLiveRoom, enterLiveRoomFrom, liveLearnReport and liveIseClick
     * respectively.
     */
    public static final String ENTER_LIVE_ROOM = "xes_enter_liveroom";
    public static final String ENTER_LIVE_ROOM_FROM = "xes_enter_liveroom_from";
    public static final String ENTER_LIVE_LEARN_REPORT = "xes_live_learn_report";
    public static final String XES_LIVE_ISE_CLICK = "xes_live_ise_click";
    /**
     * 视频体验
     */
    public static final String XES_LIVE_EXPE = "xes_live_expe";

    /**
     * 从近期课程列表体验课列表进入直播教室：1
     * 从体验课引导弹窗进入：2
     *
     * @param missionId
     */
    public static void liveExpe(int from, String missionId) {
        Map<String, String> params = new HashMap<>();
        // The from code is sent as text next to the live id.
        params.put("from", from + "");
        params.put("liveid", missionId);
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_LIVE_EXPE, params);
        // The child name is added after the analytics call, so only the debug sink under
        // DEBUG_LIVE_EXPE receives it.
        params.put("userName", AppBll.getInstance().getAppInfoEntity().getChildName());
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LogerTag.DEBUG_LIVE_EXPE, params);
    }

    public static void userMarkVideoPage() {
        // These four methods send literal event ids with no attributes, so they show up only as
        // counts.
        MobclickAgent.onEvent(BaseApplication.getContext(), "ld_user_mark_video_page");
    }

    public static void userMarkVideoClick() {
        MobclickAgent.onEvent(BaseApplication.getContext(), "ld_user_mark_video_click");
    }

    public static void userMarkVideoInit() {
        MobclickAgent.onEvent(BaseApplication.getContext(), "ld_user_mark_video_init");
    }

    public static void userMarkVideoPlay() {
        MobclickAgent.onEvent(BaseApplication.getContext(), "ld_user_mark_video_play");
    }

    public static void userMarkVideoDestory(String type) {
        Map<String, String> params = new HashMap<>();
        // The same string is used as both key and value, so each distinct type becomes its own
        // attribute.
        params.put(type, type);
        MobclickAgent.onEvent(BaseApplication.getContext(), "ld_user_mark_video_destory", params);
    }

    /**
     * 直播上报
     */
    public static final String XES_LIVE_STATISTICS = "xes_live_statistics_az";

    /**
     * Parameters and keys do not line up by name: ccPlayErrorCount goes to "fail", failbak to
     * "failCoun", completemain to "compl", completebak to "complMain" and seekComplete to
     * "complCoun". Keep this mapping in mind when reading the reported data.
     */
    public static void liveStatistics(int buffer, int repairBuffer, int repairOpen, int ccPlayErrorCount, int failmain,
                                      int failbak, int completemain, int completebak, int seekComplete) {
        Map<String, String> params = new HashMap<>();
        params.put("buffer", buffer + "");
        params.put("repairBuffer", repairBuffer + "");
        params.put("repairOpen", repairOpen + "");
        params.put("fail", ccPlayErrorCount + "");
        params.put("failMain", failmain + "");
        params.put("failCoun", failbak + "");
        params.put("compl", completemain + "");
        params.put("complMain", completebak + "");
        params.put("complCoun", seekComplete + "");
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_LIVE_STATISTICS, params);
    }

    public static final String XES_VIDEO_INTERACTIVE = "xes_video_interactive";
    public static final String XES_VIDEO_OPENFAIL = "xes_video_openfail";

    public static void onOpenFail(String where, String uniqueIdentify, String url, int errorType) {
        Map<String, String> params = new HashMap<>();
        // The analytics event gets the bare error type and a location-scoped key. Example:
        // ("detail", "a1", url, 2) gives {video: "2", "video:detail": "a1-2"}.
        params.put("video", errorType + "");
        params.put("video:" + where, uniqueIdentify + "-" + errorType);
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_VIDEO_OPENFAIL, params);
        // The url is added only after the analytics call, so it reaches only the debug sink and
        // the log line.
        params.put("url", url);
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LogerTag.DEBUG_VIDEO_OPENFAIL, params);
        logger.i("MobAgent onOpenFail:where=" + where + ",uniqueIdentify=" + uniqueIdentify + ",url=" + url);
    }

    public static void serviceConnected(boolean isConnected, int errorRuns) {
        Map<String, String> params = new HashMap<>();
        // The retry count errorRuns is reported only on success, as "connected-3" for 3; on
        // disconnect it is dropped.
        if (isConnected) {
            params.put("type", "connected" + "-" + errorRuns);
        } else {
            params.put("type", "disconnected");
        }
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_SERVICE_CONNECT, params);
    }

    public static void sectionIUD(String section, String appId) {
        Map<String, String> params = new HashMap<>();
        // The section becomes the key and appId the value, one attribute per distinct section.
        params.put(section, appId);
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_SECTION_IUD, params);
    }

    public static void liveIseClick(boolean isPlayBack, String source, String clickType) {
        Map<String, String> params = new HashMap<>();
        // The "isLive" key carries the isPlayBack flag as "true" or "false". Here the debug sink
        // is called before the analytics sink, both with the same unchanged map.
        params.put("isLive", isPlayBack + "");
        params.put("view", source + "");
        params.put("event", clickType + "");
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LogerTag.DEBUG_LIVE_ISE_CLICK, params);
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_LIVE_ISE_CLICK, params);
    }

    /**
     * 进入直播教室，学生所开大班课的数目
     *
     * @param size
     */
    public static void liveLearnReport(String size) {
        Map<String, String> params = new HashMap<>();
        // Appending "" makes a null size appear as "null".
        params.put("report", size + "");
        MobclickAgent.onEvent(BaseApplication.getContext(), ENTER_LIVE_LEARN_REPORT, params);
    }

    /**
     * 记录视频控件的类型、显示与屏幕尺寸
     *
     * @param vh type
     * @param ch show
     * @param hw screen
     */
    public static void videoViewWH(int vh, int ch, int hw) {
        // Reports only to the debug sink; no MobclickAgent event is sent.
        Map<String, String> params = new HashMap<>();
        params.put("type", vh + "");
        params.put("show", ch + "");
        params.put("screen", hw + "");
        // The child name and the "manufacturer$model" text are read at call time and added to
        // every report.
        params.put("userName", AppBll.getInstance().getAppInfoEntity().getChildName());
        params.put("model", Build.MANUFACTURER + "$" + Build.MODEL);
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LogerTag.DEBUG_VIDEO_VIEW_WH, params);
    }

    /**
     * 记录下载选择
     *
     * @param type
     */
    public static void xesDownSelect(int type, int index) {
        Map<String, String> params = new HashMap<>();
        // Both ints are joined into one value, for example type 2 and index 5 give "2-5".
        params.put("type", type + "-" + index);
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_DOWN_SELECT, params);
    }

    /**
     * 记录手写/拍照批改-快批/列表，速统
     *
     * @param isQuick
     */
    public static void homeWorkQuickOrList(boolean isQuick) {
        Map<String, String> params = new HashMap<>();
        // Only two values are possible, "isQuick" or "isList".
        params.put("QuickOrList", isQuick ? "isQuick" : "isList");
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_HOMEWORK_QUICKORLIST, params);
    }

    /**
     * 手写录音界面拍照提交与本地相册选题比例
     *
     * @param isCapture true  拍照提交
     *                  false 本地相册选题
     */
    public static void homeWorkCaptureOrAlbumn(boolean isCapture) {
        Map<String, String> params = new HashMap<>();
        // Only two values are possible, "isCapture" or "isAlbumn".
        params.put("captureORalbumn", isCapture ? "isCapture" : "isAlbumn");
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_HOMEWORK_CAPTUREORALBUMN, params);
    }


    /**
     * 释放声音耗时
     */
    public static void homeWorkVoiceDownloadTime(int voiceDownloadType, int voiceDownTime) {
        Map<String, String> params = new HashMap<>();
        // Type 3 is reported as "error" and 0 as "normal"; every other value becomes "other". The
        // duration goes in as the numeric event value.
        if (voiceDownloadType == 3) {
            params.put("downloadType", "error");
        } else if (voiceDownloadType == 0) {
            params.put("downloadType", "normal");
        } else {
            params.put("downloadType", "other");
        }
        MobclickAgent.onEventValue(BaseApplication.getContext(), XES_HOMEWORK_VOICE_DOWNLOAD_TIME, params, voiceDownTime);
    }


    /**
     * 点击提交按钮到提交成功的时间
     */
    public static void homeWorkUploadTime(int photoCount, int imgUploadhTime) {
        Map<String, String> params = new HashMap<>();
        // The photo count is an attribute, while the upload time is the numeric value, so the sink
        // can aggregate time per count.
        params.put("photoCount", photoCount + "");
        MobclickAgent.onEventValue(BaseApplication.getContext(), XES_HOMEWORK_UPLOAD_TIME, params, imgUploadhTime);
    }


    /**
     * 手写-主交互界面停留时间
     */
    public static void homeWorkOperateTime(int resumeCount, int resumeTime) {
        Map<String, String> params = new HashMap<>();
        // The resume count is an attribute and resumeTime the numeric value.
        params.put("resumeCount", resumeCount + "");
        MobclickAgent.onEventValue(BaseApplication.getContext(), XES_HOMEWORK_OPERATE_TIME, params, resumeTime);
    }


    /**
     * 语音评测错误记录
     *
     * @param voiceType  语音状态类型
     * @param voiceError 语音下载失败时的错误信息
     */
    public static void homeWorkCorrectVoiceStatus(String voiceType, String voiceError) {
        Map<String, String> params = new HashMap<>();
        params.put("voiceType", voiceType);
        // voiceType.equals throws for a null voiceType, so callers must pass a non-null type. The
        // error text is attached only for the exact download-failed type and only when it is
        // non-empty.
        if (voiceType.equals("homework_voice_download_failed") && !TextUtils.isEmpty(voiceError)) {
            params.put("voiceDownloadError", voiceError);
        }
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_HOMEWORK_DOWNLOAD_CORRECTVOICE_ERROR, params);
    }

    /**
     * 手写-学生照片横竖比例和尺寸记录
     */
    public static void homeworkPhotoSize(String ratio, String size) {
        Map<String, String> params = new HashMap<>();
        // Null arguments are left out of the map, but an empty string is still put, so the event
        // may carry zero, one or two attributes.
        if (ratio != null) {
            params.put("ratio", ratio);
        }
        if (size != null) {
            params.put("size", size);
        }
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_HOMEWORK_PHOTO_SIZE, params);
    }


    /**
     * 学生在提醒批改界面联系班主任的触发次数
     */
    public static void homeWorkRemindCount() {
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_HOMEWORK_REMIND_COUNT);
    }

    /**
     * 手写-图片点击闪闪的触发次数
     */
    public static void homeWorkImgFlash() {
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_HOMEWORK_IMG_FLASH);
    }


    /**
     * 签到事件
     */
    public static void studySignSuccessEvent() {
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_STUDY_SIGN_SUCCESS);
    }


    /*---------------以下为商业化统计Event录入------------------*/

    /**
     * 点击切换Tab
     *
     * @param courseId
     * @param index
     * @param total
     * @param text
     */
    public static void studyTabClickEvent(String courseId, int index, int total, String text) {
        // Reports only to the debug sink under DEBUG_STUDY_COURSE_TAB_CLICK; no MobclickAgent
        // event is sent.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId + "");
        params.put("index", index + "");
        params.put("total", total + "");
        params.put("text", text + "");
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LogerTag.DEBUG_STUDY_COURSE_TAB_CLICK, params);
    }

    /**
     * 课程列表用户选择
     */
    public static void xesMallCourseListEvent(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("courseType", type);
        MobclickAgent.onEvent(BaseApplication.getContext(), LD_XESMALL_COURSELIST, params);
    }

    /**
     * 点击课程详情次数
     */
    public static void xesmallCourseDetailEvent() {
        MobclickAgent.onEvent(BaseApplication.getContext(), LD_XESMALL_COURSEDETAIL);
    }

    /**
     * 用户选择快速选课的次数
     */
    public static void xesmallQuickCourseSelectServiceEvent() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The debug sink gets an empty map, and the analytics event carries no attributes, so both
        // record only the occurrence.
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LogerTag.DEBUG_QUICK_COURSE_SELECT_SERVICE, hashMap);
        MobclickAgent.onEvent(BaseApplication.getContext(), LD_XESMALL_QUICK_COURSE_SELECT_SERVICE);
    }

    /**
     * 用户一键加入多少科
     */
    public static void xesmallQuickCourseSelectOneKeyEvent(int size) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The same one-entry map, for example {count: "3"}, goes to both sinks.
        hashMap.put("count", size + "");
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LogerTag.DEBUG_QUICK_COURSE_SELECT_ONEKEY, hashMap);
        MobclickAgent.onEvent(BaseApplication.getContext(), LD_XESMALL_QUICK_COURSE_SELECT_ONEKEY, hashMap);
    }

    /**
     * 课程详情页添加购物车次数
     */
    public static void xesmallCourseAddCartEvent() {
        MobclickAgent.onEvent(BaseApplication.getContext(), LD_XESMALL_COURSE_ADD_CART);
    }

    /**
     * 进入订单确认页次数
     *
     * @param from
     */
    public static void xesmallOrderConfirmEvent(String from) {
        Map<String, String> params = new HashMap<>();
        // A null origin is recorded as an empty string rather than the text "null".
        if (from == null) {
            params.put("whereFrom", "");
        } else {
            params.put("whereFrom", from + "");
        }
        MobclickAgent.onEvent(BaseApplication.getContext(), LD_XESMALL_ORDER_CONFIRM, params);
    }

    /**
     * 选择支付方式事件
     */
    public static void xesmallOrderPayEvent(String payType) {
        Map<String, String> params = new HashMap<>();
        // payType is put as given; a null here becomes a null map value.
        params.put("payType", payType);
        MobclickAgent.onEvent(BaseApplication.getContext(), LD_XESMALL_ORDER_PAY, params);
    }

    /**
     * 支付完成事件（本地收银台）
     */
    public static void xesmallPayLocalSuccessEvent() {
        MobclickAgent.onEvent(BaseApplication.getContext(), LD_XESMALL_PAY_LOCAL_SUCCESS);
    }

    /**
     * 支付完成事件（服务端收银台）
     */
    public static void xesmallPayServerSuccessEvent() {
        MobclickAgent.onEvent(BaseApplication.getContext(), LD_XESMALL_PAY_SERVER_SUCCESS);
    }

    /**
     * 体验类课程分享
     */
    public static void xesmallCourseShare(String shareType, String courseName) {
        Map<String, String> map = new HashMap<>();
        // The share type becomes the key and the course name its value.
        map.put(shareType, courseName);
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_XESMALL_COURSEDETAIL_SHARE, map);
    }

    /**
     * This value is itself the event id sent by xesMallCourseSelectFilter.
     */
    private static final String XES_XESMALL_COURSE_SELECT = "CourseSelectActivity";

    /**
     * 选课页筛选点击事件
     */
    public static void xesMallCourseSelectFilter(String hasRead) {
        Map<String, String> map = new HashMap<>();
        // The filter value goes under a fixed key inside that event.
        map.put("courseSelectActivity", hasRead);
        MobclickAgent.onEvent(BaseApplication.getContext(), XES_XESMALL_COURSE_SELECT, map);
    }

    /**
     * 课程详情--直播课程点击
     */
    public static void courseInfoLiveMobAgent(String liveName) {
        Map<String, String> map = new HashMap<>();
        map.put("page_click", liveName);
        // The event id is a literal string, not one of the class constants.
        MobclickAgent.onEvent(BaseApplication.getContext(), "CourseInfoLiveActivity", map);
    }


    /**
     * 推送消息收到统计
     */
    public static void xesPushReceiver() {
        MobclickAgent.onEvent(BaseApplication.getContext(), LD_PUSH_RECEIVER);
    }

    /**
     * 推送消息展示统计
     */
    public static void xesPushShowInApp() {
        MobclickAgent.onEvent(BaseApplication.getContext(), LD_PUSH_SHOW_IN_APP);
    }

    /**
     * 推送应用内点击统计
     */
    public static void xesPushAppClick() {
        MobclickAgent.onEvent(BaseApplication.getContext(), LD_PUSH_APP_CLICK);
    }

    /**
     * 旁听教室统计
     */

    public static final String XES_CHAT_AUDIT_CLASS_ROOM = "xes_chat_audit_class_room";


    //   监听教室的界面
    public static void XesAuditClassRoom(String type) {
        // Sends under the literal event id "xes_chat_audit_class_room". It matches
        // XES_CHAT_AUDIT_CLASS_ROOM's value, but changing one does not change the other.
        Map<String, String> map = new HashMap();
        map.put("audit_class_room_click", type);
        MobclickAgent.onEvent(BaseApplication.getContext(), "xes_chat_audit_class_room", map);
    }

    //   点击评价成功后
    public static void XesAuditClassRoomRateClick(String type) {
        Map<String, String> map = new HashMap();
        // Shares the event id with the other audit-room methods, but records under "rate_click",
        // kept apart from "audit_class_room_click".
        map.put("rate_click", type);
        MobclickAgent.onEvent(BaseApplication.getContext(), "xes_chat_audit_class_room", map);
    }

    //   点击关闭按钮
    public static void XesAuditClassRoomClose() {
        Map<String, String> map = new HashMap();
        // Uses the same key as XesAuditClassRoom with the fixed value "top_close", so a close
        // shows up as one more value of that attribute.
        map.put("audit_class_room_click", "top_close");
        MobclickAgent.onEvent(BaseApplication.getContext(), "xes_chat_audit_class_room", map);
    }

}
