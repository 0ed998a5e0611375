/*
 * Models a junior Chinese preview preload response that Gson fills. A top-level holder carries a
 * study module, a practice module, an ordered list of preview modules under the JSON key
 * "progressV2", an end-of-flow flag and an extension holding a jump action. All module beans share
 * display fields and a type code through CommonBean. PracticeBean adds a question list and
 * convert2QE, which walks each question's stem, stem images, options, analysis and answer detail
 * and builds QuestionEntity objects whose rich-text fragments come from getMutuallyTextEntity.
 * StudyBean items carry content blocks whose getShowText falls back to one uncentered slice built
 * from the whole text.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import com.google.gson.annotations.SerializedName;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 语文预习预加载数据
 *
 */
public class JuniorPreload implements Serializable {
    /**
     * 端上扩展，下次再学
     */
    private ExtBean ext;

    /**
     * 是否为预习学习流程（基础-巩固）最后一个模块内容
     */
    private boolean isLastPreContent;

    /**
     * 巩固练习
     */
    private PreContentBean practice;

    /**
     * 预习学习流程（基础-巩固）
     */
    @SerializedName("progressV2")
    private List<PreContentBean> preContentList;

    /**
     * 新学知识
     */
    private PreContentBean study;

    /**
     * Top-level end-of-flow flag; CommonBean keeps its own flag with the same meaning per module,
     * and the two are read and set independently.
     */
    public boolean isLastPreContent() {
        return isLastPreContent;
    }

    public void setLastPreContent(boolean lastPreContent) {
        isLastPreContent = lastPreContent;
    }

    /**
     * Returns a new ArrayList holding the deserialized modules, or an empty list when the JSON had
     * none, so callers never get null. Adding or removing items in the result leaves this object's
     * list unchanged, but the module objects inside are the same instances.
     */
    public List<PreContentBean> getPreContentList() {
        List<PreContentBean> list = new ArrayList<>();
        if (preContentList != null) {
            list.addAll(preContentList);

        }
        return list;
    }

    public void setPreContentList(List<PreContentBean> preContentList) {
        this.preContentList = preContentList;
    }

    public PreContentBean getStudy() {
        return study;
    }

    public void setStudy(PreContentBean study) {
        this.study = study;
    }

    /**
     * The field is declared as PreContentBean, which extends PracticeBean, so it is returned under
     * the wider type while the setter accepts only the narrower one.
     */
    public PracticeBean getPractice() {
        return practice;
    }

    public void setPractice(PreContentBean practice) {
        this.practice = practice;
    }

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    /**
     * Display fields and a type code shared by every module bean; the type code decides whether a
     * module is treated as study or practice.
     */
    public static class CommonBean {
        public static final int TYPE_STUDY = 1;
        public static final int TYPE_PRACTICE = 2;

        /**
         * Compared against TYPE_STUDY (1) and TYPE_PRACTICE (2); when the JSON has no type it
         * stays 0, and isStudyModule and isPracticeModule then both return false.
         */
        private int type;

        /**
         * 是否为预习学习流程（基础-巩固）最后一个模块内容
         */
        private boolean isLastPreContent;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isLastPreContent() {
            return isLastPreContent;
        }

        public void setLastPreContent(boolean lastPreContent) {
            isLastPreContent = lastPreContent;
        }

        public boolean isStudyModule() {
            return type == TYPE_STUDY;
        }

        public boolean isPracticeModule() {
            return type == TYPE_PRACTICE;
        }

        /**
         * 模块中每一页的标题
         */
        private String title;

        /**
         * 按钮文字
         */
        private String buttonText;

        /**
         * 图标
         */
        private String icon;

        /**
         * 文案
         */
        private String tips;

        /**
         * 按钮类型
         * 1 - 普通确定按钮
         * 2 - 两个文案按钮（确定）（下次再学）
         */
        private String buttonType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getButtonType() {
            return buttonType;
        }

        public void setButtonType(String buttonType) {
            this.buttonType = buttonType;
        }
    }

    /**
     * 预习模块
     */
    public static class PreContentBean extends PracticeBean {
    }

    /**
     * 习题
     */
    public static class PracticeBean extends CommonBean {

        /**
         * Question items; each ListBeanX also inherits id, step and questionType, all as strings,
         * from StudyBean.ListBean.
         */
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }


