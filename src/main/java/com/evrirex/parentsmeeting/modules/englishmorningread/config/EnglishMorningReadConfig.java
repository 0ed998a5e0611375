package com.evrirex.parentsmeeting.modules.englishmorningread.config;

import com.evrirex.parentsmeeting.modules.englishmorningread.R;

import java.io.File;

/**
 * 英语晨读的接口地址、录音目录与分数数字图片
 */
public class EnglishMorningReadConfig {

    /**
     * 晨读接口的主机：每个地址是它加上由常量名得来的路径
     */
    public static final String URL_ENGLISH_MORNINGREAD_HOST = "https://i.study-app.example/englishmorningread";
    /** 首页信息 */
    public static final String URL_ENGLISH_MORNINGREAD_MAIN_INFO = URL_ENGLISH_MORNINGREAD_HOST + "/getMainInfo";
    /** 背诵列表 */
    public static final String URL_ENGLISH_MORNINGREAD_REC_LIST_INFO = URL_ENGLISH_MORNINGREAD_HOST + "/getRctList";
    /** 背诵帮助 (课文、图片与音频) */
    public static final String URL_ENGLISH_MORNINGREAD_REC_HELP_INFO = URL_ENGLISH_MORNINGREAD_HOST + "/getRctHelp";
    /** 听读信息 */
    public static final String URL_ENGLISH_MORNINGREAD_LISTEN_INFO = URL_ENGLISH_MORNINGREAD_HOST + "/getListenInfo";
    /** 单个任务的材料 */
    public static final String URL_ENGLISH_MORNINGREAD_TASK_DETAIL = URL_ENGLISH_MORNINGREAD_HOST + "/getTaskDetail";
    /** 任务结果 */
    public static final String URL_ENGLISH_MORNINGREAD_TASK_RESULT = URL_ENGLISH_MORNINGREAD_HOST + "/getTaskResult";
    /** 任务结果 (最高分记录) */
    public static final String URL_ENGLISH_MORNINGREAD_TASK_RESULT_HIGHT_RECOND = URL_ENGLISH_MORNINGREAD_HOST + "/getTaskResultHighRecord";
    /** 提交听读 */
    public static final String URL_UPLOAD_ENGLISH_MORNINGREAD_LISTEN_TASK = URL_ENGLISH_MORNINGREAD_HOST + "/uploadListenTask";
    /** 提交任务 */
    public static final String URL_UPLOAD_ENGLISH_MORNINGREAD_TASK = URL_ENGLISH_MORNINGREAD_HOST + "/uploadTask";
    /** 提交单题 */
    public static final String URL_SINGLE_UPLOAD_ENGLISH_MORNINGREAD_TASK = URL_ENGLISH_MORNINGREAD_HOST + "/singleUploadTask";
    /** 提交全部作答 */
    public static final String URL_ALL_UPLOAD_ENGLISH_MORNINGREAD_TASK = URL_ENGLISH_MORNINGREAD_HOST + "/allUploadTask";
    /** 提交背诵 */
    public static final String URL_UPLOAD_ENGLISH_MORNINGREAD_RCT_TASK = URL_ENGLISH_MORNINGREAD_HOST + "/uploadRctTask";
    /** 背诵结果 */
    public static final String URL_UPLOAD_ENGLISH_MORNINGREAD_RCT_RESULT = URL_ENGLISH_MORNINGREAD_HOST + "/uploadRctResult";
    /** 同步提交 */
    public static final String URL_ENGLISH_MORNINGREAD_SYNC_SUBMIT = URL_ENGLISH_MORNINGREAD_HOST + "/syncSubmit";

    /**
     * 录音保存的相对目录 (与听读的录音目录同一根目录)
     */
    public static String englishMorningReadVoiceDir = "parentsmeeting" + File.separator + "englishmorningreadvoice"
            + File.separator + "recordvoice" + File.separator;

    /**
     * 分数每一位数字 0-9 的图片，下标即数字
     */
    public static final int[] SCORE_IMG = {R.drawable.home_number_0, R.drawable.home_number_1, R.drawable.home_number_2,
            R.drawable.home_number_3, R.drawable.home_number_4, R.drawable.home_number_5, R.drawable.home_number_6,
            R.drawable.home_number_7, R.drawable.home_number_8, R.drawable.home_number_9};
}
