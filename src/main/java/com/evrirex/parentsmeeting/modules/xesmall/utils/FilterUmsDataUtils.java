/*
 * Sends analytics events for the course filter list: item exposure, item click, and page start and
 * end. Each event reads ids, difficulty, teacher, class and price fields out of a course entity
 * with null checks and hands them to XrsBury. The event name depends on courseType: "3" and "4"
 * have their own names and other types fall back to a default. Page start and page end use the
 * same selection, so for one courseType they share a page id. The page-end methods flatten a list
 * into parallel strings, one entry per course joined by the inherited separator, so the nth entry
 * of each string describes the same course. Failures are reported to UmsAgentManager, except in
 * filterListStartPv, which has no guard. Every event except the deprecated item click reads the
 * shared HomeUmsDataUtils.subjectIndex at call time.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseAllCategoryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：筛选列表埋点数据
 */
public class FilterUmsDataUtils extends AbsLogUtils {
    /**
     * 功能：筛选列表--》商品曝光数据上报埋点
     *
     * @param mContext        上下文
     * @param position        位置
     * @param courseDetailEntity 实体
     */
    public static void filterShowLog(Context mContext, String gradeId, String subjectId, int position, CourseListItemEntity courseDetailEntity, String courseType) {
        // A null entity sends nothing.
        if (courseDetailEntity == null) {
            return;
        }
        try {
            // The teacher id is the first Chinese teacher's id, or "" when there is none.
            String teacherId = getTeacherId(courseDetailEntity.getChineseTeacher());
            OrderFilterItemEntity difficulty = courseDetailEntity.getDifficulty();
            ClassInfo classInfo = courseDetailEntity.getClassInfo();
            // Prices default to "", so a course without a price entity still logs.
            String originPrice = "";
            String resale = "";
            PriceEntity price = courseDetailEntity.getPrice();
            if (price != null) {
                resale = price.getResale();
                originPrice = price.getOriginPrice();
            }
            List<OrderFilterItemEntity> subjectEntityList = courseDetailEntity.getSubjects();
            OrderFilterItemEntity subjectsItem;
            // The first subject's id replaces the caller's subjectId only when that entry exists
            // and its id is non-empty; otherwise the passed subjectId is logged.
            if (subjectEntityList != null && subjectEntityList.size() > 0 && (subjectsItem = subjectEntityList.get(0)) != null && !TextUtils.isEmpty(subjectsItem.getId())) {
                subjectId = subjectsItem.getId();
            }
            // "3" and "4" each get their own exposure event name and every other type uses the
            // default. The arguments are identical in all three branches, including courseType at
            // the end.
            if ("3".equals(courseType)) {
                XrsBury.showBury(mContext.getResources().getString(R.string.xesmall_show_02_28_001), FunnelMallLoger.FUNNEL_FILTER, gradeId, subjectId, HomeUmsDataUtils.subjectIndex, position, courseDetailEntity.getCourseId(), difficulty != null ? difficulty.getAlias() : "", "", teacherId, classInfo == null ? "" : classInfo.getId(), resale, originPrice, "", courseType);
            } else if ("4".equals(courseType)) {
                XrsBury.showBury(mContext.getResources().getString(R.string.xesmall_show_02_29_001), FunnelMallLoger.FUNNEL_FILTER, gradeId, subjectId, HomeUmsDataUtils.subjectIndex, position, courseDetailEntity.getCourseId(), difficulty != null ? difficulty.getAlias() : "", "", teacherId, classInfo == null ? "" : classInfo.getId(), resale, originPrice, "", courseType);
            } else {
                XrsBury.showBury(mContext.getResources().getString(R.string.xesmall_show_02_05_001), FunnelMallLoger.FUNNEL_FILTER, gradeId, subjectId, HomeUmsDataUtils.subjectIndex, position, courseDetailEntity.getCourseId(), difficulty != null ? difficulty.getAlias() : "", "", teacherId, classInfo == null ? "" : classInfo.getId(), resale, originPrice, "", courseType);
            }
        } catch (
                Exception e) {
            // Any exception, for example from a missing string resource, is reported here instead
            // of reaching the caller.
            UmsAgentManager.umsAgentException(mContext, e);
        }
    }


