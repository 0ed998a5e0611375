/*
 * Gathers the report values of one evaluation in public fields with no methods: scores, ids,
 * timing figures, hit data, int flags and raw scene config text, all written and read directly by
 * callers.
 */
package com.garrora.publish.monkeybook.assess.scene.bean;

import java.io.Serializable;

import org.json.JSONArray;

public class ReportResult implements Serializable {
    public int assessTotalScore;
    public String paasVersion;
    public String uuid;
    public String requestId;
    public String sceneGroupType;
    public int blank;
    public float periodAudio;

    public float periodFirstResult;// 第一个结果耗时
    public float periodFirstValidResult;// 如果是拍录分离 才有此时间
    public float periodMicInit;// 麦序初始化时长
    public float periodEvalOff;// 停止评测时长

    /**
     * Starts at -1 instead of 0, so a rate that was never filled in stays apart from a real rate
     * of zero.
     */
    public float hitRate = -1;
    public int sceneHitCount;
    public int sceneTextLen = 0;
    public int isEvalOov = 0;// 是否为 oov
    public int isUserStop = 0;// 是否为用户端主动停止了评测
    public int timeoutFromCourse = 0;// 是否为课件那侧 指定了 超时时间
    public long configTimeout = 0;// 配置文件那侧 指定的超时时间（只算在用时间，倒计时跟课件保持一致）
    public String assessmentResult;
    public JSONArray assessmentAiProcess;
    public int useRustScene;//客户端使用xuebaReport字段有变化
    public int useSceneConfig;//是否使用了 断句模式 现在离线没有断句配置
    public int online;
    public String sceneConfigJson;
    public int sceneType;
    public String scenes_id;
    public int supportRepeat; // 是否支持再次测评

}
