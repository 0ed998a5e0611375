package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import java.io.Serializable;

/**
 * One class-time option of a term (TermEntity's time list). The search pages only carry the list.
 */
public class TimeEntity implements Serializable {
}