    /**
     * 功能：新版筛选列表上->商品点击数据上报埋点
     *
     * @param mContext           上下文
     * @param position           位置
     * @param courseDetailEntity 实体
     */
    public static void itemClickLog(Context mContext, String gradeId, String subjectId, int position, CourseListItemEntity courseDetailEntity, String courseType) {
        // Extracts the same fields, with the same fallbacks, as filterShowLog.
        if (courseDetailEntity == null)
            return;
        try {
            String teacherId = getTeacherId(courseDetailEntity.getChineseTeacher());
            OrderFilterItemEntity difficulty = courseDetailEntity.getDifficulty();
            ClassInfo classInfo = courseDetailEntity.getClassInfo();
            String originPrice = "";
            String resale = "";
            PriceEntity price = courseDetailEntity.getPrice();
            if (price != null) {
                resale = price.getResale();
                originPrice = price.getOriginPrice();
            }

            List<OrderFilterItemEntity> subjectEntityList = courseDetailEntity.getSubjects();
            OrderFilterItemEntity subjectsItem;
            if (subjectEntityList != null && subjectEntityList.size() > 0 && (subjectsItem = subjectEntityList.get(0)) != null && !TextUtils.isEmpty(subjectsItem.getId())) {
                subjectId = subjectsItem.getId();
            }
            // A switch on a null String throws NullPointerException, which the catch below
            // reports, so a null courseType sends no click event.
            switch (courseType) {
                // Types "1" and "2" share one click event. Its argument order differs from the
                // other branches: type first, then position before the course id, and no subject
                // index.
                case "1":
                case "2":
                    XrsBury.clickBury(mContext.getResources().getString(R.string.xesmall_click_02_05_008), courseType, FunnelMallLoger.FUNNEL_FILTER, String.valueOf(position), courseDetailEntity.getCourseId(), gradeId, subjectId, teacherId, classInfo == null ? "" : classInfo.getId(), "", difficulty != null ? difficulty.getAlias() : "", resale, originPrice, "", courseType);
                    break;
                case "3":
                    // Each branch's argument order must stay matched to its own event. The "3"
                    // branch ends with null, and the "4" branch drops the leading courseType and
                    // passes it near the end instead.
                    XrsBury.clickBury(mContext.getResources().getString(R.string.xesmall_click_02_29_001), courseType, FunnelMallLoger.FUNNEL_FILTER, gradeId, subjectId, HomeUmsDataUtils.subjectIndex, String.valueOf(position), courseDetailEntity.getCourseId(), difficulty != null ? difficulty.getAlias() : "", "", teacherId, classInfo == null ? "" : classInfo.getId(), resale, originPrice, "", null);
                    break;
                case "4":
                    XrsBury.clickBury(mContext.getResources().getString(R.string.xesmall_click_02_30_001), FunnelMallLoger.FUNNEL_FILTER, gradeId, subjectId, HomeUmsDataUtils.subjectIndex, String.valueOf(position), courseDetailEntity.getCourseId(), difficulty != null ? difficulty.getAlias() : "", "", teacherId, classInfo == null ? "" : classInfo.getId(), resale, originPrice, "", courseType, null);
                    break;
                // Other course types send no click event.
                default:
                    break;
            }

        } catch (
                Exception e) {
            UmsAgentManager.umsAgentException(mContext, e);
        }

    }

