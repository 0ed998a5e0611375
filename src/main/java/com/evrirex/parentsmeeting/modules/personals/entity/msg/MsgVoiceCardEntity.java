package com.evrirex.parentsmeeting.modules.personals.entity.msg;

/**
 * 语音卡片消息：老师发来的语音或视频（teacherData）与学生回的语音（studentData）。isShow 为 1 时卡片展开。
 */
public class MsgVoiceCardEntity {
    public int isShow;
    public TeacherData teacherData;
    public StudentData studentData;

    public boolean isViewShow() {
        return isShow == 1;
    }

    /**
     * 老师的语音（msg_type 为 2）或视频：地址、时长（毫秒）、视频宽高；isPlay 为 1 表示已播放过，autoPlay 只在本地用。
     */
    public static class TeacherData {
        public int msg_type;
        public String url;
        public int duration;
        public int width;
        public int height;
        public int isPlay;
        public transient boolean autoPlay;

        public boolean isPlayShow() {
            return isPlay == 1;
        }
    }

    /**
     * 学生回的语音：地址与时长（毫秒）。
     */
    public static class StudentData {
        public String url;
        public int duration;
    }
}
