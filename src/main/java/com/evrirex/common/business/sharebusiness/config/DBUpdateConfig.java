/*
 * Supplies SQL migration steps for several local databases. Each static method returns a new map
 * whose single key is a schema version and whose value is the ordered statements for that step.
 * Most steps add columns with ALTER TABLE; one drops two tables, one also resets a flag, and one
 * creates a table. Two methods reuse version 29, which causes no clash because each returns its
 * own map. Nothing here runs SQL; the caller decides when a version's list is executed.
 */
package com.evrirex.common.business.sharebusiness.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBUpdateConfig {

    /**
     * Version 13 adds six room_entity columns. In SQLite, a column added without a default reads
     * NULL in existing rows, and adding a column that already exists raises an error, so each list
     * can succeed only once per database.
     */
    public static Map<Integer, List<String>> getChatUpdateSQL() {

        //升级新增会话字段
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _13 = new ArrayList<>();
        _13.add("alter table room_entity add column room_type INTEGER");
        _13.add("alter table room_entity add column room_term INTEGER");
        _13.add("alter table room_entity add column last_message_abstract TEXT");
        _13.add("alter table room_entity add column last_message_time BIGINT");
        _13.add("alter table room_entity add column un_read_message_count INTEGER");
        _13.add("alter table room_entity add column last_message_version_number BIGINT");

        updateSQL.put(13, _13);

        return updateSQL;
    }

    public static Map<Integer, List<String>> getChatMessageUpdateSQL() {
        //升级新增消息字段
        Map<Integer, List<String>> updateSQL = new HashMap<>();
        List<String> _14 = new ArrayList<>();
        // Columns with a default give that value to existing rows. Old messages read
        // message_basic_type 1, service_read_status 2 and read_my_message_count 1, while
        // message_type and remark_value read NULL.
        _14.add("alter table message_entity add column message_basic_type INTEGER default 1");
        _14.add("alter table message_entity add column service_read_status INTEGER default 2");
        _14.add("alter table message_entity add column read_my_message_count INTEGER default 1");

        //新增消息类型的字段
        _14.add("alter table message_entity add column message_type INTEGER");
        _14.add("alter table message_entity add column remark_value TEXT");

        //新增单聊的未读消息
        _14.add("alter table single_chat_item add column un_read_message_count INTEGER");

        // All seven statements share version 14, so message_entity and single_chat_item must both
        // exist in the database that runs this list.
        updateSQL.put(14, _14);

        return updateSQL;
    }

    public static Map<Integer, List<String>> getEnglishBookUpdateSQL() {
        //升级英语本列表
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _17 = new ArrayList<>();
        // The three english_book_list columns are TEXT, isAtResultPage included, so stored values
        // are read back as strings.
        _17.add("alter table english_book_list add column leapstage TEXT");
        _17.add("alter table english_book_list add column continuePage TEXT");
        _17.add("alter table english_book_list add column isAtResultPage TEXT");


        updateSQL.put(17, _17);

        return updateSQL;
    }

    public static Map<Integer, List<String>> getImUpdateSQL() {
        //IM数据库升级
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _18 = new ArrayList<>();
        // DROP TABLE without IF EXISTS fails when the table is absent, so this step needs both
        // tables to be present when version 18 runs.
        _18.add("DROP TABLE ps_room");
        _18.add("DROP TABLE ps_message");

        updateSQL.put(18, _18);

        return updateSQL;
    }

    public static Map<Integer, List<String>> getImUpdateSQLOn19() {
        //IM 数据库升级
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _19 = new ArrayList<>();
        _19.add("alter table ps_user add column real_name TEXT");
        // Version 19 alters ps_user and updates ps_room. The update has no WHERE clause, so it
        // sets is_close_notification to 0 on every row.
        _19.add("update ps_room set is_close_notification =0");

        updateSQL.put(19, _19);

        return updateSQL;
    }

    public static Map<Integer, List<String>> getDownloadSQLOn20() {
        //下载数据库升级
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _20 = new ArrayList<>();
        // Version 20 adds the same four TEXT columns to VideoSectionParcel and SegmentSetFlv. Here
        // vSectionOrder is TEXT, while VideoSection gets it as INTEGER at version 21.
        _20.add("alter table VideoSectionParcel add column vSubjectID TEXT");
        _20.add("alter table VideoSectionParcel add column vSubjectName TEXT");
        _20.add("alter table VideoSectionParcel add column vTermID TEXT");
        _20.add("alter table VideoSectionParcel add column vSectionOrder TEXT");
        // SegmentSetFlv
        _20.add("alter table SegmentSetFlv add column vSubjectID TEXT");
        _20.add("alter table SegmentSetFlv add column vSubjectName TEXT");
        _20.add("alter table SegmentSetFlv add column vTermID TEXT");
        _20.add("alter table SegmentSetFlv add column vSectionOrder TEXT");

        updateSQL.put(20, _20);

        return updateSQL;
    }

    public static Map<Integer, List<String>> getDownloadSQLOn21() {
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _21 = new ArrayList<>();
        // Version 21 touches five tables in one list: local_video_course_entity, SegmentSet,
        // VideoSection, VideoSectionParcel and SegmentSetFlv. A failure on any of them affects the
        // same version step.
        _21.add("alter table local_video_course_entity add column vsubject_id TEXT");
        _21.add("alter table local_video_course_entity add column vsubject_name TEXT");
        _21.add("alter table local_video_course_entity add column vterm_id TEXT");

        _21.add("alter table SegmentSet add column startTime INTEGER");
        _21.add("alter table VideoSection add column vSubjectID TEXT");
        _21.add("alter table VideoSection add column vSubjectName TEXT");
        _21.add("alter table VideoSection add column vTermID TEXT");
        _21.add("alter table VideoSection add column vSectionOrder INTEGER");
        _21.add("alter table VideoSection add column startTime INTEGER");
        _21.add("alter table VideoSection add column vSectionSize INTEGER");

        _21.add("alter table VideoSectionParcel add column startTime INTEGER");
        _21.add("alter table VideoSectionParcel add column vSectionSize INTEGER");

        _21.add("alter table SegmentSetFlv add column startTime INTEGER");
        _21.add("alter table SegmentSetFlv add column vSectionSize INTEGER");

        updateSQL.put(21, _21);
        return updateSQL;
    }

    public static Map<Integer, List<String>> getEnglishBookUpdateSQL22() {
        //升级英语本列表
        Map<Integer, List<String>> updateSQL = new HashMap<>(5);

        List<String> _22 = new ArrayList<>();
        _22.add("alter table english_book_list add column listenContinuePage TEXT");
        _22.add("alter table english_book_list add column evaluteContinuePage TEXT");
        _22.add("alter table english_book_list add column answerContinuePage TEXT");
        _22.add("alter table english_book_list add column quiz TEXT");
        _22.add("alter table english_book_list add column isComplete TEXT");

        updateSQL.put(22, _22);
        return updateSQL;
    }

    public static Map<Integer, List<String>> getLocalVideoSectionUpdateSQL() {
        // 直播升级
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _23 = new ArrayList<>();

        _23.add("alter table local_video_section_entity add column team_id TEXT");
        _23.add("alter table local_video_section_entity add column class_id TEXT");
        _23.add("alter table local_video_section_entity add column education_stage TEXT");
        // is_mul is INTEGER, while the other six columns added to this table are TEXT.
        _23.add("alter table local_video_section_entity add column is_mul INTEGER");
        _23.add("alter table local_video_section_entity add column get_info TEXT");
        _23.add("alter table local_video_section_entity add column is_tutor TEXT");
        _23.add("alter table local_video_section_entity add column have_tutor TEXT");

        updateSQL.put(23, _23);
        return updateSQL;
    }

    public static Map<Integer, List<String>> getAnswerStateUpdateSQL() {
        // 直播升级
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _25 = new ArrayList<>();

        // answer_state gains error_count here, and retry_sno and event_sno at version 26, each
        // from its own method.
        _25.add("alter table answer_state add column error_count INTEGER");

        updateSQL.put(25, _25);
        return updateSQL;
    }

    public static Map<Integer, List<String>> getAnswerSnoStateUpdateSQL() {
        // 直播升级
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _26 = new ArrayList<>();

        _26.add("alter table answer_state add column retry_sno TEXT");
        _26.add("alter table answer_state add column event_sno TEXT");

        updateSQL.put(26, _26);
        return updateSQL;
    }

    public static Map<Integer, List<String>> getDownloadSQLOn27() {
        //计划模式
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _27 = new ArrayList<>();
        // Version 27 adds planPattern to three tables; VideoSectionParcel gets it only at version
        // 29, through getDownloadSQLOn29.
        _27.add("alter table local_video_section_entity add column planPattern INTEGER");
        _27.add("alter table VideoSection add column planPattern INTEGER");
        _27.add("alter table SegmentSetFlv add column planPattern INTEGER");
        updateSQL.put(27, _27);

        return updateSQL;
    }

    public static Map<Integer, List<String>> getCoursewareQuestionUpdateSQL() {
        // 直播升级
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _29 = new ArrayList<>();

        // This version 29 list is separate from the one in getDownloadSQLOn29. Both maps use key
        // 29 but alter different tables.
        _29.add("alter table courseware_question add column render_id INTEGER");

        updateSQL.put(29, _29);
        return updateSQL;
    }

    public static Map<Integer, List<String>> getDownloadSQLOn29() {
        //点播计划模式
        Map<Integer, List<String>> updateSQL = new HashMap<>();
        List<String> _29 = new ArrayList<>();
        _29.add("alter table VideoSectionParcel add column planPattern INTEGER");
        updateSQL.put(29, _29);
        return updateSQL;
    }

    public static Map<Integer, List<String>> getGameCourseWareSQLOn30() {
        //Game CourseWare
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _30 = new ArrayList<>();
        // IF NOT EXISTS makes this the one step that can run again without error. testId is
        // UNIQUE, so a second row with the same testId is rejected. With no declared primary key,
        // SQLite keys rows by rowid.
        String sql = "CREATE TABLE IF NOT EXISTS game_course_ware_question (" +
                "`testId` TEXT NOT NULL UNIQUE, " +
                "`planId` TEXT NOT NULL, " +
                "`stuId` TEXT, " +
                "`interactId` TEXT NOT NULL, " +
                "`coursewareId` TEXT NOT NULL, " +
                "`packageId` TEXT NOT NULL, " +
                "`pageIds` TEXT NOT NULL, " +
                "`answerInfo` TEXT NOT NULL, " +
                "`usedCardId` INTEGER, " +
                "`aggressivity` INTEGER, " +
                "`contiRightNum` INTEGER" +
                ")";
        _30.add(sql);
        updateSQL.put(30, _30);
        return updateSQL;
    }

    public static Map<Integer, List<String>> getPushStateUpdateSQL() {
        // 预习直播结束升级
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _31 = new ArrayList<>();

        // Existing rows get is_new_record false and unit_id and chapter_id 0, while section_id
        // stays NULL.
        _31.add("alter table push_state add column is_new_record BOOLEAN default false");
        _31.add("alter table push_state add column unit_id INTEGER default 0");
        _31.add("alter table push_state add column chapter_id INTEGER default 0");
        _31.add("alter table push_state add column section_id TEXT");

        updateSQL.put(31, _31);
        return updateSQL;
    }

    public static Map<Integer, List<String>> getDownloadSQLOn32() {
        // 课程失效标识
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _32 = new ArrayList<>();

        // expiredTime is added only to VideoSectionParcel and SegmentSetFlv, with no default, so
        // existing downloads read NULL.
        _32.add("alter table VideoSectionParcel add column expiredTime INTEGER");
        _32.add("alter table SegmentSetFlv add column expiredTime INTEGER");

        updateSQL.put(32, _32);
        return updateSQL;
    }

    public static Map<Integer, List<String>> getLocalVideoSectionUpdateSQL33() {
        // 直播升级
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _33 = new ArrayList<>();
        // Version 33 adds four columns to the chapter table and four more to the section table in
        // one list.
        _33.add("alter table local_video_chapter_entity add column video_sections TEXT");
        _33.add("alter table local_video_chapter_entity add column plan_pattern INTEGER");
        _33.add("alter table local_video_chapter_entity add column last_section_id TEXT");
        _33.add("alter table local_video_chapter_entity add column vis_played TEXT");

        _33.add("alter table local_video_section_entity add column section_logic_id TEXT");
        _33.add("alter table local_video_section_entity add column chapter_section_id TEXT");
        _33.add("alter table local_video_section_entity add column chapter_logic_id TEXT");
        _33.add("alter table local_video_section_entity add column chapter_name TEXT");

        updateSQL.put(33, _33);
        return updateSQL;
    }

    public static Map<Integer, List<String>> getLocalVideoSectionUpdateSQL34() {
        // 直播升级
        Map<Integer, List<String>> updateSQL = new HashMap<>();

        List<String> _34 = new ArrayList<>();
        // Version 34 adds fid to the section entity and to both download tables, so all three
        // tables must exist before this list runs.
        _34.add("alter table local_video_section_entity add column encrypt_info TEXT");
        _34.add("alter table local_video_section_entity add column fid TEXT");

        //下载仓库新加字段更新
        _34.add("alter table SegmentSetFlv add column fid TEXT");
        _34.add("alter table VideoSectionParcel add column fid TEXT");

        updateSQL.put(34, _34);
        return updateSQL;
    }
}
