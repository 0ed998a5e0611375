/*
 * Wraps the activity_msg_channel_list layout. The inflate methods build the view tree and hand its
 * root to bind, which can also be called directly on a tree that is already inflated. bind looks
 * up six child views by id and stores them in final fields next to the ConstraintLayout root.
 * Instances come only from bind, so once one exists every public field is non-null; if any view is
 * absent, a NullPointerException is thrown instead.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.views.LooperTextView;
import com.garrora.publish.common.utils.data.MultipleStatusView;

/**
 * Holds direct references to the layout's views so callers skip repeated findViewById calls.
 */
public final class ActivityMsgChannelListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMsgChannelBack;

    @NonNull
    public final MultipleStatusView mvMsgChannelStatusView;

    @NonNull
    public final LooperTextView pushNoticeLooper;

    @NonNull
    public final RecyclerView rvMsgChannelList;

    @NonNull
    public final SmartRefreshLayout srfMsgChannelListResult;

    @NonNull
    public final View viewMsgChannelLine;

    /**
     * Private: bind is the only caller, and it passes views it has already checked for null.
     */
    private ActivityMsgChannelListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMsgChannelBack,
            @NonNull MultipleStatusView mvMsgChannelStatusView, @NonNull LooperTextView pushNoticeLooper,
            @NonNull RecyclerView rvMsgChannelList, @NonNull SmartRefreshLayout srfMsgChannelListResult,
            @NonNull View viewMsgChannelLine) {
        this.rootView = rootView;
        this.clMsgChannelBack = clMsgChannelBack;
        this.mvMsgChannelStatusView = mvMsgChannelStatusView;
        this.pushNoticeLooper = pushNoticeLooper;
        this.rvMsgChannelList = rvMsgChannelList;
        this.srfMsgChannelListResult = srfMsgChannelListResult;
        this.viewMsgChannelLine = viewMsgChannelLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMsgChannelListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMsgChannelListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params from it. Attaching is done
        // by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_msg_channel_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMsgChannelListBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails it still holds the id that was
        // missing.
        int id;
        // Labeled block: any break skips the return and falls through to the error path, so only
        // the first missing view in this order is reported.
        missingId: {
            id = R.id.clMsgChannelBack;
            // findViewById searches rootView itself and all of its descendants.
            ConstraintLayout clMsgChannelBack = rootView.findViewById(id);
            if (clMsgChannelBack == null) {
                break missingId;
            }
            id = R.id.mvMsgChannelStatusView;
            MultipleStatusView mvMsgChannelStatusView = rootView.findViewById(id);
            if (mvMsgChannelStatusView == null) {
                break missingId;
            }
            // The resource id is push_notice_looper, while the field is pushNoticeLooper.
            id = R.id.push_notice_looper;
            LooperTextView pushNoticeLooper = rootView.findViewById(id);
            if (pushNoticeLooper == null) {
                break missingId;
            }
            id = R.id.rvMsgChannelList;
            RecyclerView rvMsgChannelList = rootView.findViewById(id);
            if (rvMsgChannelList == null) {
                break missingId;
            }
            id = R.id.srfMsgChannelListResult;
            SmartRefreshLayout srfMsgChannelListResult = rootView.findViewById(id);
            if (srfMsgChannelListResult == null) {
                break missingId;
            }
            id = R.id.viewMsgChannelLine;
            View viewMsgChannelLine = rootView.findViewById(id);
            if (viewMsgChannelLine == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityMsgChannelListBinding((ConstraintLayout) rootView, clMsgChannelBack,
                    mvMsgChannelStatusView, pushNoticeLooper, rvMsgChannelList, srfMsgChannelListResult,
                    viewMsgChannelLine);
        }
        // getResourceName gives the full package:type/entry name. For example, if
        // viewMsgChannelLine is absent, id still holds R.id.viewMsgChannelLine and the message
        // ends with id/viewMsgChannelLine.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
