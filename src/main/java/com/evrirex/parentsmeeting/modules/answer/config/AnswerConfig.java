/*
 * Holds the constants shared by the answer module: two list-type codes, an analytics event id,
 * service endpoints for questions, messages and surveys, preference keys, a time-out tip, and
 * nested tables of subject ids, evaluation types and subject colours. Nothing here has state or
 * behaviour. Every member is a compile-time constant, so callers read it directly and never create
 * an instance. The nested classes are inner classes, but their members are static constants, so
 * they are read as AnswerConfig.AnswerSubjectID.YU_WEN and so on, without any outer instance.
 */
package com.evrirex.parentsmeeting.modules.answer.config;

/**
 *  作业辅导配置
 *
 */
public class AnswerConfig {

    /**
     * The two codes tell the student's own question list (0) apart from the class question list
     * (1).
     */
    public static final int ANSWER_QUESTION_MYPROBLEM = 0;
    public static final int ANSWER_QUESTION_CLASSPROBLEM = 1;
    // 答疑事件
    public static final String LOG_EVENT_ID = "debug_answer_path";
    /**
     * Endpoints for submitting the teacher evaluation and the survey.
     */
    public static final String ANSWER_TEACHER_EVALUTION = "https://api.example/oas/questionapp/survey";
    public static final String ANSWER_TEACHER_SURVERY = "https://api.example/oas/questionapp/survery";
    // 问题列表
    public static final String URL_MY_QUESTION_LIST = "https://api.example/oas/questionapp/getmyquestionlist";
    // 班级问题列表
    public static final String URL_CLASS_QUESTION_LIST = "https://api.example/oas/questionapp/getclassquestionlist";
    /**
     * Question-level endpoints: details of one answer, the student's grade and subject options,
     * uploading a new question, and marking a question read or closed.
     */
    public static final String URL_QUESTION_INFO = "https://api.example/oas/questionapp/answerinfo";
    public static final String URL_ANSWER_QUESTION_GRADE_SUBJECT = "https://api.example/oas/questionapp/getstugradeandsubject";
    public static final String URL_ANSWER_QUESTION_UPLOAD = "https://api.example/oas/questionapp/uploadquestion";
    public static final String URL_ANSWER_QUESTION_READED = "https://api.example/oas/questionapp/setquestionread";
    public static final String URL_ANSWER_QUESTION_CLOSE = "https://api.example/oas/questionapp/setquestionclose";
    /**
     * Endpoint for sending a new chat message on an open question.
     */
    public static final String URL_ANSWER_SEND_NEW_MESSAGE = "https://api.example/oas/questionapp/interactchat";
    // 排队信息
    public static final String URL_ANSWER_QUESTION_LineUp = "https://api.example/oas/questionapp/getwaitlineinfo";
    // 查询问题内容详情
    public static final String URL_ANSWER_DETAIL_MESSAGE = "https://api.example/oas/questionapp/getdetail";
    // 消息撤回
    public static final String URL_ANSWER_MESSAGE_RECALL = "https://api.example/oas/questionapp/recallmsg";
    /**
     * Endpoint for fetching message infos.
     */
    public static final String URL_ANSWER_QUESTION_DOCENT = "https://api.example/oas/questionapp/getmsginfos";


    /**
     * 存储当前用户的信息是否存在的Key
     */
    public static final String SAVE_ANSWER_HAVE_INFO = "save_answer_have_info";
    /**
     * Companion key to SAVE_ANSWER_HAVE_INFO, giving the case where the user's info is absent its
     * own preference entry.
     */
    public static final String SAVE_ANSWER_NOHAVE_INFO = "save_answer_nohave_info";
    /**
     * 存储是否阅读规则声明的Key
     */
    public static final String SP_ANSWER_HAVE_READ_RULE = "sp_answer_have_read_rule";
    /**
     * 判断是是否继续追问弹面板
     */
    public static final String SP_ANSWER_IS_CONTINUE_ASK = "sp_answer_is_continue_ask_";

    /**
     * 提问成功上传图片后存储本地备注标记
     */
    public static final String SP_ANSWER_QUESTION_REMARK_TAGS = "sp_answer_question_remark_tags";

    /**
     * User-facing tip for a question submitted after the answer time is over.
     */
    public static final String WRONG_TIME_TIPS = "答疑时间已经过啦，下次请及时提交哦～";

    /**
     * Numeric subject ids 1 to 6. The field names match those in AnswerSubjectColor one for one,
     * so the same subject name picks both the id and the colour.
     */
    public class AnswerSubjectID {
        /**
         * 语文
         */
        public static final int YU_WEN = 1;
        /**
         * 数学
         */
        public static final int SHU_XUE = 2;

        /**
         * 英语
         */
        public static final int YING_YU = 3;

        /**
         * 物理
         */
        public static final int WU_LI = 4;

        /**
         * 化学
         */
        public static final int HUA_XUE = 5;
        /**
         * 生物
         */
        public static final int SHENG_WU = 6;

    }

    /**
     * Evaluation types numbered 1 to 3. AnswerEvalutionEntity has int fields of these three kinds
     * plus otherSuggestion, which has no type code here.
     */
    public class AnswerEvalutionType {
        /***
         * 解决状态
         */
        public static final int IS_SOLVED = 1;
        /***
         * 满意状态
         */
        public static final int IS_SATISFIED = 2;
        /**
         * 需要改进
         */
        public static final int NEED_IMPROVE = 3;
    }

    /**
     * Hex colour strings in #RRGGBB form, one per subject, under the same names as
     * AnswerSubjectID.
     */
    public class AnswerSubjectColor {
        /**
         * 语文
         */
        public static final String YU_WEN = "#F78E9D";

        /**
         * 数学
         */
        public static final String SHU_XUE = "#97ADE6";
        /**
         * 英语
         */
        public static final String YING_YU = "#FF9063";


        /**
         * 物理
         */
        public static final String WU_LI = "#73CD8D";


        /**
         * 化学
         */
        public static final String HUA_XUE = "#C796E7";


        /**
         * 生物
         */
        public static final String SHENG_WU = "#62C9C8";
    }
}
