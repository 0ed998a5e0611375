/*
 * Binds one image banner card in the discover feed from the first entry of the model's item list.
 * showSubView sizes the image from the entry's width and height, loads its icon URL, and installs
 * a click listener that opens the entry's jump target. It records show and click events only when
 * the shared page data has page type 1. The listener and the image are set again on every bind, so
 * a recycled holder does not keep the previous card's tap target.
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
import com.evrirex.parentsmeeting.modules.creative.common.widget.ratioVew.RatioDatumMode;
import com.evrirex.parentsmeeting.modules.creative.common.widget.ratioVew.RatioImageView;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverOperationalPosition;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverOperationalPositionChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;

import java.util.List;

public class CtOperationalPositionCard extends CtDiscoverCard {
    /**
     * Aspect-ratio image that both shows the banner and receives the tap. It is bound again on
     * each call.
     */
    private RatioImageView operateImageView;
    /**
     * The parent's context, cast to Activity when jumping, so the card must be inflated under an
     * Activity.
     */
    private Context context;

    public CtOperationalPositionCard(ViewGroup parent) {
        super(parent, R.layout.ct_newdiscover_item_operational_position);
        operateImageView = itemView.findViewById(R.id.ct_newdiscover_iv_operate);
        context = parent.getContext();
    }

    @Override
    protected void showSubView(CtDiscoverAdaptable model, CtDiscoverShared shared) {
        // Models of any other type return at once and leave the view as it was.
        if (!(model instanceof CtDiscoverOperationalPosition)) {
            return;
        }
        List<CtDiscoverGeneral> itemList = model.getItemList();
        // A null or empty list clears the listener and the image, so a recycled view shows no
        // stale banner and ignores taps.
        if(itemList == null || itemList.isEmpty()){
            operateImageView.setOnClickListener(null);
            operateImageView.setImageDrawable(null);
            return;
        }
        // Only the first entry is shown; later entries are never read here.
        final CtDiscoverGeneral ctDiscoverGeneral = itemList.get(0);

        Object itemMsg = ctDiscoverGeneral.getItemMsg();
        if(itemMsg instanceof CtDiscoverOperationalPositionChild){
            CtDiscoverOperationalPositionChild child = (CtDiscoverOperationalPositionChild) itemMsg;
            String iconUrl = child.getIconUrl();
            float width = child.getWidth();
            float height = child.getHeight();
            // The child's width and height go to the view with width as the datum before the load
            // starts, so the ratio is in place before the image arrives.
            operateImageView.setRatio(RatioDatumMode.DATUM_WIDTH, width, height);
            // The placeholder and the error image are the same background drawable, so a slow load
            // and a failed load look alike.
            ImageLoader.with(context)
                    .load(iconUrl)
                    .placeHolder(R.drawable.ct_image_background)
                    .error(R.drawable.ct_image_background)
                    .into(operateImageView);
        }

        operateImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Navigation runs before the analytics check, so it happens even when there is no
                // shared data.
                ItemJumpMgr.startActivity((Activity)context, operateImageView, ctDiscoverGeneral.getItemJumpMsg());

                // The type is checked again here because the listener is installed even when the
                // item message is not a child; the tap then only navigates.
                if(shared != null && shared.getPageType() == 1
                        && ctDiscoverGeneral.getItemMsg() instanceof CtDiscoverOperationalPositionChild){
                    String clickGradeId = shared.getGradeId();
                    String clickId = ((CtDiscoverOperationalPositionChild) ctDiscoverGeneral.getItemMsg()).getId();
                    CtBuryUtil.clickBury(context.getString(R.string.find_click_04_01_012), clickId, clickGradeId);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Show events need both shared data and a child message. Without them the bind ends once
        // the listener is set.
        if (shared == null || !(itemMsg instanceof CtDiscoverOperationalPositionChild)) {
            return;
        }

        String showGradeId = shared.getGradeId();
        String showId = ((CtDiscoverOperationalPositionChild) ctDiscoverGeneral.getItemMsg()).getId();
        if (shared.getPageType() == 1) {
            CtBuryUtil.showBury(context.getResources().getString(R.string.find_show_04_02_003), showGradeId, showId);
        }

    }
}
