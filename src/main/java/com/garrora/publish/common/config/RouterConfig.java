/*
 * Defines the app's navigation constants: five int levels and a long list of string route paths.
 * Each path is a slash, a group segment, a slash and a target name. The class holds only static
 * final fields, so nothing here decides or performs navigation; other code reads these values.
 * Each field is a compile-time constant, so Java copies its value into every class that reads it,
 * and a changed value only takes effect once those classes are recompiled.
 */
package com.garrora.publish.common.config;

/**
 * Only fields are declared, so the compiler adds a default public constructor, but every value is
 * static and is read without an instance.
 */
public class RouterConfig {

    /**
     * The levels are plain ints that sort by value as 1, 9, 10, 11, 100, which is not their
     * declaration order, so in any numeric comparison WEB_LEVEL at 9 falls below MIDDLE_LEVEL at
     * 10.
     */
    public static final int HIGH_LEVEL = 1;// 强制降解
    public static final int MIDDLE_LEVEL = 10;// 指定host跳转
    public static final int CLASSROOM_LEVEL = 11; //教室跳转
    public static final int WEB_LEVEL = 9;// WEB跳转
    /**
     * LOW_LEVEL is far above the others, which leaves 12 through 99 unused for new levels without
     * renumbering the existing ones.
     */
    public static final int LOW_LEVEL = 100; //webview

    //拍摄答案纠错
    public static final String STUDY_CORRECT_RECORD = "/bookstudy/CameraAnswerRecordActivity";
    /**
     * The first path segment is the group: this one is eval while the record route above is
     * bookstudy, so neighbouring constants need not share a group.
     */
    public static final String EVAL_ACCURACY = "/eval/EvalAccuracySetActivity";

    public static final String TEST_PAPER_INDEX = "/paper/TestPaperIndexActivity";

    // mk
    public static final String MAIN_SELECT_BOOK_QUESTIONS = "/market/SelectBookQuestions";

    /**
     * MK_CLASSROOM, MK_CLASSROOM_VERTICAL, MK_CLASSROOM_RAZ and DISNEY_CLASSROOM are four
     * different paths in the same mk group, each naming its own target.
     */
    public static final String MK_CLASSROOM = "/mk/ClassroomActivity";

    //**************产品工具页********************//

    // 书籍相关
    public static final String BATCH_RECORD = "/course/BookBatchRecordActivity";
    // 成就
    public static final String MAIN_ALREADY_REWAKE = "/user/BookAlreadyRewakeActivity";
    // 新手指引
    @Deprecated
    public static final String MAIN_NEW_GUIDE = "/user/BookNewGuideActivity";
    // 关于
    public static final String MAIN_ABOUT = "/user/BookAboutActivity";
    // 注销
    public static final String MAIN_REWAKE = "/user/BookRewakeActivity";
    public static final String MAIN_REWAKE_CAMERA = "/user/BookRewakeCameraActivity";
    //********************************************//

    // 书籍相关
    // 书籍扫描
    // 1.扫码使用框架相机框架
    public static final String COURSE_SCAN = "/course/BookScanActivity";
    /**
     * COURSE_CAMERA ends in BookCameraXActivity while COURSE_CAMERA_NEW below is
     * BookCameraActivity, so check the string itself, not the field name, when choosing a camera
     * route.
     */
    public static final String COURSE_CAMERA = "/course/BookCameraXActivity";
    public static final String COURSE_CAMERA_LOADING = "/course/BookCameraLoadingActivity";

