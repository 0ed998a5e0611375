/*
 * Keeps the local record of downloaded video courses, their chapters and their sections in three
 * tables, reached through the xUtils DbManager held by BaseDao. Save methods insert a row only
 * when a lookup finds none. Find methods build a course → chapter → section tree by running
 * per-chapter section queries and attaching the results. Delete methods remove rows with raw SQL
 * and can cascade upward: a section delete can remove an emptied chapter, which can then remove an
 * emptied course. findAllDownVideoSection is a synchronized scan with retries that flattens every
 * stored section into one list and reports an error code for the stage that failed.
 */
package com.evrirex.parentsmeeting.modules.downLoad.database;

import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.sharedata.db.BaseDao;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoChapterEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class LocalCourseDao extends BaseDao {

    /**
     * Log tag, also used as the prefix of the method names sent to UmsAgentManager exception
     * reports.
     */
    String TAG = "LocalCourseDao";

    public LocalCourseDao(DbManager dbUtils) {
        super(dbUtils);
    }

    /**
     * 转义SQL字符串中的单引号，null原样返回
     */
    private static String escapeSqlValue(String value) {
        // Doubling each quote keeps a value inside its SQL literal, for example it's becomes
        // it''s. A null result concatenated into SQL gives the text null, so the query then
        // matches only ids stored as that text.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Insert only: when a course with the same id already exists, the passed entity is dropped and
     * the stored row stays unchanged. The false and -1 arguments skip loading chapters, since only
     * existence matters here.
     */
    public void saveVideoCourse(LocalVideoCourseEntity localVideoCourse) {
        LocalVideoCourseEntity oldVideoCourse = findVideoCourse(localVideoCourse.getvCourseID(),
                false, -1);
        if (oldVideoCourse == null) {
            save(localVideoCourse);
        }
    }

    /**
     * Existence is checked on the course id plus chapter id pair, because chapter ids are only
     * unique within a course.
     */
    public void saveVideoChapter(LocalVideoChapterEntity localVideoChapter) {
        LocalVideoChapterEntity oldVideoChapter = findVideoChapter(localVideoChapter.getvCourseID(),
                localVideoChapter.getvChapterID());
        if (oldVideoChapter == null) {
            save(localVideoChapter);
        }
    }

    /**
     * Existence is checked on the local section id alone, which is also the key used by
     * delVideoSection and updateVideoSection.
     */
    public void saveVideoSection(LocalVideoSectionEntity localVideoSection) {
        LocalVideoSectionEntity localVideoSectionEntity = findVideoSection(localVideoSection.getvLocalSectionId());
        if (localVideoSectionEntity == null) {
            save(localVideoSection);
        }
    }

    /**
     * 查找本地下载课程
     *
     * @param vCourseID 课程id
     * @return 课程，不存在或出错时为null
     */
    public LocalVideoCourseEntity findVideoCourse(String vCourseID, boolean isFindAllVideoChapter,
                                                  int vIsDownload) {
        // Stays null when no row matches or the query throws, so a null return covers both cases.
        LocalVideoCourseEntity courseEntity = null;
        try {
            courseEntity = dbUtils.selector(LocalVideoCourseEntity.class).where("vcourse_id", "=",
                    vCourseID).findFirst();
            // vIsDownload is passed through to the section queries, where -1 means no filter on
            // download state.
            if (isFindAllVideoChapter && courseEntity != null) {
                courseEntity.setLstVideoChapter(findAllVideoChapter(vCourseID, true, vIsDownload));
            }

        } catch (DbException e) {
            Loger.d(TAG, "findVideoCourses=" + vCourseID);
            e.printStackTrace();
        }
        return courseEntity;
    }

    public LocalVideoChapterEntity findVideoChapter(String vCourseId, String vChapterID) {
        LocalVideoChapterEntity output = null;
        try {
            // Returns the first match, or null when nothing matches or a DbException is caught and
            // logged.
            output = dbUtils.selector(LocalVideoChapterEntity.class).where("vchapter_id", "=",
                    vChapterID).and("vcourse_id", "=", vCourseId).findFirst();
        } catch (DbException e) {
            Loger.d(TAG, "findVideoChapter=" + vChapterID);
            e.printStackTrace();
        }
        return output;
    }

    public LocalVideoSectionEntity findVideoSection(String vLocalSectionId) {
        LocalVideoSectionEntity output = null;
        try {
            // Matches on the local section id, not on the chapter or course ids.
            output = dbUtils.selector(LocalVideoSectionEntity.class).where("vlocal_sectionid", "=",
                    vLocalSectionId).findFirst();
        } catch (DbException e) {
            Loger.d(TAG, "findVideoSection=" + vLocalSectionId);
            e.printStackTrace();
        }
        return output;
    }

    /**
     * 查找课程下的本地下载章节
     *
     * @return 章节列表，出错时为null
     */
    public List<LocalVideoChapterEntity> findAllVideoChapter(String vCourseID, boolean isContainChild,
                                                             int vIsDownload) {

        List<LocalVideoChapterEntity> output = null;
        try {
            // Chapters come back sorted by their display name as text, so a name like 10 sorts
            // before 2.
            output = dbUtils.selector(LocalVideoChapterEntity.class).where("vcourse_id", "=",
                    vCourseID).orderBy("vchapter_showname").findAll();
            // With children requested, each chapter is filled with its sections, and any chapter
            // whose section query gives null or empty is removed. For example, with vIsDownload 0,
            // a chapter whose sections all have another vis_download value drops out of the
            // result.
            if (isContainChild && output != null) {
                List<LocalVideoChapterEntity> noVideoSectionChapter = new ArrayList<>();
                for (LocalVideoChapterEntity localVideoChapterEntity : output) {
                    List<LocalVideoSectionEntity> localVideoSectionEntities;
                    localVideoSectionEntities = findAllVideoSection(vCourseID, localVideoChapterEntity.getvChapterID(), vIsDownload);
                    if (localVideoSectionEntities == null || localVideoSectionEntities.size() == 0) {
                        noVideoSectionChapter.add(localVideoChapterEntity);
                    } else {
                        localVideoChapterEntity.setLstVideoSection(localVideoSectionEntities);
                    }
                }
                if (noVideoSectionChapter.size() != 0) {
                    // The removal runs after the loop because removing from the list while
                    // iterating it with for-each would throw ConcurrentModificationException.
                    output.removeAll(noVideoSectionChapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from a child section query, is reported and leaves
            // output as it was. It is null if the chapter query failed, or a partly filled list if
            // a later step failed.
            UmsAgentManager.umsAgentException(BaseApplication.getContext(), TAG + ".findAllVideoChapter", e);
        }
        return output;
    }

    /**
     * Same result as findAllVideoChapter, but a DbException from the chapter query reaches the
     * caller instead of giving null. The section lookups inside still use the catching variant, so
     * a failed section query only makes its chapter drop out.
     */
    public List<LocalVideoChapterEntity> findAllVideoChapterWithException(String vCourseID, boolean isContainChild,
                                                                          int vIsDownload) throws DbException {

        List<LocalVideoChapterEntity> output = null;
        output = dbUtils.selector(LocalVideoChapterEntity.class).where("vcourse_id", "=",
                vCourseID).orderBy("vchapter_showname").findAll();
        if (isContainChild && output != null) {
            List<LocalVideoChapterEntity> noVideoSectionChapter = new ArrayList<>();
            for (LocalVideoChapterEntity localVideoChapterEntity : output) {
                List<LocalVideoSectionEntity> localVideoSectionEntities;
                localVideoSectionEntities = findAllVideoSection(vCourseID, localVideoChapterEntity.getvChapterID(), vIsDownload);
                if (localVideoSectionEntities == null || localVideoSectionEntities.size() == 0) {
                    noVideoSectionChapter.add(localVideoChapterEntity);
                } else {
                    localVideoChapterEntity.setLstVideoSection(localVideoSectionEntities);
                }
            }
            if (noVideoSectionChapter.size() != 0) {
                output.removeAll(noVideoSectionChapter);
            }
        }
        return output;
    }

    public List<LocalVideoSectionEntity> findAllVideoSection(String vCourseID, String vChapterID, int vIsDownload) {
        List<LocalVideoSectionEntity> output = null;
        try {
            // A non-negative vIsDownload adds an exact match on vis_download and a sort by section
            // display name. With -1 or any other negative value, the sections of the chapter come
            // back unfiltered and with no ORDER BY.
            if (vIsDownload > -1) {
                output = dbUtils.selector(LocalVideoSectionEntity.class).where("vcourse_id", "=",
                        vCourseID).and("vchapter_id", "=", vChapterID).and("vis_download", "=",
                        vIsDownload).orderBy("vsection_showname").findAll();
            } else {
                output = dbUtils.selector(LocalVideoSectionEntity.class).where("vcourse_id", "=",
                        vCourseID).and("vchapter_id", "=", vChapterID).findAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception gives a null return after reporting, so callers cannot tell an error
            // from a null result of findAll.
            UmsAgentManager.umsAgentException(BaseApplication.getContext(), TAG + ".findAllVideoSection", e);
        }
        return output;
    }

    /**
     * Same query rules as findAllVideoSection, but a DbException propagates. This lets the retry
     * loops in findAllDownVideoSection and delVideoSection's cascade tell a failure apart from no
     * rows.
     */
    public List<LocalVideoSectionEntity> findAllVideoSectionWithException(String vCourseID, String vChapterID, int vIsDownload) throws DbException {
        List<LocalVideoSectionEntity> output;
        if (vIsDownload > -1) {
            output = dbUtils.selector(LocalVideoSectionEntity.class).where("vcourse_id", "=",
                    vCourseID).and("vchapter_id", "=", vChapterID).and("vis_download", "=",
                    vIsDownload).orderBy("vsection_showname").findAll();
        } else {
            output = dbUtils.selector(LocalVideoSectionEntity.class).where("vcourse_id", "=",
                    vCourseID).and("vchapter_id", "=", vChapterID).findAll();
        }
        return output;
    }

    public int delVideoSection(LocalVideoSectionEntity out, boolean isDelChapter, boolean isDelTutor) {
        String vChapterID = out.getvChapterID();
        try {
            String sectionId = out.getvLocalSectionId();
            // Deletes by local section id only, so the course and chapter ids of the passed entity
            // do not narrow this delete.
            String exceSQL = "delete from local_video_section_entity where vlocal_sectionid = '" + escapeSqlValue(sectionId) + "'";
            dbUtils.execNonQuery(exceSQL);
            // The paired id is derived by toggling a _t suffix: abc_t pairs with abc, and abc
            // pairs with abc_t. Both rows go, whichever one was passed.
            if (!TextUtils.isEmpty(sectionId) && isDelTutor) {
                // 同时删除对应的辅导视频（以"_t"结尾）或主视频
                String tutorSectionId;
                if (sectionId.endsWith("_t")) {
                    tutorSectionId = sectionId.substring(0, sectionId.length() - 2);
                } else {
                    tutorSectionId = sectionId + "_t";
                }
                exceSQL = "delete from local_video_section_entity where vlocal_sectionid = '" + escapeSqlValue(tutorSectionId) + "'";
                dbUtils.execNonQuery(exceSQL);
            }
            // The chapter goes only when no section of any download state remains (-1). Through
            // delVideoChapter, removing the last chapter then also removes its course.
            if (isDelChapter) {
                List<LocalVideoSectionEntity> localVideoSectionEntities = findAllVideoSectionWithException(out.getvCourseID()
                        , vChapterID, -1);
                if (localVideoSectionEntities == null || localVideoSectionEntities.size() == 0) {
                    LocalVideoChapterEntity localVideoChapterEntity = findVideoChapter(out.getvCourseID(), vChapterID);
                    if (localVideoChapterEntity != null) {
                        delVideoChapter(localVideoChapterEntity, -1);
                    }
                }
            }
        } catch (DbException e) {
            UmsAgentManager.umsAgentException(BaseApplication.getContext(), TAG + ".delVideoSection", e);
            // Returns 1 when a DbException stops the sequence and 0 otherwise. Steps that ran
            // before the failure stay applied.
            return 1;
        }
        return 0;
    }

    /**
     * vIsDownload has no effect on the chapter count, because the lookup runs without children and
     * the flag only reaches section queries.
     */
    public void delVideoChapter(LocalVideoChapterEntity localVideoChapter, int vIsDownload) {
        String courseId = localVideoChapter.getvCourseID();
        try {
            String sql = "delete from local_video_chapter_entity where vchapter_id = '" + escapeSqlValue(localVideoChapter.getvChapterID()) + "' and vcourse_id = '" + escapeSqlValue(localVideoChapter.getvCourseID()) + "'";
            dbUtils.execNonQuery(sql);
            // A null lookup, the error case of findAllVideoChapter, is treated like an empty
            // course, so the course row is deleted in that case too.
            List<LocalVideoChapterEntity> localVideoChapterEntities = findAllVideoChapter(courseId, false, vIsDownload);
            if (localVideoChapterEntities == null || localVideoChapterEntities.size() == 0) {
                delVideoCourse(courseId);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void delVideoCourse(String vCourseID) {
        try {
            // Deletes only the course row. Its chapters and sections are left in place unless the
            // caller removes them, as delOutofDateCourse does.
            String sql = "delete from local_video_course_entity where vcourse_id = '" + escapeSqlValue(vCourseID) + "'";
            dbUtils.execNonQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<LocalVideoCourseEntity> findAllLoalCourse() {
        List<LocalVideoCourseEntity> output = null;
        try {
            // Returns every course row without its chapters, or null on a DbException.
            output = dbUtils.selector(LocalVideoCourseEntity.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return output;
    }

    public void updateVideoChapter(LocalVideoChapterEntity localVideoChapter) {
        String courseId = localVideoChapter.getvCourseID();
        try {
            String sql = "delete from local_video_chapter_entity where vchapter_id = '" + escapeSqlValue(localVideoChapter.getvChapterID()) + "' and vcourse_id = '" + escapeSqlValue(localVideoChapter.getvCourseID()) + "'";
            dbUtils.execNonQuery(sql);
            // The row was just deleted, so saveVideoChapter's existence check finds nothing and
            // inserts the new values. If the delete throws, the save is skipped.
            saveVideoChapter(localVideoChapter);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void updateVideoSection(LocalVideoSectionEntity out) {
        // Flags false, false delete only the row with this local section id and leave its pair and
        // its chapter in place. If the delete fails, the old row still exists and saveVideoSection
        // skips the insert.
        delVideoSection(out, false, false);
        saveVideoSection(out);
    }

    /**
     * Flat list of all section rows without chapter links, or null after an exception is logged.
     */
    public List<LocalVideoSectionEntity> findAllVideoSection() {
        List<LocalVideoSectionEntity> list = null;
        try {
            list = dbUtils.selector(LocalVideoSectionEntity.class).findAll();
        } catch (Exception e) {
            Loger.d(TAG, "findUnDownloadVideoSection");
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Result of findAllDownVideoSection: code 0 with a list on success, or code -3, -4 or -5 with
     * a null list when courses, chapters or sections could not be read.
     */
    public static class AllSection {
        public int code = 0;
        public List<LocalVideoSectionEntity> allSectionEntity = null;
    }

    /**
     * Synchronized on this DAO, so concurrent scans run one at a time. The scan goes courses →
     * chapters → sections, giving each query up to three tries one second apart. It sets chapter →
     * course and section → chapter back references on the entities it returns. The first stage
     * that still fails after three tries ends the scan with that stage's code, and any sections
     * gathered so far are discarded.
     */
    public synchronized AllSection findAllDownVideoSection() {
        List<LocalVideoCourseEntity> courseEntities = null;
        List<LocalVideoSectionEntity> allSectionEntity = new ArrayList<>();
        AllSection allSectionEntityExtend = new AllSection();
        int tryCount = 0;
        // 每次查询最多尝试3次，失败间隔1秒
        while (tryCount < 3) {
            try {
                courseEntities = dbUtils.selector(LocalVideoCourseEntity.class).findAll();
                if (courseEntities == null) {
                    courseEntities = new ArrayList<>();
                }
                break;
            } catch (Exception e) {
                Loger.i(TAG, "findAllDownVideoSection1", e);
                UmsAgent.onEvent(BaseApplication.getContext(), "findAllDownVideoSection", "DEBUG", 0, tryCount + "-" + Log.getStackTraceString(e));
                try {
                    Thread.sleep(1000);
                } catch (Exception e1) {
                }
                tryCount++;
            }
        }
        // A non-zero tryCount here means success came after retries, for example 2 means the third
        // attempt worked, and the count is sent with the course total.
        if (courseEntities != null) {
            if (tryCount != 0) {
                UmsAgent.onEvent(BaseApplication.getContext(), "findAllDownVideoSection", "DEBUG", 0, "findAllDownVideoSection:tryCount=" + tryCount + "-" + courseEntities.size());
            }
            for (LocalVideoCourseEntity courseEntity1 : courseEntities) {
                tryCount = 0;
                DbException dbException = null;
                List<LocalVideoChapterEntity> chapterEntities = null;
                while (tryCount < 3) {
                    try {
                        // Chapters are read without children, so the 0 passed as vIsDownload has
                        // no effect, and chapters with no sections are kept.
                        chapterEntities = findAllVideoChapterWithException(courseEntity1.getvCourseID(), false, 0);
                        if (chapterEntities == null) {
                            chapterEntities = new ArrayList<>();
                        }
                        dbException = null;
                        break;
                    } catch (DbException e) {
                        dbException = e;
                        Loger.i(TAG, "findAllDownVideoSection2", dbException);
                        UmsAgent.onEvent(BaseApplication.getContext(), "findAllDownVideoSection", "DEBUG", 0, tryCount + "-" + Log.getStackTraceString(dbException));
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                        }
                        tryCount++;
                    }
                }
                // chapterEntities is replaced with an empty list on success, so null here can only
                // mean all three tries threw.
                if (chapterEntities == null) {
                    UmsAgent.onEvent(BaseApplication.getContext(), "findAllDownVideoSection", "DEBUG", 0, "findAllVideoChapter:try:dbException2=null?" + (dbException == null));
                    allSectionEntityExtend.code = -4;
                    XesMobAgent.findAllDownVideoSection(-4);
                    return allSectionEntityExtend;
                } else {
                    if (tryCount != 0) {
                        UmsAgent.onEvent(BaseApplication.getContext(), "findAllDownVideoSection", "DEBUG", 0, "findAllVideoChapter:tryCount=" + tryCount + "-" + chapterEntities.size());
                    }
                    for (LocalVideoChapterEntity chapterEntity : chapterEntities) {
                        // Each chapter is linked to its course before its sections are read, so
                        // sections linked later reach their course through the chapter.
                        chapterEntity.mLocalVideoCourseEntity = courseEntity1;
                        tryCount = 0;
                        dbException = null;
                        List<LocalVideoSectionEntity> sectionEntities = null;
                        while (tryCount < 3) {
                            try {
                                // -1 fetches sections of every download state, so the list holds
                                // all stored sections, not only finished ones.
                                sectionEntities = findAllVideoSectionWithException(chapterEntity.getvCourseID(),
                                        chapterEntity.getvChapterID(), -1);
                                if (sectionEntities == null) {
                                    sectionEntities = new ArrayList<>();
                                }
                                dbException = null;
                                break;
                            } catch (DbException e) {
                                dbException = e;
                                Loger.i(TAG, "findAllDownVideoSection3", dbException);
                                UmsAgent.onEvent(BaseApplication.getContext(), "findAllDownVideoSection", "DEBUG", 0, tryCount + "-" + Log.getStackTraceString(dbException));
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e1) {
                                }
                                tryCount++;
                            }
                        }
                        // As with chapters, null here means three failed tries. Returning -5 at
                        // once skips the rest of the courses.
                        if (sectionEntities == null) {
                            UmsAgent.onEvent(BaseApplication.getContext(), "findAllDownVideoSection", "DEBUG", 0, "findAllVideoSection:try:dbException3=null?" + (dbException == null));
                            allSectionEntityExtend.code = -5;
                            XesMobAgent.findAllDownVideoSection(-5);
                            return allSectionEntityExtend;
                        } else {
                            if (tryCount != 0) {
                                UmsAgent.onEvent(BaseApplication.getContext(), "findAllDownVideoSection", "DEBUG", 0, "findAllVideoSection:tryCount=" + tryCount + "-" + sectionEntities.size());
                            }
                            // Sections are collected in course order, then chapter name order,
                            // with no sort inside each chapter because -1 adds no ORDER BY.
                            allSectionEntity.addAll(sectionEntities);
                            for (LocalVideoSectionEntity sectionEntity : sectionEntities) {
                                sectionEntity.mLoalVideoChapterEntity = chapterEntity;
                            }
                        }
                    }
                }
            }
        } else {
            UmsAgent.onEvent(BaseApplication.getContext(), "findAllDownVideoSection", "DEBUG", 0, "findAllDownVideoSection:try:dbException=null?" + true);
            allSectionEntityExtend.code = -3;
            XesMobAgent.findAllDownVideoSection(-3);
            return allSectionEntityExtend;
        }
        // The success report passes the section count in the same slot where the failure paths
        // pass -3, -4 or -5.
        XesMobAgent.findAllDownVideoSection(allSectionEntity.size());
        allSectionEntityExtend.allSectionEntity = allSectionEntity;
        // The caller gets a new AllSection whose list is a separate ArrayList. Adding to or
        // removing from it leaves the list built in this call unchanged.
        AllSection returnExtend = new AllSection();
        returnExtend.code = allSectionEntityExtend.code;
        if (allSectionEntityExtend.allSectionEntity != null) {
            List<LocalVideoSectionEntity> allSectionEntity1 = new ArrayList<>();
            allSectionEntity1.addAll(allSectionEntityExtend.allSectionEntity);
            returnExtend.allSectionEntity = allSectionEntity1;
        }
        return returnExtend;

    }

    /**
     * Returns the section entities read before their rows were deleted, which is empty when
     * outOfDateVideo is false. The course row itself is deleted in both cases.
     */
    public List<LocalVideoSectionEntity> delOutofDateCourse(String vCourseID, boolean outOfDateVideo) {
        List<LocalVideoSectionEntity> del = new ArrayList<>();
        try {
            if (outOfDateVideo) {
                // With children requested, chapters with no sections are not returned and so are
                // not walked here. Their rows are still removed by delChapterByCourseId below.
                List<LocalVideoChapterEntity> localVideoChapterEntities = findAllVideoChapter(vCourseID, true, -1);
                if (localVideoChapterEntities != null && localVideoChapterEntities.size() != 0) {
                    int size = localVideoChapterEntities.size();
                    for (int i = 0; i < size; i++) {
                        LocalVideoChapterEntity localVideoChapterEntity = localVideoChapterEntities.get(i);
                        // Sections are read again with -1, and a DbException here ends the method
                        // before later chapters and the course row are deleted, returning what del
                        // already holds.
                        List<LocalVideoSectionEntity> items = findAllVideoSectionWithException(vCourseID, localVideoChapterEntity
                                .getvChapterID(), -1);
                        if (items != null) {
                            del.addAll(items);
                        }
                        delSectionByChapterId(localVideoChapterEntity.getvCourseID(), localVideoChapterEntity.getvChapterID());
                    }
                }
                // Removes every chapter row of the course at once, including the ones skipped by
                // the loop above.
                delChapterByCourseId(vCourseID);
            }
            // Runs only if no DbException was thrown before it.
            String sql = "delete from local_video_course_entity where vcourse_id = '" + escapeSqlValue(vCourseID) + "'";
            dbUtils.execNonQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return del;
    }

    /**
     * Deletes chapter rows only. Their sections remain unless delSectionByChapterId is also
     * called.
     */
    public void delChapterByCourseId(String vCourseId) {
        try {
            String sql = "delete from local_video_chapter_entity where vcourse_id = '" + escapeSqlValue(vCourseId) + "'";
            dbUtils.execNonQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching on both ids limits the delete to this course's copy of the chapter.
     */
    public void delSectionByChapterId(String vCourseId, String vChapterID) {
        try {
            String sql = "delete from local_video_section_entity where vcourse_id = '" + escapeSqlValue(vCourseId) +
                    "' and vchapter_id = '" + escapeSqlValue(vChapterID) + "'";
            dbUtils.execNonQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are only printed, so a caller cannot tell whether the flag was written.
     */
    public void updateCourseOutOfDate(String vCourseID, int isOutOfDate) {
        try {
            // The int is placed into the SQL as written, and only the course id goes through quote
            // escaping.
            String sql = "update local_video_course_entity set viscourse_outof_date = " + isOutOfDate + " where vcourse_id = '" + escapeSqlValue(vCourseID) + "'";
            dbUtils.execNonQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
