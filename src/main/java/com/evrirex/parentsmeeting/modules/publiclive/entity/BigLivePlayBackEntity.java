package com.evrirex.parentsmeeting.modules.publiclive.entity;

import java.util.List;

/**
 * 进入大班直播回放时服务端给的信息：服务器时间、学生、学生的直播信息（班级、小组和组员）、场次、
 * 主讲和辅导老师，以及播放配置。
 */
public class BigLivePlayBackEntity {
    private long nowTime;
    private StuInfo stuInfo;
    private StuLiveInfo stuLiveInfo;
    private PlanInfo planInfo;
    private TeacherInfo mainTeacher;
    private TeacherInfo counselorTeacher;
    private Configs configs;

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public StuInfo getStuInfo() {
        return stuInfo;
    }

    public void setStuInfo(StuInfo stuInfo) {
        this.stuInfo = stuInfo;
    }

    public StuLiveInfo getStuLiveInfo() {
        return stuLiveInfo;
    }

    public void setStuLiveInfo(StuLiveInfo stuLiveInfo) {
        this.stuLiveInfo = stuLiveInfo;
    }

    public PlanInfo getPlanInfo() {
        return planInfo;
    }

    public void setPlanInfo(PlanInfo planInfo) {
        this.planInfo = planInfo;
    }

    public TeacherInfo getMainTeacher() {
        return mainTeacher;
    }

    public void setMainTeacher(TeacherInfo mainTeacher) {
        this.mainTeacher = mainTeacher;
    }

    public TeacherInfo getCounselorTeacher() {
        return counselorTeacher;
    }

    public void setCounselorTeacher(TeacherInfo counselorTeacher) {
        this.counselorTeacher = counselorTeacher;
    }

    public Configs getConfigs() {
        return configs;
    }

    public void setConfigs(Configs configs) {
        this.configs = configs;
    }

    public static class StuInfo {
        private String id;
        private String userName;
        private String nickName;
        private String realName;
        private String englishName;
        private int sex;
        private String gradeName;
        private int gradeId;
        private String avatar;
        private long goldNum;
        private String psImId;
        private String psImPwd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public long getGoldNum() {
            return goldNum;
        }

        public void setGoldNum(long goldNum) {
            this.goldNum = goldNum;
        }

        public String getPsImId() {
            return psImId;
        }

        public void setPsImId(String psImId) {
            this.psImId = psImId;
        }

        public String getPsImPwd() {
            return psImPwd;
        }

        public void setPsImPwd(String psImPwd) {
            this.psImPwd = psImPwd;
        }
    }

    public static class StuLiveInfo {
        private String classId;
        private String teamId;
        private List<String> teamStudIds;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public List<String> getTeamStudIds() {
            return teamStudIds;
        }

        public void setTeamStudIds(List<String> teamStudIds) {
            this.teamStudIds = teamStudIds;
        }
    }

    public static class PlanInfo {
        private String id;
        private String name;
        private String type;
        private String mode;
        private String pattern;
        private long sTime;
        private long eTIme;
        private List<String> subjectIds;
        private List<String> gradeIds;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getPattern() {
            return pattern;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

        public long getsTime() {
            return sTime;
        }

        public void setsTime(long sTime) {
            this.sTime = sTime;
        }

        public long geteTIme() {
            return eTIme;
        }

        public void seteTIme(long eTIme) {
            this.eTIme = eTIme;
        }

        public List<String> getSubjectIds() {
            return subjectIds;
        }

        public void setSubjectIds(List<String> subjectIds) {
            this.subjectIds = subjectIds;
        }

        public List<String> getGradeIds() {
            return gradeIds;
        }

        public void setGradeIds(List<String> gradeIds) {
            this.gradeIds = gradeIds;
        }
    }

    public static class TeacherInfo {
        private String id;
        private String name;
        private String type;
        private String nickName;
        private String sex;
        private String avatar;
        private String areaName;
        private String branchName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }
    }

    public static class Configs {
        private String appId;
        private String appKey;
        private String videoFile;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getVideoFile() {
            return videoFile;
        }

        public void setVideoFile(String videoFile) {
            this.videoFile = videoFile;
        }
    }
}