    // 2.扫码使用老的OCR框架自定义相机
     public static final String COURSE_CAMERA_NEW = "/course/BookCameraActivity";
    // 书籍管理
    public static final String COURSE_BOOK_MANAGER = "/course/BookManagerActivity";
    // 收藏答案
    public static final String COURSE_FAVOURITE_RESULT = "/course/BookFavouriteActivity";
    // 测评结果
    public static final String COURSE_EVALUATION_RESULT = "/course/BookEvaluationResultActivity";
    // 视频播放
    public static final String COURSE_VIDEO_PLAY = "/course/BookVideoPlayActivity";
    //模拟直播视频播放
    public static final String COURSE_VIDEO_SCREEN_PLAY = "/course/BookVideoScreenPlayActivity";
    // 根据flutter优化视频播放
    public static final String COURSE_VIDEO_TEST_PLAY = "/course/BookVideoTestActivity";
    // 操作页面
    public static final String COURSE_OPERATION = "/course/ShelfOpDialogActivity";
    // 删除书籍列表
    public static final String COURSE_BOOK_DELETE_MANAGER = "/course/BookDeletedManagerActivity";
    //视频横屏播放下载视频
    public static final String COURSE_VIDEO_PLAY_VERTICAL = "/course/BookVideoPlayVerticalActivity";
    // 教材扫描
    public static final String COURSE_SCAN_RESULT_NEW = "/course/BookScanResultMainActivity";
    // 第一版本内容列表
    public static final String STUDYCONTENT_URL = "/course/StudyContentActivity";
    /**
     * These two sit in the bookstudy group although STUDYCONTENT_URL above is in course; despite
     * the _URL suffix they are route paths, not web addresses.
     */
    public static final String STUDYCONTENTNEW_URL = "/bookstudy/StudyContentDetailActivity";
    public static final String STUDYCONTENTNEWOP_URL = "/bookstudy/StudyContentOperationDetailActivity";
    public static final String LOOSE_LEAF_URL = "/bookstudy/LooseLeafActivity";
    //pdf
    public static final String COURSE_PDF = "/course/PdfBrowseAndDownLoadFirstActivity";
    /**
     * The four PDF routes differ only in the First, Second, Three and Four part of the target
     * name, and the field suffixes follow the same sequence.
     */
    public static final String COURSE_PDF_SECOND = "/course/PdfBrowseAndDownLoadSecondActivity";
    public static final String COURSE_PDF_THREE = "/course/PdfBrowseAndDownLoadThreeActivity";
    public static final String COURSE_PDF_FOUR = "/course/PdfBrowseAndDownLoadFourActivity";
    public static final String COURSE_PDF_SCAN = "/course/PdfScanActivity";

    public static final String COURSE_AI_TEACHER = "/course/AiTeacherActivity";

    public static final String FLUTTER_KNOWLEDGE = "/course/FlutterKnowledgeActivity";

    public static final String MAIN_STUDYTRACK = "/course/StudyTrackActivity";
    // 观看历史
    public static final String WATCH_HISTORY =
            "/course/watchhistory/BookWatchHistoryActivity";
    // 学习报告
    public static final String STUDY_REPORT = "/course/studyreport/StudyReportActivity";
    // 假直播
    public static final String FAKE_LIVE_ACT = "/live/FakeLiveActivity";

    /**
     * WATCH_HISTORY and STUDY_REPORT above carry three segments, with a sub-folder between group
     * and target, while this path is back to the two-segment form.
     */
    public static final String COURSE_DISCOVER = "/discover/DiscoverActivity";

    //**************用户相关********************//
    // 用户相关
    // 登录  年级和性别初始化流程
    public static final String LOGIN_LOGIN = "/user/LoginActivity";
    // 主页
    public static final String MAIN_MAIN = "/app/MainActivity";
    // 用户信息管理
    public static final String MAIN_USERINFO_EDIT = "/user/BookUserInfoEditActivity";
    /**
     * The avatar clip and avatar camera routes share the user group with the profile editor route
     * above them.
     */
    public static final String MAIN_USERINFO_AVATAR_CLIP = "/user/BookUserInfoAvatarClipActivity";
    public static final String MAIN_USERINFO_AVATAR_PHOTO = "/user/BookUserInfoAvatarCameraActivity";
    // 登录站点管理
    public static final String MAIN_SITE_FIRST = "/user/BookSiteFirstActivity";
    /**
     * The site pages are three separate paths, First, Second and Third, rather than one path with
     * a step value.
     */
    public static final String MAIN_SITE_SECOND = "/user/BookSiteSecondActivity";
    public static final String MAIN_SITE_THIRD = "/user/BookSiteThirdActivity";
    // 搜索
    public static final String MAIN_SEARCH = "/search/BookSearchActivity";
    /**
     * Both search routes use a search group of their own, even though their fields keep the MAIN_
     * prefix also used for user and app routes.
     */
    public static final String MAIN_SEARCH_FILTER = "/search/BookSearchFilterActivity";
    // 关于我
    public static final String MAIN_ABOUT_ME = "/user/BookAboutMeActivity";

    /**
     * Listed among the user routes but its path is in the mk group.
     */
    public static final String DISNEY_CLASSROOM = "/mk/DisneyClassRoomActivity";

    // 地址管理
    public static final String MAIN_FLUTTER_ADDRESS = "/user/FlutterAddressActivity";
    /**
     * Both Flutter routes here live in the user group, unlike FLUTTER_KNOWLEDGE, which is in
     * course.
     */
    public static final String MAIN_FLUTTER_SETTING = "/user/FlutterSettingActivity";

    // fixTools
    public static final String MAIN_FIX_TOOLS = "/user/BookFixToolsActivity";

    /**
     * The value continues on the next line but is one literal and one compile-time constant.
     */
    public static final String MAIN_PERFECT_MESSAGE =
            "/user/PerfectPersonalInformationDialogActivity";
    //**************公共页面********************//

