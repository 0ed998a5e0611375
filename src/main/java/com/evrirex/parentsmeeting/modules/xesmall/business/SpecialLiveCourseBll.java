package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseListEvent;
import com.evrirex.parentsmeeting.modules.xesmall.http.SpecialLiveCourseHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.SpecialLiveCourseHttpResponseParser;

/**
 * The theme (special live) course list: the grade and subject filter, then the courses of the chosen
 * grade and subject page by page. Answers: the filter as ([0] grades, [1] selected grade, [2] its
 * index); a page as a GetGradeListEvent carrying its page number.
 */
public class SpecialLiveCourseBll extends BaseBll {
    private final SpecialLiveCourseHttpManager mHttpManager;
    private final SpecialLiveCourseHttpResponseParser mParser;
    private String gradeAlias;
    private String subjectAlias;
    /** The last page loaded; 0 before the first page of a filter. */
    private int curPage;
    /** True until the first page of the present filter has come. */
    private boolean isFirst = true;

    public SpecialLiveCourseBll(Context context) {
        super(context);
        mHttpManager = new SpecialLiveCourseHttpManager(context);
        mParser = new SpecialLiveCourseHttpResponseParser();
    }

    public void getThemCourseSift(String selectGrade, final AbstractBusinessDataCallBack callBack) {
        mHttpManager.getThemCourseSift(TAG, selectGrade, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                Object[] objects = mParser.themCourseFilterListParser(responseEntity);
                if (objects == null) {
                    callBack.onDataFail(0, "数据异常");
                } else {
                    callBack.onDataSucess(objects);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }

    /** Starts the list over for a new filter: the next answer is page 1. */
    public void setFirst(boolean first) {
        isFirst = first;
        if (first) {
            curPage = 0;
        }
    }

    /** Asks for page 1 of the grade and subject. */
    public void changeQueryFilter(String gradeAlias, String subjectAlias, AbstractBusinessDataCallBack callBack) {
        this.gradeAlias = gradeAlias;
        this.subjectAlias = subjectAlias;
        requestPage(1, callBack);
    }

    /** Asks for the page after the last one loaded. */
    public void loadQueryMore(AbstractBusinessDataCallBack callBack) {
        requestPage(isFirst ? 1 : curPage + 1, callBack);
    }

    private void requestPage(final int page, final AbstractBusinessDataCallBack callBack) {
        mHttpManager.getThemCourseList(TAG, gradeAlias, subjectAlias, page, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CourseListEvent.GetGradeListEvent event = mParser.themCourseListParser(responseEntity);
                if (event == null) {
                    callBack.onDataFail(0, "数据异常");
                    return;
                }
                event.setCurPage(page);
                curPage = page;
                isFirst = false;
                callBack.onDataSucess(event);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }
}
