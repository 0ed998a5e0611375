/*
 * Binds the item_msg_sub_image_text layout to typed references for an arrow image, a
 * RoundedImageView banner and three text views. inflate builds the tree and passes its root to
 * bind, which resolves the children one by one in a fixed order and stops at the first missing
 * one. On success the holder keeps the ConstraintLayout root and all five children as final fields
 * for the life of the instance.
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
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

public final class ItemMsgSubImageTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivItemSubListArrow;

    /**
     * Declared as the project's RoundedImageView, so the view with this ID in the layout must be
     * that class or a subclass.
     */
    @NonNull
    public final RoundedImageView roundIvItemSubListBanner;

    @NonNull
    public final TextView tvItemSubListContent;

    @NonNull
    public final TextView tvItemSubListTime;

    @NonNull
    public final TextView tvItemSubListTitle;

    private ItemMsgSubImageTextBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView ivItemSubListArrow,
                                       @NonNull RoundedImageView roundIvItemSubListBanner,
                                       @NonNull TextView tvItemSubListContent,
                                       @NonNull TextView tvItemSubListTime,
                                       @NonNull TextView tvItemSubListTitle) {
        this.rootView = rootView;
        this.ivItemSubListArrow = ivItemSubListArrow;
        this.roundIvItemSubListBanner = roundIvItemSubListBanner;
        this.tvItemSubListContent = tvItemSubListContent;
        this.tvItemSubListTime = tvItemSubListTime;
        this.tvItemSubListTitle = tvItemSubListTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMsgSubImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: no layout params come from a container and the root is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMsgSubImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the result is always this layout's root; when
        // attachToParent is true the root is added to parent here, which must then be non-null.
        View root = inflater.inflate(R.layout.item_msg_sub_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMsgSubImageTextBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so a break leaves it pointing at the first child
        // not found.
        int id;
        missingId:
        {
            id = R.id.ivItemSubListArrow;
            ImageView ivItemSubListArrow = rootView.findViewById(id);
            if (ivItemSubListArrow == null) {
                break missingId;
            }

            id = R.id.roundIvItemSubListBanner;
            // The found view is assigned to a RoundedImageView variable; if the layout declares a
            // different view class under this ID, the assignment fails with ClassCastException
            // instead of the missing-view path.
            RoundedImageView roundIvItemSubListBanner = rootView.findViewById(id);
            if (roundIvItemSubListBanner == null) {
                break missingId;
            }

            id = R.id.tvItemSubListContent;
            TextView tvItemSubListContent = rootView.findViewById(id);
            if (tvItemSubListContent == null) {
                break missingId;
            }

            // tvItemSubListTime shares its ID name with the one bound by ItemMsgSubDefaultBinding;
            // each binding searches only its own tree, so the two do not interfere.
            id = R.id.tvItemSubListTime;
            TextView tvItemSubListTime = rootView.findViewById(id);
            if (tvItemSubListTime == null) {
                break missingId;
            }

            id = R.id.tvItemSubListTitle;
            TextView tvItemSubListTitle = rootView.findViewById(id);
            if (tvItemSubListTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups succeeded; the root cast requires a
            // ConstraintLayout.
            return new ItemMsgSubImageTextBinding((ConstraintLayout) rootView, ivItemSubListArrow,
                    roundIvItemSubListBanner, tvItemSubListContent, tvItemSubListTime, tvItemSubListTitle);
        }
        // Turns the numeric ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
