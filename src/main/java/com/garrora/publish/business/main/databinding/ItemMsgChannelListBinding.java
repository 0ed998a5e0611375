/*
 * Wraps the item_msg_channel_list layout in a holder of typed view references. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up five children by ID and
 * throws as soon as one is absent. The holder's fields are final, so one instance stays tied to
 * the one inflated tree it was built from. Callers reach the root through getRoot and the children
 * through the public fields.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.views.CircleImageView;

public final class ItemMsgChannelListBinding implements ViewBinding {

    /**
     * Outermost view of the layout; bind casts the view it is given to RelativeLayout, so a layout
     * whose root is another type fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView ivMsgChannelHeader;

    @NonNull
    public final CircleImageView ivMsgChannelRedPoint;

    @NonNull
    public final TextView tvMsgChannelContent;

    @NonNull
    public final TextView tvMsgChannelTime;

    @NonNull
    public final TextView tvMsgChannelTitle;

    private ItemMsgChannelListBinding(@NonNull RelativeLayout rootView,
                                      @NonNull CircleImageView ivMsgChannelHeader,
                                      @NonNull CircleImageView ivMsgChannelRedPoint,
                                      @NonNull TextView tvMsgChannelContent,
                                      @NonNull TextView tvMsgChannelTime,
                                      @NonNull TextView tvMsgChannelTitle) {
        this.rootView = rootView;
        this.ivMsgChannelHeader = ivMsgChannelHeader;
        this.ivMsgChannelRedPoint = ivMsgChannelRedPoint;
        this.tvMsgChannelContent = tvMsgChannelContent;
        this.tvMsgChannelTime = tvMsgChannelTime;
        this.tvMsgChannelTitle = tvMsgChannelTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static ItemMsgChannelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMsgChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed to the inflater even when attaching, so the returned View is the
        // layout's own root and not the parent; the parent still supplies layout params. Attaching
        // is then done by hand, which needs a non-null parent whenever attachToParent is true, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_msg_channel_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMsgChannelListBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so when a lookup returns null and breaks out of the
        // labeled block, id still holds the ID of the first missing view.
        int id;
        missingId:
        {
            id = R.id.ivMsgChannelHeader;
            // findViewById searches rootView and all its descendants and returns the first match,
            // so duplicate IDs in the layout bind to the earliest one in the tree.
            CircleImageView ivMsgChannelHeader = rootView.findViewById(id);
            if (ivMsgChannelHeader == null) {
                break missingId;
            }

            id = R.id.ivMsgChannelRedPoint;
            CircleImageView ivMsgChannelRedPoint = rootView.findViewById(id);
            if (ivMsgChannelRedPoint == null) {
                break missingId;
            }

            id = R.id.tvMsgChannelContent;
            TextView tvMsgChannelContent = rootView.findViewById(id);
            if (tvMsgChannelContent == null) {
                break missingId;
            }

            id = R.id.tvMsgChannelTime;
            TextView tvMsgChannelTime = rootView.findViewById(id);
            if (tvMsgChannelTime == null) {
                break missingId;
            }

            id = R.id.tvMsgChannelTitle;
            TextView tvMsgChannelTitle = rootView.findViewById(id);
            if (tvMsgChannelTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view; the child references are handed to
            // the constructor in the order of its parameters.
            return new ItemMsgChannelListBinding((RelativeLayout) rootView, ivMsgChannelHeader,
                    ivMsgChannelRedPoint, tvMsgChannelContent, tvMsgChannelTime, tvMsgChannelTitle);
        }
        // getResourceName turns the numeric ID into its resource name, so the exception tells
        // which view the layout lacks instead of printing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
