/*
 * Holds typed references to the views of the leap_activity_kzyd_detail layout, so callers use
 * fields instead of repeated lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind finds each required child by id in a fixed order and builds the instance only
 * if every one is present. Otherwise it throws, naming the first id it could not find. The layout
 * root is a MultipleStatusView, and viewStatus is that same root object, not a child found by id.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.leap.widget.FZYYZCTextView;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once, so a binding always points at the view tree it was built from.
 */
public final class LeapActivityKzydDetailBinding implements ViewBinding {
    /**
     * Exposed through getRoot and the same object stored in viewStatus.
     */
    @NonNull
    private final MultipleStatusView rootView;

    @NonNull
    public final ConstraintLayout bookcl;

    @NonNull
    public final ImageView dengzi;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final RoundedImageView ivBookCover;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final ImageView ivRead;

    @NonNull
    public final ImageView ivReadDone;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final ImageView ivRecordDone;

    @NonNull
    public final ImageView ivTopCover;

    /**
     * Declared as FZYYZCTextView, so the view with id tv_title must be that type or a subclass, or
     * bind fails with a ClassCastException.
     */
    @NonNull
    public final FZYYZCTextView tvTitle;

    @NonNull
    public final MultipleStatusView viewStatus;

    private LeapActivityKzydDetailBinding(@NonNull MultipleStatusView rootView,
            @NonNull ConstraintLayout bookcl, @NonNull ImageView dengzi, @NonNull ImageView ivBack,
            @NonNull ImageView ivBg, @NonNull RoundedImageView ivBookCover,
            @NonNull ImageView ivFinish, @NonNull ImageView ivRead, @NonNull ImageView ivReadDone,
            @NonNull ImageView ivRecord, @NonNull ImageView ivRecordDone,
            @NonNull ImageView ivTopCover, @NonNull FZYYZCTextView tvTitle,
            @NonNull MultipleStatusView viewStatus) {
        this.rootView = rootView;
        this.bookcl = bookcl;
        this.dengzi = dengzi;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivBookCover = ivBookCover;
        this.ivFinish = ivFinish;
        this.ivRead = ivRead;
        this.ivReadDone = ivReadDone;
        this.ivRecord = ivRecord;
        this.ivRecordDone = ivRecordDone;
        this.ivTopCover = ivTopCover;
        this.tvTitle = tvTitle;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public MultipleStatusView getRoot() {
        return rootView;
    }

    @NonNull
    public static LeapActivityKzydDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no parent layout params and the
        // caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeapActivityKzydDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the parent only supplies layout params; attaching
        // happens below so that bind always receives the layout root, since inflate returns the
        // parent when it attaches.
        View root = inflater.inflate(R.layout.leap_activity_kzyd_detail, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeapActivityKzydDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so after a break it still holds the id that failed; for
        // example, if iv_read is absent, the six lookups before it succeed and the error names
        // iv_read.
        missingId: {
            id = R.id.bookcl;
            ConstraintLayout bookcl = rootView.findViewById(id);
            if (bookcl == null) {
                break missingId;
            }

            id = R.id.dengzi;
            ImageView dengzi = rootView.findViewById(id);
            if (dengzi == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivBookCover;
            RoundedImageView ivBookCover = rootView.findViewById(id);
            if (ivBookCover == null) {
                break missingId;
            }

            id = R.id.iv_finish;
            ImageView ivFinish = rootView.findViewById(id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.iv_read;
            ImageView ivRead = rootView.findViewById(id);
            if (ivRead == null) {
                break missingId;
            }

            id = R.id.iv_read_done;
            ImageView ivReadDone = rootView.findViewById(id);
            if (ivReadDone == null) {
                break missingId;
            }

            id = R.id.iv_record;
            ImageView ivRecord = rootView.findViewById(id);
            if (ivRecord == null) {
                break missingId;
            }

            id = R.id.iv_record_done;
            ImageView ivRecordDone = rootView.findViewById(id);
            if (ivRecordDone == null) {
                break missingId;
            }

            id = R.id.iv_top_cover;
            ImageView ivTopCover = rootView.findViewById(id);
            if (ivTopCover == null) {
                break missingId;
            }

            id = R.id.tv_title;
            FZYYZCTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // There is no lookup for viewStatus because the root itself is cast; a root that is
            // not a MultipleStatusView throws a ClassCastException here, after every child lookup
            // has passed.
            MultipleStatusView viewStatus = (MultipleStatusView) rootView;

            return new LeapActivityKzydDetailBinding((MultipleStatusView) rootView, bookcl, dengzi,
                    ivBack, ivBg, ivBookCover, ivFinish, ivRead, ivReadDone, ivRecord, ivRecordDone,
                    ivTopCover, tvTitle, viewStatus);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message, and it throws Resources.NotFoundException for an
        // unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
