/*
 * Precomputes the pixel height of each plan list row, and of its unit title, by filling one
 * offscreen inflated row view with each entity's data and measuring it. Results go into two maps
 * keyed by the entity objects. measurePlanList must therefore run over a list before getItemHeight
 * or getHeaderHeight is asked about its entries. clear empties both maps when the list is
 * replaced.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanListInfoForRecord;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanListItemMeasureCache {

    private Context context;

    /**
     * Full row height in pixels, including the bottom margin chosen in measurePlanList.
     */
    private Map<PlanListInfoForRecord.PlanEntity, Integer> allItemHeightCache = new HashMap<>();
    /**
     * Height of the unit title shown in each row, or carried over from the previous row.
     */
    private Map<PlanListInfoForRecord.PlanEntity, Integer> headHeightCache = new HashMap<>();

    public PlanListItemMeasureCache(Context context) {
        this.context = context;
    }

    /**
     * 计算计划列表各项的高度
     */
    public void measurePlanList(List<PlanListInfoForRecord.PlanEntity> planData, boolean isNewPlanListType) {
        // One view is reused for every row, so each pass below sets every visibility and text that
        // affects height instead of relying on layout defaults.
        View mView = View.inflate(context, R.layout.item_plan_list_for_record, null);
        //单元标题
        RelativeLayout rl_unit_parent = mView.findViewById(R.id.rl_unit_parent);
        TextView tv_unit_name = mView.findViewById(R.id.tv_unit_name);
        //列表内的其它项
        LinearLayout ll_parent = mView.findViewById(R.id.ll_parent);
        LinearLayout ll_unlock_time = mView.findViewById(R.id.ll_unlock_time);
        TextView tv_unlock_time = mView.findViewById(R.id.tv_unlock_time);
        LinearLayout ll_content_parent = mView.findViewById(R.id.ll_content_parent);
        TextView tv_title = mView.findViewById(R.id.tv_title);
        ProgressBar pb_progress = mView.findViewById(R.id.pb_progress);
        TextView tv_subtitle = mView.findViewById(R.id.tv_subtitle);
        TextView tv_state = mView.findViewById(R.id.tv_state);
        ImageView iv_state_arrow = mView.findViewById(R.id.iv_state_arrow);
        RelativeLayout rl_medal = mView.findViewById(R.id.rl_medal);
        TextView tv_medal_name = mView.findViewById(R.id.tv_medal_name);
        TextView tv_medal_desc = mView.findViewById(R.id.tv_medal_desc);
        // Rows must be processed in order, because header and footer rows, and rows without a
        // visible unit title, copy the header height of the row before them.
        for (int i = 0; i < planData.size(); i++) {
            PlanListInfoForRecord.PlanEntity entity = planData.get(i);
            //如果是header或者footer，使用固定高度，header高度沿用上一项
            if (entity.getLoadType() != 0) {
                // Header and footer rows (loadType not 0) are not measured: they take 48dp and the
                // previous row's header height, or 0 at index 0.
                allItemHeightCache.put(entity, UIUtil.dp2px(context, 48));
                headHeightCache.put(entity, i > 0 ? headHeightCache.get(planData.get(i - 1)) : Integer.valueOf(0));
            } else {
                //刷新ui
                //注意，这个item并不需要设置左右移动，所以可以通过一个固定的value来重置LayoutParams即可
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int bottomMargin = 0;//底部margin
                // A title-only row in the new layout, or the second-to-last row when the last is a
                // header or footer, gets no margin. Otherwise 24dp is added when this is the last
                // row, or when the next row is in the same unit and its showUnlockTime is not 0.
                // For example, a next row in the same unit with showUnlockTime 1 gives 24dp, while
                // a next row that starts a new unit, or has showUnlockTime 0, gives 0.
                if ((planData.get(i).isOnlyHeader() && isNewPlanListType) || (i == planData.size() - 2 && planData.get(planData.size() - 1).getLoadType() != 0)) {//仅有单元信息,无内容||倒数第二项且最后一项为header或footer
                    lp.setMargins(0, 0, 0, 0);
                    bottomMargin = 0;
                } else if ((i + 1 >= planData.size() || !isItemHeader(i + 1, planData)) && (i + 1 >= planData.size() || planData.get(i + 1).getShowUnlockTime() != 0)) {
                    //这个item不是单元内的最后一项
                    lp.setMargins(0, 0, 0, UIUtil.dp2px(context, 24));
                    bottomMargin = UIUtil.dp2px(context, 24);
                } else {
                    //这个item是单元内的最后一项
                    lp.setMargins(0, 0, 0, 0);
                    bottomMargin = 0;
                }
                // The same margin is also added explicitly to the measured height below.
                ll_parent.setLayoutParams(lp);
                //显示单元标题
                if (planData.get(i).isOnlyHeader()) {
                    // In the old layout a title-only row hides the unit title too, leaving only
                    // the outer container to measure.
                    if (isNewPlanListType) {
                        rl_unit_parent.setVisibility(View.VISIBLE);
                        tv_unit_name.getPaint().setFakeBoldText(true);
                        tv_unit_name.setText(planData.get(i).getUnitName() + " （共" + planData.get(i).getUnitPlanCount() + "讲）");
                    } else {
                        rl_unit_parent.setVisibility(View.GONE);
                    }
                    ll_content_parent.setVisibility(View.GONE);
                    ll_unlock_time.setVisibility(View.GONE);
                } else {
                    ll_content_parent.setVisibility(View.VISIBLE);
                    ll_unlock_time.setVisibility(View.VISIBLE);
                    // The unit title appears only on the first row of each unit, as decided by
                    // isItemHeader.
                    if (isNewPlanListType && isItemHeader(i, planData)) {
                        rl_unit_parent.setVisibility(View.VISIBLE);
                        tv_unit_name.getPaint().setFakeBoldText(true);
                        tv_unit_name.setText(planData.get(i).getUnitName() + " （共" + planData.get(i).getUnitPlanCount() + "讲）");
                    } else {
                        rl_unit_parent.setVisibility(View.GONE);
                    }
                    //解锁时间
                    if (planData.get(i).getShowUnlockTime() == 1) {
                        ll_unlock_time.setVisibility(View.VISIBLE);
                        tv_unlock_time.setText(planData.get(i).getUnLockDesc());
                    } else {
                        ll_unlock_time.setVisibility(View.GONE);
                    }
                    tv_title.setText(planData.get(i).getPlanName());
                    pb_progress.setVisibility(View.GONE);
                    // Unlocked rows show the state label and arrow. Those with a medal get a fixed
                    // subtitle; the rest get a progress bar and finished/total text.
                    if (planData.get(i).getIsUnlock() == 1) {//已解锁
                        tv_state.setVisibility(View.VISIBLE);
                        iv_state_arrow.setVisibility(View.VISIBLE);
                        if (planData.get(i).getMedal() != null) {
                            tv_subtitle.setText("已解锁");
                        } else {
                            pb_progress.setVisibility(View.VISIBLE);
                            if (planData.get(i).getTotalTask() != 0) {
                                // Percentage by integer division: 3 of 4 tasks gives 75 and 2 of 3
                                // gives 66. A total of 0 sets 0 and avoids dividing by zero.
                                pb_progress.setProgress(planData.get(i).getFinishTask() * 100 / planData.get(i).getTotalTask());
                            } else {
                                pb_progress.setProgress(0);
                            }
                            tv_subtitle.setText(String.format("%d/%d", planData.get(i).getFinishTask(), planData.get(i).getTotalTask()));
                        }
                    } else {//未解锁
                        tv_state.setVisibility(View.GONE);
                        iv_state_arrow.setVisibility(View.GONE);
                        tv_subtitle.setText("待解锁");
                    }
                    tv_state.setText(planData.get(i).getButtonName());
                    //勋章
                    if (planData.get(i).getMedal() != null) {
                        rl_medal.setVisibility(View.VISIBLE);
                        PlanListInfoForRecord.MedalEntity medal = planData.get(i).getMedal();
                        tv_medal_name.setText(medal.getName());
                        tv_medal_desc.setText(medal.getDesc());
                    } else {
                        rl_medal.setVisibility(View.GONE);
                    }
                }
                // Width is capped at the suggested screen width and height is unconstrained, so
                // the result is the row's natural wrapped height.
                mView.measure(View.MeasureSpec.makeMeasureSpec(XesScreenUtils.getSuggestWidth(context, true), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                int height = mView.getMeasuredHeight() + bottomMargin;

                // In the new layout, a row without a visible unit title inherits the previous
                // row's header height. Index 0 never reaches that lookup, since isItemHeader(0) is
                // true and its title is always shown there.
                allItemHeightCache.put(entity, height);
                //记录header的高度
                if (isNewPlanListType && rl_unit_parent.getVisibility() != View.VISIBLE) {
                    //不显示单元标题时沿用上一项的header高度
                    headHeightCache.put(entity, headHeightCache.get(planData.get(i - 1)));
                } else {
                    // Otherwise the unit title's own measured height is stored.
                    headHeightCache.put(entity, rl_unit_parent.getMeasuredHeight());
                }
            }
        }
    }

    /**
     * 判断该项是否为header
     */
    private boolean isItemHeader(int pos, List<PlanListInfoForRecord.PlanEntity> planData) {
        // The first row always starts a unit; a later row starts one when its unit id differs from
        // the previous row's.
        if (pos == 0) {
            return true;
        } else {
            return planData.get(pos - 1).getUnitId() != planData.get(pos).getUnitId();
        }
    }

    /**
     * Unboxes the cached value, so asking about an entity that was never measured throws a
     * NullPointerException.
     */
    public int getItemHeight(PlanListInfoForRecord.PlanEntity planEntity) {
        return allItemHeightCache.get(planEntity);
    }

    /**
     * Same precondition as getItemHeight: the entity must have been measured first.
     */
    public int getHeaderHeight(PlanListInfoForRecord.PlanEntity planEntity) {
        return headHeightCache.get(planEntity);
    }

    /**
     * Drops all cached heights; without this, entries for entities no longer listed would stay in
     * both maps.
     */
    public void clear() {
        allItemHeightCache.clear();
        headHeightCache.clear();
    }
}
