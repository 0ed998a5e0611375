/*
 * Body for CourseAPI.getAliVideoUrls. fids and retokens start empty, so callers can append
 * directly.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;
import java.util.List;

public class AliVideoUrlRequestBody {
    public int appid;
    public long expire_time;
    public String fid;
    public List<String> fids = new ArrayList<>();
    public List<String> retokens = new ArrayList<>();
}