        /**
         * Builds one QuestionEntity per non-null question, in list order, and returns an empty
         * list when list is null or empty. showAnalysis controls two things: whether the analysis
         * is marked visible, and whether the student's saved answer is copied in or replaced by an
         * empty string.
         */
        public List<QuestionEntity> convert2QE(boolean showAnalysis) {
            List<QuestionEntity> questionEntityList = new ArrayList<>();
            if (XesEmptyUtils.isNotEmpty(list)) {
                for (ListBeanX questionInfo : list) {
                    if (questionInfo == null) {
                        continue;
                    }
                    // Every question is made editable and marked single choice ("1") whatever its
                    // questionType; the step and questionType strings are converted to int through
                    // XesConvertUtils.
                    QuestionEntity questionEntity = new QuestionEntity();
                    questionEntity.setEnableEdit(true);
                    questionEntity.setStep(XesConvertUtils.stringToInt(questionInfo.getStep()));
                    questionEntity.setType(XesConvertUtils.stringToInt(questionInfo.getQuestionType()));
                    questionEntity.setChooseType("1");//1:单选
                    questionEntity.setQuestionId(questionInfo.getId());

                    //初始化题干
                    List<TopicValue> stem = questionInfo.getStem();
                    // Title fragments are collected in order: stem text first, then stem images
                    // appended after it, so images always come after the text pieces.
                    List<MutuallyTextEntity> titleList = new ArrayList<>();
                    if (XesEmptyUtils.isNotEmpty(stem)) {
                        for (TopicValue value : stem) {
                            if (value == null) {
                                continue;
                            }
                            titleList.add(getMutuallyTextEntity(value));
                        }
                    }

                    //处理题干图片
                    List<ListBeanX.StemImgBean> stemImg = questionInfo.getStemImg();
                    if (stemImg != null) {
                        for (ListBeanX.StemImgBean bean : stemImg) {
                            if (bean == null) {
                                continue;
                            }
                            // Each stem image is wrapped in a TopicValue of type "img" so that
                            // getMutuallyTextEntity gives it image type 9 and enables zoom; its
                            // string width and height are passed through unchanged.
                            TopicValue value = new TopicValue();
                            value.setUrl(bean.getImgUrl());
                            value.setHeight(bean.getHeight());
                            value.setWidth(bean.getWidth());
                            value.setType("img");
                            titleList.add(getMutuallyTextEntity(value));
                        }
                    }
                    // The title is set even when both the stem and the images are empty, which
                    // gives an empty list rather than null.
                    questionEntity.setTitle(titleList);

                    List<QuestionOption> optionsSource = questionInfo.option;
                    // Options are set only when the source has entries; otherwise setOptions is
                    // never called for this question.
                    if (XesEmptyUtils.isNotEmpty(optionsSource)) {
                        List<List<MutuallyTextEntity>> options = new ArrayList<>();
                        for (QuestionOption option : optionsSource) {
                            if (option == null) {
                                continue;
                            }

                            List<TopicValue> content = option.getContent();
                            // An option whose content is empty adds no entry. With four options
                            // where the second is empty, the result holds three lists and the
                            // third source option sits at index 1.
                            if (XesEmptyUtils.isNotEmpty(content)) {
                                List<MutuallyTextEntity> contentList = new ArrayList<>();
                                for (TopicValue value : content) {
                                    if (value == null) {
                                        continue;
                                    }

                                    contentList.add(getMutuallyTextEntity(value));
                                }
                                options.add(contentList);
                            }
                        }
                        questionEntity.setOptions(options);
                    }

                    //初始化解析
                    List<TopicValue> analytic = questionInfo.getAnalytic();
                    // Analysis fragments are converted in order; when analytic is empty,
                    // setAnalysis is not called.
                    if (XesEmptyUtils.isNotEmpty(analytic)) {
                        List<MutuallyTextEntity> analysis = new ArrayList<>();
                        for (TopicValue value : analytic) {
                            analysis.add(getMutuallyTextEntity(value));
                        }
                        questionEntity.setAnalysis(analysis);
                    }

                    ListBeanX.AnswerDetailBean answerDetail = questionInfo.getAnswerDetail();
                    // Answer data is copied only when answerDetail is present; the user answer and
                    // the right answer are each one-element lists.
                    if (answerDetail != null) {
                        //学生回答
                        ArrayList<String> userAnswer = new ArrayList<>();
                        //正确答案
                        ArrayList<MutuallyTextEntity> rightAnswer = new ArrayList<>();
                        //学生回答
                        userAnswer.add(showAnalysis ? answerDetail.getStuAnswer() : "");
                        // With showAnalysis false, the single user answer is "", so the question
                        // starts blank even when the server returned a previous answer.
                        questionEntity.setUserAnswer(userAnswer);
                        //正确答案
                        MutuallyTextEntity rightAnswerEntity = new MutuallyTextEntity();
                        // The whole answer string, for example "abcd" in the sample, becomes the
                        // text of one plain MutuallyTextEntity and is not split per choice.
                        rightAnswerEntity.setText(answerDetail.getAnswer());
                        rightAnswer.add(rightAnswerEntity);
                        questionEntity.setRightAnswer(rightAnswer);
                        //是否回答正确
                        questionEntity.setIs_correct(answerDetail.getIsRight());
                    }

                    //是否显示解析
                    questionEntity.setAnalysisVisible(showAnalysis);
                    // The question is added even when it has no stem, no options and no answer
                    // detail.
                    questionEntityList.add(questionEntity);
                }
            }

            return questionEntityList;
        }

