package com.evrirex.parentsmeeting.modules.contentcenter.template.quicknavigation;

import android.content.Context;

/**
 * Quick navigation (template 101) shown in search results: the items are the subject (grade)
 * page's, so they bind and report with the subject source.
 */
public class SubjectQuickNavigationController extends QuickNavigationController {

    public SubjectQuickNavigationController(Context context) {
        super(context);
        businessType = TYPE_SUBJECT;
    }
}
