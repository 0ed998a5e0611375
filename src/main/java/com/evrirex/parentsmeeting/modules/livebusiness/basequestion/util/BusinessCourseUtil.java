/*
 * Checks courseware page lists and works out how their first interaction is answered. Only the
 * first interaction of each page is read. isShowUpdateApp and getBusinessQuestionAnswer both use
 * isNeedUpdateApp to test whether an answer type is one of the supported ones.
 * getBusinessQuestionAnswer compares every later page against the type and area of page 0, and on
 * any failure empties the entity's page list in place. The two getQuestionAnswerFunction overloads
 * turn the first interaction into a function code from 0 to 6, or -1 when nothing matches, so they
 * should run after the check.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.util;

import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.QuestionInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.VoiceTest;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;

import java.util.ArrayList;
import java.util.List;

public class BusinessCourseUtil {

    /**
     * 是否显示 提示更新
     * 校验第一页的第一个互动
     */
    public static boolean isShowUpdateApp(CourseWarePageEntity businessEntity) {
        // businessEntity must be non-null; a null or empty page list, or a first page without
        // interactions, gives false.
        List<CourseWarePageEntity.PageListBean> pageList = businessEntity.getPageList();
        if (pageList != null && !pageList.isEmpty()) {
            //第一页是关键字总页，页码和子页页码相同  /   正常页 页码和子页页码相同
            CourseWarePageEntity.PageListBean businessOne = pageList.get(0);
            List<QuestionInfo> interactList = businessOne.getInteractList();
            if (interactList != null && !interactList.isEmpty()) {
                QuestionInfo question = businessOne.getInteractList().get(0);
                int answerType = question.getAnswerType();
                // A type of -1 skips the support check and falls through to false. Type 4 gives
                // true because isNeedUpdateApp rejects it; type 2 gives false.
                if (answerType != -1) {
                    //是否需要更新app，是否需要提示用户
                    if (isNeedUpdateApp(answerType)) {
                        return true;
                    }
                }
                Loger.d("不需要升级");
            }
        }
        return false;
    }

    /**
     * 课件校验
     */
    public static CourseWarePageEntity getBusinessQuestionAnswer(CourseWarePageEntity businessEntity) {
        // A null page list throws at size() below, inside the try, so it takes the same
        // toast-and-empty path as bad data.
        List<CourseWarePageEntity.PageListBean> pageList = businessEntity.getPageList();
        // Pages are collected here and only replace the entity's list once every page has passed.
        List<CourseWarePageEntity.PageListBean> pageListNew = new ArrayList<>();
        try {
            int pageCount = pageList.size();
            //第一个题的互动类型
            int AnswerType_one = -1;

            int AnswerArea_one = 0;
            for (int i = 0; i < pageCount; i++) {
                CourseWarePageEntity.PageListBean businessOne = pageList.get(i);
                //第一页是关键字总页，页码和子页页码相同  /   正常页 页码和子页页码相同
                List<QuestionInfo> interactList = businessOne.getInteractList();
                if (interactList == null || interactList.isEmpty()) {
                    throw new Exception("课件数据异常，稍后再试！");
                }
                QuestionInfo question = businessOne.getInteractList().get(0);
                // Page 0 sets the baseline type and area that every later page is checked against.
                if (i == 0) {
                    //解析第一个互动题质量
                    AnswerType_one = question.getAnswerType();
                    AnswerArea_one = question.getAnswerArea();
                    if(AnswerType_one == -1){
                        throw new Exception("课件数据异常，稍后再试！");
                    }
                    // On page 0, types 0 and 1 are rejected when the area is 1. Types 2, 3 and 5
                    // accept any area. Any other type is only logged here and the page is still
                    // kept; isShowUpdateApp is what reports that case.
                    if (AnswerType_one == 0 || AnswerType_one == 1) {//选择题
                        if (AnswerArea_one == 1) {
                            throw new Exception("课件数据异常，稍后再试！");
                        }
                    } else if (AnswerType_one == 2 || AnswerType_one == 3 || AnswerType_one == 5) {

                        Loger.d("不判断 是否课件内作答");
                    } else {
                        Loger.d("该app不支持该互动，需要升级");
                    }
                } else {
                    //解析非第一个互动是否规范
                    //解析当前互动类型
                    int CurrentAnswerType = question.getAnswerType();
                    if (CurrentAnswerType == -1) {
                        throw new Exception("课件数据异常，稍后再试！");
                    }
                    // Later pages with an unsupported type fail outright. Supported ones must then
                    // fit the rules of the first page's type.
                    if (isNeedUpdateApp(CurrentAnswerType)) {
                        throw new Exception("该app不支持该互动，需要升级");
                    } else {
                        //解析互动一致性
                        if (AnswerType_one == 0) {
                            //选择互动， 1 课件内作答
                            if (question.getAnswerType() != 0) {
                                // With first type 0, each later page must also be type 0 and have
                                // answer area 1.
                                throw new Exception("课件数据异常，稍后再试！");
                            }
                            //选择题互动必须为课件内作答
                            if (question.getAnswerArea() != 1) {
                                throw new Exception("课件数据异常，稍后再试！");
                            }
                        } else if (AnswerType_one == 1) {
                            //非选择互动，
                            if (question.getAnswerType() != 1 && question.getAnswerType() != 2 && question.getAnswerType() != 3) {
                                // With first type 1, later pages may be type 1, 2 or 3 but must
                                // not use area 1.
                                throw new Exception("课件数据异常，稍后再试！");
                            }
                            //非选择互动， 不能出现 课件内作答
                            if (question.getAnswerArea() == 1) {
                                throw new Exception("课件数据异常，稍后再试！");
                            }
                        } else if (AnswerType_one == 2) {
                            //主观（播放视频，进入第二阶段才算作答）/进入下一题即作答
                            if (question.getAnswerType() != 2 && question.getAnswerType() != 3 && question.getAnswerType() != 1) {
                                // With first type 2, later pages may be type 1, 2 or 3, and their
                                // area must match page 0 on whether it is 1. For example, page 0
                                // with area 0 followed by a page with area 1 fails and empties the
                                // list.
                                throw new Exception("课件数据异常，稍后再试！");
                            }
                            //判断课件内作答是否一致
                            if (AnswerArea_one == 1) {        //全程课件作答
                                if (question.getAnswerArea() != 1) {
                                    throw new Exception("课件数据异常，稍后再试！");
                                }
                            } else {
                                if (question.getAnswerArea() == 1) {    //非课件内作答
                                    throw new Exception("课件数据异常，稍后再试！");
                                }
                            }
                        } else if (AnswerType_one == 3) {
                            //主观（播放音频结束 / 进入下一页）
                            if (question.getAnswerType() != 2 && question.getAnswerType() != 3 && question.getAnswerType() != 1) {
                                // First type 3 follows the same type and area rules as type 2.
                                throw new Exception("课件数据异常，稍后再试！");
                            }
                            //判断课件内作答是否一致
                            if (AnswerArea_one == 1) {    //全程课件作答
                                if (question.getAnswerArea() != 1) {
                                    throw new Exception("课件数据异常，稍后再试！");
                                }
                            } else {
                                if (question.getAnswerArea() == 1) {    //非课件内作答
                                    throw new Exception("课件数据异常，稍后再试！");
                                }
                            }
                        } else if (AnswerType_one == 5) {
                            // First type 5 allows only a single page; any second page fails.
                            throw new Exception("课件数据异常，稍后再试！");
                        }
                    }

                }
                // Reached only after the page passed every check, so page order is kept.
                pageListNew.add(businessOne);
            }
            // All pages passed, so the entity gets a new list holding the same pages in the same
            // order.
            businessEntity.setPageList(pageListNew);
        } catch (Exception e) {
            //课件错误 提示
            BigLiveToast.showTopToast(e.getMessage(), true);
            Loger.e(e.getMessage());
            // The list is emptied so callers see no pages. isShowUpdateApp then gives false and
            // both getQuestionAnswerFunction overloads give -1.
            pageListNew.clear();
            businessEntity.setPageList(pageListNew);
        }
        // The same entity object that was passed in is returned, with its page list already
        // replaced.
        return businessEntity;
    }

    /**
     * function = 0   选择题
     * function = 1 //课件内作答 （非选择题）
     * function = 2 //课件外作答 （非选择题）
     * function = 3   课件内作答  选择题语音作答
     * function = 4  非选择题 课件内作答 语音作答
     * function = 5 //选择：课件内作答 前端切题 主观已干
     * function = 6 大题作答
     */
    public static int getQuestionAnswerFunction(CourseWarePageEntity businessEntity, boolean isCheckInputType, boolean isBigQuestion) {
        // Example: one page of type 3 with isOverPage false gives 2. Two pages of type 2 whose
        // first interaction has area 1 give 4.
        List<CourseWarePageEntity.PageListBean> pageList = businessEntity.getPageList();

        if (pageList != null && !pageList.isEmpty()) {
            //第一页是关键字总页，页码和子页页码相同    /   正常页 页码和子页页码相同
            CourseWarePageEntity.PageListBean pageListBean = pageList.get(0);
            List<QuestionInfo> interactList = pageListBean.getInteractList();
            if (interactList != null && !interactList.isEmpty()) {
                // Big-question mode returns 6 without reading the interaction, but only when the
                // first page has at least one interaction.
                if (isBigQuestion) {
                    //大题作答 模式
                    return 6;
                }
                QuestionInfo question = interactList.get(0);
                int answerType = question.getAnswerType();

                int inputType = question.getInputType();
                boolean isVoice = false;
                VoiceTest voiceTest = null;
                // Voice is detected only for a single-page course whose voice test has a non-empty
                // option list in its assess ref.
                if (pageList.size() == 1 && (voiceTest = pageListBean.getVoiceTest()) != null && voiceTest.getAssessRef() != null) {
                    VoiceTest.AssessRef assessRef = voiceTest.getAssessRef();
                    if (assessRef.getOptions() != null && !assessRef.getOptions().isEmpty()) {
                        isVoice = true;
                    }
                }
                // When input type 1 is combined with voice and the check flag, the result is 3
                // before the answer type is read.
                if (inputType == 1 && isVoice && isCheckInputType) {
                    return 3;
                }
                // Types other than 0, 1, 2, 3 and 5 fall out of the switch to -1.
                switch (answerType) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    case 2:
                    case 3:
                        //是否存在子页，主观题作答区域
                        if (pageList.size() > 1) {
                            // With more than one page, and also on a single page that is
                            // over-page, area 1 gives 4 and any other area gives 1.
                            if (question.getAnswerArea() == 1) {
                                return 4;
                            } else {
                                return 1;
                            }
                        } else if (!question.isOverPage()) {
                            // A single page that is not over-page is answered outside the
                            // courseware.
                            return 2;
                        } else {
                            if (question.getAnswerArea() == 1) {
                                return 4;
                            } else {
                                return 1;
                            }
                        }
                    case 5:
                        return 5;
                }
            }
        }
        return -1;
    }

    /**
     * 获取一下 互动的功能位置
     * function = 0 选择题
     * function = 1 //课件内作答
     * function = 2 //课件外作答
     * function = 3//选择题语音作答
     * function = 4 非选择题 课件内作答 语音作答
     * function = 5 //选择：课件内作答 前端切题 主观已干
     */
    public static int getQuestionAnswerFunction(CourseWarePageEntity businessEntity, boolean newRecord) {
        // Works like the three-argument overload, except there is no big-question mode, the voice
        // check is always applied, and newRecord forces the multi-page branch.
        List<CourseWarePageEntity.PageListBean> pageList = businessEntity.getPageList();
        //pageList.size() == 1  用于测评 因为测评可能是 关键字的超范畴
        if (pageList != null && !pageList.isEmpty()) {
            //第一页是关键字总页，页码和子页页码相同  /   正常页 页码和子页页码相同
            CourseWarePageEntity.PageListBean pageListBean = pageList.get(0);
            List<QuestionInfo> interactList = pageListBean.getInteractList();
            if (interactList != null && !interactList.isEmpty()) {
                //第一道题的数据源
                QuestionInfo question = interactList.get(0);
                int answerType = question.getAnswerType();
                int inputType = question.getInputType();
                boolean isVoice = false;
                VoiceTest voiceTest = null;
                if (pageList.size() == 1 && (voiceTest = pageListBean.getVoiceTest()) != null && voiceTest.getAssessRef() != null) {
                    VoiceTest.AssessRef assessRef = voiceTest.getAssessRef();
                    if (assessRef.getOptions() != null && !assessRef.getOptions().isEmpty()) {
                        isVoice = true;
                    }
                }
                if (inputType == 1 && isVoice) {
                    return 3;
                }
                // Example: a single page of type 2 with area 0 and isOverPage false gives 2. With
                // newRecord true it gives 1 instead.
                switch (answerType) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    case 2:
                    case 3:
                        //是否存在子页
                        if (newRecord || pageList.size() > 1) {
                            if (question.getAnswerArea() == 1) {
                                return 4;
                            } else {
                                return 1;
                            }
                        } else if (!question.isOverPage()) {
                            return 2;
                        } else {
                            if (question.getAnswerArea() == 1) {
                                return 4;
                            } else {
                                return 1;
                            }
                        }
                    case 5:
                        return 5;
                }
            }
        }
        return -1;
    }

    /**
     * 是否需要更新app
     */
    private static boolean isNeedUpdateApp(int answerType) {
        // Only types 0, 1, 2, 3 and 5 are supported. Every other value, including 4 and -1,
        // returns true, which is why callers screen out -1 first.
        if (answerType == 0       //选择题
                || answerType == 1    //编辑
                || answerType == 2    //进入下一页作答
                || answerType == 3    //音频播放结束后作答
                || answerType == 5    //课件+作答区域
        ) {
            return false;
        }
        return true;
    }
}