    public static final String COMMON_UPDATE_PAGE = "/bookcommon/UpdateDialogActivity";
    /**
     * Four webview routes start here: a DS and a horizontal form, each with a New variant, all in
     * the bookcommon group.
     */
    public static final String COMMON_DSWEB_URL = "/bookcommon/DsWebViewActivity";
    public static final String COMMON_HDSWEB_URL = "/bookcommon/HorizontalWebViewActivity";
    public static final String NEW_COMMON_DSWEB_URL = "/bookcommon/NewDsWebViewActivity";
    public static final String NEW_COMMON_HDSWEB_URL = "/bookcommon/NewHorizontalWebViewActivity";
    public static final String FLUTTER_TEST_PAGE = "/bookcommon/FlutterTestActivity";
    public static final String COMMON_TEST_WEB_URL = "/bookcommon/WebTestLinkActivity";
    public static final String COMMON_TEST_PAY = "/bookcommon/PayTestActivity";

    /**
     * These two fields use class-style names instead of the upper-case style of the rest, and
     * callers must spell them exactly that way.
     */
    public static final String TestViewModelActivity = "/login/TestViewModelActivity";
    public static final String TestViewModelActivity2 = "/login/TestViewModelActivity2";


    /**
     * The only bookhome path in this class.
     */
    public static final String HOME_SHOW_GRADE_AREA_PAGE = "/bookhome/ShowGradeAreaActivity";


    //**************启动页********************//
    // 启动页
    public static final String LAUNCH_LAUNCHER = "/app/LauncherActivity";

    public static final String MK_RAZ_CHAPTER_LIST = "/mk/RazChapterListActivity"; //书籍列表

    /**
     * The search list is a distinct target beside the chapter list in the mk group.
     */
    public static final String MK_RAZ_CHAPTER_SEARCH_LIST = "/mk/RazChapterSearchListActivity";

    public static final String MK_RAZ_CHAPTER_DETAIL = "/mk/RazChapterDetailActivity"; //书籍详情

    public static final String MK_LEAP_GIFT_CHAPTER_LIST = "/mk/BookLeapGiftActivity"; //礼物章节列表

    public static final String MK_LEAP_LECTURE_LIST = "/mk/LeapLectureDetailActivity"; //授课详情

    public static final String MK_LEAP_ANIM_CHAPTER_LIST = "/mk/BookLeapAnimActivity"; //主题动画

    public static final String MK_LEAP_CHAPTER_LIST = "/mk/LeapBookChapterListActivity";  //章节列表

    public static final String MK_BOOK_LIST = "/mk/BookListActivity";  //专属绘本列表

    public static final String MK_BOOK_READ_LIST = "/mk/BookReadListActivity";  //我的阅读列表

    public static final String MK_BOOK_ATTENTION_LIST = "/mk/BookAttentionListActivity";  //我的关注列表

    public static final String MK_MOBI_READ_DETAIL = "/mk/MobiReadDetailActivity";  //移动阅读详情

    public static final String MK_MOBI_READ_LIST = "/mk/MobiReadListActivity";  //移动阅读列表

    public static final String MK_WORD_BANK = "/mk/WordBankActivity";  //单词银行

    /**
     * Despite Service in the field name, the path ends in an Activity target in the exo group.
     */
    public static final String EXO_PLAYER_SERVICE = "/exo/PlayerServiceActivity"; //播放测试

    public static final String MK_LIKEREAD_EMPTY = "/mk/LikeReadEmptyActivity"; //点读笔空白页

    public static final String MK_LIKEREAD_DETAIL = "/mk/LikeReadDetailActivity"; //点读笔详情

    public static final String MK_RAZ_EVALUATING = "/mk/RAZEvaluatingActivity"; //评测模式

    public static final String YJM_TEST_ACTIVITY = "/yjm/YjmTestActivity"; //demo

    public static final String CUSTOM_THEME_AUDIO_PLAYER = "/mk/CustomThemeAudioActivity";
    public static final String DISNEY_AUDIO_PLAYER = "/mk/DisneyAudioActivity";

    public static final String MK_REAING_TREE_LIST = "/mk/ReadingTreeListActivity"; //阅读树列表页

    public static final String MK_REAING_TREE_DETAILS = "/mk/ReadingTreeDetailsActivity"; //阅读树详情

    public static final String MK_REAING_TREE_CHAR_CARD = "/mk/CharCardActivity"; //阅读打卡

    public static final String MK_DISNEY_LIST = "/mk/DisneyMapActivity"; //迪斯尼地图

    public static final String MK_MOBI_AIDS_WORKS = "/mk/MobiAdisWorksActivity"; //墨问作品

