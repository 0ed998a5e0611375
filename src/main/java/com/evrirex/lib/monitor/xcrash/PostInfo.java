package com.evrirex.lib.monitor.xcrash;

import com.alibaba.fastjson.JSONObject;
import java.util.List;

/**
 * 上报的一条崩溃或 ANR 信息，由 CrashUtils 填写，按 JSON 上报
 */
public class PostInfo {
    private String crashId;
    private String logType;
    private String devIdentifier;
    private String isFront;
    private String dm;
    private String channel;
    private String bundleId;
    private String faultAddr;
    private String launchTime;
    private String userId;
    private String appVer;
    private String appBuild;
    private String recordTime;
    private String duration;
    private String[] register;
    private String sysOSV;
    private String cpuArch;
    private String errorProThread;
    private String errorProcess;
    private String errorThread;
    private String type;
    private String isJailbroken;
    private String pageName;
    private List<CustomData> customData;
    private StackList[] stackList;
    private String desc;
    private String reason;
    private String allMem;
    private TraceData traceData;
    private JSONObject extraMsg;

    public String getCrashId() {
        return crashId;
    }

    public void setCrashId(String crashId) {
        this.crashId = crashId;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getDevIdentifier() {
        return devIdentifier;
    }

    public void setDevIdentifier(String devIdentifier) {
        this.devIdentifier = devIdentifier;
    }

    public String getIsFront() {
        return isFront;
    }

    public void setIsFront(String isFront) {
        this.isFront = isFront;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getFaultAddr() {
        return faultAddr;
    }

    public void setFaultAddr(String faultAddr) {
        this.faultAddr = faultAddr;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getAppBuild() {
        return appBuild;
    }

    public void setAppBuild(String appBuild) {
        this.appBuild = appBuild;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String[] getRegister() {
        return register;
    }

    public void setRegister(String[] register) {
        this.register = register;
    }

    public String getSysOSV() {
        return sysOSV;
    }

    public void setSysOSV(String sysOSV) {
        this.sysOSV = sysOSV;
    }

    public String getCpuArch() {
        return cpuArch;
    }

    public void setCpuArch(String cpuArch) {
        this.cpuArch = cpuArch;
    }

    public String getErrorProThread() {
        return errorProThread;
    }

    public void setErrorProThread(String errorProThread) {
        this.errorProThread = errorProThread;
    }

    public String getErrorProcess() {
        return errorProcess;
    }

    public void setErrorProcess(String errorProcess) {
        this.errorProcess = errorProcess;
    }

    public String getErrorThread() {
        return errorThread;
    }

    public void setErrorThread(String errorThread) {
        this.errorThread = errorThread;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsJailbroken() {
        return isJailbroken;
    }

    public void setIsJailbroken(String isJailbroken) {
        this.isJailbroken = isJailbroken;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public List<CustomData> getCustomData() {
        return customData;
    }

    public void setCustomData(List<CustomData> customData) {
        this.customData = customData;
    }

    public StackList[] getStackList() {
        return stackList;
    }

    public void setStackList(StackList[] stackList) {
        this.stackList = stackList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAllMem() {
        return allMem;
    }

    public void setAllMem(String allMem) {
        this.allMem = allMem;
    }

    public TraceData getTraceData() {
        return traceData;
    }

    public void setTraceData(TraceData traceData) {
        this.traceData = traceData;
    }

    public JSONObject getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(JSONObject extraMsg) {
        this.extraMsg = extraMsg;
    }
}
