package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.pager;

import android.view.View;

/**
 * An experiment page as the experiment part sees it.
 */
public interface INbExperimentView {
    View getRootView();

    /** The teacher ends the experiment: the page sends what it has. */
    void submitData();

    /** True when the page took the back key itself. */
    boolean onUserBackPressed();

    void destroy();
}
