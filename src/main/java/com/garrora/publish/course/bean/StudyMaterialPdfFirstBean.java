/*
 * Serializable holder for a list of BigColumnBean entries.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;
import java.util.List;

public class StudyMaterialPdfFirstBean implements Serializable {

    public List<BigColumnBean> big_column;
}
