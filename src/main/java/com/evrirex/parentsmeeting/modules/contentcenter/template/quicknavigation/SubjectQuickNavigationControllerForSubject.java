package com.evrirex.parentsmeeting.modules.contentcenter.template.quicknavigation;

import android.content.Context;

/**
 * The quick navigation (template 101) of the subject (grade) home page: the home page's
 * controller with the subject source, so its items bind and report as the subject page's.
 */
public class SubjectQuickNavigationControllerForSubject extends QuickNavigationController {

    public SubjectQuickNavigationControllerForSubject(Context context) {
        super(context);
        businessType = TYPE_SUBJECT;
        isSubject = true;
    }
}
