package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;

import java.util.List;

/**
 * One step of the preview as the server sends it in "progress": the question (id, type, source,
 * stem, options, analysis), its resources and resource package, and for H5 questions the page URL
 * and the folder the package was unpacked into.
 */
public class TopicContent {
    /** 视频讲解、图片讲解、文字讲解：学习环节，其余为习题 */
    private static final String TYPE_VIDEO_EXPLAIN = "4";
    private static final String TYPE_IMAGE_EXPLAIN = "5";
    private static final String TYPE_TEXT_EXPLAIN = "6";

    private String id;
    private int step;
    private String questionType;
    private String source;
    private String gradeId;
    private List<TopicValue> topicStems;
    private List<TopicResource> stemImg;
    private List<TopicResource> stemAudio;
    private List<QuestionOption> options;
    private List<MutuallyTextEntity> analusisContent;
    private List<TopicResource> topicResource;
    private String resourcePackage;
    private String resourcePackageMd5;
    private String h5Url;
    private String h5Path;

    public String getId() {
        return id;
    }

    public int getStep() {
        return step;
    }

    /**
     * The page kind: "4" video, "5" image and "6" text explanation, "7" choice, "8" recital,
     * "9" writing, "" blank filling, "10" and "12"-"15" H5 questions.
     */
    public String getQuestionType() {
        return questionType;
    }

    /**
     * True for the explanation steps (video, image, text), which teach rather than ask.
     */
    public boolean isStudy() {
        return TYPE_VIDEO_EXPLAIN.equals(questionType) || TYPE_IMAGE_EXPLAIN.equals(questionType)
                || TYPE_TEXT_EXPLAIN.equals(questionType);
    }

    public String getSource() {
        return source;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public List<TopicValue> getTopicStems() {
        return topicStems;
    }

    public List<TopicResource> getStemImg() {
        return stemImg;
    }

    public List<TopicResource> getStemAudio() {
        return stemAudio;
    }

    public List<QuestionOption> getOptions() {
        return options;
    }

    public List<MutuallyTextEntity> getAnalusisContent() {
        return analusisContent;
    }

    public List<TopicResource> getTopicResource() {
        return topicResource;
    }

    public String getResourcePackage() {
        return resourcePackage;
    }

    public String getResourcePackageMd5() {
        return resourcePackageMd5;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getH5Path() {
        return h5Path;
    }

    public void setH5Path(String h5Path) {
        this.h5Path = h5Path;
    }

    /**
     * The package's file name without its extension, which is also the folder name in the H5
     * page's URL: "res/pack_v2.zip" gives "pack_v2". Null when there is no package.
     */
    public String getZipName() {
        if (resourcePackage == null) {
            return null;
        }
        String fileName = resourcePackage.substring(resourcePackage.lastIndexOf("/") + 1);
        if (fileName.contains(".")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        return fileName;
    }
}
