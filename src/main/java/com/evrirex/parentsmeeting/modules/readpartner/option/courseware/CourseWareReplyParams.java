/*
 * Gson target for the course ware finish reply; the nested repeat flag and honour list are
 * forwarded in an ExicEvent.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.courseware;

import com.evrirex.parentsmeeting.modules.readpartner.data.HonourData;

import java.util.ArrayList;

public class CourseWareReplyParams {

    public boolean success;

    public TaskBanduFinishReply taskBanduFinishReply;

    public static class TaskBanduFinishReply {

        public int isRepeat;

        public ArrayList<HonourData> honour;
    }
}
