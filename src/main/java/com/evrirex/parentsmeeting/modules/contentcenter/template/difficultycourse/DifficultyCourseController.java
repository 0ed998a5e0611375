/*
 * Renders a difficulty-course template as a vertical stack of rounded, single-line text buttons
 * inside the LinearLayout that onCreateView inflates, with one button per item in the entity's
 * list. onBindData tears down and rebuilds those rows on every bind. A tap on a row first follows
 * that item's jump message and then reports the template's click id. onViewAttachedToWindow
 * reports the template's show id, and FACTORY is how the template framework gets a new controller.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.difficultycourse;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

public class DifficultyCourseController extends TemplateController<DifficultyCourseEntity> {
    
    public DifficultyCourseController(Context context) {
        super(context);
    }
    
    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.content_template_difficulty_course, parent, false);
    }
    
    @Override
    public void onBindData(View rootView, final DifficultyCourseEntity templateInfo, int position) {
        // A null entity or a null item list returns before anything is cleared, so rows from an
        // earlier bind stay on screen.
        if (templateInfo == null || templateInfo.getItemList() == null) {
            return;
        }
        // One params object is passed for every row: 40dp tall, full width less 50dp on each side,
        // and an 8dp gap above each row.
        LinearLayout.LayoutParams txLayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                XesDensityUtils.dp2px(40));
        
        int margin = XesDensityUtils.dp2px(50);
        int padding = XesDensityUtils.dp2px(8);
        
        txLayParam.setMargins(margin, padding, margin, 0);
        
        // The inflated layout root must be a LinearLayout for this cast. Clearing it first keeps a
        // rebound, recycled view from stacking a second set of rows.
        LinearLayout linearLayout = (LinearLayout) rootView;
        linearLayout.removeAllViews();
        
        for (DifficultyCourseEntity.ItemListBean itemListBean : templateInfo.getItemList()) {
            TextView tv = new TextView(mContext);
            tv.setText(itemListBean.getItemMsg().getTitle());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BE8243));
            tv.setBackgroundResource(R.drawable.shape_corners_20dp_fdf0e1);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, 0, padding, 0);
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            // Captured as final so the click listener can read this row's jump message when it is
            // tapped.
            final JumpMsgBean jumpMsg = itemListBean.getJumpMsg();
            tv.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    if (jumpMsg != null) {
                        // The jump needs mContext to be an Activity, because it is cast here.
                        TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    }
                    // The click report uses the template-level click id and parameters, so every
                    // row in this template reports the same id.
                    if (templateInfo.getClickId() != null) {
                        XrsBury.clickBury4id(templateInfo.getClickId(), GSONUtil.GsonString(templateInfo.getClickParameter()));
                    }
                }
            });
            linearLayout.addView(tv, txLayParam);
        }
        
    }
    
    @Override
    public void onViewAttachedToWindow(DifficultyCourseEntity difficultyCourseEntity, int templatePosition, int templateCount) {
        super.onViewAttachedToWindow(difficultyCourseEntity, templatePosition, templateCount);
        // The show report is skipped when there is no show id or when templateCount is exactly 3.
        if (difficultyCourseEntity.getShowId() != null && templateCount != 3) {
            XrsBury.showBury4id(difficultyCourseEntity.getShowId(), GSONUtil.GsonString(difficultyCourseEntity.getShowParameter()));
        }
    }
    
    /**
     * Ignores the lifecycle owner and returns a new controller on every call.
     */
    public static TemplateController.Factory FACTORY = new TemplateController.Factory<DifficultyCourseController>() {
        @Override
        public DifficultyCourseController get(Context context, LifecycleOwner lifecycleOwner) {
            return new DifficultyCourseController(context);
        }
    };
}
