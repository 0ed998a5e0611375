package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 物流公司、单号与物流轨迹
 */
public class LogisticsExpressEntity implements Serializable {
    /** 物流公司 */
    private String logisticsName;
    /** 物流单号 */
    private String logisticsNo;
    /** 物流轨迹 */
    private List<TraceEntity> trace;

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public List<TraceEntity> getTrace() {
        return trace;
    }

    public void setTrace(List<TraceEntity> trace) {
        this.trace = trace;
    }

    /**
     * 物流轨迹的一条
     */
    public static class TraceEntity implements Serializable {
        /** 时间 */
        private String time;
        /** 内容 */
        private String content;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
