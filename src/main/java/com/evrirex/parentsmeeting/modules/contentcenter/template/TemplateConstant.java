/*
 * Holds the integer template IDs that server sections carry in their "templateId" field, grouped
 * by screen area: personal center, home and search, course detail, follow, columns and secondary
 * column items, plus three nested holders. Template reads each section's ID and compares it with
 * TEMPLATE_COLUMN_NORMAL (402) to send two-column content to its own pairing code. Values are not
 * unique inside every group: RegularParserTemplate gives 803 and 804 two names each, so code that
 * maps an ID back to a name cannot tell those names apart.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template;

/**
 * Fields of an interface are implicitly public, static and final, and these are compile-time
 * constants, so Java inlines their values into the classes that read them; after a value changes,
 * those classes need recompiling to see it.
 */
public interface TemplateConstant {
    //=============== 个人中心 ===================
    /* 快捷导航模板 */
    int TEMPLATE_ID_QUICK_NAVIGATION = 101;

    /* banner模板 */
    int TEMPLATE_ID_BANNER = 102;

    /* 屏幕单个内容滑动 */
    int TEMPLATE_ID_TAB_NAVIGATION = 103;

    /* 标题模板 */
    int TEMPLATE_ID_TITLE = 104;

    /* 瀑布流两行模板 */
    int TEMPLATE_ID_WATERFALL_TWO_ROW = 107;

    /* 列表头模板 */
    int TEMPLATE_ID_INFORMATION_LIST = 108;

    /* 列表模板 */
    int TEMPLATE_ID_TWO_ROW_CONTENTFLOW = 109;

    /* 广告模板  */
    int TEMPLATE_ID_ADVERTISING = 113;

    //================首页模板Id=================
    //首页Banner
    int TEMPLATE_ID_HOME_BANNER = 20000;

    //key = 搜索名老师的搜索   老师名片
    int TEMPLATE_ID_SEARCH_TEACHER_CARD = 20001;
    //key = 搜索题目的搜索     课程列表
    int TEMPLATE_ID_SEARCH_COURSE_PAGER = 20002;
    //key = 搜索套餐的搜索     套餐名片
    int TEMPLATE_ID_SEARCH_COURSE_PACKAGE = 20003;
    //key = 搜索视频的搜索     视频名片
    int TEMPLATE_ID_SEARCH_VIDEO = 20004;
    //key = 搜索品牌/机构的搜索     品牌名片
    int TEMPLATE_ID_SEARCH_BRAND = 20005;

    /* 宫格模板 */
    int TEMPLATE_ID_LIST_THREE_ROW = 106;

    //================课程详情=================
    //课程详情大师卡片
    int TEMPLATE_ID_MASTER_CARD = 202;

    //课程详情卡片单行
    int TEMPLATE_ID_COURSE_CARD_SINGLE = 203;

    //课程详情卡片单行
    int TEMPLATE_ID_COURSE_CARD_SINGLE_white = 213;
    //课程详情卡片单行 -- 课程难度
    int TEMPLATE_ID_COURSE_DIFFICULTY = 214;

    //课程详情卡片双行
    int TEMPLATE_ID_COURSE_CARD_DOUBLE = 204;

    //课程详情卡片三行组成的大卡片
    int TEMPLATE_ID_COURSE_CARD_THREE = 205;

    /* 在课堂模板 */
    int TEMPLATE_ID_SYNC_CLASS = 208;

    /* 可以找家教 模板 */
    int TEMPLATE_ID_SYNC_TEACHER = 209;

    /* 知识小讲堂卡片 模板 */
    int TEMPLATE_ID_KNOWLEDGE_BREAK = 210;

    /* 运营板块卡片 模板 */
    int TEMPLATE_ID_OPERATION = 211;

    /* 课程详情页视频卡片 */
    int TEMPLATE_ID_VIDEO_CARD = 212;

    //课程详情卡片免费领
    int TEMPLATE_ID_COURSE_CARD_FREE = 206;

    /*暑期寒假互联互通课程课程卡片*/
    int TEMPLATE_ID_COURSE_SUMMER_WINTER_UNION_JOIN = 218;


    //================ 关注 =================
    /* 关注内容卡片 */
    int TEMPLATE_ID_FOLLOW_CONTENT_CARD = 303;

    /* 关注内容密友小卡片 */
    int TEMPLATE_ID_FOLLOW_INTIMATE_SMALL_CARD = 304;

    /* 关注内容密友大卡片 */
    int TEMPLATE_ID_FOLLOW_INTIMATE_MIDDLE_CARD = 305;

    /* 推荐关注 */
    int TEMPLATE_ID_FOLLOW_RECOMMEND_CREATOR = 302;

    /* 提醒板块 */
    int TEMPLATE_ID_FOLLOW_REMIND = 301;

