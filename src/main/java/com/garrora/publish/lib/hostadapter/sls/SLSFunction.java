package com.garrora.publish.lib.hostadapter.sls;

import com.garrora.aliyun_log.ALiYunLog;
import com.garrora.publish.framework.base.KeyValue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 阿里云日志上报：每条日志带自增序号，按日志库类型写入，由 ALiYunLog 发送
 */
public class SLSFunction {
    private static final SLSFunction INSTANCE = new SLSFunction();

    private final AtomicLong autoIncrementId = new AtomicLong(0);

    private SLSFunction() {
    }

    public static SLSFunction getInstance() {
        return INSTANCE;
    }

    public AtomicLong getAutoIncrementId() {
        return autoIncrementId;
    }

    /**
     * 一个日志库的写入端
     */
    public static class Client {
        private final String logType;

        Client(String logType) {
            this.logType = logType;
        }

        public void writeLog(String tag, String classMethodName, String msg, String threadName,
                             long threadId, String typeStr, List<KeyValue> list) {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("log_type", logType);
            content.put("seq_id", INSTANCE.autoIncrementId.incrementAndGet());
            content.put("tag", tag);
            content.put("class_method", classMethodName);
            content.put("msg", msg);
            content.put("thread_name", threadName);
            content.put("thread_id", threadId);
            content.put("type", typeStr);
            if (list != null) {
                for (KeyValue keyValue : list) {
                    content.put(keyValue.getKey(), keyValue.getValue());
                }
            }
            ALiYunLog.logInfo(tag, content);
        }
    }
}
