/*
 * Hosts every PlanDetailInfo row in one placeholder layout and fills its RelativeLayout root with
 * a custom view chosen by the item's type code. On each bind, the existing first child is kept
 * when getViewType maps it to the item's code. Otherwise all children are removed with their
 * lecture animations cleared, and getViewForType builds a fresh view. updateViewData then hands
 * the item to the hosted view. Each AdapterLectureView created here is tracked in a map, so
 * removeAllAnimation can stop animations across rows; the view leaves the map when its row is
 * rebuilt.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.adpater;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.view.AdapterAssessView;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.view.AdapterBeforeClassView;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.view.AdapterInterimReportView;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.view.AdapterLastLectureView;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.view.AdapterLastSpaceView;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.view.AdapterLectureView;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.view.AdapterNextLectureView;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.view.AdapterRecordingConsumerGoodsView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ReadGameMainAdatper extends BaseQuickAdapter<PlanDetailInfo, BaseViewHolder> {
    /**
     * Overwritten on every bind, so it refers only to the root of the row bound most recently.
     */
    private RelativeLayout root;
    /**
     * Used as an identity set: each lecture view is stored as its own key and value, so a view is
     * held at most once and can be removed by the view itself.
     */
    private final HashMap<AdapterLectureView, AdapterLectureView> adapterLectureViews = new HashMap<>();

    public ReadGameMainAdatper(List<PlanDetailInfo> data) {
        super(R.layout.item_read_game_adapter_placeholder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailInfo item) {
        root = helper.getView(R.id.rl_read_game_adapter_root);
        final int count = root.getChildCount();
        final View child;
        if (count > 0) {
            child = root.getChildAt(0);
        } else {
            child = null;
        }
        // Rebuild when the row is empty or the hosted view's code differs. For example, a row
        // holding AdapterAssessView (code 10) that is rebound to an item of type 12 gets a new
        // AdapterBeforeClassView.
        if (child == null || getViewType(child) != item.getItemType()) {
            // release the old views' animations before they are dropped
            for (int i = 0; i < root.getChildCount(); i++) {
                View view = root.getChildAt(i);
                // Each lecture view is unregistered as it is dropped, so the map keeps no views
                // that have left the row.
                if (view instanceof AdapterLectureView) {
                    ((AdapterLectureView) view).clearAllAnimation();
                    adapterLectureViews.remove(view);
                }
            }
            root.removeAllViews();
            // Type 0 and any code not listed in getViewForType yield an AdapterLectureView built
            // with the current adapter position.
            View view = getViewForType(helper, item.getItemType());
            if (view instanceof AdapterLectureView) {
                AdapterLectureView viewVivew = (AdapterLectureView) view;
                adapterLectureViews.put(viewVivew,viewVivew);
            }
            root.addView(view);
        }
        // Runs for reused and new views alike, so a kept view is always refilled with the item now
        // bound.
        updateViewData(root.getChildAt(0), item, helper.getAdapterPosition());
    }

    /**
     * Inverse of getViewForType, and the first matching instanceof wins. AdapterLectureView, or
     * any view not listed, falls through to 0, which getViewForType maps back to
     * AdapterLectureView.
     */
    private int getViewType(View child) {
        if (child instanceof AdapterLastLectureView) {
            return 100;
        } else if (child instanceof AdapterBeforeClassView) {
            return 12;
        } else if (child instanceof AdapterAssessView) {
            return 10;
        } else if (child instanceof AdapterInterimReportView) {
            return 13;
        } else if (child instanceof AdapterRecordingConsumerGoodsView) {
            return 18;
        } else if (child instanceof AdapterNextLectureView) {
            return 101;
        } else if (child instanceof AdapterLastSpaceView) {
            return 103;
        }
        return 0;
    }

    private View getViewForType(BaseViewHolder helper, int viewType) {
        switch (viewType) {
            case 100:
                return new AdapterLastLectureView(mContext);
            case 12:
                return new AdapterBeforeClassView(mContext);
            case 10:
                return new AdapterAssessView(mContext);
            case 13:
                // These two constructors also receive the type code itself.
                return new AdapterInterimReportView(mContext, 13);
            case 18:
                return new AdapterRecordingConsumerGoodsView(mContext, 18);
            case 101:
                return new AdapterNextLectureView(mContext);
            case 103:
                return new AdapterLastSpaceView(mContext);
            case 0:
            default:
                return new AdapterLectureView(mContext, helper.getAdapterPosition());
        }
    }

    /**
     * Views that match none of the branches receive no item here.
     */
    private void updateViewData(View view, PlanDetailInfo item, int position) {
        if (view instanceof AdapterLastLectureView) {
            ((AdapterLastLectureView) view).setPlanDetailInfo(item);
        } else if (view instanceof AdapterBeforeClassView) {
            ((AdapterBeforeClassView) view).setPlanDetailInfo(item);
        } else if (view instanceof AdapterAssessView) {
            ((AdapterAssessView) view).setPlanDetailInfo(item);
        } else if (view instanceof AdapterLectureView) {
            ((AdapterLectureView) view).setPlanDetailInfo(item);
        } else if (view instanceof AdapterInterimReportView) {
            ((AdapterInterimReportView) view).setPlanDetailInfo(item);
        } else if (view instanceof AdapterRecordingConsumerGoodsView) {
            ((AdapterRecordingConsumerGoodsView) view).setPlanDetailInfo(item);
        }
    }

    /**
     * Stops animations on every lecture view still registered; views removed during a rebuild were
     * already cleared and are no longer in the map.
     */
    public void removeAllAnimation(){
        Iterator<AdapterLectureView> iterable = adapterLectureViews.values().iterator();
        while (iterable.hasNext()){
            AdapterLectureView adapterLectureView = iterable.next();
            if(adapterLectureView!=null){
                adapterLectureView.clearAllAnimation();
            }
        }
    }

}
