/*
 * Shows a discovery section of learning tools in a custom linear layout and handles each tool's
 * look, taps and analytics. showSubView passes a non-empty item list and the shared page data to
 * the layout, and handLearnToolBind, registered with the layout as its listener in the
 * constructor, receives a child holder to fill. Each bind sets the title and icon and installs a
 * click listener that opens the tool's jump target. When shared data is present, it also records a
 * show event; both kinds of event depend on the page type.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverLeanTool;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverLearnToolChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.learnToolLayout.LearnToolLinearLayout;

import java.util.List;

public class CtLearnToolCard extends CtDiscoverCard implements LearnToolLinearLayout.ILearnToolHelpListener {


    private Context context;
    public LearnToolLinearLayout learnToolLinearLayout;

    public CtLearnToolCard(ViewGroup parent) {
        super(parent, R.layout.ct_newdiscover_item_learn_tool_container);
        context = parent.getContext();
        learnToolLinearLayout = (LearnToolLinearLayout) itemView;
        learnToolLinearLayout.setiLearnToolHelpListener(this);
    }

    @Override
    protected void showSubView(CtDiscoverAdaptable result, CtDiscoverShared discoverShared) {
        if (!(result instanceof CtDiscoverLeanTool)) return;
        List itemList = result.getItemList();
        // A null or empty list returns early, so this bind does not pass anything new to the
        // layout.
        if (itemList == null || itemList.isEmpty()) return;
        learnToolLinearLayout.bindChildren(itemList, discoverShared);
    }


    @Override
    public void handLearnToolBind(Object itemListObj, CtDiscoverShared discoverShared, LearnToolLinearLayout.CtLearnToolItemViewHolder ctLearnToolItemViewHolder) {
        if (!(itemListObj instanceof CtDiscoverGeneral)) return;
        // The item message must be a CtDiscoverLearnToolChild or the cast throws; title is read
        // once here and captured by the click listener, so a click reports the title from this
        // bind.
        CtDiscoverLearnToolChild itemMsg = (CtDiscoverLearnToolChild) ((CtDiscoverGeneral) itemListObj).getItemMsg();
        String title = itemMsg.getTitle();
        ctLearnToolItemViewHolder.textView.setText(title);
        ImageLoader.with(context)
                .load(itemMsg.getIconUrl())
                .placeHolder(R.drawable.ct_image_background)
                .error(R.drawable.ct_image_background)
                .into(ctLearnToolItemViewHolder.imageView);
        // A new listener replaces the old one on every bind, so a reused child never reports the
        // previous tool.
        ctLearnToolItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ItemJumpMgr.startActivity(((Activity) context), ctLearnToolItemViewHolder.itemView, ((CtDiscoverGeneral) itemListObj).getItemJumpMsg());
                // Without shared data only the navigation and the auto-track call run;
                // trackViewOnClick is called on both exit paths.
                if (discoverShared == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                String gradeId = discoverShared.getGradeId();
                int pageType = discoverShared.getPageType();
                int subjectId = discoverShared.getSubjectId();
                // Page types 1, 3 and 4 each send a different click event; type 4 also sends the
                // subject id, and any other type sends none.
                switch (pageType) {
                    case 1:
                        CtBuryUtil.clickBury(context.getString(R.string.find_click_04_01_010), gradeId, title);
                        break;
                    case 3:
                        CtBuryUtil.clickBury(context.getString(R.string.find_click_04_05_001), gradeId, title);
                        break;
                    case 4:
                        CtBuryUtil.clickBury(context.getString(R.string.find_click_04_006_001), gradeId, subjectId, title);
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The show event is sent at bind time, so it fires each time a child is bound, with the
        // same page-type split as the click events.
        if (discoverShared == null) return;
        String gradeId = discoverShared.getGradeId();
        int subjectId = discoverShared.getSubjectId();
        if (discoverShared.getPageType() == 1) {
            CtBuryUtil.showBury(context.getResources().getString(R.string.find_show_04_02_001), gradeId, title);
        } else if (discoverShared.getPageType() == 3) {
            CtBuryUtil.showBury(context.getResources().getString(R.string.find_show_04_03_001), gradeId, title);
        } else if (discoverShared.getPageType() == 4) {
            CtBuryUtil.showBury(context.getResources().getString(R.string.find_show_04_04_001), gradeId, subjectId, title);
        }
    }
}
