package com.evrirex.common.dialog.taskreward;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * 任务奖励提醒：自定义推送（type 7）只带来标题，收到后把标题作为奖励提示展示给用户。
 */
public class TaskRewardManager {
    private static final Logger logger = LoggerFactory.getLogger("TaskRewardManager");
    private static volatile TaskRewardManager sInstance;

    private TaskRewardManager() {
    }

    public static TaskRewardManager getInstance() {
        if (sInstance == null) {
            synchronized (TaskRewardManager.class) {
                if (sInstance == null) {
                    sInstance = new TaskRewardManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Called on the push thread. An empty title shows nothing; the toast itself is posted to the
     * main thread by XesToastUtils.
     */
    public void handlePush(String title) {
        logger.d("handlePush:title=" + title);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        XesToastUtils.showToast(title);
    }
}
