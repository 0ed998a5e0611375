/*
 * Feed header card that shows a big title and a description taken from the first entry of a title
 * model. It overrides showView and runs the base binding first, leaving showSubView empty. Each
 * text view is hidden when its text is empty. Tapping the description logs a click with the user's
 * grade code and the title, then opens the first entry's jump target.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverTitle;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverTitleChild;

import java.util.List;

public class CtTitleCard extends CtDiscoverCard {
    /**
     * The parent's context is cast once here, so the card must be inflated under an Activity.
     */
    private Activity activity;
    private TextView tvTitle;
    private TextView tvDesc;

    public CtTitleCard(ViewGroup parent) {
        super(parent, R.layout.ct_newdiscover_item_title);
        activity = (Activity) parent.getContext();
        tvTitle = itemView.findViewById(R.id.ct_tv_title);
        tvDesc = itemView.findViewById(R.id.ct_tv_desc);
    }

    @Override
    public void showView(CtDiscoverAdaptable model, CtDiscoverShared shared) {
        super.showView(model, shared);
        if (!(model instanceof CtDiscoverTitle)) {
            return;
        }
        final CtDiscoverTitle ctDiscoverTitle = (CtDiscoverTitle) model;
        List<CtDiscoverGeneral<CtDiscoverTitleChild>> itemList = ctDiscoverTitle.getItemList();
        // Expects a non-empty item list; nothing here checks it.
        final CtDiscoverTitleChild child = itemList.get(0).getItemMsg();
        // Visibility is set in both branches because holders are recycled and may arrive in the
        // other state.
        if (TextUtils.isEmpty(child.getBigTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(child.getBigTitle());
        }
        if (TextUtils.isEmpty(child.getTitle())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(child.getTitle());
            // A listener is attached only when the description is shown. When the view is hidden,
            // an older listener may remain, but a GONE view cannot be tapped.
            tvDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The grade comes from the user singleton at the moment of the tap, not from
                    // the shared page data.
                    String gradeId = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
                    CtBuryUtil.clickBury(activity.getResources().getString(R.string.find_click_04_05_002),gradeId,child.getTitle());
                    // The jump message is read from the model's list at tap time rather than
                    // captured during the bind.
                    ItemJumpMgr.startActivity(activity, view, ctDiscoverTitle.getItemList().get(0).getItemJumpMsg());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Empty because all binding happens in showView above.
     */
    @Override
    protected void showSubView(CtDiscoverAdaptable model, CtDiscoverShared shared) {
    }
}
