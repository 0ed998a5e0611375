/*
 * Gathers the shared settings of the listen-and-read module: a logger, two int constants, the
 * local voice directory, the server endpoints and the preference key prefixes. Every endpoint is
 * URL_LISTEN_HOST followed by a path under /ListenSpreaking. The key constants are only prefixes:
 * the dispatchers append the student id, paper id, paper type and, for answers, a question index
 * before removing or writing a stored value.
 */
package com.evrirex.parentsmeeting.modules.listenread.restful;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.File;

/**
 * 配置信息
 */
public class ListenReadConfig {
    /**
     * Static but not final, so any caller can replace the shared logger named "listenread".
     */
    public static Logger logger = LoggerFactory.getLogger("listenread");
    public static final int ONPMFAILURE = 0;
    public static final int ONPMERROR = 1;
    /**
     * Built with the platform separator, so on Android it reads "parentsmeeting/"; it is relative
     * and carries no storage root of its own.
     */
    private static String downPathRootDir = "parentsmeeting" + File.separator;
    /**
     * Every endpoint constant below starts with this host and app path, so changing it moves every
     * request.
     */
    public static final String URL_LISTEN_HOST = "https://i.study-app.example/libarts/App";
    /**
     * Evaluated once at class load to "parentsmeeting/listenreadvoice/recordvoice/" on Android.
     * The trailing separator lets a file name be appended directly. Not final, so it can be
     * reassigned at runtime.
     */
    public static String listenReadVoiceDir = downPathRootDir + "listenreadvoice" + File.separator +
            "recordvoice" + File.separator;
    /**
     * 听读英文主界面请求地址
     */
    public static final String URL_LISTEN_READ_MAIN_UI_DATA = URL_LISTEN_HOST + "/ListenSpreaking/index";
    public static final String URL_LISTEN_READ_CHOOSE_LIST_UI_DATA = URL_LISTEN_HOST + "/ListenSpreaking/paperIndexNew";
    public static final String URL_LISTEN_READ_CHOOSE_LOCK_UI_DATA = URL_LISTEN_HOST + "/ListenSpreaking/unlock";
    public static final String URL_CHO_ANS_RES_ANSER_AGAIN = URL_LISTEN_HOST + "/ListenSpreaking/reAnswer";

    /**
     * 听读选答内容选择界面请求url
     */
    public static final String URL_LISTEN_READ_CHOOSE_ANSWER_PAGE_UI_DATA = URL_LISTEN_HOST + "/ListenSpreaking/getPaperInfo";

    /**
     * 听读规则问答页面提交听读数据
     */
    public static final String URL_SUBMIT_CHO_ANS_DATA = URL_LISTEN_HOST + "/ListenSpreaking/singleSubmit";

    /**
     * 听读规则问答页面提交听读数据结果返回
     */
    public static final String URL_CHO_ANS_RES_PAGE_UI_DATA = URL_LISTEN_HOST + "/ListenSpreaking/result";

    /**
     * 听读之文结果返回
     */
    public static final String URL_ANSWER_ANS_RES_PAGE_UI_DATA = URL_LISTEN_HOST + "/ListenSpreaking/newListenResult";

    /**
     * 听读规则问答跟读提交听读之文跟读数据
     */
    public static final String URL_SUBMIT_ANSWER_ANS_DATA = URL_LISTEN_HOST + "/ListenSpreaking/submitAfterListenAnswer";

    /**
     * 提升更多数据获取
     */
    public static final String URL_IMPRO_MORE_PAGE_UI_DATA = URL_LISTEN_HOST + "/ListenSpreaking/getImprovement";

    /**
     * 听读规则问答页面锁住缓存数据的key
     */
    //选择做某套题的json数据key
    public static final String LIS_CHOS_PAGE_ANS_OPTS = "lis_chos_page_ans_opts";
    //听读规则问答页面是否从听读主页进入
    public static final String IS_ENTER_LIS_CHO_ANS_PAGE = "is_enter_lis_cho_ans_page";
    //听读规则问答页面的下载状态
    public static final String LIS_READ_AUDIO_STATUS = "lis_read_audio_status";
    //听读规则问答页面的当前下载的下标
    public static final String LIS_READ_PAGE_INDEX = "lis_read_page_index";

    /**
     * 听读之文页面锁住缓存数据的key
     */
    public static final String LIS_ANSWER_PAGE_ANS_OPTS = "lis_answer_page_ans_opts";
    /**
     * Its value differs from IS_ENTER_PRA_REC_ANS_PAGE's value, so the type 2 flag and the type 3
     * and 4 flag use different prefixes.
     */
    public static final String IS_ENTER_PRA_ANSWER_ANS_PAGE = "is_enter_pra_record_ans_page";
    /**
     * Prefixes for the answer page's download status and download index; both are cleared when a
     * type 2 paper is opened through the rule dispatcher.
     */
    public static final String LIS_READ_ANSWER_AUDIO_STATUS = "lis_read_answer_audio_status";
    public static final String LIS_READ_ANSWER_PAGE_INDEX = "lis_read_answer_page_index";

    /**
     * 从听读主页面进入听读之读跟读内容选择的数据缓存key
     */
    //听录界面是否从听读主页面进入
    public static final String IS_ENTER_PRA_REC_ANS_PAGE = "is_enter_pra_rec_ans_page";
    //录音文件
    public static final String PRA_REC_RECORD_AUDIO_FILE = "pra_rec_record_audio_file";
    //录音错误文字内容
    public static final String PRA_REC_RECORD_AUDIO_TEXT = "pra_rec_record_audio_text";
    //录音结果
    public static final String PRA_REC_RECORD_AUDIO_STATUS = "pra_rec_record_audio_status";
    //录音结果Entity
    public static final String PRA_REC_RECORD_AUDIO_RESULT_ENTITY = "pra_rec_record_audio_result_entity";
    //录音音素评测结果
    public static final String PRA_REC_RECORD_AUDIO_RESULT_LSTPHONEMESCORE = "pra_rec_record_audio_result_lstphonemescore";
    //录音段落数据
    public static final String PRA_REC_RECORD_AUDIO_PRA_ENTITY = "pra_rec_record_audio_pra_entity";

    /**
     * Download-status prefix of the writing-and-record page, cleared for type 3 papers before that
     * page opens.
     */
    public static final String LIS_WRI_AUDIO_STATUS = "lis_wri_audio_status";
    //听力书写录音跟读是否已经进入
    public static final String IS_ENTER_LIS_WRI_REP_PAGE = "is_enter_lis_wri_rep_page";

    //听读跟读-听读书写页面提交听读之录数据
    public static final String URL_SUBMIT_AFTERLISTEN_WRITE_ANS_DATA = URL_LISTEN_HOST + "/ListenSpreaking/submitAfterListenRecord";

    /**
     * Same path as URL_ANSWER_ANS_RES_PAGE_UI_DATA, so both result pages query one endpoint.
     */
    public static final String URL_WRI_REP_RES_PAGE_UI_DATA = URL_LISTEN_HOST + "/ListenSpreaking/newListenResult";

    /**
     * The stored prefix text is "lis_read_and_record_page_index", which does not match the
     * constant's name, so keys written through this constant only match when read through it as
     * well.
     */
    public static final String LIS_WRITER_AND_RECORD_PAGE_INDEX = "lis_read_and_record_page_index";
}
