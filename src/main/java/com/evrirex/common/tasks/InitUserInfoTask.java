/*
 * Launch task that, after InitEvriRexRunningTask, restores the user's login info, initializes
 * sharing, and registers a custom-message listener with XesPushManager that parses each message as
 * JSON into a BizPushBean and hands it to BizPushDataManager. It then checks a configured
 * whitelist of student ids and, if the current student is listed, starts an upload of today's logs
 * through PullLogTask. It runs on the main thread in every process.
 */
package com.evrirex.common.tasks;

import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.BizPushDataManager;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.data.BizPushBean;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.share.ShareManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.log.XesLog;

import java.util.ArrayList;
import java.util.List;

public class InitUserInfoTask extends Task {
    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> c = new ArrayList<>();
        c.add(InitEvriRexRunningTask.class);
        return c;
    }

    @Override
    public void run() {
        //登录模块
        AppBll.getInstance().initUserLoginInfo();

        //分享模块
        ShareManager.init();
        //注册自定义消息监听
        XesPushManager.getInstance().registerCustomMessageListener(3, new XesPushManager.OnCustomMessageListener() {
            @Override
            public void onReceiveCustomMessage(String text) {
                try {
                    if (!TextUtils.isEmpty(text)) {
                        // Malformed JSON or a failure inside handle is caught and printed, so the
                        // exception does not propagate out of the listener.
                        try {
                            BizPushBean option = GSONUtil.GsonToBean(text, BizPushBean.class);
                            BizPushDataManager.handle(option);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //判断日志白名单
        reportLog();
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    private void reportLog() {
        // logWhite is a comma-separated list of student ids, e.g. "101,202"; entries are compared
        // exactly, so a space after a comma prevents a match.
        String logWhite = PzcenterBll.getInstance().getConfigure("logWhite");
        if (!TextUtils.isEmpty(logWhite)) {
            String[] stuids = logWhite.split(",");
            String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
            XesLog.dt("InitUserInfoTask", "reportLog:stuId=" + stuId + ",l=" + stuids.length);
            for (int i = 0; i < stuids.length; i++) {
                // Prefixing "" turns a null stuId into "null" instead of throwing.
                if (("" + stuId).equals(stuids[i])) {
                    UmsAgentManager.umsAgentDebug(mContext, "xes_writer_log", "开启日志主动回捞");
                    PullLogTask.reportLog(PullLogTask.getToday(), false, new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            // objData[0] is read without a length check, so the success callback
                            // must deliver at least one value.
                            XesLog.it("PullLogTask", "主动上报成功:" + objData[0]);
                            UmsAgentManager.umsAgentDebug(mContext, "xes_writer_log", "日志主动回捞成功");
                        }

                        @Override
                        public void onDataFail(int errStatus, String failMsg) {
                            XesLog.it("PullLogTask", "主动上报失败:" + failMsg);
                            UmsAgentManager.umsAgentDebug(mContext, "xes_writer_log", "日志主动回捞失败：" + failMsg);
                        }
                    });
                    // Stops at the first match, so only one upload starts even if the id is listed
                    // twice.
                    break;
                }
            }
        } else {
            XesLog.dt("InitUserInfoTask", "reportLog:empty");
        }
    }
}
