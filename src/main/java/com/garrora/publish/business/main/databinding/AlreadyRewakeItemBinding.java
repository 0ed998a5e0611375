/*
 * Wraps the already_rewake_item layout: a RoundRect photo and three TextViews under a
 * ConstraintLayout root. inflate creates the views and routes the root through bind, which finds
 * each child by id, checks it, and passes all of them to the private constructor. Every public
 * field is therefore non-null once an instance exists. If any child is absent, bind throws a
 * NullPointerException carrying that child's resource name, and no instance is created.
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
import com.garrora.publish.common.views.RoundRect;

public final class AlreadyRewakeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the project's RoundRect view, so the view under rewake_book_photo must be a
     * RoundRect for the assignment to work.
     */
    @NonNull
    public final RoundRect rewakeBookPhoto;

    @NonNull
    public final TextView rewakeBookStop;

    @NonNull
    public final TextView rewakeBookTitle;

    @NonNull
    public final TextView rewakeTime;

    private AlreadyRewakeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundRect rewakeBookPhoto, @NonNull TextView rewakeBookStop,
            @NonNull TextView rewakeBookTitle, @NonNull TextView rewakeTime) {
        this.rootView = rootView;
        this.rewakeBookPhoto = rewakeBookPhoto;
        this.rewakeBookStop = rewakeBookStop;
        this.rewakeBookTitle = rewakeBookTitle;
        this.rewakeTime = rewakeTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlreadyRewakeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlreadyRewakeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. When attachToParent is true, the code adds
        // the view itself and needs a non-null parent.
        View root = inflater.inflate(R.layout.already_rewake_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlreadyRewakeItemBinding bind(@NonNull View rootView) {
        // Set before each findViewById call so the error path knows which id failed.
        int id;
        missingId: {
            id = R.id.rewake_book_photo;
            RoundRect rewakeBookPhoto = rootView.findViewById(id);
            if (rewakeBookPhoto == null) {
                break missingId;
            }
            id = R.id.rewake_book_stop;
            TextView rewakeBookStop = rootView.findViewById(id);
            if (rewakeBookStop == null) {
                break missingId;
            }
            id = R.id.rewake_book_title;
            TextView rewakeBookTitle = rootView.findViewById(id);
            if (rewakeBookTitle == null) {
                break missingId;
            }
            id = R.id.rewake_time;
            TextView rewakeTime = rootView.findViewById(id);
            if (rewakeTime == null) {
                break missingId;
            }
            // All four children were found; the cast assumes the root is a ConstraintLayout.
            return new AlreadyRewakeItemBinding((ConstraintLayout) rootView, rewakeBookPhoto,
                    rewakeBookStop, rewakeBookTitle, rewakeTime);
        }
        // For example, a missing title leaves id at R.id.rewake_book_title, so the message ends
        // with id/rewake_book_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
