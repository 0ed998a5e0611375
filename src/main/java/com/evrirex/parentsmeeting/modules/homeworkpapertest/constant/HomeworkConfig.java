/*
 * Holds the module's shared constants: keys for passing values between screens and records, upload
 * size and count limits, heights for collapsing views, and the request URLs the module calls. Each
 * URL is built by concatenating a path onto a host string from AppHostInfo or AppConfig. Because
 * interface fields are static finals, every URL is fixed when this interface is first initialized,
 * and host values that change afterwards are not picked up. The array constants are single
 * instances shared by every reader.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.constant;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.framework.config.AppHostInfo;

/**
 * Every field here is implicitly public, static and final, so the explicit modifiers on some lines
 * add nothing.
 */
public interface HomeworkConfig {
    public static final String LargeBundleData = "LargeBundleData";
    public static final String isRecord = "isRecord";//是否是查看搜索后的题库
    /**
     * The collapsed text area (66) is 19 less than the whole collapsed height (85), so changing
     * one of these without the other alters the space left around the text.
     */
    int COLLAPSE_HEIGHT = 85;//折叠时的高度
    int COLLAPSE_TEXT_AREA_HTGHT = 66;//折叠时文本区域的高度
    int EXPAND_HEIGHT = 400;//展开时总高度
    /**
     * At 80 this threshold sits just below COLLAPSE_HEIGHT (85) and far below EXPAND_HEIGHT (400).
     */
    int HIDDEN_HEIGHT = 80;//缩小时监听，达到的长度
    String COMPRESS_IMG_DIR = "/parentsmeeting/compressed_img";//存放压缩图片目录
    String HOMEWORK_AREADY_SUBMIT_PAPERTESTCTIVITYRETRY = "HomeWorkAreadySubmitPaperTestctivityRetry";
    String HOMEWORK_CORRECTFINI_SHPAPERTESTCTIVITY = "CorrectFinishActivity";
    String SUBMIT_PAPERTESTCTIVITY = "AlreadySubmitActivity";
    String MYANSWERACTIVITY = "MyAnswerActivity";
    String isTest = "isTest";//是客观题，还是考试，0客观题，1考试
    String type = "type";
    String stuCourseId = "stuCourseId";
    String courseId = "courseId";
    String gradeId = "gradeId";
    String classId = "classId";
    String multidimensional = "multidimensional";
    String planId = "planId";
    String homeworkId = "homeworkId";
    String chapterName = "chapterName";
    String goldNum = "goldNum";
    String homeWorkName = "homeWorkName";
    String isView = "isView";
    String source = "source";
    String commitFlag = "commitFlag";
    String originParam = "originParam";
    String teacherImage = "teacherImage";
    String teacherName = "teacherName";
    String catalogId = "catalogId";
    String homeworkEntity = "homeworkEntity";
    String imgCompression = "imgCompression";
    String taskShareData = "taskShareData";
    String POST_BREAKEN_FILE = "post_breaken_file";                           // 文件损坏
    String POST_Ali_FAILURE = "homeworkpapertest_post_ali_failure";
    String POST_FILE_SIZE = "homeworkpapertest_post_file_size";                      //文件大小
    String TAKE_PHOTO_UNFINISHED = "homeworkpapertest_take_photo_unfinished";  //答题卡拍照未作答

    String HOMEWORKPAPERTEST_VOICE_URL_ORIGINAL = "homeworkpapertest_voice_url_original"; //本地录音原始的文件路径
    //文件上传类（大小限制）
    long POST_IMG_SIZE_MAX = 1000_000;                          // 图片上传的最大值
    /**
     * The maximum above is written 1000_000, where the underscore is only a digit separator, so it
     * means 1,000,000, a thousand times this 1000 minimum.
     */
    long POST_IMG_SIZE_MIN = 1000;                              // 图片上传的最小值
    long POST_MEDIA_SIZE_MIN = 300;                             // 语音上传时的最小值
    /**
     * This caps how many images one upload may hold, at 10.
     */
    int POST_IMG_NUMBER_MAX = 10;                                // 最大上传10张

