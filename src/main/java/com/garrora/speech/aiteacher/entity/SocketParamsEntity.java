package com.garrora.speech.aiteacher.entity;

import java.util.List;

/**
 * JSON head of one AI-teacher socket request (TalCallable serializes it with fastjson, so the
 * getter names give the keys).
 */
public class SocketParamsEntity {
    private String idx;
    private String pid;
    private String assess_ref;
    private int stuid;
    private String send_time;
    private String sid;
    private int dialog_status;
    private int mType;
    private List<RolePlayerResultEntity> role_play_result;
    private String evaluate_command_id;
    private String script_id;
    private String device_id;

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAssess_ref() {
        return assess_ref;
    }

    public void setAssess_ref(String assess_ref) {
        this.assess_ref = assess_ref;
    }

    public int getStuid() {
        return stuid;
    }

    public void setStuid(int stuid) {
        this.stuid = stuid;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getDialog_status() {
        return dialog_status;
    }

    public void setDialog_status(int dialog_status) {
        this.dialog_status = dialog_status;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public List<RolePlayerResultEntity> getRole_play_result() {
        return role_play_result;
    }

    public void setRole_play_result(List<RolePlayerResultEntity> role_play_result) {
        this.role_play_result = role_play_result;
    }

    public String getEvaluate_command_id() {
        return evaluate_command_id;
    }

    public void setEvaluate_command_id(String evaluate_command_id) {
        this.evaluate_command_id = evaluate_command_id;
    }

    public String getScript_id() {
        return script_id;
    }

    public void setScript_id(String script_id) {
        this.script_id = script_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
