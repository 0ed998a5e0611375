/*
 * Binds the item_msg_sub_default layout, whose only required child is a single TextView. inflate
 * produces the view tree and bind checks for that child, returning a holder with the
 * ConstraintLayout root and the text view or throwing if the child is absent.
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

public final class ItemMsgSubDefaultBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvItemSubListTime;

    private ItemMsgSubDefaultBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView tvItemSubListTime) {
        this.rootView = rootView;
        this.tvItemSubListTime = tvItemSubListTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMsgSubDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root is inflated without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMsgSubDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the layout's root is returned; attaching afterwards needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_msg_sub_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMsgSubDefaultBinding bind(@NonNull View rootView) {
        // With one lookup, a failure here always reports tvItemSubListTime.
        int id;
        missingId:
        {
            id = R.id.tvItemSubListTime;
            TextView tvItemSubListTime = rootView.findViewById(id);
            if (tvItemSubListTime == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemMsgSubDefaultBinding((ConstraintLayout) rootView, tvItemSubListTime);
        }
        // Converts the numeric ID to its resource name so the thrown message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
