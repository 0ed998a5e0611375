/*
 * A subject id together with its list of PepBookItem books.
 */
package com.evrirex.parentsmeeting.modules.diandu.bean;

import com.renvatec.pepsdk.data.PepBookItem;

import java.util.List;

public class DdSubjectBook {
    public String subjectId;
    public List<PepBookItem> books;
}
