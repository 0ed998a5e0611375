package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import java.io.Serializable;

/**
 * One difficulty option of a mall subject (MallSubjectEntity's difficulty list). The search pages
 * only carry the list.
 */
public class DifficultEntity implements Serializable {
}
