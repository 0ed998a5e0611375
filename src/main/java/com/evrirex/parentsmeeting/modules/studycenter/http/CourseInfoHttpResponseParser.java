package com.evrirex.parentsmeeting.modules.studycenter.http;

/**
 * 加载课程章节信息HttpResponseParser
 *
 * The study center's name for the course shop's parser of the course-change answers
 * (xesmall.biz.adjust.http.CourseInfoHttpResponseParser), which parses into the study center's
 * entities.
 */
public class CourseInfoHttpResponseParser extends com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http.CourseInfoHttpResponseParser {

    public CourseInfoHttpResponseParser() {
        super();
    }
}