    public static final String MK_MOBI_AIDS_WORK_WEB = "/mk/MobiAidsWorksWebActivity"; //墨问作品webview加载

    public static final String MK_MOBI_AIDS_DETAIL = "/mk/MobiAidsDetailActivity"; //墨问横屏视频详情

    public static final String MK_VIDEO_TEST = "/mk/MonkeyVideoTestActivity"; //猴子视频联调测试

    public static final String MK_COURSE_TEST = "/mk/CoursetTestActivity"; //猴子课程联调测试

    public static final String MK_COURSE_SCAN = "/mk/CourseScanActivity"; //猴子课程观看记录联调测试

    public static final String MK_ONLINE_DICTIONARY = "/mk/OnLineDictionaryActivity"; //电子字典

    public static final String MK_ONLINE_DICTIONARY_DETAIL = "/mk/OnLineDictionaryDetailActivity"; //电子字典详情

    public static final String MK_CLASSROOM_VERTICAL = "/mk/ClassroomVerticalActivity";

    public static final String MK_CLASSROOM_RAZ = "/mk/ClassroomRazActivity";

    public static final String MK_LOW_AGE_XT_BOOK = "/mk/XtBookActivity"; //低幼绘本

    public static final String XPP_VIDEO_RESULT = "/xpp/AiStudyPlusVideoActivity";

    public static final String XPP_VIDEO_HELP = "/xpp/IntelVideoHelpActivity"; //测试相机帮助页

    public static final String XPP_VIDEO_EXAMPLE = "/xpp/IntelVideoExampleActivity"; //扫描实例page

    public static final String XPP_COURSE_VIDEO_PLAY_OLD = "/xpp/ZPBookVideoPlayActivity";//pdf打开的视频
    /**
     * XPP_COURSE_VIDEO_PLAY_OLD and XPP_COURSE_VIDEO_PLAY are two different targets in the xpp
     * group, not two names for one page.
     */
    public static final String XPP_COURSE_VIDEO_PLAY = "/xpp/MidplateVideoPlayActivity";//2034打开的视频
    /**
     * This path and MARKET_GOODS_SERVICE end in ServiceImpl rather than Activity, yet use the same
     * group/name form as the page routes.
     */
    public static final String XPP_VIDEO_SERVICE = "/xpp/MarketIntelServiceImpl";//服务

    public static final String MARKET_DETAILS = "/selectBook/GoodsDetailActivity";
    /**
     * The selectBook group holds the goods detail, classify and goods info routes, plus the goods
     * service path below.
     */
    public static final String MARKET_FLUTTER_CLASSIFY = "/selectBook/FlutterClassifyActivity";
    public static final String MARKET_GOODS_INFO = "/selectBook/GoodsInfoActivity";
    public static final String MARKET_GOODS_SERVICE = "/selectBook/MarketGoodsServiceImpl";


    //***************userService********************/
    public static final String MAIN_USER_ROLE_CHECK = "/shelf/UserRoleCheckActivity";

    public static final String MAIN_USER_MSG_FEED_BACK = "/user/UserFeedBackActivity";

    public static final String MAIN_USER_MSG_CHANNEL_LIST = "/user/MsgChannelActivity";

    public static final String MAIN_USER_MSG_SUB_LIST = "/user/MsgSubActivity";

    public static final String MAIN_USER_CHANGE_ENV = "/user/ChangeEnvActivity";

    /**
     * Both role-check routes are in the shelf group, while the feedback, message and environment
     * routes between them are in user.
     */
    public static final String MAIN_USER_ROLE_FIRST_CHECK = "/shelf/UserRoleCheckFirstActivity";


    //***************userService********************/

    /******************智能练********************/
    public static final String INTELLIGENCE_CAMERA_PAGE = "/intelligence/IntelligenceCameraActivity";//intelligence camera
    public static final String INTELLIGENCE_CROP_IMAGE_PAGE = "/intelligence/IntelligenceCropImageActivity";//intelligence crop image
    public static final String INTELLIGENCE_H5_RESULT_PAGE = "/intelligence/IntelligenceH5ResultActivity";//intelligence h5 result
    public static final String INTELLIGENCE_VIDEO_GUIDANCE_PAGE = "/intelligence/IntelVideoGuidanceActivity";//video guidance
    public static final String INTELLIGENCE_BUSINESS_PAGE = "/intelligence/CommonTransparentBusinessActivity";//common transparent business
    /**
     * Same target name as STUDY_CORRECT_RECORD at the top, but in the intelligence group instead
     * of bookstudy, so the two strings are different routes.
     */
    public static final String INTELLIGENCE_ANSWER_RECORD = "/intelligence/CameraAnswerRecordActivity";//camera answer record
}