        /**
         * 把题目片段按类型转换成富文本实体：9 图片，6 下划线，8 水杉下，7 波浪线，
         * 4 上标，5 下标，3 斜体，2 加粗，1 普通文本
         */
        private MutuallyTextEntity getMutuallyTextEntity(TopicValue value) {
            // The content is set first as the default text; the image types below overwrite it
            // with the URL.
            MutuallyTextEntity mte = new MutuallyTextEntity();
            mte.setText(value.getContent());
            // "$$" and "img" both become image type 9 with the URL as text, but only "img" turns
            // zoom on.
            if ("$$".equals(value.getType()) || "img".equals(value.getType())) {
                mte.setText(value.getUrl());
                mte.setType(9);
                int height = 0;
                int width = 0;
                // If getNumHeight throws NumberFormatException, the size stays 0 by 0. If only
                // getNumWidth throws, the parsed height is kept and the width stays 0.
                try {
                    height = value.getNumHeight();
                    width = value.getNumWidth();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mte.setWidth(width);
                mte.setHeight(height);
                mte.setEnableZoom("img".equals(value.getType()));
            } else if ("u".equals(value.getType())) {
                mte.setType(6);
            } else if ("d".equals(value.getType())) {
                mte.setType(8);
            } else if ("w".equals(value.getType())) {
                mte.setType(7);
            } else if ("sup".equals(value.getType())) {
                mte.setType(4);
            } else if ("sub".equals(value.getType())) {
                mte.setType(5);
            } else if ("i".equals(value.getType())) {
                mte.setType(3);
            } else if ("b".equals(value.getType())) {
                mte.setType(2);
            } else {
                // Any other type, including the empty string used in the sample stems and options,
                // falls through to plain text type 1.
                mte.setText(value.getContent());
                mte.setType(1);
            }
            return mte;
        }

        /**
         * A practice question: the base item fields plus stem, options, analysis and answer
         * detail, filled by Gson from the keys shown in the sample below.
         */
        public static class ListBeanX extends StudyBean.ListBean {
            /**
             * answerDetail : {"answer":"abcd","stuAnswer":"","isRight":"0"}
             * stemAudio : []
             * analyticAudio : []
             * analyticImg : []
             * stem : [{"content":"1.形近字组词。","type":""}]
             * option : [{"content":[{"content":"选项1","type":""}]},{"content":[{"content":"选项2","type":""}]},{"content":[{"content":"选项3","type":""}]},{"content":[{"content":"选项4","type":""}]}]
             */

            private List<TopicValue> analytic;
            /**
             * The audio and image lists are typed List<?> and are not read by convert2QE.
             */
            private List<?> analyticAudio;
            private List<?> analyticImg;
            private AnswerDetailBean answerDetail;
            private List<QuestionOption> option;
            private List<TopicValue> stem;
            private List<?> stemAudio;
            private List<StemImgBean> stemImg;

            public AnswerDetailBean getAnswerDetail() {
                return answerDetail;
            }

            public void setAnswerDetail(AnswerDetailBean answerDetail) {
                this.answerDetail = answerDetail;
            }

            public List<?> getStemAudio() {
                return stemAudio;
            }

            public void setStemAudio(List<?> stemAudio) {
                this.stemAudio = stemAudio;
            }

            public List<StemImgBean> getStemImg() {
                return stemImg;
            }

            public void setStemImg(List<StemImgBean> stemImg) {
                this.stemImg = stemImg;
            }

            public List<?> getAnalyticAudio() {
                return analyticAudio;
            }

            public void setAnalyticAudio(List<?> analyticAudio) {
                this.analyticAudio = analyticAudio;
            }

            public List<?> getAnalyticImg() {
                return analyticImg;
            }

            public void setAnalyticImg(List<?> analyticImg) {
                this.analyticImg = analyticImg;
            }

            public List<TopicValue> getAnalytic() {
                return analytic;
            }

            public void setAnalytic(List<TopicValue> analytic) {
                this.analytic = analytic;
            }

            public List<TopicValue> getStem() {
                return stem;
            }

            public void setStem(List<TopicValue> stem) {
                this.stem = stem;
            }

            public List<QuestionOption> getOption() {
                return option;
            }

            public void setOption(List<QuestionOption> option) {
                this.option = option;
            }

            /**
             * Answer record read by convert2QE. All three values are strings, and isRight is
             * passed straight to setIs_correct without conversion.
             */
            public static class AnswerDetailBean {
                /**
                 * answer : abcd
                 * stuAnswer :
                 * isRight : 0
                 */

                private String answer;
                private String isRight;
                private String stuAnswer;

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public String getStuAnswer() {
                    return stuAnswer;
                }

                public void setStuAnswer(String stuAnswer) {
                    this.stuAnswer = stuAnswer;
                }

                public String getIsRight() {
                    return isRight;
                }

                public void setIsRight(String isRight) {
                    this.isRight = isRight;
                }
            }

            /**
             * Stem image record; width and height stay strings and are handed to TopicValue
             * unchanged.
             */
            public static class StemImgBean {
                /**
                 * width : 121
                 * height : 144
                 */

                private String height;
                private String imgUrl;
                private String width;

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public String getHeight() {
                    return height;
                }

                public void setHeight(String height) {
                    this.height = height;
                }
            }
        }
    }

