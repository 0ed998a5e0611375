/*
 * Binds a list of plan entries to a RecyclerView, with the row kind picked by each entry's load
 * type: type 1 and type 2 are footer rows, and any other value is a full plan row. A plan row can
 * show a unit heading where a new unit id begins, an unlock-time line, a card with its progress or
 * lock state, an optional medal block and a corner badge. A badge is cleared for one plan by
 * storing a flag in a SharedPreferences file whose name joins the student id and courseId, and
 * every bind reads that file back. A click on the card or the medal sends a tracking event, clears
 * the badge, calls the registered callback and starts the entry's action.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanListInfoForRecord;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanListForRecordAdapter extends RecyclerView.Adapter<PlanListForRecordAdapter.MyViewHolder> {

    /**
     * Used to inflate rows, open preferences and convert dp; click handlers cast it to Activity,
     * so it must be an Activity for clicks to start actions.
     */
    private Context context;
    /**
     * Shared with holders through getData; when it is null the list has zero items.
     */
    private List<PlanListInfoForRecord.PlanEntity> data;
    private ItemClickCallBack itemClickCallBack;

    /**
     * Forms part of the preferences file name and is sent with each tracking event.
     */
    private int courseId;
    /**
     * When true, a unit heading appears at each unit boundary and header-only entries show their
     * unit title.
     */
    private boolean showUnitText;
    /**
     * A value of 1 turns off the "new" and early-unlock badges; any other value, including the
     * default 0, allows them.
     */
    private int allPlansUnLocked;

    public PlanListForRecordAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setData(List<PlanListInfoForRecord.PlanEntity> data) {
        // Only the reference is stored and no change is signalled, so the caller must refresh the
        // list itself.
        this.data = data;
    }

    public void setItemClickCallBack(ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setShowUnitText(boolean showUnitText) {
        this.showUnitText = showUnitText;
    }

    public boolean isShowUnitText() {
        return showUnitText;
    }

    public void setAllPlansUnLocked(int allPlansUnLocked) {
        this.allPlansUnLocked = allPlansUnLocked;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder;
        // Footer holders keep their view type as load type; every other type is stored as 0, which
        // onBind treats as a full plan row.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_plan_list_is_no_more, parent, false);
            holder = new MyViewHolder(itemView, viewType);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_plan_list_is_load_more, parent, false);
            holder = new MyViewHolder(itemView, viewType);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_plan_list_for_record, parent, false);
            holder = new MyViewHolder(itemView, 0);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // For example, allPlansUnLocked 0 passes true, so badges may show; 1 passes false.
        holder.onBind(context, this, position, allPlansUnLocked != 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, so data is non-null here.
        return data.get(position).getLoadType();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 是否是一个header
     *
     * @param position
     * @return
     */
    public boolean isItemHeader(int position) {
        // Position 0 always starts a unit; with unit ids [5, 5, 7], positions 0 and 2 are headers
        // and position 1 is not.
        if (position == 0) {
            return true;
        }
        return data.get(position - 1).getUnitId() != data.get(position).getUnitId();
    }

    public String getUnitText(int position) {
        // A unit named "Unit 1" with 3 plans gives "Unit 1 （共3讲）", the same text onBind shows in
        // the row heading; the sticky decoration reads it.
        return data.get(position).getUnitName() + " （共" + data.get(position).getUnitPlanCount() + "讲）";
    }

    public List<PlanListInfoForRecord.PlanEntity> getData() {
        return data;
    }

    public ItemClickCallBack getItemClickCallBack() {
        return itemClickCallBack;
    }

    private int getClearNew(String key) {
        // Returns 1 once saveClearNew has stored this plan id for the current student and course,
        // otherwise 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences(UserBll.getInstance().getMyUserInfoEntity().getStuId() + courseId, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    private void saveClearNew(String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UserBll.getInstance().getMyUserInfoEntity().getStuId() + courseId, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but the new value can be read at once, so the
        // next bind already hides the badge.
        sharedPreferences.edit().putInt(key, 1).apply();
    }

    public interface ItemClickCallBack {
        /**
         * pos is the adapter position captured when the row was bound.
         */
        void onItemClick(PlanListInfoForRecord.PlanEntity data, int pos);
    }

    /**
     * Only holders with load type 0 look up their views; footer holders leave these fields null,
     * so onBind must branch on loadType before touching them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlUnitParent;
        private TextView tvUnitName;

        private LinearLayout llParent;
        private LinearLayout llUnlockTime;
        private View vCircle;
        private TextView tvUnlockTime;

        private LinearLayout llContentParent;
        private RelativeLayout rlInfo;
        private ImageView ivIconRight;
        private TextView tvTitle;
        private ProgressBar pbProgress;
        private TextView tvSubtitle;
        private LinearLayout llState;
        private TextView tvState;
        private ImageView ivStateArrow;
        private RelativeLayout rlMedal;
        private ImageView ivMedalIcon;
        private TextView tvMedalName;
        private TextView tvMedalDesc;

        private int loadType;

        public MyViewHolder(@NonNull View itemView, int loadType) {
            super(itemView);
            this.loadType = loadType;
            if (loadType == 0) {
                rlUnitParent = itemView.findViewById(R.id.rl_unit_parent);
                tvUnitName = itemView.findViewById(R.id.tv_unit_name);

                llParent = itemView.findViewById(R.id.ll_parent);
                llUnlockTime = itemView.findViewById(R.id.ll_unlock_time);
                vCircle = itemView.findViewById(R.id.v_circle);
                tvUnlockTime = itemView.findViewById(R.id.tv_unlock_time);

                llContentParent = itemView.findViewById(R.id.ll_content_parent);
                rlInfo = itemView.findViewById(R.id.rl_info);
                ivIconRight = itemView.findViewById(R.id.iv_icon_right);
                tvTitle = itemView.findViewById(R.id.tv_title);
                pbProgress = itemView.findViewById(R.id.pb_progress);
                tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
                llState = itemView.findViewById(R.id.ll_state);
                tvState = itemView.findViewById(R.id.tv_state);
                ivStateArrow = itemView.findViewById(R.id.iv_state_arrow);
                rlMedal = itemView.findViewById(R.id.rl_medal);
                ivMedalIcon = itemView.findViewById(R.id.iv_medal_icon);
                tvMedalName = itemView.findViewById(R.id.tv_medal_name);
                tvMedalDesc = itemView.findViewById(R.id.tv_medal_desc);
            }
        }

        /**
         * needIsNew gates both the showing of badges and the saving of their cleared state.
         */
        public void onBind(Context context, PlanListForRecordAdapter adapter, int position, boolean needIsNew) {
            if (loadType == 0) {
                List<PlanListInfoForRecord.PlanEntity> data = adapter.getData();
                PlanListInfoForRecord.PlanEntity planEntity = data.get(position);

                // The params are rebuilt on every bind so a recycled row never keeps a margin
                // chosen for another position.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With 5 entries whose last is a type 1 footer, position 3 fails the second test
                // and gets no margin; position 1, when entry 2 shares its unit and has
                // showUnlockTime 1, gets the 24dp bottom margin.
                if ((!data.get(position).isOnlyHeader() || !adapter.showUnitText) && (position != data.size() - 2 || data.get(data.size() - 1).getLoadType() == 0)) { // 当前项不是需显示单元信息的预热课，且不是footView的前一项
                    if ((position + 1 < data.size() && adapter.isItemHeader(position + 1)) || (position + 1 < data.size() && data.get(position + 1).getShowUnlockTime() == 0)) { // 后一项目需要显示单元信息 或者 不显示解锁信息
                        lp.setMargins(0, 0, 0, 0);
                    } else {
                        lp.setMargins(0, 0, 0, UIUtil.dp2px(context, 24));
                    }
                } else {
                    lp.setMargins(0, 0, 0, 0);
                }
                llParent.setLayoutParams(lp);

                // A header-only entry shows only its unit title and returns early, so no click
                // listeners are attached to it.
                if (planEntity.isOnlyHeader()) { // 当前is预热课
                    if (adapter.showUnitText) {
                        rlUnitParent.setVisibility(View.VISIBLE);
                        tvUnitName.getPaint().setFakeBoldText(true);
                        tvUnitName.setText(planEntity.getUnitName() + " （共" + planEntity.getUnitPlanCount() + "讲）");
                    } else {
                        rlUnitParent.setVisibility(View.GONE);
                    }
                    llContentParent.setVisibility(View.GONE);
                    llUnlockTime.setVisibility(View.GONE);
                    return;
                }

                // Both are made visible again because a recycled holder may last have shown a
                // header-only entry.
                llContentParent.setVisibility(View.VISIBLE);
                llUnlockTime.setVisibility(View.VISIBLE);

                if (adapter.showUnitText && adapter.isItemHeader(position)) { // 分单元
                    rlUnitParent.setVisibility(View.VISIBLE);
                    tvUnitName.getPaint().setFakeBoldText(true);
                    tvUnitName.setText(planEntity.getUnitName() + " （共" + planEntity.getUnitPlanCount() + "讲）");
                } else {
                    rlUnitParent.setVisibility(View.GONE);
                }
                if (planEntity.getShowUnlockTime() == 1) {
                    llUnlockTime.setVisibility(View.VISIBLE);
                    tvUnlockTime.setText(planEntity.getUnLockDesc());
                } else {
                    llUnlockTime.setVisibility(View.GONE);
                }
                // An anchored entry gets the red circle and dark text; all others get the plain
                // circle and grey text.
                if (planEntity.isAnchor()) {
                    vCircle.setBackground(context.getDrawable(R.drawable.bg_plan_list_unlock_time_circle_red));
                    tvUnlockTime.setTextColor(Color.parseColor("#333333"));
                } else {
                    vCircle.setBackground(context.getDrawable(R.drawable.bg_plan_list_unlock_time_circle));
                    tvUnlockTime.setTextColor(Color.parseColor("#999999"));
                }

                // The early-unlock badge wins over the "new" badge. Both need the plan id to have
                // no stored clear flag and needIsNew to be true. Width and height are set in each
                // branch because one ImageView shows both images at different sizes: 60x14dp and
                // 40x14dp.
                if (planEntity.getAdjustType() == 2 && planEntity.getIsUnlock() == 1 && adapter.getClearNew(String.valueOf(planEntity.getPlanId())) == 0 && needIsNew) {
                    ViewGroup.LayoutParams layoutParams = ivIconRight.getLayoutParams();
                    layoutParams.height = UIUtil.dp2px(context, 14);
                    layoutParams.width = UIUtil.dp2px(context, 60);
                    ivIconRight.setLayoutParams(layoutParams);
                    ivIconRight.setImageResource(R.drawable.icon_study_center_unlock_early);
                    ivIconRight.setVisibility(View.VISIBLE);
                } else if (planEntity.getIsNew() == 1 && adapter.getClearNew(String.valueOf(planEntity.getPlanId())) == 0 && needIsNew) {
                    ViewGroup.LayoutParams layoutParams = ivIconRight.getLayoutParams();
                    layoutParams.height = UIUtil.dp2px(context, 14);
                    layoutParams.width = UIUtil.dp2px(context, 40);
                    ivIconRight.setLayoutParams(layoutParams);
                    ivIconRight.setImageResource(R.drawable.icon_study_center_new);
                    ivIconRight.setVisibility(View.VISIBLE);
                } else {
                    ivIconRight.setVisibility(View.GONE);
                }
                tvTitle.setText(planEntity.getPlanName());
                // Progress and subtitle are hidden first so that each state branch only has to
                // turn on what it needs.
                pbProgress.setVisibility(View.GONE);
                tvSubtitle.setVisibility(View.GONE);
                if (planEntity.getIsUnlock() == 1) {  // 已经解锁
                    tvState.setVisibility(View.VISIBLE);
                    ivStateArrow.setVisibility(View.VISIBLE);
                    tvSubtitle.setVisibility(View.VISIBLE);
                    if (planEntity.getPlanType() == 1) { // 分阶计划
                        pbProgress.setVisibility(View.VISIBLE);
                        if (planEntity.getTotalTask() != 0) {
                            // The percentage is integer: 3 of 8 tasks gives 300 / 8 = 37. A total
                            // of 0 is handled apart so that no division by zero occurs.
                            pbProgress.setProgress(planEntity.getFinishTask() * 100 / planEntity.getTotalTask());
                        } else {
                            pbProgress.setProgress(0);
                        }
                        tvSubtitle.setText(String.format("%d/%d", planEntity.getFinishTask(), planEntity.getTotalTask()));
                    } else { // 一般计划
                        tvSubtitle.setText("已解锁");
                    }
                } else { // 待解锁
                    tvState.setVisibility(View.GONE);
                    ivStateArrow.setVisibility(View.GONE);

                    tvSubtitle.setVisibility(View.VISIBLE);
                    tvSubtitle.setText("待解锁");
                }
                // Button colour 1 gives the red text and arrow; any other value gives grey. This
                // runs even when the state views are hidden for a locked plan.
                if (planEntity.getButtonColor() != 1) {
                    tvState.setTextColor(Color.parseColor("#666666"));
                    ivStateArrow.setImageResource(R.drawable.icon_plan_item_right_arrow_grey);
                } else {
                    tvState.setTextColor(Color.parseColor("#F93834"));
                    ivStateArrow.setImageResource(R.drawable.icon_plan_item_right_arrow_red);
                }
                tvState.setText(planEntity.getButtonName());

                if (planEntity.getMedal() != null) { // 有奖章
                    rlMedal.setVisibility(View.VISIBLE);
                    PlanListInfoForRecord.MedalEntity medalEntity = planEntity.getMedal();
                    ImageLoader.with(context).load(medalEntity.getIcon()).into(ivMedalIcon);
                    tvMedalName.setText(medalEntity.getName());
                    tvMedalDesc.setText(medalEntity.getDesc());
                    // Unlike the card click, a medal click does not check the unlock state, and it
                    // starts the medal's action rather than the plan's.
                    rlMedal.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("stuid", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                            map.put("gradeid", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                            map.put("courseid", adapter.courseId);
                            map.put("sessionid", planEntity.getPlanId());
                            XrsBury.clickBury4id("click_xilCGPfY", map);
                            // Setting isNew to 0 and adjustType to 1 makes both badge conditions
                            // false, so a later rebind hides the badge even when needIsNew is
                            // false and no flag is saved.
                            if (ivIconRight.getVisibility() == View.VISIBLE) {
                                planEntity.setIsNew(0);
                                planEntity.setAdjustType(1);
                                if (needIsNew) {
                                    adapter.saveClearNew(String.valueOf(planEntity.getPlanId()));
                                }
                                ivIconRight.setVisibility(View.GONE);
                            }
                            // The callback runs before the action starts; a callback must have
                            // been registered through setItemClickCallBack.
                            adapter.getItemClickCallBack().onItemClick(planEntity, position);
                            MoudleActionMgr.start(medalEntity.getAction(), (Activity) context, null, 1);
                        }
                    });
                } else { // 没有奖章
                    rlMedal.setVisibility(View.GONE);
                }

                rlInfo.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("stuid", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                        map.put("gradeid", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                        map.put("courseid", adapter.courseId);
                        map.put("sessionid", planEntity.getPlanId());
                        XrsBury.clickBury4id("click_zoRe8Mop", map);
                        // The tracking event is sent before this check, so clicks on locked plans
                        // are still recorded; they show a toast and stop before the callback or
                        // action.
                        if (planEntity.getIsUnlock() == 0) {
                            XesToastUtils.showToast("未解锁");
                            return;
                        }
                        if (ivIconRight.getVisibility() == View.VISIBLE) {
                            planEntity.setIsNew(0);
                            planEntity.setAdjustType(1);
                            if (needIsNew) {
                                adapter.saveClearNew(String.valueOf(planEntity.getPlanId()));
                            }
                            ivIconRight.setVisibility(View.GONE);
                        }
                        adapter.getItemClickCallBack().onItemClick(planEntity, position);
                        MoudleActionMgr.start(planEntity.getAction(), (Activity) context, null, 1);
                    }
                });
            } else if (loadType == 2) {
                TextView tvNoMore = itemView.findViewById(R.id.tv_no_more);
                PlanListInfoForRecord.PlanEntity planEntity = adapter.getData().get(position);
                if (planEntity.isTextVisible()) {
                    tvNoMore.setVisibility(View.VISIBLE);
                } else {
                    tvNoMore.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
