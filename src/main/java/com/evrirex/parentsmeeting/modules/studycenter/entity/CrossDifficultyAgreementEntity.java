/*
 * Holds a titled agreement whose body is a list of text lines.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.util.List;

public class CrossDifficultyAgreementEntity {

    /**
     * title :
     * content : []
     */

    public String title;
    public List<String> content;
}
