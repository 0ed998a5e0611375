/*
 * Holds the server addresses for the free-course, public-live-lecture and experience-course
 * requests as string constants that the HTTP managers pass straight to sendPost. Most are built by
 * joining AppConfig.HTTP_HOST with a path, so changing that host moves them all at once. The three
 * topic endpoints at the end are full addresses with their own fixed host, so they ignore
 * HTTP_HOST and must be edited by hand. The video-path address ends with a slash, unlike the
 * others, so any text a caller appends becomes a further path segment. Nothing here changes at run
 * time; each value is fixed once the class is initialised.
 */
package com.evrirex.parentsmeeting.modules.freecourse.config;

import com.evrirex.common.config.AppConfig;

/**
 * Only static final fields and no instances are used, so callers read each address as
 * FreeCourseConfig.NAME; a wrong path here shows up only as a failed request at run time, never at
 * compile time.
 */
public class FreeCourseConfig {
    /**
     * 获取免费课程筛选条件
     * **/
    public static final String URL_FREE_COURSE_FILTER_LIST = AppConfig.HTTP_HOST
			+ "/FreeCourse/freeCouSift";

    /**
     * 根据当前页码和筛选条件,查询免费课列表
     * **/
    public static final String URL_FREE_COURSE_QUERY_LIST = AppConfig.HTTP_HOST
			+ "/FreeCourse/courseList";

    /**
     * 查询课程详情信息
     * **/
    public static final String URL_FREE_COURSE_DETAIL = AppConfig.HTTP_HOST
			+ "/FreeCourse/courseDetail";

    /**
     * 获取回播视频地址
     * **/
	public static final String URL_FREE_COURSE_VIDEO_PATH = AppConfig.HTTP_HOST
			+ "/AppIosCourse/getVideoPath/";

    /**
     * 所有公开课最新列表
     * **/
	public static final String URL_PUBLIC_LIVE_COURSE_RECENT_LIST = AppConfig.HTTP_HOST
			+ "/LiveLecture/todayLiveList";

    /**
     * 所有公开课历史列表
     * **/
	public static final String URL_PUBLIC_LIVE_COURSE_HISTORY_LIST = AppConfig.HTTP_HOST
			+ "/LiveLecture/historyLiveList";

    /**
     * 公开课课程套列表
     * **/
	public static final String URL_PUBLIC_LIVE_COURSE_SERIES_LIST = AppConfig.HTTP_HOST
			+ "/LiveLecture/seriesLecture";

    /**
     * 公开课我的学习列表
     * **/
	public static final String URL_PUBLIC_LIVE_COURSE_MY_STUDY = AppConfig.HTTP_HOST
			+ "/LiveLecture/myStudyLecture";

    /**
     * 公开课我的预约列表
     * **/
	public static final String URL_PUBLIC_LIVE_COURSE_MY_RESERVE = AppConfig.HTTP_HOST
			+ "/LiveLecture/myReserveLecture";

    /**
     * 公开课预约课程
     * **/
    public static final String URL_PUBLIC_LIVE_COURSE_RESERVE = AppConfig.HTTP_HOST
            + "/LiveLecture/reserveLive";

    /**
     * 预约课程套中的课程
     * **/
    public static final String URL_PUBLIC_LIVE_SERIES_COURSE_RESERVE = AppConfig.HTTP_HOST
            + "/LiveLecture/reserveSeriesLecture";

    /**
     * 获取公开课套课详情
     * **/
    public static final String URL_PUBLIC_LIVE_SERIES_DETAIL = AppConfig.HTTP_HOST
            + "/LiveLecture/seriesLectureDetail";

    /**
     * 查询公开课筛选条件接口
     * **/
    public static final String URL_PUBLIC_LIVE_COURSE_SIFT = AppConfig.HTTP_HOST
            + "/LiveLecture/liveSift";

    /**
     * 查询公开课信息
     * **/
    public static final String URL_PUBLIC_LIVE_LECTURE_INFO = AppConfig.HTTP_HOST
            + "/LiveLecture/liveLectureInfo";

    /**
     * 获取公开课回放的题目
     * **/
    public static final String URL_PUBLIC_LIVE_COURSE_QUESTION = AppConfig.HTTP_HOST
            + "/LiveLecture/getTestInfoForPlayBack";

    /**
     * 提交公开课回放的题目
     * **/
    public static final String URL_PUBLIC_LIVE_COURSE_SUBMIT_QUESTION = AppConfig.HTTP_HOST
            + "/LiveLecture/submitTestAnswerForPlayBack";

    /**
     * 获取公开课回放消息
     * **/
    public static final String URL_PUBLIC_LIVE_COURSE_GET_MESSAGE = AppConfig.HTTP_HOST
            + "/IrcMessage/getLiveLectureMsgs";

    /**
     * 获取公开课体验课数据
     * **/
    public static final String URL_PUBLIC_LIVE_EXPERIENCE = AppConfig.HTTP_HOST
            + "/LiveCourse/liveExperienceList";

    /**
     * 获取年级筛选条件
     * **/
    public static final String URL_COURSE_SELECT_GRADE_SIFT = AppConfig.HTTP_HOST + "/CourseMall/gradeSift";

    /**
     * 预约体验课
     */
    public static final String URL_LIVE_EXPE_RESERVE = AppConfig.HTTP_HOST + "/LiveCourse/reserveLiveExperience";

    /**
     * 获取专题列表
     */
    public static final String URL_FREECOURSE_TOPIC = "http://app.courses.example/ThematicCourse/getList";

    /**
     * 获取专题课程列表
     */
    public static final String URL_FREECOURSE_TOPIC_COURSES = "http://app.courses.example/thematiccourse/getcourseList";

    /**
     * 专题课程上行心跳接口
     */
    public static final String URL_FREECOURSE_TOPIC_COURSE_UPLOAD_HEART = "http://app.courses.example/ThematicCourse/heartCount";
}