    /* 价值服务 */
    int TEMPLATE_COLUMN_ADVERTISING = 401;

    /* 两列内容： normal 类型 */
    int TEMPLATE_COLUMN_NORMAL = 402;

    /* 内容瀑布流 */
    int TEMPLATE_COLUMN_CONTENT = 403;

    /* 榜单（数据排行） */
    int TEMPLATE_COLUMN_RANK = 404;

    /* 常规课程 */
    int TEMPLATE_REGULAR_COURSE = 405;
    /*运营定制-banner模板*/
    int TEMPLATE_BANNER_ID = 406;

    /***************** 二级模板 ********************/
    /* 直播模板*/
    int TEMPLATE_COLUMN_CHILD_LIVE = 10002;

    /* 课程表模板*/
    int TEMPLATE_COLUMN_CHILD_SCHEDULE = 10001;

    /* 回放模板*/
    int TEMPLATE_COLUMN_CHILD_PLAYBACK = 10003;

    /* 高朋版广告大模式*/
    int TEMPLATE_COLUMN_CHILD_ADV_BIG_ADVERTISING = 10005;

    /* 高朋版广告小模式*/
    int TEMPLATE_COLUMN_CHILD_ADV_SMALL_ADVERTISING = 10004;

    /* 标题模板*/
    int TEMPLATE_COLUMN_CHILD_TITLE = 10006;

    /* Item 的上下间隔模式*/
    int TEMPLATE_COLUMN_CHILD_ITEM_DECORATION = 10007;

    /* Item的中间距离模式*/
    int TEMPLATE_COLUMN_CHILD_MIDDLE_DISTANCE = 10008;

    /* Item的bottom的卡片间距*/
    int TEMPLATE_COLUMN_CHILD_MARGIN_BOTTOM = 10009;

    /**
     * Small (10010) and big (10011) activity advertising, in the same small-then-big order as the
     * advertising pair at 10004 and 10005.
     */
    int TEMPLATE_COLUMN_CHILD_ACTIVITY_SMALL_ADVERTISING = 10010;

    int TEMPLATE_COLUMN_CHILD_ACTIVITY_BIG_ADVERTISING = 10011;

    /* 直播模板-----大样式*/
    int TEMPLATE_COLUMN_CHILD_CONTENT_BIG = 10012;

    /**
     * The secondary group spans 10001 to 10023 with each value used once; 10017 is declared here
     * beside TEMPLATE_COLUMN_CHILD_CONTENT_BIG, out of numeric order, so a new secondary ID should
     * start at 10024.
     */
    int TEMPLATE_COLUMN_CHILD_CONTENT_BIG_NEW = 10017;

    /* 回放模板-----小样式*/
    int TEMPLATE_COLUMN_CHILD_CONTENT_SMALL = 10013;

    /* 榜单模板*/
    int TEMPLATE_COLUMN_CHILD_RANK = 10014;

    /* 朋友圈*/
    int TEMPLATE_COLUMN_FRIENDS_CIRCLE = 10015;

    /* 老师排行榜模板*/
    int TEMPLATE_COLUMN_CHILD_TEACHER_RANK = 10016;

    /* 大师课*/
    int TEMPLATE_COLUMN_CHILD_CONTENT_MASTER_COURSE = 10018;

    /* 高端课*/
    int TEMPLATE_COLUMN_CHILD_CONTENT_SENIOR_COURSE = 10019;

    /* 普通课程*/
    int TEMPLATE_COLUMN_CHILD_CONTENT_REGULAR_PRICE_COURSE = 10020;

    /* 专题课*/
    int TEMPLATE_COLUMN_CHILD_CONTENT_TOPIC = 10021;

    /* 知识点*/
    int TEMPLATE_COLUMN_CHILD_CONTENT_KNOWLEDGE_POINT = 10022;

    /* 圈子*/
    int TEMPLATE_COLUMN_CHILD_CONTENT_MOMENTS = 10023;


    /***************** 二级模板 ********************/


    class RegularParserTemplate {
        /**
         * A class nested in an interface is implicitly public and static, so these are read as
         * TemplateConstant.RegularParserTemplate.X; the values fall in the 5xx, 7xx and 8xx
         * ranges.
         */
        public static final int TEMPLATE_TV_STATION = 701;
        public static final int TEMPLATE_SERVICE_TOOL = 702;
        public static final int TEMPLATE_COMMUNITY_TOP_E = 704;
        public static final int TEMPLATE_COMMUNITY_BANNER_E = 705;
        public static final int TEMPLATE_CONTENT = 501;//内容栏目
        public static final int TEMPLATE_SERVICE_CONTENT = 502;//价值服务栏目
        public static final int TEMPLATE_SPECIAL_TRAINING = 503;//专项特训营
        public static final int TEMPLATE_MASTER_COURSE = 505;//大师课
        public static final int TEMPLATE_SYNC_COURSER = 506;//同步课
        public static final int TEMPLATE_CONTINUE_SIGN_UP = 507;//持续报名
        public static final int TEMPLATE_CONTINUE_STUDY_PLANNER = 508;
        public static final int TEMPLATE_KNOWLEDGE_THREE = 509;//知识点三连
        public static final int TEMPLATE_READ_TOGETHER = 510;
        public static final int TEMPLATE_EDUCATION_BOX = 511; // 教育盒子
        public static final int TEMPLATE_NEW_ENJOY = 513; // 新趣听

