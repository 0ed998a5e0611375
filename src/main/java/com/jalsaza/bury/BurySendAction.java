/*
 * Holds one upload's path, size, task and date; valid with a task or a positive size.
 */
package com.jalsaza.bury;

class BurySendAction {
    /**
     * 上传地址
     */
    String uploadPath;
    /**
     * 文件大小
     */
    long fileSize;
    /**
     * 任务
     */
    SendBuryRunnable sendLogRunnable;
    String date;

    boolean isValid() {
        return sendLogRunnable != null || fileSize > 0;
    }
}
