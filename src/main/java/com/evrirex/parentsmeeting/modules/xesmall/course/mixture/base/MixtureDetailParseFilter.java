/*
 * A ParseFilter that maps an activity id to 1 when it is 801, 803, 806, 809, 810, 811, 813 or 814,
 * and to -1 for every other id.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.base;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.ParseFilter;

public class MixtureDetailParseFilter implements ParseFilter {

    @Override
    public int accept(int actId) {
        switch (actId) {
            case 801:
            case 803:
            case 806:
            case 809:
            case 810:
            case 811:
            case 813:
            case 814:
                return 1;
            default:
                return -1;
        }
    }
}
