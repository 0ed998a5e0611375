/*
 * Binds a card that offers to swap the current renewal choice for this recommended course. It
 * reuses the label card's layout and tag rows and sets its own flags. It replaces the action
 * button with a swap action whose tap first calls courseDetailBll.checkRecommendRenewPass. On a
 * pass the item goes to OnRecModListener.modResult; otherwise a RenewCenterCheckDialog shows the
 * returned info, and confirming it asks the listener to refresh.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item;

import android.content.Context;
import android.view.View;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.RenewCenterCheckDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewalRecommendEntity;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.DataLoadEntity;

public class RenewCourseModItem extends RenewCourseLabelItem {
    private static final String TAG = "RenewCourseModItem";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
    /**
     * An extra value sent with the swap click log; it is null until setEnterInt is called.
     */
    private String enterInt;
    private OnRecModListener onRecModListener;

    public RenewCourseModItem(Context context, CourseDetailBll courseDetailBll, DataLoadEntity dataLoadEntity) {
        super(context, courseDetailBll, dataLoadEntity);
        enableCheckBox = false;
        enableRenew = true;
        enableShowSelected = false;
        enableCheckPass = true;
        enableShowTimeTip2 = false;
        enableRenewTip = true;
    }

    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity entity, int position) {
        // Every item is shown except those with sale type 11 or 12.
        return entity.getSaleType() != 11 && entity.getSaleType() != 12;
    }

    @Override
    public void initView(View convertView) {
        super.initView(convertView);
    }

    /**
     * Only the holder overload is overridden, so the entity-only convert keeps the label card's
     * action button without the swap click.
     */
    @Override
    public void convert(ViewHolder holder, final RenewEntity.RenewalItemEntity entity, final int position) {
        // The parent binds the card and tag rows; the lines below override its action text,
        // enabled state and colours for every item.
        super.convert(holder, entity, position);
        tvAction.setText("换为本课");
        tvAction.setEnabled(true);
        tvAction.setTextColor(getColor(R.color.COLOR_FFFFFF));
        tvAction.setBackgroundResource(R.drawable.shape_corners_20_solid_ff5e50);
        // The listener goes on the view found by id in this holder's view. It is replaced on each
        // bind, so it captures the current entity and position.
        holder.getConvertView().findViewById(R.id.tv_renewal_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseDetailBll.checkRecommendRenewPass(dataLoadEntity, entity.getCntClassId(), new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        // Logged only after the check returns data, never on the tap itself.
                        BuryUtil.click(R.string.renew_click_05_35_010, entity.getCntCourseId(), enterInt);
                        // objData[0] must be a RenewalRecommendEntity, or the cast throws
                        // ClassCastException.
                        RenewalRecommendEntity recommendEntity = (RenewalRecommendEntity) objData[0];
                        if (recommendEntity.doNext()) {
                            // 执行修改代买
                            if (onRecModListener != null) {
                                onRecModListener.modResult(position, entity);
                            }
                        } else {
                            // The dialog is built once and reused across taps and items. Its
                            // confirm listener reads onRecModListener when clicked, so a listener
                            // set later still receives refresh.
                            if (renewCenterCheckDialog == null) {
                                renewCenterCheckDialog = new RenewCenterCheckDialog(RenewCourseModItem.this.context, BaseApplication.getInstance(), false);
                                renewCenterCheckDialog.setConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (onRecModListener != null) {
                                            onRecModListener.refresh();
                                        }
                                    }
                                });
                            }
                            // A missing course info shows an empty previous-course name instead of
                            // failing.
                            String preCourseInfo = entity.getCourseInfo() != null ? entity.getCourseInfo().getCourseName() : "";
                            renewCenterCheckDialog.initInfo(recommendEntity.getInfo(), preCourseInfo);
                            renewCenterCheckDialog.showDialog();
                        }
                    }
                });
            }
        });
    }

    public OnRecModListener getOnRecModListener() {
        return onRecModListener;
    }

    public void setOnRecModListener(OnRecModListener onRecModListener) {
        this.onRecModListener = onRecModListener;
    }

    public String getEnterInt() {
        return enterInt;
    }

    public void setEnterInt(String enterInt) {
        this.enterInt = enterInt;
    }

    /**
     * Host callbacks: modResult after a passed check and refresh after the check dialog is
     * confirmed. recMore is not called in this class.
     */
    public interface OnRecModListener {

        void modResult(int position, RenewEntity.RenewalItemEntity entity);

        void recMore();

        void refresh();
    }
}