        /**
         * 803 is also TEMPLATE_CLASSICAL_COURSE; a switch listing both names as case labels fails
         * to compile with a duplicate label, and an incoming 803 matches whichever equality check
         * runs first.
         */
        public static final int TEMPLATE_FIRST_SIX_CARD = 803;//首页6胖模块
        public static final int TEMPLATE_BANNER = 801;
        public static final int TEMPLATE_BANNER_LINES = 802;
        public static final int TEMPLATE_CLASSICAL_COURSE = 803;
        /**
         * An incoming 804 matches both this name and TEMPLATE_BIG_READING, so equality checks
         * against either give the same result.
         */
        public static final int TEMPLATE_THREE_HOLD_ONE = 804;
        public static final int TEMPLATE_BIG_READING = 804;//取值与上面一个模块相同
        public static final int TEMPLATE_SERVICE_BENEFITS = 805;
        public static final int TEMPLATE_NEW_VIP_LIVE_BENEFITS = 806; //新VIP权益
        public static final int TEMPLATE_HOT_SPECIAL_COURSES = 807; //热门专题课程
        public static final int TEMPLATE_SYSTEM_ENHANCEMENT_COURSES = 808;//系统加强课程
        public static final int TEMPLATE_EXPERIENCE_COURSES = 809; //体验课程
        public static final int TEMPLATE_GRASS_PLANTING_VIDEO = 810; //种草好视频
        public static final int TEMPLATE_SPECIAL_TOPIC_COURSES = 811;//专题课程
        public static final int TEMPLATE_HOME_RANK_LIST = 812; //首页排行榜
        public static final int TEMPLATE_EXCLUSIVE_RECOMMENDATIONS = 813;//首页专属推荐

    }

    /**
     * A nested interface is implicitly public and static, and its fields are public static final;
     * 601 to 609 run consecutively with no gaps.
     */
    interface SubjectParserTemplate {
        int TEMPLATE_SUBJECT_NEW_SALE = 601;
        int TEMPLATE_SUBJECT_SERVICE_CARD = 602;
        int TEMPLATE_ID_POPULAR_SPEAKER_CARD = 603;
        int TEMPLATE_SUBJECT_RENEW_JOIN = 604;
        int TEMPLATE_ID_SUBJECT_SEASON_COURSE = 605;
        int TEMPLATE_ID_SUBJECT_CONCRETE = 606;
        int TEMPLATE_ID_SUBJECT_FINE_TEACHER = 607;
        int TEMPLATE_ID_SUBJECT_GOOD_LECTURE = 608;
        int TEMPLATE_ID_SUBJECT_AUDIO = 609;
    }

    /**
     * Mixes fixed IDs with ones derived from the private START_ID; counting TEMPLATE_CARD_CONTENT,
     * the 4000x values cover 40001 through 40005.
     */
    class CustomTemplate {
        /**
         * 502001 and 502002 are the only six-digit values here, so they sit outside every three-,
         * four- and five-digit range used elsewhere in this interface.
         */
        public static final int TEMPLATE_SERVICE_CONTENT_LEFT = 502001;
        public static final int TEMPLATE_SERVICE_CONTENT_RIGHT = 502002;
        /**
         * 40002 equals START_ID + 2 and fills the gap between TEMPLATE_COLUMN_GROUP_SPACE_TITLE
         * (40001) and TEMPLATE_COLUMN_CONTENT_BOTTOM_MORE (40003), though it is written as a
         * literal.
         */
        public static final int TEMPLATE_CARD_CONTENT = 40002;//首页Card模板
        //属性模板
        private static final int START_ID = 40000;//起始自定义类型
        public static final int TEMPLATE_COLUMN_GROUP_SPACE_TITLE = START_ID + 1;
        public static final int TEMPLATE_COLUMN_CONTENT_BOTTOM_MORE = START_ID + 3;
        public static final int TEMPLATE_COLUMN_CONTENT_BOTTOM_EMPTY = START_ID + 4;
        /**
         * START_ID + 5 gives 40005; a new derived ID would start at START_ID + 6 to stay clear of
         * the values above.
         */
        public static final int TEMPLATE_COLUMN_EMPTY_HEADER = START_ID + 5;
    }


}
