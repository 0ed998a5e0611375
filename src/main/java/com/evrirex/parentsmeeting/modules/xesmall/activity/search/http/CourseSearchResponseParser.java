/*
 * Turns the JSON array carried by a search response into typed lists for the related videos and
 * related courses lists. Both methods read responseEntity.getJsonObject() as a JSONArray. Videos
 * are mapped by Gson into SearchVideoMoreEntity objects, and courses are handed to
 * CourseFilterParse. Parsing exceptions are printed and turned into a null return rather than
 * thrown to the caller.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.SearchVideoMoreEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.http.CourseFilterParse;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseHttpParser;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CourseSearchResponseParser extends CourseHttpParser {

    private String TAG = CourseSearchResponseParser.class.getSimpleName();

    public CourseSearchResponseParser() {
    }

    /**
     * 搜索 更多相关视频
     */
    public List<SearchVideoMoreEntity> searchSubjectMoreVideo(ResponseEntity responseEntity) {
        // The TypeToken keeps the ArrayList element type, which Gson needs to build
        // SearchVideoMoreEntity objects instead of generic maps.
        Type type = new TypeToken<ArrayList<SearchVideoMoreEntity>>() {
        }.getType();
        // The payload must be a JSON array; this cast is not covered by the try below.
        JSONArray jsonArray = (JSONArray) responseEntity.getJsonObject();
        Gson gson = new Gson();
        ArrayList<SearchVideoMoreEntity> data = null;
        try {
            // Round-trips through the array's text form; a null array throws inside the try, so
            // the method then returns null.
            data = gson.fromJson(jsonArray.toString(), type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 搜索 更多相关课程
     */
    public List<CourseListItemEntity> searchSubjectMoreCourse(ResponseEntity responseEntity) {
        JSONArray jsonArray = (JSONArray) responseEntity.getJsonObject();
        List<CourseListItemEntity> courseListItemEntityList = null;
        try {
            CourseFilterParse courseFilterParse = new CourseFilterParse();
            // The second argument is passed as null; the resulting list, or null after any
            // exception, goes back to CourseSearchBll.
            courseListItemEntityList = courseFilterParse.parserCourseList(jsonArray, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return courseListItemEntityList;
    }

}
