/*
 * Full-screen, non-focusable popup that shows the same guide layout as GuideDialog. The
 * constructor sizes several guide views as fractions of the screen width so they scale with the
 * device. It moves the title below the status bar and resets the confirm view's top margin if its
 * first layout places it past the screen height. Tapping the confirm view stores the shared guide
 * flag and dismisses the popup. Clipping is turned off on Lollipop and later so the content can
 * cover the whole screen.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public class GuidePop extends PopupWindow {

    private LayoutInflater inflater;
    private Context mContext;

    public GuidePop(final Context context) {
        super(context);
        mContext = context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.fragment_study_center_guide, null);

        View guide_title = view.findViewById(R.id.guide_title);
        View guide_task_course_layout = view.findViewById(R.id.guide_task_course_layout);
        View guide_task_course_content = view.findViewById(R.id.guide_task_course_content);
        View guide_step_1 = view.findViewById(R.id.guide_step1);
        View guide_step_2 = view.findViewById(R.id.guide_step2);
        view.findViewById(R.id.guide_step3);
        View guide_data = view.findViewById(R.id.guide_data);

        ViewGroup.LayoutParams params = guide_task_course_layout.getLayoutParams();
        // Each size is the screen width times a fixed fraction, truncated to int. For example, a
        // 1080 px wide screen gives 1080 * 0.40533334 = 437.76, so 437 px.
        params.width = (int) ((float) XesScreenUtils.getScreenWidth() * 0.40533334f);
        guide_task_course_layout.setLayoutParams(params);
        // This cast requires the content view's parent to be a FrameLayout; the step, data and
        // title views below need RelativeLayout parents.
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) guide_task_course_content.getLayoutParams();
        params1.width = (int) ((float) XesScreenUtils.getScreenWidth() * 0.37333333f);
        guide_task_course_content.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) guide_step_1.getLayoutParams();
        params2.width = (int) ((float) XesScreenUtils.getScreenWidth() * 0.45333335f);
        params2.leftMargin = (int) ((float) XesScreenUtils.getScreenWidth() * 0.09066667f);
        guide_step_1.setLayoutParams(params2);
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) guide_step_2.getLayoutParams();
        params3.width = (int) ((float) XesScreenUtils.getScreenWidth() * 0.32533333f);
        params3.rightMargin = (int) ((float) XesScreenUtils.getScreenWidth() * 0.021333333f);
        guide_step_2.setLayoutParams(params3);
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) guide_data.getLayoutParams();
        params4.width = (int) ((float) XesScreenUtils.getScreenWidth() * 0.10666667f);
        // Width and height use the same fraction, so the data view is square.
        params4.height = (int) ((float) XesScreenUtils.getScreenWidth() * 0.10666667f);
        params4.rightMargin = (int) ((float) XesScreenUtils.getScreenWidth() * 0.016f);
        guide_data.setLayoutParams(params4);

        View guide_iknow = view.findViewById(R.id.guide_iknow);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) guide_title.getLayoutParams();
        // Keeps the title below the status bar, as GuideDialog does.
        params5.topMargin = XesBarUtils.getStatusBarHeight(mContext);
        guide_title.setLayoutParams(params5);

        guide_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDataManager.getInstance().put("sp_has_click_new_studycenter_guide", true, 2);
                dismiss();
            }
        });

        // Runs after the first layout pass. If the confirm view's top, measured within its parent,
        // lies below the screen height, its top margin is set to 50 px, not dp. The listener then
        // removes itself, so later layouts, including the one that setLayoutParams triggers, do
        // not repeat the check.
        guide_iknow.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (guide_iknow.getTop() > XesScreenUtils.getScreenHeight()) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guide_iknow.getLayoutParams();
                            params.topMargin = 50;
                            guide_iknow.setLayoutParams(params);
                        }
                        guide_iknow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        setContentView(view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With clipping off, the popup window may extend beyond the screen bounds, for example
            // under the status bar.
            setClippingEnabled(false);
        }

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so the popup gets no key events and the back key does not close it. With
        // outside touches also off, the confirm view is the only way this class dismisses it.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
