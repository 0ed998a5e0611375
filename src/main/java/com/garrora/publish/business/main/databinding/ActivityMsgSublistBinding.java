/*
 * Wraps the activity_msg_sublist layout. Inflating builds the view tree and passes its root to
 * bind. bind resolves a back container, a status view, a list, a refresh layout, a title TextView
 * and a divider view, then builds the instance with them and the ConstraintLayout root. Because
 * the constructor is private and only bind calls it, every public field is guaranteed non-null.
 * The first absent view ends the lookup with a NullPointerException that names its resource.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.business.main.R;
import com.garrora.publish.common.utils.data.MultipleStatusView;

public final class ActivityMsgSublistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMsgSubListBack;

    @NonNull
    public final MultipleStatusView mvMsgSubListStatusView;

    @NonNull
    public final RecyclerView rvMsgSubListList;

    @NonNull
    public final SmartRefreshLayout srfMsgSubListListResult;

    @NonNull
    public final TextView tvMsgSubListTitle;

    @NonNull
    public final View viewMsgChannelLine;

    /**
     * Reached only from bind after all six lookups succeed.
     */
    private ActivityMsgSublistBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMsgSubListBack,
            @NonNull MultipleStatusView mvMsgSubListStatusView, @NonNull RecyclerView rvMsgSubListList,
            @NonNull SmartRefreshLayout srfMsgSubListListResult, @NonNull TextView tvMsgSubListTitle,
            @NonNull View viewMsgChannelLine) {
        this.rootView = rootView;
        this.clMsgSubListBack = clMsgSubListBack;
        this.mvMsgSubListStatusView = mvMsgSubListStatusView;
        this.rvMsgSubListList = rvMsgSubListList;
        this.srfMsgSubListListResult = srfMsgSubListListResult;
        this.tvMsgSubListTitle = tvMsgSubListTitle;
        this.viewMsgChannelLine = viewMsgChannelLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMsgSublistBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMsgSublistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is deliberately passed as false to the inflater, and the root is added
        // manually. Calling this with a null parent and attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_msg_sublist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMsgSublistBinding bind(@NonNull View rootView) {
        // Tracks the id currently being resolved, so the error message can name it.
        int id;
        // Each failed lookup breaks out of this block, jumping past the return to the code that
        // throws.
        missingId: {
            id = R.id.clMsgSubListBack;
            ConstraintLayout clMsgSubListBack = rootView.findViewById(id);
            if (clMsgSubListBack == null) {
                break missingId;
            }
            id = R.id.mvMsgSubListStatusView;
            MultipleStatusView mvMsgSubListStatusView = rootView.findViewById(id);
            if (mvMsgSubListStatusView == null) {
                break missingId;
            }
            id = R.id.rvMsgSubListList;
            RecyclerView rvMsgSubListList = rootView.findViewById(id);
            if (rvMsgSubListList == null) {
                break missingId;
            }
            id = R.id.srfMsgSubListListResult;
            SmartRefreshLayout srfMsgSubListListResult = rootView.findViewById(id);
            if (srfMsgSubListListResult == null) {
                break missingId;
            }
            // The only TextView in this layout; it is located like the others and must exist.
            id = R.id.tvMsgSubListTitle;
            TextView tvMsgSubListTitle = rootView.findViewById(id);
            if (tvMsgSubListTitle == null) {
                break missingId;
            }
            // The id R.id.viewMsgChannelLine is also used by the channel list layout; each lookup
            // is scoped to this rootView, so the two do not collide.
            id = R.id.viewMsgChannelLine;
            View viewMsgChannelLine = rootView.findViewById(id);
            if (viewMsgChannelLine == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a ConstraintLayout.
            return new ActivityMsgSublistBinding((ConstraintLayout) rootView, clMsgSubListBack,
                    mvMsgSubListStatusView, rvMsgSubListList, srfMsgSubListListResult, tvMsgSubListTitle,
                    viewMsgChannelLine);
        }
        // Turns the leftover id into its resource name. For example, a missing title yields a
        // message ending in id/tvMsgSubListTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