    /**
     * 旧版的课程点击埋点
     */
    @Deprecated
    public static void itemClickLog(Context mContext, String gradeId, String subjectId, int position, CourseDetailEntity courseDetailEntity, String courseType) {
        if (courseDetailEntity == null) {
            return;
        }
        try {
            // Main and coach teachers come from separate lists here. The coach id fills the slot
            // where the CourseListItemEntity overload puts the class id.
            String teacherId = getTeacherId(courseDetailEntity.getLstMainTeacher());
            String coachId = getTeacherId(courseDetailEntity.getLstCoachTeacher());

            // Study time and the older difficulty and price getters take the positions where the
            // CourseListItemEntity overload sends difficulty alias, resale and origin price.
            XrsBury.clickBury(mContext.getResources().getString(R.string.xesmall_click_02_05_008), courseType, FunnelMallLoger.FUNNEL_FILTER, String.valueOf(position), courseDetailEntity.getCourseID(), gradeId, subjectId, teacherId, coachId, courseDetailEntity.getStudyTime(), courseDetailEntity.getCourseDifficulity(), courseDetailEntity.getCoursePriceStr(), courseDetailEntity.getCourseOrignPrice(), "", courseType);
        } catch (Exception e) {
            UmsAgentManager.umsAgentException(mContext, e);
        }
    }

    @Deprecated
    private static String getTeacherId(ArrayList<CourseMallTeacherEntity> lstMainTeacher) {
        // Returns the first teacher's id, or "" if the list is null or empty or its first entry is
        // null. Later entries are never examined.
        String teacherId = "";
        if (lstMainTeacher != null && lstMainTeacher.size() > 0) {
            CourseMallTeacherEntity mallTeacherEntity = lstMainTeacher.get(0);
            if (mallTeacherEntity != null) {
                teacherId = mallTeacherEntity.getTeacherId();
            }
        }
        return teacherId;
    }

    private static String getTeacherId(List<TeacherEntity> lstMainTeacher) {
        // Applies the same first-entry rule to TeacherEntity lists.
        String teacherId = "";
        if (lstMainTeacher != null && lstMainTeacher.size() > 0) {
            TeacherEntity entity = lstMainTeacher.get(0);
            if (entity != null) {
                teacherId = entity.getId();
            }
        }
        return teacherId;
    }