    String IP_ADDRESS = "ip_address"; //ip地址
    String URL_TEST_IP_ADDRESS = "https://pv.sohu.com/cityjson"; //重新获取IP地址
    String POST_SERVER_FAILURE = "homeworkpapertest_post_server_failure";   //提交上传失败
    String POST_SERVER_CONTROLLER_PARAMS = "homeworkpapertest_post_server_params";  //提交的参数
    String POST_SERVER_CONTROLLER_PARAMS_REJECT = "homeworkpapertest_post_server_params_reject";//提交的参数到服务器没成功
    String POST_SERVER_ARGS = "post_server_args";                             // 向服务器提交作业的`args`参数
    String POST_SERVER_ENTER_PARAMS = "post_server_enter_params";//提交的新的公共参数
    String POST_SERVER_SUBJECTIVE_WORK_ARGS = "post_server_subjective_work_args";                             // 请求主观题的公共参数
    String POST_SERVER_UNCOMMON_PICTHRE = "post_server_uncommon_picthre";  // 提交失败的图片URL, 用于日志上报
    String POST_SERVER_TOMYANSWER_PARAMS = "post_server_tomyanswer_params";  // 进入我的答案参数
    String POST_SERVER_QUESTION_TYPE = "homework_post_server_question_type";// 主观题试题类型，拍照、录音、文字
    String POST_UPLOAD_CLOUD_SUCCESS = "post_upload_cloud_success";                               // 是否云端存储成功
    String CLICK_EVENT_PLAYTOTALVOICE = "playTotalVoice";
    String EVENT_SUBMIT = "submit";
    String SPEECH_RESULT_ERROR = "speech_result_error";                               // 语音评测失败

    //客观题提交状态
    String objectiveStatus = "objective_status";
    String UNCOMMIT = "uncommit";   //该作业未提交

    String planName = "planName";
    String isReCommit = "isReCommit";
    String resetCommit = "resetCommit";
    String commitId = "commitId";
    String fromId = "from";
    String FROM_RESUT_ANSWER_CARD = "FROM_RESULT_ANSWER_CARD";
    /**
     * Only the array reference is final, so any code can still reassign the elements, and every
     * user shares this same instance; the other array constants below behave the same way.
     */
    int[] IS_CORRECT_TYPE = {0, 1};
    /**
     * Codes start at 1, so each code is its index plus one: HOMEWORK_TYPE[0] is 1 and
     * HOMEWORK_TYPE[3] is 4.
     */
    int[] HOMEWORK_TYPE = {1, 2, 3, 4};//1：探究作业； 2：巩固作业；  3：预习作业； 4：复习作业
    int[] TYPE_HOMEWORKTEST = {0, 1};//0 ：绩优作业 1：考试'
    /**
     * Here each value equals its index, from 0 to 2, unlike HOMEWORK_TYPE.
     */
    int[] TYPE_TEST = {0, 1, 2};//0内部模考 1外来模考 2悟空模考

    //请求主观题的状态
    int[] HOMEWORK_STATUS = {-1, 0, 1, 2, 3, 4, 5, 6, 7, 100, 101};

    //特殊处理的域名
    String[] Support_Special_Pic_Domain = {"hw.xesimg.com", "oo.xesimg.com", "mr.xesimg.com", "ek.xesimg.com",
            "hwt.xesimg.com", "oot.xesimg.com", "mrt.xesimg.com", "ekt.xesimg.com"};

    String chapterId = "chapterId";
    String nowPlanId = "nowPlanId";
    String originPlanId = "originPlanId";
    String subjectId = "subjectId";
    String termId = "termId";
    String outlineId = "outlineId";
    String planType = "planType";
    String tokenId = "tokenId";

    //跳到我的答案页面的方法参数,从拍照格式切换到答题卡格式，纠错按键跳题用到了
    String originQuestionSize = "originQuestionSize";//传过来的没切换之前的的试题size

    String traceId = "traceId";


    //课外班轨迹的key
    String codeCourseId = "26";


    /**
     * This is computed once, during interface initialization, from
     * AppHostInfo.getHostMainStandard(), and every URL below that starts with XES_API_HOST
     * inherits its "/quize" path prefix.
     */
    static final String XES_API_HOST = AppHostInfo.getHostMainStandard() + "/quize";
    static final String XES_ICENTER_HOST = AppHostInfo.getHostStudyCenter();


