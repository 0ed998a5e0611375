package com.garrora.publish.course.bean;

public class NeedPlanBean {

    /**
     * 答案
     * [0:无需展示 1:需要展示]
     */
    public boolean need_create_plan;

}
