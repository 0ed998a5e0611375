/*
 * Pairs the item_msg_notice layout with direct references to its icon and text views. inflate
 * builds the tree and hands the root to bind, which resolves the two children by ID in a fixed
 * order and wraps them with the ConstraintLayout root. A missing child stops binding with a
 * NullPointerException that names it.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class ItemMsgNoticeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView msgNoticeIcon;

    @NonNull
    public final TextView msgNoticeText;

    private ItemMsgNoticeBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ImageView msgNoticeIcon,
                                 @NonNull TextView msgNoticeText) {
        this.rootView = rootView;
        this.msgNoticeIcon = msgNoticeIcon;
        this.msgNoticeText = msgNoticeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMsgNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMsgNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as this layout's root; a true
        // attachToParent then adds it manually and requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_msg_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMsgNoticeBinding bind(@NonNull View rootView) {
        // Tracks the ID under lookup; after a break it identifies the missing view for the error
        // message.
        int id;
        missingId:
        {
            id = R.id.msg_notice_icon;
            ImageView msgNoticeIcon = rootView.findViewById(id);
            if (msgNoticeIcon == null) {
                break missingId;
            }

            id = R.id.msg_notice_text;
            TextView msgNoticeText = rootView.findViewById(id);
            if (msgNoticeText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here after both lookups succeed.
            return new ItemMsgNoticeBinding((ConstraintLayout) rootView, msgNoticeIcon, msgNoticeText);
        }
        // Only reached through a break, so id is always one of the two IDs above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
