/*
 * Assigns the activity's @BindView fields from views found under a root, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id with Utils.findRequiredView or findRequiredViewAsType, which throw
 * when a view is missing or has the wrong type, naming the field in the message. unbind works
 * once: a second call throws IllegalStateException because target has already been cleared.
 */
package com.garrora.publish.course.activity.watchhistory;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.LottieFooterView;
import com.garrora.publish.course.R;

public class BookWatchHistoryActivity_ViewBinding implements Unbinder {
    private BookWatchHistoryActivity target;

    public BookWatchHistoryActivity_ViewBinding(BookWatchHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookWatchHistoryActivity_ViewBinding(BookWatchHistoryActivity target, View source) {
        this.target = target;
        // closeV and watchHistoryHead are plain View fields, so they need no type check; the other
        // fields are checked against their declared classes.
        target.closeV = Utils.findRequiredView(source, R.id.watch_history_close_view_layout, "field 'closeV'");
        target.statusView = Utils.findRequiredViewAsType(source, R.id.already_rewake_state_view, "field 'statusView'", MultipleStatusView.class);
        target.watchHistoryRecycleView = Utils.findRequiredViewAsType(source, R.id.watch_history_recycleView, "field 'watchHistoryRecycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.footer_lottie_view = Utils.findRequiredViewAsType(source, R.id.footer_lottie_view, "field 'footer_lottie_view'", LottieFooterView.class);
        target.watchHistoryHead = Utils.findRequiredView(source, R.id.watch_history_head, "field 'watchHistoryHead'");
        target.moveToTop = Utils.findRequiredViewAsType(source, R.id.moveToTop, "field 'moveToTop'", ImageView.class);
    }

    @Override
    public void unbind() {
        BookWatchHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binder as used, so any later unbind fails the check
        // above.
        this.target = null;
        // Nulling each field drops the activity's references to its views.
        target.closeV = null;
        target.statusView = null;
        target.watchHistoryRecycleView = null;
        target.refreshLayout = null;
        target.footer_lottie_view = null;
        target.watchHistoryHead = null;
        target.moveToTop = null;
    }
}
