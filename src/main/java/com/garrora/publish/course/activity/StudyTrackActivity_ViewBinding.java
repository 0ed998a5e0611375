/*
 * Binds the views that StudyTrackActivity declares with @BindView, and releases them through
 * ButterKnife's Unbinder contract. The one-argument constructor searches the activity's decor
 * view. The two-argument one looks up each id in source and assigns the typed view to its field,
 * failing when a view is absent or of another type. unbind clears those fields and the stored
 * target, so it works only once.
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

public class StudyTrackActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; null after unbind.
     */
    private StudyTrackActivity target;

    public StudyTrackActivity_ViewBinding(StudyTrackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudyTrackActivity_ViewBinding(StudyTrackActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised when the id is missing or the view's
        // type doesn't match.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.already_rewake_state_view, "field 'statusView'", MultipleStatusView.class);
        target.studytrackRcy = Utils.findRequiredViewAsType(source, R.id.studytrackRcy, "field 'studytrackRcy'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.footer_lottie_view = Utils.findRequiredViewAsType(source, R.id.footer_lottie_view, "field 'footer_lottie_view'", LottieFooterView.class);
        target.moveToTop = Utils.findRequiredViewAsType(source, R.id.moveToTop, "field 'moveToTop'", ImageView.class);
    }

    @Override
    public void unbind() {
        StudyTrackActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw rather than run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.studytrackRcy = null;
        target.refreshLayout = null;
        target.footer_lottie_view = null;
        target.moveToTop = null;
    }
}
