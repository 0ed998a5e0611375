/*
 * Drives a card's expand animation: on each frame of a ValueAnimator it sets the parent layout's
 * width to the starting width plus the animated offset, gives the content 11dp side padding, and
 * puts the card's icon and button in their fully shown state with the arrow hidden.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.servicebenefits;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

class CardWidthAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final Context context;
    final View clPatentLayout;
    final int clParentWidth;
    final View clContentLayout;
    final View secondView;

    CardWidthAnimatorUpdateListener(final Context context, View clPatentLayout, final int clParentWidth, View clContentLayout, View secondView) {
        this.context = context;
        this.clPatentLayout = clPatentLayout;
        this.clParentWidth = clParentWidth;
        this.clContentLayout = clContentLayout;
        this.secondView = secondView;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The animator must produce Integer values (for example one built with ofInt); a float
        // animator makes this cast throw.
        int value = (int) animation.getAnimatedValue();
        // The parent layout must be a direct child of a RecyclerView, or this cast fails.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clPatentLayout.getLayoutParams();
        layoutParams.width = clParentWidth + value;
        int padding = XesDensityUtils.dp2px(context, 11);
        clContentLayout.setPadding(padding, 0, padding, 0);
        // Applying the changed params here is what makes the new width take effect on the next
        // layout pass.
        clPatentLayout.setLayoutParams(layoutParams);
        View ivCourseIcon = secondView.findViewById(R.id.iv_course_icon);
        ivCourseIcon.setVisibility(View.VISIBLE);
        View tvBtn = secondView.findViewById(R.id.tv_btn);
        tvBtn.setVisibility(View.VISIBLE);
        tvBtn.setAlpha(1f);
        View tvRightArrow = secondView.findViewById(R.id.tv_right_arrow);
        tvRightArrow.setAlpha(1f);
        tvRightArrow.setVisibility(View.GONE);
    }
}