    /**
     * 新建知识
     */
    public static class StudyBean extends CommonBean {
        /**
         * 题目
         */
        private List<ListBean> list;


        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Base item of a study list. Its id, step and questionType are strings, and
         * PracticeBean.ListBeanX reuses them for questions.
         */
        public static class ListBean {
            /**
             * id : 1000-9159521-4b96aef42fb5c2d94433efa1ec5b6a90
             * source :
             * step : 4
             * questionType : 1
             * resourcePackageMd5 :
             */

            private List<ContentBean> content;
            private String id;
            private String questionType;
            private String resourcePackage;
            private String resourcePackageMd5;
            private String source;
            private String step;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getStep() {
                return step;
            }

            public void setStep(String step) {
                this.step = step;
            }

            public String getQuestionType() {
                return questionType;
            }

            public void setQuestionType(String questionType) {
                this.questionType = questionType;
            }

            public String getResourcePackage() {
                return resourcePackage;
            }

            public void setResourcePackage(String resourcePackage) {
                this.resourcePackage = resourcePackage;
            }

            public String getResourcePackageMd5() {
                return resourcePackageMd5;
            }

            public void setResourcePackageMd5(String resourcePackageMd5) {
                this.resourcePackageMd5 = resourcePackageMd5;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * One content block of a study item: text, optional text slices with a centering flag,
             * and audio, image and video fields.
             */
            public static class ContentBean {
                /**
                 * text : 现在我们一起学习《鸟的天堂》，第3课时。
                 * audioUrl :
                 * audio :
                 * img :
                 * imgUrl :
                 * videoUrl :
                 * videoName :
                 */

                private String audio;
                private String audioUrl;
                private String img;
                private String imgUrl;
                private String text;
                private List<CenterTextBean> textSlice;
                private String videoName;
                private String videoUrl;

                /**
                 * 没有分段文字时，用整段文字生成一个不居中的分段
                 *
                 * @return 展示用的分段文字
                 */
                public List<CenterTextBean> getShowText() {

                    // Creates the list when it is absent, so later calls and getTextSlice see the
                    // same instance.
                    if (textSlice == null) {
                        textSlice = new ArrayList<>();
                    }

                    // Only an empty list gets the fallback, so repeated calls add it once. After
                    // that, getTextSlice also returns the added slice, and a null text gives a
                    // slice with null text.
                    if (textSlice.size() == 0) {
                        CenterTextBean textBean = new CenterTextBean();
                        textBean.setCenter("0");
                        textBean.setText(text);
                        textSlice.add(textBean);
                    }

                    return textSlice;
                }

                public List<CenterTextBean> getTextSlice() {
                    return textSlice;
                }

                public void setTextSlice(List<CenterTextBean> textSlice) {
                    this.textSlice = textSlice;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getAudio() {
                    return audio;
                }

                public void setAudio(String audio) {
                    this.audio = audio;
                }

                public String getAudioUrl() {
                    return audioUrl;
                }

                public void setAudioUrl(String audioUrl) {
                    this.audioUrl = audioUrl;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                public String getVideoName() {
                    return videoName;
                }

                public void setVideoName(String videoName) {
                    this.videoName = videoName;
                }
            }
        }
    }

    /**
     * 下次再学
     */
    public static class ExtBean {
        /**
         * 跳转地址
         */
        private String action;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }

    /**
     * One text slice with a centering flag, produced by JSON or by ContentBean.getShowText.
     */
    public static class CenterTextBean {
        /**
         * 1 居中
         * 0 不处理
         */
        private String center;

        private String text;

        /**
         * Only the exact string "1" counts as centered; null, "0" and any other value return
         * false.
         */
        public boolean isCenter() {
            return "1".equals(center);
        }

        public String getCenter() {
            return center;
        }

        public void setCenter(String center) {
            this.center = center;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
