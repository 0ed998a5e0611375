package com.evrirex.parentsmeeting.modules.publiclive.config;

import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.modules.freecourse.config.FreeCourseConfig;

/**
 * Settings and endpoint addresses of the public lectures. The lecture list, reserve, series,
 * sift, info and question addresses are the ones the free-course module keeps.
 */
public class PublicLiveConfig {
    /** Hide the listener / reservation counts on the lecture items. */
    public static final boolean HIDE_COUNT = false;

    public static final String URL_PUBLIC_LIVE_COURSE_RECENT_LIST = FreeCourseConfig.URL_PUBLIC_LIVE_COURSE_RECENT_LIST;
    public static final String URL_PUBLIC_LIVE_COURSE_HISTORY_LIST = FreeCourseConfig.URL_PUBLIC_LIVE_COURSE_HISTORY_LIST;
    public static final String URL_PUBLIC_LIVE_COURSE_SERIES_LIST = FreeCourseConfig.URL_PUBLIC_LIVE_COURSE_SERIES_LIST;
    public static final String URL_PUBLIC_LIVE_COURSE_MY_STUDY = FreeCourseConfig.URL_PUBLIC_LIVE_COURSE_MY_STUDY;
    public static final String URL_PUBLIC_LIVE_COURSE_MY_RESERVE = FreeCourseConfig.URL_PUBLIC_LIVE_COURSE_MY_RESERVE;
    public static final String URL_PUBLIC_LIVE_COURSE_RESERVE = FreeCourseConfig.URL_PUBLIC_LIVE_COURSE_RESERVE;
    public static final String URL_PUBLIC_LIVE_SERIES_COURSE_RESERVE = FreeCourseConfig.URL_PUBLIC_LIVE_SERIES_COURSE_RESERVE;
    public static final String URL_PUBLIC_LIVE_SERIES_DETAIL = FreeCourseConfig.URL_PUBLIC_LIVE_SERIES_DETAIL;
    public static final String URL_PUBLIC_LIVE_COURSE_SIFT = FreeCourseConfig.URL_PUBLIC_LIVE_COURSE_SIFT;
    public static final String URL_PUBLIC_LIVE_LECTURE_INFO = FreeCourseConfig.URL_PUBLIC_LIVE_LECTURE_INFO;
    public static final String URL_PUBLIC_LIVE_COURSE_QUESTION = FreeCourseConfig.URL_PUBLIC_LIVE_COURSE_QUESTION;

    /** 进入大班直播回放（json 请求）。路径在树里没有出处。 */
    public static final String URL_BIGLIVE_ENTER_PLAYBACK = AppConfig.HTTP_HOST + "/LiveLecture/enterBigLivePlayBack";
    /** 讲座是否走大班直播的灰度检查。路径在树里没有出处。 */
    public static final String URL_BIGLIVE_BIG_LIVE_BUSINESS_TEST = AppConfig.HTTP_HOST + "/LiveLecture/bigLiveBusinessTest";
}
