// Stand-in for the log service SDK class com.aliyun.sls.android.producer.LogProducerClient: keeps the records it is
// given and, with no network to the log service here, reports each send as failed through the callback.
package com.aliyun.sls.android.producer;

import com.aliyun.sls.android.producer.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class LogProducerClient {
    /** Result code reported when the log service can't be reached. */
    public static final int RESULT_SEND_NETWORK_ERROR = 2;

    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final List<Log> pending = new ArrayList<>();

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config is null");
        }
        this.config = config;
        this.callback = callback;
    }

    public void addLog(final Log log) {
        if (log == null) {
            return;
        }
        synchronized (pending) {
            // Unsent records are kept up to the configured count, oldest dropped first.
            int limit = config.persistentMaxLogCount > 0 ? config.persistentMaxLogCount : Integer.MAX_VALUE;
            while (pending.size() >= limit) {
                pending.remove(0);
            }
            pending.add(log);
        }
        if (callback != null) {
            final int bytes = sizeOf(log);
            ThreadUtils.exec(new Runnable() {
                @Override
                public void run() {
                    callback.onCall(RESULT_SEND_NETWORK_ERROR, "", "log service " + config.endpoint + " unreachable",
                            bytes, bytes);
                }
            });
        }
    }

    private static int sizeOf(Log log) {
        int size = 0;
        for (java.util.Map.Entry<String, String> e : log.getContent().entrySet()) {
            size += String.valueOf(e.getKey()).length() + String.valueOf(e.getValue()).length();
        }
        return size;
    }
}
