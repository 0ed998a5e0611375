package com.evrirex.common.config;

import java.io.File;

/**
 * 应用在外部存储上使用的目录（相对于外部存储根目录）
 */
public class FileConfig {
    private static final String ROOT = "parentsmeeting" + File.separator;
    /** 保存的图片 */
    public static final String savePathImageDir = ROOT + "save_images";
    /** 缓存的图片 */
    public static final String catchPathImageDir = ROOT + "cache_images";
    /** 下载的图片 */
    public static final String downPathImageDir = ROOT + "down_images";
    /** 保存的录音 */
    public static final String savePathVoiceDir = ROOT + "save_voice";
    /** 题目录音 */
    public static final String QUESTION_VOICE = ROOT + "homeworktestvoice";
    /** 视频缓存 */
    public static final String videoCacheDir = ROOT + "video_cache";
    /** 下载的资料 */
    public static final String downDatumDir = ROOT + "datum";
    /** 消息通道日志 */
    public static final String ircPassWayDir = ROOT + "ircpassway";
}
