/*
 * Binds the item_switch_env layout, which has one required child, a TextView looked up as tv_name.
 * inflate creates the tree and passes the root to bind, which returns a holder of the
 * ConstraintLayout root and that text view, or throws if the child is absent.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class ItemSwitchEnvBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvName;

    private ItemSwitchEnvBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSwitchEnvBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is unattached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSwitchEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added here, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_switch_env, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSwitchEnvBinding bind(@NonNull View rootView) {
        // With one lookup, a failure always reports tv_name.
        int id;
        missingId:
        {
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Assumes the layout root is a ConstraintLayout; otherwise the cast throws
            // ClassCastException.
            return new ItemSwitchEnvBinding((ConstraintLayout) rootView, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
