/*
 * Plain string identifiers for actions exchanged with a web page: task start, reload, back-button
 * state, version check, answers, errors, finishing, jumping between tasks, and a load-complete
 * signal.
 */
package com.evrirex.parentsmeeting.modules.readpartner.config;

public interface WebConfig {
    /** 初始化任务 */
    String REC_INIT_TASK = "initTask";
    /** 重新加载 */
    String REC_RELOAD = "reload";
    /** 隐藏后退键 */
    String REC_HIDE_BACK = "setBackStatus";

    /** 检查版本 */
    String REC_CHECK_VERSION = "checkVersion";
    /** 答题结果 */
    String REC_ANSWER = "answer";
    /** 异常处理 */
    String REC_HANDLE_ERROR = "handleError";
    /** 任务结束 */
    String REC_FINISH_TASK = "finishTask";
    /** 任务跳转 */
    String REC_GO_TO_TASK = "goToTask";

    /** 加载完成 */
    String LOAD_COMPLETE = "loadComplete";
}
