/*
 * Priority constants grouped into tiers; each nested interface fills its own band of ten values,
 * and the default value lies above every band.
 */
package com.garrora.publish.taldownload.iInterface;

public interface ITaskPriority {

    /** 越小越先执行 **/
    int TASK_PRIORITY_START_NOW = 1; // 最优先 立即 
    int TASK_PRIORITY_DEFAULT = 99; // 默认优先级

    /**
     * Within each tier HIGH is the smallest value, so it runs before PERCEPTIBLE, CACHED and
     * BACKUP.
     */
    interface PRIORITY_SECOND_NOW { //  权重 秒到
         int HIGH = 20;
         int PERCEPTIBLE = 23;
         int CACHED = 25;
         int BACKUP = 29;
    }

    interface PRIORITY_SHOT_TIME_USE { // 权重 短时候使用
         int HIGH = 30;
         int PERCEPTIBLE = 33;
         int CACHED = 35;
         int BACKUP = 39;
    }

    interface PRIORITY_LAUNCH_APP { // 权重 路线进入
         int HIGH = 40;
         int PERCEPTIBLE = 43;
         int CACHED = 45;
         int BACKUP = 49;
    }

}