    /**
     * This initializer reads XES_ICENTER_HOST, so it must stay declared after that field, because
     * Java rejects an illegal forward reference in a field initializer.
     */
    static final String STUDY_NOTE_HOST = XES_ICENTER_HOST + "/icenter-go";
    /**
     * The URL fields below mix several hosts: XES_API_HOST, XES_ICENTER_HOST, STUDY_NOTE_HOST and
     * several AppConfig hosts, so check which base a path belongs to before moving it.
     */
    static final String URL_STUDENT_HOMEWORK_OBJECTIVE_INFO = XES_API_HOST + "/stuhomework/objecttestinfo";
    static final String URL_STUDENT_UPLOAD_HOMEWORK_OBJECTIVE = XES_API_HOST + "/stuhomework/objectcommithomework";
    //客观题修改提交
    static final String URL_STUDENT_REDUCE_UPLOAD_HOMEWORK_OBJECTIVE = XES_API_HOST + "/stuhomework/objectrevisehomework";
    //客观题批改
    static final String URL_STUDENT_CORRECTED_UPLOAD_HOMEWORK_OBJECTIVE = XES_API_HOST + "/stuhomework/objectcorrectedinfo";
    //客观题练习结束评价
    String URL_HOMEWORK_OBJECTIVE_UPLOAD_EXERCISING_EVALUATION = AppConfig.HTTP_HOST + "/StudentHomeworkLive/addEvaluation";
    //获取奖励历史
    String URL_REWARD_HISTORY_HOMEWORK = XES_API_HOST + "/stuhomework/awardrecord";
    //获取奖励规则
    String URL_REWARD_RULE_HOMEWORK = XES_API_HOST + "/stuhomework/awardrule";
    /**
     * This one shares XES_API_HOST with the reward URLs around it, while the multidimensional rule
     * URL just below uses AppConfig.HOMEOWORKPAPERTEST_HOST instead.
     */
    String URL_BACKLIVEINFO = XES_API_HOST + "/stuhomework/backLiveInfo";  //评价上课
    //获取Muti奖励规则
    String URL_REWARD_RULE_Muti_HOMEWORK = AppConfig.HOMEOWORKPAPERTEST_HOST + "/stuhomework/multidimensionalrule";
    //获取学生班级id
    String URL_GET_CLASS_ID = XES_API_HOST + "/stuhomework/getinfoforapp";

    // 获取作业信息
    String URL_GET_DATA_INFO = XES_API_HOST + "/StuHomework/getHomeworkInfo";
    /**
     * This is the only URL here built on AppConfig.HTTP_HOST_GROWTH.
     */
    String URL_ONLINE_TEST = AppConfig.HTTP_HOST_GROWTH + "/api/ac/exam/activityurl";
    //考试客观题
    static final String URL_STUDENT_HOMEWORK_OBJECTIVE_EXAMINFO = AppConfig.HTTP_HOST + "/StudentExamLive/objectiveInfo";
    //考试客观题提交
    String URL_STUDENT_UPLOAD_HOMEWORK_EXAMOBJECTIVE = AppConfig.HTTP_HOST + "/StudentExamLive/objectiveUpload";
    //考试客观题修改提交
    String URL_STUDENT_REDUCE_UPLOAD_HOMEWORK_EXAMOBJECTIVE = AppConfig.HTTP_HOST + "/StudentExamLive/objectiveReviseUpload";
    //客观题批改
    String URL_STUDENT_CORRECTED_UPLOAD_HOMEWORK_EXAMOBJECTIVE = AppConfig.HTTP_HOST + "/StudentExamLive/showObjectCorrectedExam";

    //英语背词组件
    String URL_ENGLISH_WORD_TEST = XES_ICENTER_HOST + "/libarts/App/Word/getWordPaperInfo";
    //英语背词组件
    String URL_ENGLISH_WORD_TEST_RECORD = XES_ICENTER_HOST + "/libarts/App/Word/wordStudyRecord";

    //获取学生背词作业本
    String URL_ENGLISH_WORD_ERROR_BOOK = AppConfig.HTTP_HOST + "/FreeStudy/errorWordList";

    //获取随堂笔记
    static final String URL_GET_STUDY_NOTE = STUDY_NOTE_HOST + "/StudyNote/getStudyNote";
    //提交随堂笔记
    String URL_COMMIT_STUDY_NOTE = STUDY_NOTE_HOST + "/StudyNote/commit";
    //提交打卡
    String URL_COMMIT_CLOCK_STUDY = STUDY_NOTE_HOST + "/habit/submit";


    /**
     * 自动判断图片是否需要旋转
     */
    String URL_ROTATION_ANGLE_DETECT = AppConfig.HTTP_HOST_API + "/quize/stuhomework/image/rotationAngleDetect";

    // 提交分享状态
    String URL_SHARE_HOMEWORK = XES_API_HOST + "/stuhomework/updateIsAgreeShare";

    String STUDY_NOTE_SHARE_PATH = "StudyNoteShareImage";
    /**
     * STUDY_NOTE_PATH starts with a slash, but STUDY_NOTE_SHARE_PATH above is a bare name with no
     * slash.
     */
    String STUDY_NOTE_PATH = "/homework/studynote";

    String[] SPECIAL_MOBILE_MODE_STATUSBAR = {"PRO 7-S"};
    String[] SPECIAL_DEVICE_BRAND_STATUSBAR = {"Meizu"};
    /**
     * This array is empty, so any membership check against it matches nothing.
     */
    String[] SPECIAL_SYSTEM_VERSION_STATUSBAR = {};
    String STATUSBAR_SPECIAL_MOBILE = "statusbar_special_mobile";
    String homeworkStatus = "homeworkStatus";
}
