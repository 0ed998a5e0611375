package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.entity.MutuallyTextEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 演讲视频 AI 评分：评分状态 aiReturn（0 请求中，1 已评分，2 请求失败，3 未提交审核，4 旧版本/本地视频）、
 * 总分、各维度得分、老师评语、鼓励语及其高亮区间
 */
public class OrationScore implements Serializable {
    private int aiReturn;
    private int totalScore;
    private List<OrationDimensionScore> scores;
    private String teacherComment;
    private String encourageText;
    private List<HLight> enCourageHLight = new ArrayList<>();
    private List<Explanation> explanation;

    public int getAiReturn() {
        return aiReturn;
    }

    public void setAiReturn(int aiReturn) {
        this.aiReturn = aiReturn;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public List<OrationDimensionScore> getScores() {
        return scores;
    }

    public void setScores(List<OrationDimensionScore> scores) {
        this.scores = scores;
    }

    public String getTeacherComment() {
        return teacherComment;
    }

    public void setTeacherComment(String teacherComment) {
        this.teacherComment = teacherComment;
    }

    public String getEncourageText() {
        return encourageText;
    }

    public void setEncourageText(String encourageText) {
        this.encourageText = encourageText;
    }

    public List<HLight> getEnCourageHLight() {
        return enCourageHLight;
    }

    public void setEnCourageHLight(List<HLight> enCourageHLight) {
        this.enCourageHLight = enCourageHLight;
    }

    public List<Explanation> getExplanation() {
        return explanation;
    }

    public void setExplanation(List<Explanation> explanation) {
        this.explanation = explanation;
    }

    /**
     * 题目解析转为富文本：每段的 type 换成 XesTextSpan 的类型码，图片可放大，未知类型按文字显示
     */
    public List<MutuallyTextEntity> getExplanationConvertData() {
        List<MutuallyTextEntity> list = new ArrayList<>();
        if (explanation == null) {
            return list;
        }
        for (Explanation item : explanation) {
            if (item == null || item.content == null) {
                continue;
            }
            MutuallyTextEntity entity = new MutuallyTextEntity();
            entity.setType(Explanation.typeCode(item.type));
            entity.setText(item.content);
            entity.setWidth(item.width);
            entity.setHeight(item.height);
            entity.setEnableZoom(entity.getType() == 9);
            list.add(entity);
        }
        return list;
    }

    /**
     * 题目解析中的一段：type 为 text/b/i/sup/sub/u/w/d/img/blank，content 为文字或图片地址，图片带宽高
     */
    public static class Explanation implements Serializable {
        private static final String[] TYPES = {"text", "b", "i", "sup", "sub", "u", "w", "d", "img"};
        private String type;
        private String content;
        private int width;
        private int height;

        static int typeCode(String type) {
            if ("blank".equals(type)) {
                return 11;
            }
            for (int i = 0; i < TYPES.length; i++) {
                if (TYPES[i].equals(type)) {
                    return i + 1;
                }
            }
            return 1;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * 鼓励语中一段高亮：起始字符位置与长度
     */
    public static class HLight implements Serializable {
        private int start;
        private int len;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getLen() {
            return len;
        }

        public void setLen(int len) {
            this.len = len;
        }
    }
}