    /**
     * 功能：筛选列表pv开始埋点
     *
     * @param mContext 上下文
     */
    // 废弃
    @Deprecated
    public static void filterListStartPv(Context mContext) {
        // Always logs the default filter page id, whatever the course type.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.xesmall_pv_008), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    }

    public static void filterListStartPv(Context mContext, String courseType) {
        // Picks the same page id that filterListEndPv picks for the same courseType, so start and
        // end events pair up.
        if ("3".equals(courseType)) {
            XrsBury.pageStartBury(mContext.getResources().getString(R.string.xesmall_pv_133), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        } else if ("4".equals(courseType)) {
            XrsBury.pageStartBury(mContext.getResources().getString(R.string.xesmall_pv_134), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        } else {
            XrsBury.pageStartBury(mContext.getResources().getString(R.string.xesmall_pv_008), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        }
    }

    /**
     * 功能：筛选列表pv结束性埋点
     *
     * @param mContext           上下文
     * @param mCourseDetailEntity 实体
     */
    public static void filterListEndPv(Context mContext, String gradeId, String subjectId, String courseDifficultyType, List<CourseListItemEntity> mCourseDetailEntity, String courseType) {
        try {
            // A null or empty list sends no page-end event at all, even if a start event was sent.
            if (mCourseDetailEntity == null || mCourseDetailEntity.size() <= 0) {
                return;
            }
            // Each builder gathers one field across all logged courses, and entries line up by
            // order. The difficulty builder is filled only when courseDifficultyType is non-empty,
            // and the operating-label builder is never filled.
            StringBuilder gradeIdBuilder = new StringBuilder();
            StringBuilder subjectIdBuilder = new StringBuilder();
            StringBuilder subjectTabSequenceBuilder = new StringBuilder();

            StringBuilder positionBuilder = new StringBuilder();
            StringBuilder productIdBuilder = new StringBuilder();
            StringBuilder courseDifficultyBuilder = new StringBuilder();
            StringBuilder productOperatingLabelIdBuilder = new StringBuilder();
            StringBuilder teacherIdBuilder = new StringBuilder();
            StringBuilder counselorBuilder = new StringBuilder();
            StringBuilder priceAreaBuilder = new StringBuilder();
            StringBuilder originPriceBuilder = new StringBuilder();
            StringBuilder files = new StringBuilder();
            // The position is the raw list index, so skipped items leave gaps. For [course A,
            // divider, course B], positions read 0, separator, 2, while the other builders hold
            // two entries.
            for (int i = 0; i < mCourseDetailEntity.size(); i++) {
                CourseListItemEntity item = mCourseDetailEntity.get(i);
                // 跳过分隔类型(3)的条目
                if (item == null || item.getItemType() == 3) {
                    continue;
                }
                // A separator goes in only once a builder already holds text, so it falls between
                // entries and never leads.
                if (!TextUtils.isEmpty(gradeIdBuilder)) {
                    gradeIdBuilder.append(separator);
                }
                gradeIdBuilder.append(gradeId);

                // The subject for each item is its first subject's id, or else the caller's
                // subjectId. A null at that point is appended as the text "null".
                String SubjectId = null;
                List<OrderFilterItemEntity> SubjectEntityList = item.getSubjects();
                OrderFilterItemEntity SubjectsItem;
                if (SubjectEntityList != null && SubjectEntityList.size() > 0 && (SubjectsItem = SubjectEntityList.get(0)) != null) {
                    SubjectId = SubjectsItem.getId();
                }
                if (!TextUtils.isEmpty(subjectIdBuilder)) {
                    subjectIdBuilder.append(separator);
                }
                if (TextUtils.isEmpty(SubjectId)) {
                    SubjectId = subjectId;
                }
                subjectIdBuilder.append(SubjectId);

                if (!TextUtils.isEmpty(subjectTabSequenceBuilder)) {
                    subjectTabSequenceBuilder.append(separator);
                }
                // The same shared subject tab index is repeated once per logged course.
                subjectTabSequenceBuilder.append(HomeUmsDataUtils.subjectIndex);

                if (!TextUtils.isEmpty(positionBuilder)) {
                    positionBuilder.append(separator);
                }
                positionBuilder.append(i);

                if (!TextUtils.isEmpty(productIdBuilder)) {
                    productIdBuilder.append(separator);
                }
                productIdBuilder.append(item.getCourseId());

                // Difficulty is one caller-given value for the whole list. This builder therefore
                // has an entry for every logged course or stays empty.
                if (!TextUtils.isEmpty(courseDifficultyType)) {
                    if (!TextUtils.isEmpty(courseDifficultyBuilder)) {
                        courseDifficultyBuilder.append(separator);
                    }
                    courseDifficultyBuilder.append(courseDifficultyType);
                }

                // A missing teacher or counselor writes the literal "null", so the entry count
                // still matches the other builders.
                List<TeacherEntity> teacherEntityList = item.getChineseTeacher();
                if (!TextUtils.isEmpty(teacherIdBuilder)) {
                    teacherIdBuilder.append(separator);
                }
                if (teacherEntityList != null && teacherEntityList.size() > 0) {
                    TeacherEntity teacherEntity = teacherEntityList.get(0);
                    if (teacherEntity != null) {
                        teacherIdBuilder.append(teacherEntity.getId());
                    } else {
                        teacherIdBuilder.append("null");
                    }
                } else {
                    teacherIdBuilder.append("null");
                }

                ClassInfo classInfo = item.getClassInfo();
                if (classInfo != null && classInfo.getCounselor() != null) {
                    TeacherEntity counselor = classInfo.getCounselor();
                    if (!TextUtils.isEmpty(counselorBuilder)) {
                        counselorBuilder.append(separator);
                    }
                    counselorBuilder.append(counselor.getId());
                } else {
                    if (!TextUtils.isEmpty(counselorBuilder)) {
                        counselorBuilder.append(separator);
                    }
                    counselorBuilder.append("null");
                }

                // A missing price writes "null" to both price builders, keeping them aligned.
                PriceEntity priceEntity = item.getPrice();
                if (priceEntity != null) {
                    if (!TextUtils.isEmpty(priceAreaBuilder)) {
                        priceAreaBuilder.append(separator);
                    }
                    priceAreaBuilder.append(priceEntity.getResale());

                    if (!TextUtils.isEmpty(originPriceBuilder)) {
                        originPriceBuilder.append(separator);
                    }
                    originPriceBuilder.append(priceEntity.getOriginPrice());
                } else {
                    if (!TextUtils.isEmpty(priceAreaBuilder)) {
                        priceAreaBuilder.append(separator);
                    }
                    priceAreaBuilder.append("null");

                    if (!TextUtils.isEmpty(originPriceBuilder)) {
                        originPriceBuilder.append(separator);
                    }
                    originPriceBuilder.append("null");
                }

                // files repeats courseType once per logged course.
                if (!TextUtils.isEmpty(files)) {
                    files.append(separator);
                }
                files.append(courseType);
            }
            // All three branches pass the builders in the same order and differ only in the page
            // id. productOperatingLabelIdBuilder is sent empty.
            if ("3".equals(courseType)) {
                XrsBury.pageEndBury(mContext.getResources().getString(R.string.xesmall_pv_133), FunnelMallLoger.FUNNEL_FILTER, gradeIdBuilder, subjectIdBuilder, subjectTabSequenceBuilder, positionBuilder, productIdBuilder, courseDifficultyBuilder, productOperatingLabelIdBuilder, teacherIdBuilder, counselorBuilder, priceAreaBuilder, originPriceBuilder, files, "", "", "", "", "", "", "");
            } else if ("4".equals(courseType)) {
                XrsBury.pageEndBury(mContext.getResources().getString(R.string.xesmall_pv_134), FunnelMallLoger.FUNNEL_FILTER, gradeIdBuilder, subjectIdBuilder, subjectTabSequenceBuilder, positionBuilder, productIdBuilder, courseDifficultyBuilder, productOperatingLabelIdBuilder, teacherIdBuilder, counselorBuilder, priceAreaBuilder, originPriceBuilder, files, "", "", "", "", "", "", "");
            } else {
                XrsBury.pageEndBury(mContext.getResources().getString(R.string.xesmall_pv_008), FunnelMallLoger.FUNNEL_FILTER, gradeIdBuilder, subjectIdBuilder, subjectTabSequenceBuilder, positionBuilder, productIdBuilder, courseDifficultyBuilder, productOperatingLabelIdBuilder, teacherIdBuilder, counselorBuilder, priceAreaBuilder, originPriceBuilder, files, "", "", "", "", "", "", "");
            }
        } catch (Exception e) {
            UmsAgentManager.umsAgentException(mContext, e);
        }
    }

    /**
     * 旧版筛选列表的商品曝光埋点: the card at position in the category's course list, with the
     * old entity's fields in the places filterShowLog sends them (first main teacher, difficulty
     * alias, class id, resale and origin price).
     */
    @Deprecated
    public static void filterShowLog(Context mContext, String gradeId, String subjectId, int position, CourseAllCategoryEntity categoryEntity, String courseType) {
        // Logs only the item at position. An out-of-range position, a null category or a null item
        // sends nothing.
        ArrayList<CourseDetailEntity> list = categoryEntity == null ? null : categoryEntity.getLstCourseDetail();
        if (list == null || position < 0 || position >= list.size() || list.get(position) == null) {
            return;
        }
        CourseDetailEntity item = list.get(position);
        try {
            // Uses the same mapping as filterShowLog: "3", "4", or the default.
            int showId = "3".equals(courseType) ? R.string.xesmall_show_02_28_001 : "4".equals(courseType) ? R.string.xesmall_show_02_29_001 : R.string.xesmall_show_02_05_001;
            // Difficulty and origin price go through String.valueOf so they are sent as text. The
            // teacher id comes from the first main teacher.
            XrsBury.showBury(mContext.getResources().getString(showId), FunnelMallLoger.FUNNEL_FILTER, gradeId, subjectId, HomeUmsDataUtils.subjectIndex, position, item.getCourseID(), String.valueOf(item.getCourseDifficulity()), "", getTeacherId(item.getLstMainTeacher()), item.getClassID(), item.getCoursePriceStr(), String.valueOf(item.getCourseOrignPrice()), "", courseType);
        } catch (Exception e) {
            UmsAgentManager.umsAgentException(mContext, e);
        }
    }

    /**
     * 旧版筛选列表pv结束性埋点: the same page-end event as filterListEndPv, one entry per course of
     * the category's list (advert entries included, as the list shows them).
     */
    @Deprecated
    public static void filterListEndPv(Context mContext, String gradeId, String subjectId, String courseDifficultyType, CourseAllCategoryEntity categoryEntity, String courseType) {
        // A null category or an empty list sends nothing.
        ArrayList<CourseDetailEntity> list = categoryEntity == null ? null : categoryEntity.getLstCourseDetail();
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            StringBuilder grades = new StringBuilder(), subjects = new StringBuilder(), tabs = new StringBuilder(), positions = new StringBuilder(), products = new StringBuilder(), difficulties = new StringBuilder(), teachers = new StringBuilder(), counselors = new StringBuilder(), prices = new StringBuilder(), originPrices = new StringBuilder(), types = new StringBuilder();
            // Unlike the CourseListItemEntity overload, only null entries are skipped, and the
            // subject is always the caller's subjectId.
            for (int i = 0; i < list.size(); i++) {
                CourseDetailEntity item = list.get(i);
                if (item == null) {
                    continue;
                }
                // Coach teachers fill the counselor column. Empty ids become "null" so the columns
                // stay aligned.
                String teacherId = getTeacherId(item.getLstMainTeacher());
                String counselorId = getTeacherId(item.getLstCoachTeacher());
                appendLog(grades, gradeId);
                appendLog(subjects, subjectId);
                appendLog(tabs, String.valueOf(HomeUmsDataUtils.subjectIndex));
                // i also counts skipped null entries, so positions can have gaps as in the other
                // page-end overload.
                appendLog(positions, String.valueOf(i));
                appendLog(products, item.getCourseID());
                if (!TextUtils.isEmpty(courseDifficultyType)) {
                    appendLog(difficulties, courseDifficultyType);
                }
                appendLog(teachers, TextUtils.isEmpty(teacherId) ? "null" : teacherId);
                appendLog(counselors, TextUtils.isEmpty(counselorId) ? "null" : counselorId);
                appendLog(prices, item.getCoursePriceStr());
                appendLog(originPrices, String.valueOf(item.getCourseOrignPrice()));
                appendLog(types, courseType);
            }
            int pvId = "3".equals(courseType) ? R.string.xesmall_pv_133 : "4".equals(courseType) ? R.string.xesmall_pv_134 : R.string.xesmall_pv_008;
            // The fresh empty StringBuilder fills the operating-label slot, matching the unused
            // builder of the other overload.
            XrsBury.pageEndBury(mContext.getResources().getString(pvId), FunnelMallLoger.FUNNEL_FILTER, grades, subjects, tabs, positions, products, difficulties, new StringBuilder(), teachers, counselors, prices, originPrices, types, "", "", "", "", "", "", "");
        } catch (Exception e) {
            UmsAgentManager.umsAgentException(mContext, e);
        }
    }

    /**
     * Adds value after the inherited separator unless the builder is still empty. A null value
     * appends the text "null".
     */
    private static void appendLog(StringBuilder builder, String value) {
        if (!TextUtils.isEmpty(builder)) {
            builder.append(separator);
        }
        builder.append(value);
    }

}
