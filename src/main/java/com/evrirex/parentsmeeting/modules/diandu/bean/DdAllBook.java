/*
 * Maps a string key to each subject's books; the map starts out empty.
 */
package com.evrirex.parentsmeeting.modules.diandu.bean;

import java.util.HashMap;
import java.util.Map;

public class DdAllBook {
    public Map<String, DdSubjectBook> subjectBooks=new HashMap<>();
}
