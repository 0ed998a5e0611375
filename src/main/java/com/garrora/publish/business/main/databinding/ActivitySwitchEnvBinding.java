/*
 * Wraps the activity_switch_env layout. Its four views are a RecyclerView and three TextViews.
 * Inflation feeds the root into bind, which resolves each view in turn and stores it with the
 * ConstraintLayout root in final fields. A missing view stops the lookup and throws a
 * NullPointerException naming that view's resource.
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

import com.garrora.publish.business.main.R;

public final class ActivitySwitchEnvBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvTitle;

    private ActivitySwitchEnvBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycleView, @NonNull TextView tv1, @NonNull TextView tvAccount,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.tv1 = tv1;
        this.tvAccount = tvAccount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySwitchEnvBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySwitchEnvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attaching is manual below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_switch_env, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySwitchEnvBinding bind(@NonNull View rootView) {
        // Holds whichever id was looked up last; after a break, that is the missing one.
        int id;
        // The labeled block lets one error path serve all four lookups.
        missingId: {
            id = R.id.recycleView;
            RecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }
            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }
            // The resource id tv_account is snake case, while the field is tvAccount.
            id = R.id.tv_account;
            TextView tvAccount = rootView.findViewById(id);
            if (tvAccount == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast to ConstraintLayout relies on the layout's root element being one.
            return new ActivitySwitchEnvBinding((ConstraintLayout) rootView, recycleView, tv1, tvAccount,
                    tvTitle);
        }
        // For example, if tv1 is absent, the loop breaks with id equal to R.id.tv1 and the message
        // ends with id/tv1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
