/*
 * Shows the group-buying rules row for entities whose construct type is 7, setting its title and
 * text from the entity. Tapping the row opens the rules page in a CourseDetailWebViewPager, but
 * only when the entity's href is non-empty. The tap then sends the row's click event and a show
 * event for the rules page. Every bind sends the row's show event. The group id passed to the
 * constructor is added as "groupon_id" to the show params, the click params and the params handed
 * to the pager.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailWebViewPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.GroupCopyEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程详情组团规则
 */
public class GroupCopyItem extends CourseInstructBaseItem {
    private Context mContext;

    private TextView groupingTipsTitle;
    private TextView groupingTipsDesc;
    private View groupingTipsBtn;

    /**
     * This id is fixed for the lifetime of the item, so every row bound by this instance reports
     * the same groupon_id.
     */
    private int mGroupId;

    public GroupCopyItem(Context mContext, int groupId) {
        this.mContext = mContext;
        mGroupId = groupId;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_detail_instruction_group_copy;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 7;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        groupingTipsTitle = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_grouping_tips_title);
        groupingTipsDesc = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_grouping_tips_desc);
        groupingTipsBtn = holder.getConvertView().findViewById(R.id.iv_xesmall_detail_grouping_tips_more);
    }


    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof GroupCopyEntity) {
            final GroupCopyEntity groupCopyEntity = (GroupCopyEntity) introductionItemBaseEntity;
            // The href and context are copied into final locals at bind time, so the listener
            // keeps the values of this bind.
            final String url = groupCopyEntity.getHref();
            final Context context = mContext;

            setGroupingTips(groupCopyEntity);

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null or empty href, a tap does nothing: no pager opens and no event
                    // is sent.
                    if (!TextUtils.isEmpty(url)) {
                        // The pager receives the fixed id "click_08_56_033" and the merged params
                        // from getTotalBuryParams, which may be null.
                        CourseDetailWebViewPager pager = new CourseDetailWebViewPager(context,
                                url, "click_08_56_033", getTotalBuryParams(introductionItemBaseEntity));
                        pager.setData(groupCopyEntity.getConfig());
                        pager.setCourseTitle("拼团规则");
                        pager.show(v);
                        // After the pager is shown, the row's click event goes first and then the
                        // fixed rules-page show event.
                        buryInstructItemClick(introductionItemBaseEntity);

                        buryShowGroupPager(introductionItemBaseEntity);
                    }
                }
            });

            // This runs on every bind, independent of any tap.
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

    @Override
    protected Map<String, Object> getExtraShowBuryParams(IntroductionItemBaseEntity entity) {
        return getExtraBuryParams(entity);
    }

    /**
     * A new map is built on every call, so the double call in the base bury methods sees the same
     * single key both times.
     */
    private Map<String, Object> getExtraBuryParams(IntroductionItemBaseEntity entity) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupon_id", mGroupId);
        return params;
    }

    /**
     * This returns null when the outer public params are empty. Otherwise it merges outer public,
     * then construct public, then groupon_id, so groupon_id overrides the same key from the
     * entity. Section, show and click params are not included.
     */
    private Map<String, Object> getTotalBuryParams(IntroductionItemBaseEntity entity) {
        if (!XesEmptyUtils.isEmpty(entity.getOutPublicBuryParams())) {
            Map<String, Object> params = new HashMap<>();
            params.putAll(entity.getOutPublicBuryParams());
            Map<String, Object> params1 = entity.getConstructPublicParams();
            if (!XesEmptyUtils.isEmpty(params1)) {
                params.putAll(params1);
            }
            Map<String, Object> params2 = getExtraBuryParams(entity);
            if (!XesEmptyUtils.isEmpty(params2)) {
                params.putAll(params2);
            }
            return params;
        } else {
            return null;
        }
    }

    /**
     * This sends the fixed id "show_08_56_032" with only the outer public params plus groupon_id,
     * and sends nothing when the outer public params are empty.
     */
    protected void buryShowGroupPager(IntroductionItemBaseEntity entity) {

        if (!XesEmptyUtils.isEmpty(entity.getOutPublicBuryParams())) {

            Map<String, Object> params = new HashMap<>();
            params.putAll(entity.getOutPublicBuryParams());

            if (!XesEmptyUtils.isEmpty(getExtraShowBuryParams(entity))) {
                params.putAll(getExtraShowBuryParams(entity));
            }
            XrsBury.showBury4id("show_08_56_032", GSONUtil.GsonString(params));
        }
    }

    /**
     * Both hooks return the same map, so groupon_id is merged last into show and click events and
     * replaces any groupon_id from the entity's maps.
     */
    @Override
    protected Map<String, Object> getExtraClickBuryParams(IntroductionItemBaseEntity entity) {
        return getExtraBuryParams(entity);
    }

    /**
     * 设置组团规则
     */
    private void setGroupingTips(final GroupCopyEntity entity) {
        // The title and text are set as given, and no visibility change is made when they are
        // empty.
        groupingTipsTitle.setText(entity.getTitle());
        groupingTipsDesc.setText(entity.getText());
    }
}
