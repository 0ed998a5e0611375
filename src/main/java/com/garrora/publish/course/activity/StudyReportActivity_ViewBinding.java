/*
 * Binds the StudyReportActivity view fields by id and clears them again. The one-argument
 * constructor uses the window's decor view as the search root. Each lookup throws when the id is
 * missing or the view has the wrong type, and it names the field in the message. unbind nulls
 * every bound field and the target, and a second unbind call throws.
 */
package com.garrora.publish.course.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.LottieFooterView;
import com.garrora.publish.course.R;

public class StudyReportActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private StudyReportActivity target;

    public StudyReportActivity_ViewBinding(StudyReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudyReportActivity_ViewBinding(StudyReportActivity target, View source) {
        this.target = target;

        // The quoted field descriptions are used only in the exception raised when a required view
        // is absent.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.study_report_state_view, "field 'statusView'", MultipleStatusView.class);
        target.studyReportrcy = Utils.findRequiredViewAsType(source, R.id.study_report_list, "field 'studyReportrcy'", RecyclerView.class);
        target.studyReportClose = Utils.findRequiredView(source, R.id.study_report_view_layout, "field 'studyReportClose'");
        target.moveToTop = Utils.findRequiredViewAsType(source, R.id.moveToTop, "field 'moveToTop'", ImageView.class);
        target.footer_lottie_view = Utils.findRequiredViewAsType(source, R.id.footer_lottie_view, "field 'footer_lottie_view'", LottieFooterView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        StudyReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.studyReportrcy = null;
        target.studyReportClose = null;
        target.moveToTop = null;
        target.footer_lottie_view = null;
        target.refreshLayout = null;
    }
}
