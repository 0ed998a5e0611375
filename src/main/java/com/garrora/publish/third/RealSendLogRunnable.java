/*
 * Uploads each log file handed to sendLog by the logging library's SendLogRunnable, through
 * ThirdInit.sendLogFiles2Oss. Both upload outcomes call finish on the base class. On success a
 * file ending in .copy is deleted and, for user-started uploads, one success toast is posted 100
 * ms later through weakHandler.
 */
package com.garrora.publish.third;

import com.jalsaza.logan.SendLogRunnable;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.framework.widget.WeakHandler;
import com.garrora.publish.third.oss.OssCallback;

import java.io.File;

public class RealSendLogRunnable extends SendLogRunnable {
    private final WeakHandler weakHandler = new WeakHandler();
    /**
     * True when the upload was started by the user; only then can showToast display anything.
     */
    private final boolean formUser;
    /**
     * Keeps the toast to one per instance even when sendLog succeeds for several files, as happens
     * when ThirdInit passes many dates to a single runnable.
     */
    private boolean hasShowToast;

    public RealSendLogRunnable(boolean formUser) {
        this.formUser = formUser;
    }

    @Override
    public void sendLog(final File logFile) {
        try {
            BookLogger.d("上传日志", "日志上传结果：" + logFile.getAbsolutePath());
            ThirdInit.sendLogFiles2Oss(new File[]{logFile}, new OssCallback() {
                @Override
                public void onSuccess(String objectKey) {
                    try {
                        RealSendLogRunnable.this.finish();
                        // Only .copy files are deleted; any other uploaded file stays on disk.
                        if (logFile.getName().endsWith(".copy")) {
                            boolean delete = logFile.delete();
                            BookLogger.d("上传日志", "删除.copy " + (delete ? "成功" : "失败"));
                        }
                        BookLogger.d("上传日志", "onSuccess");
                        weakHandler.postDelayed(() -> showToast(), 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BookLogger.printErrStackTrace("RealSendLogRunnable", e, "");
                    }
                }

                @Override
                public void onFailed(String erro) {
                    RealSendLogRunnable.this.finish();
                    BookLogger.e("上传日志", "onFailed = " + erro);
                }
            });
        } catch (Exception e) {
            BookLogger.printErrStackTrace(getClass().getName(), e, "上传日志异常");
        }
    }

    private void showToast() {
        if (!hasShowToast && formUser) {
            hasShowToast = true;
            ToastUtils.show("提交成功");
        }
    }
}
