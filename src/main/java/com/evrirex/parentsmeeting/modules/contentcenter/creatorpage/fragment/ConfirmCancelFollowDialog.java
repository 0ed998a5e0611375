/*
 * Shows a bottom sheet asking the user to confirm cancelling a follow, with one button that runs a
 * listener supplied by the caller and another that just dismisses the sheet. After the view is
 * attached, it finds the sheet's behavior on the parent coordinator layout and attaches a callback
 * that snaps the sheet back to expanded whenever a drag starts, so the sheet cannot be dragged
 * shut. The caller must set the confirm listener before the view is created, because onViewCreated
 * reads it only once.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class ConfirmCancelFollowDialog extends BottomSheetDialogFragment {

    /**
     * Read only in onViewCreated; a value set later never reaches the button, and null leaves the
     * confirm button with no click handler.
     */
    private View.OnClickListener onCancelClickListener;

    /**
     * Stays null until the posted runnable in onViewCreated finds a coordinator parent.
     */
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Forcing the expanded state at the start of any drag stops the sheet from sliding
            // down or closing by swipe; every other state is left alone.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirm_cancel_dialog, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatTextView tvConfirmCancel = view.findViewById(R.id.tvConfirmCancel);
        AppCompatTextView tvCancelDismiss = view.findViewById(R.id.tvCancelDismiss);
        // onDismissClick is a field initialised at construction, so it is already set here even
        // though it is declared further down.
        tvCancelDismiss.setOnClickListener(onDismissClick);
        tvConfirmCancel.setOnClickListener(onCancelClickListener);

        // Posting defers the lookup until the view has been placed in the sheet container, whose
        // layout params carry the behavior.
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewParent viewParent = view.getParent();
                View parent = ((View) viewParent);

                if (parent.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = params.getBehavior();

                    // The cast relies on the coordinator child using a BottomSheetBehavior, as the
                    // bottom sheet dialog sets it up.
                    mBottomSheetBehavior = (BottomSheetBehavior) behavior;

                    mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                }
            }
        });
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setOnCancelClickListener(View.OnClickListener onClickListener) {
        this.onCancelClickListener = onClickListener;
    }

    /**
     * Both the dismiss button and outside callers close the sheet through this.
     */
    public void cancelDialog() {
        dismiss();
    }

    private final View.OnClickListener onDismissClick = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            cancelDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
