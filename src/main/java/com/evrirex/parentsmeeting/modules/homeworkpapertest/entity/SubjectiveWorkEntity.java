package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import java.util.List;

/**
 * 提交主观题作业前检查的本地文件清单（写入上传日志）：学生、作业与每道题的文件信息
 */
public class SubjectiveWorkEntity {
    public String stuId;
    public String userName;
    public String workId;
    /**
     * 是否有损坏的图片
     */
    public boolean hasBroken;
    public List<TestEntity> testList;

    /**
     * 一道题的本地文件：题目下标、路径、大小、MD5 与是否损坏
     */
    public static class TestEntity {
        public String testId;
        public String localFilePath;
        public String fileSize;
        public String fileMD5;
        public boolean isBrokenFile;
    }
}
