/*
 * Binds the layout_my_card_view layout, a LinearLayout root that holds a RecyclerView. inflate
 * creates the tree and passes the root to bind, which locates the RecyclerView by ID and returns
 * both in a holder. The holder only exposes the views; setting up the list is left to the caller.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class LayoutMyCardViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The list view; it is bound here without an adapter or layout manager, so those must be set
     * on it before it can show items.
     */
    @NonNull
    public final RecyclerView myCardViewRlv;

    private LayoutMyCardViewBinding(@NonNull LinearLayout rootView,
                                    @NonNull RecyclerView myCardViewRlv) {
        this.rootView = rootView;
        this.myCardViewRlv = myCardViewRlv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMyCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMyCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached to get this layout's root; attaching manually needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_my_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMyCardViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.my_card_view_rlv;
            RecyclerView myCardViewRlv = rootView.findViewById(id);
            if (myCardViewRlv == null) {
                break missingId;
            }

            // Requires the layout's root to be a LinearLayout for the cast.
            return new LayoutMyCardViewBinding((LinearLayout) rootView, myCardViewRlv);
        }
        // The missing view is reported by resource name, not by its numeric ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
