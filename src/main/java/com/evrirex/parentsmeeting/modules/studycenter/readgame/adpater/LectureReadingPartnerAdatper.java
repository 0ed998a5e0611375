/*
 * Binds each StudyTask of the reading-partner list into item_lecture_reading_partner. The title
 * comes from the task name. Reward icons, status text, button state and the orientation effect are
 * delegated to ActionUtils, which gets the shared view models and the plan. A highlight effect
 * starts shortly after binding, and the jump type is then cleared so it fires once, only when all
 * three hold: getOrientationEffect returns false, the main view model's chatGotoJumpType equals 2,
 * and the bound row sits at scrollPos.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.adpater;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.ActionUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;

import java.util.List;

/**
 * @description: 讲读同学
 **/

public class LectureReadingPartnerAdatper extends BaseQuickAdapter<StudyTask, BaseViewHolder> {

    private PlanDetailInfo planDetailInfo;
    private ReadGameMainViewModel readGameMainViewModel;
    private ReadGameViewModel readGameViewModel;
    /**
     * Adapter position that gets the highlight effect while a jump of type 2 is pending; it is set
     * once at construction.
     */
    private int scrollPos;

    public LectureReadingPartnerAdatper(List<StudyTask> data, ReadGameMainViewModel readGameMainViewModel, ReadGameViewModel readGameViewModel, PlanDetailInfo planDetailInfo, int lastunLockindex, int scrollPos) {
        super(R.layout.item_lecture_reading_partner, data);
        this.readGameMainViewModel = readGameMainViewModel;
        this.readGameViewModel = readGameViewModel;
        this.planDetailInfo = planDetailInfo;
        this.scrollPos = scrollPos;
    }


    @Override
    protected void convert(BaseViewHolder helper, StudyTask item) {
        TextView text_title = helper.getView(R.id.tv_lecture_reading_partner_title);
        TextView text_status = helper.getView(R.id.tv_lecture_reading_partner_status);
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_lecture_reading_partner);
        LinearLayout linearLayout = helper.getView(R.id.ll_lecture_reading_partner_rewards);

        text_title.setText(item.getName());
        ActionUtils.addIcons(mContext, linearLayout, item, readGameMainViewModel);
        ActionUtils.getActionStatus(readGameViewModel, mContext, text_status, item);
        ActionUtils.getButtonStatus(mContext, constraintLayout, item, readGameMainViewModel, planDetailInfo);
        // The returned flag gates the highlight below; only a false result lets the jump check
        // run.
        boolean isLast = ActionUtils.getOrientationEffect(constraintLayout, readGameMainViewModel, item);
        if (!isLast) {
            // Null is checked first because comparing a null Integer with 2 would unbox it and
            // throw.
            if (readGameMainViewModel.chatGotoJumpType.getValue() != null) {
                if (readGameMainViewModel.chatGotoJumpType.getValue() == 2) {
                    // Only the row bound at scrollPos animates; for example, with scrollPos 3 only
                    // the fourth row gets the effect.
                    if (scrollPos == helper.getAdapterPosition()) {
                        // Runs on the main handler 50 ms later. chatGotoJumpType is cleared to
                        // null in the same callback, so a later rebind of this row finds no
                        // pending jump and does not replay the effect.
                        AppMainHandler.postDelayed(() -> {
                            ActionUtils.startEffect(constraintLayout);
                            readGameMainViewModel.chatGotoJumpType.setValue(null);
                        }, 50);
                    }
                }
            }

        }


    }

}
