/*
 * Initialises the downloader and tunes it from remote configuration. run() sets up the downloader
 * first, then installs a DNS and protocol provider and a logging bridge that sends download events
 * to UnifyLog. It then applies the numeric limits from the "downConfig" JSON. The DNS and protocol
 * callbacks read configuration each time they are called, so later config changes affect clients
 * built after the change.
 */
package com.evrirex.common.tasks;

import android.text.TextUtils;

import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.AlHttpDns;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.iInterface.IOkHttpConfigureInterface;
import com.evrirex.parentsmeeting.taldownload.iInterface.IUmsAgentInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;
import okhttp3.Protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class InitTalDownTask extends Task {
    @Override
    public void run() {
        try {
            // Downloader setup comes before the config calls below.
            Downloader.init(mContext);
            DownloadConfig.getInstance().setOkHttpDns(new IOkHttpConfigureInterface() {
                @Override
                public Dns dns() {
                    // An empty or "1" downDns value selects AlHttpDns. Any other value returns
                    // null.
                    String configure = PzcenterBll.getInstance().getConfigure("downDns");
                    if (TextUtils.isEmpty(configure) || "1".equals(configure)) {
                        return AlHttpDns.getInstance();
                    } else {
                        return null;
                    }
                }

                @Override
                public List<Protocol> protocols() {
                    String configure = PzcenterBll.getInstance().getConfigure("protocol");
                    // The client is restricted to HTTP/1.1 when the value is empty or "1", or in
                    // any non-publish build. For example, "0" in a publish build returns null.
                    if (TextUtils.isEmpty(configure) || "1".equals(configure) || !AppConfig.isPulish) {
                        List<Protocol> protocols = new ArrayList<>();
                        protocols.add(Protocol.HTTP_1_1);
                        return protocols;
                    } else {
                        return null;
                    }
                }
            });
            // All three callbacks write to UnifyLog with the same event code and add the event id
            // to the map.
            DownloadConfig.getInstance().setUmsAgentInterface(new IUmsAgentInterface() {
                @Override
                public void onUmsAgent(String id, Map<String, String> params) {
                    // The event id is put into the map the caller passed in, so the caller's map
                    // is changed.
                    params.put("eventid", id);
                    UnifyLog.writeLiveBusLog(0, params, "1001829", false);
                }

                @Override
                public void onUmsAgent(String id, String downloadlog) {
                    Map<String, String> map = new HashMap<>();
                    map.put("downloadlog", downloadlog);
                    map.put("eventid", id);
                    UnifyLog.writeLiveBusLog(0, map, "1001829", false);
                }

                @Override
                public void onUmsWarning(String id, String second, String three) {
                    Map<String, String> map = new HashMap<>();
                    // Warnings carry the two text parts plus a w_l_v flag fixed at "1".
                    map.put("content", second);
                    map.put("extraInfo", three);
                    map.put("w_l_v", "1");
                    map.put("eventid", id);
                    UnifyLog.writeLiveBusLog(0, map, "1001829", false);
                }
            });

            String configure = PzcenterBll.getInstance().getConfigure("downConfig");
            // A missing or empty downConfig leaves every download setting at its default.
            if (!TextUtils.isEmpty(configure)) {
                JSONObject jsonObject = new JSONObject(configure);

                // optInt returns 0 for a missing or non-numeric key. Only positive values are
                // applied, so {"maxTaskNum":0} keeps the default.
                int maxTaskNum = jsonObject.optInt("maxTaskNum");
                if (maxTaskNum > 0) {
                    DownloadConfig.getInstance().setMaxTaskNum(maxTaskNum);
                }

                int connectTimeout = jsonObject.optInt("connectTimeout");
                if (connectTimeout > 0) {
                    DownloadConfig.getInstance().setConnectTimeout(connectTimeout);
                }

                int readTimeout = jsonObject.optInt("readTimeout");
                if (readTimeout > 0) {
                    DownloadConfig.getInstance().setReadTimeout(readTimeout);
                }

                int writeTimeout = jsonObject.optInt("writeTimeout");
                if (writeTimeout > 0) {
                    DownloadConfig.getInstance().setWriteTimeout(writeTimeout);
                }

                int buffSize = jsonObject.optInt("buffSize");
                if (buffSize > 0) {
                    DownloadConfig.getInstance().setBuffSize(buffSize);
                }

                int threadNum = jsonObject.optInt("threadNum");
                if (threadNum > 0) {
                    DownloadConfig.getInstance().setThreadNum(threadNum);
                }
                // When the key is absent this defaults to true, and unlike the numeric values it
                // is always applied.
                boolean defaultSSl = jsonObject.optBoolean("defaultSSl", true);
                DownloadConfig.getInstance().setHttpIsDefaultSSl(defaultSSl);

            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here. Malformed JSON therefore skips all
            // tuning, but the DNS and logging setup above stays in place.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        // Depends on the unify log task because the logging bridge writes to UnifyLog.
        List<Class<? extends Task>> list = new ArrayList<>();
        list.add(InitUnifylogTask.class);
        return list;
    }

    @Override
    public boolean needRunAsSoon() {
        return true;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
