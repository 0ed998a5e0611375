/*
 * Binds a layout whose root is a MultipleStatusView containing a RecyclerView. inflate creates the
 * layout and passes its root to bind, which looks up only the RecyclerView by ID. The status-view
 * field is the root itself.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

public final class MainActivityVideolistRcyBinding implements ViewBinding {
    public final RecyclerView rcy;
    private final MultipleStatusView rootView;
    /**
     * Refers to the same object as rootView, so using it is the same as using getRoot().
     */
    public final MultipleStatusView scanResultCourseStatusView;

    private MainActivityVideolistRcyBinding(MultipleStatusView rootView, RecyclerView rcy, MultipleStatusView scanResultCourseStatusView) {
        this.rootView = rootView;
        this.rcy = rcy;
        this.scanResultCourseStatusView = scanResultCourseStatusView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public MultipleStatusView getRoot() {
        return this.rootView;
    }

    public static MainActivityVideolistRcyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MainActivityVideolistRcyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.main_activity_videolist_rcy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MainActivityVideolistRcyBinding bind(View view) {
        int id = R.id.rcy;
        // The one lookup that can fail; findViewById searches the root and its descendants.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
        if (recyclerView != null) {
            MultipleStatusView multipleStatusView = (MultipleStatusView) view;
            // The root is passed twice, filling both rootView and scanResultCourseStatusView with
            // the same view.
            return new MainActivityVideolistRcyBinding(multipleStatusView, recyclerView, multipleStatusView);
        }
        // Reached only when rcy is missing; the message names that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
