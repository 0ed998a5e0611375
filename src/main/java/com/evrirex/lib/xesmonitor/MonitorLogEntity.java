package com.evrirex.lib.xesmonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * A core-scene performance record (monitorLogType "6"): which standard was measured in which
 * scene, its value and extras, with the public params.
 */
public class MonitorLogEntity {
    private String monitorLogType;
    private CoreSceneMsgEntity coreSceneMsgEntity = new CoreSceneMsgEntity();
    private PpBean pp;

    public String getMonitorLogType() {
        return monitorLogType;
    }

    public void setMonitorLogType(String monitorLogType) {
        this.monitorLogType = monitorLogType;
    }

    public CoreSceneMsgEntity getCoreSceneMsgEntity() {
        return coreSceneMsgEntity;
    }

    public PpBean getPp() {
        return pp;
    }

    public void setPp(PpBean pp) {
        this.pp = pp;
    }

    public static class CoreSceneMsgEntity {
        private String standardType;
        private String scene;
        private String standardValue;
        private Map<String, String> standardExtraMsg = new HashMap<>();

        public String getStandardType() {
            return standardType;
        }

        public void setStandardType(String standardType) {
            this.standardType = standardType;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getStandardValue() {
            return standardValue;
        }

        public void setStandardValue(String standardValue) {
            this.standardValue = standardValue;
        }

        public Map<String, String> getStandardExtraMsg() {
            return standardExtraMsg;
        }
    }

    public static class PpBean {
        private String user_id;
        private String time;
        private String devid;
        private String dm;
        private String vn;
        private String os;
        private String clientIdentifier;
        private String app_id;
        private String cpuCount;
        private String allMemory;
        private String devLevel;
        private String session_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDevid() {
            return devid;
        }

        public void setDevid(String devid) {
            this.devid = devid;
        }

        public String getDm() {
            return dm;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public String getVn() {
            return vn;
        }

        public void setVn(String vn) {
            this.vn = vn;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getClientIdentifier() {
            return clientIdentifier;
        }

        public void setClientIdentifier(String clientIdentifier) {
            this.clientIdentifier = clientIdentifier;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getCpuCount() {
            return cpuCount;
        }

        public void setCpuCount(String cpuCount) {
            this.cpuCount = cpuCount;
        }

        public String getAllMemory() {
            return allMemory;
        }

        public void setAllMemory(String allMemory) {
            this.allMemory = allMemory;
        }

        public String getDevLevel() {
            return devLevel;
        }

        public void setDevLevel(String devLevel) {
            this.devLevel = devLevel;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }
    }
}
