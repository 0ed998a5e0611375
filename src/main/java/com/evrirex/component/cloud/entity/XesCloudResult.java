package com.evrirex.component.cloud.entity;

import com.evrirex.component.cloud.listener.XesStsUploadListener;

import java.util.List;
import java.util.Map;

/**
 * 一次上传（或一个上传任务）的结果
 */
public class XesCloudResult {
    /** 调用方的文件 id */
    private String fileId;
    /** 任务内的序号，从 1 开始 */
    private int taskId;
    /** 本地文件路径 */
    private String uploadFilePath;
    /** 云存储目录 */
    private String cloudDir;
    /** 云端文件路径 */
    private String cloudFilePath;
    /** 文件类型 */
    private int fileType;
    /** 上传通道：1 阿里云，2 腾讯云，3 自有服务 */
    private int cloudType;
    /** 上传后的网络地址（多文件时为第一个文件的） */
    private String httpPath;
    /** 多文件上传的结果 */
    private List<CloudUploadEntity> httpPathList;
    /** 错误码："1" 签名失效，"2" 异常，"3" 网络错误 */
    private String errorCode;
    private String errorMsg;
    /** 调用方附带的数据 */
    private Map<String, String> extra;
    private XesStsUploadListener uploadListener;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    public String getCloudDir() {
        return cloudDir;
    }

    public void setCloudDir(String cloudDir) {
        this.cloudDir = cloudDir;
    }

    public String getCloudFilePath() {
        return cloudFilePath;
    }

    public void setCloudFilePath(String cloudFilePath) {
        this.cloudFilePath = cloudFilePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getHttpPath() {
        return httpPath;
    }

    public void setHttpPath(String httpPath) {
        this.httpPath = httpPath;
    }

    public List<CloudUploadEntity> getHttpPathList() {
        return httpPathList;
    }

    public void setHttpPathList(List<CloudUploadEntity> httpPathList) {
        this.httpPathList = httpPathList;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public XesStsUploadListener getUploadListener() {
        return uploadListener;
    }

    public void setUploadListener(XesStsUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public String toString() {
        return "XesCloudResult{" +
                "fileId='" + fileId + '\'' +
                ", taskId=" + taskId +
                ", uploadFilePath='" + uploadFilePath + '\'' +
                ", cloudFilePath='" + cloudFilePath + '\'' +
                ", httpPath='" + httpPath + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
