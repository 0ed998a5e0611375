/*
 * Renders a group-buy rules row in the course introduction list. It fills a title and a
 * description from a GroupCopyEntity, and a tap on the row opens the entry's link in a
 * CourseDetailWebViewPager. The item handles entries whose construct type is 7. initView binds the
 * three views into fields, and convert then fills them, so convert relies on initView having run
 * for the same holder. Every tracking call adds the group id given to the constructor under the
 * key groupon_id, whether it goes through the extra show hook, the extra click hook or the full
 * parameter map handed to the pager.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service;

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
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class SuYangGroupCopyItem extends CourseInstructBaseItem {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 拼团规则标题控件
     */
    private TextView groupingTipsTitle;
    /**
     * 拼团规则描述控件
     */
    private TextView groupingTipsDesc;
    /**
     * 拼团规则点击指示图标控件
     */
    private View groupingTipsBtn;

    /**
     * 拼团id
     */
    private int mGroupId;

    /**
     * The group id stays fixed for this item's lifetime and is the only value the item itself adds
     * to tracking parameters.
     */
    public SuYangGroupCopyItem(Context context, int groupId) {
        mContext = context;
        mGroupId = groupId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_suyang_detail_instruction_group_copy;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        // Only entries with construct type 7 are drawn here, and convert also does nothing unless
        // the entry is a GroupCopyEntity.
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
            GroupCopyEntity entity = (GroupCopyEntity)introductionItemBaseEntity;
            // The href is read once per bind and captured by the listener below; with an empty or
            // null href a tap does nothing, and no click tracking is sent either.
            String url = entity.getHref();
            final Context context = mContext;
            setGroupingTips(entity);
            // The listener covers the whole row and is replaced on every bind, so it always uses
            // the href of the entry bound last.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(url)) {
                        // The pager gets the merged map from getTotalBuryParams, which is null
                        // when the entry has no outer public parameters.
                        CourseDetailWebViewPager webViewPager = new CourseDetailWebViewPager(context, url, "click_08_56_033", getTotalBuryParams(introductionItemBaseEntity));
                        webViewPager.setCourseTitle("拼团规则");
                        webViewPager.show(v);
                        buryInstructItemClick(introductionItemBaseEntity);
                        buryShowGroupPager(introductionItemBaseEntity);
                    }
                }
            });
            //埋点曝光
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

    @Override
    protected Map<String, Object> getExtraShowBuryParams(IntroductionItemBaseEntity introductionItemBaseEntity) {
        // Show tracking and click tracking both receive the same single-entry map from
        // getExtraBuryParams.
        return getExtraBuryParams(introductionItemBaseEntity);
    }

    /**
     * 设置拼团规则展示内容
     *
     * @param groupCopyEntity 数据实体类对象
     */
    private void setGroupingTips(GroupCopyEntity groupCopyEntity) {
        groupingTipsTitle.setText(groupCopyEntity.getTitle());
        groupingTipsDesc.setText(groupCopyEntity.getText());
    }

    /*
     * 获取埋点额外参数
     */
    private Map<String,Object> getExtraBuryParams(IntroductionItemBaseEntity introductionItemBaseEntity){
        // The entity argument is not read; the map holds only mGroupId under groupon_id.
        Map<String,Object> extraBuryParam = new HashMap<>();
        extraBuryParam.put("groupon_id",mGroupId);
        return extraBuryParam;
    }

    /*
     * 获取埋点的全部参数
     */
    private Map<String,Object> getTotalBuryParams(IntroductionItemBaseEntity introductionItemBaseEntity){
        // The map is merged in a fixed order, so later sources override earlier ones on key
        // clashes: outer public parameters, then construct public parameters, then groupon_id. For
        // example, a groupon_id key in the outer map ends up replaced by mGroupId. Without outer
        // public parameters nothing is merged and null is returned, even if the other two sources
        // are not empty.
        if (!XesEmptyUtils.isEmpty(introductionItemBaseEntity.getOutPublicBuryParams())) {
            Map<String,Object> totalParams = new HashMap<>();
            totalParams.putAll(introductionItemBaseEntity.getOutPublicBuryParams());
            Map<String,Object> publicBuryParams = introductionItemBaseEntity.getConstructPublicParams();
            if (!XesEmptyUtils.isEmpty(publicBuryParams)) {
                totalParams.putAll(publicBuryParams);
            }
            Map<String,Object> extraBuryParams = getExtraBuryParams(introductionItemBaseEntity);
            if (!XesEmptyUtils.isEmpty(extraBuryParams)) {
                totalParams.putAll(extraBuryParams);
            }
            return totalParams;
        }
        return null;
    }

    /*
     * 拼团规则点击，曝光拼团弹窗埋点
     * show_08_56_032
     *
     */
    protected void buryShowGroupPager(IntroductionItemBaseEntity introductionItemBaseEntity){
        // Unlike getTotalBuryParams, this popup exposure map holds only the outer public
        // parameters plus groupon_id, without the construct public parameters. The event is not
        // sent at all when the outer map is empty.
        if (!XesEmptyUtils.isEmpty(introductionItemBaseEntity.getOutPublicBuryParams())) {
            Map<String,Object> totalParams = new HashMap<>();
            totalParams.putAll(introductionItemBaseEntity.getOutPublicBuryParams());
            if (!XesEmptyUtils.isEmpty(getExtraShowBuryParams(introductionItemBaseEntity))) {
                totalParams.putAll(getExtraShowBuryParams(introductionItemBaseEntity));
            }
            XrsBury.showBury4id("show_08_56_032",GSONUtil.GsonString(totalParams));

        }
    }

    @Override
    protected Map<String, Object> getExtraClickBuryParams(IntroductionItemBaseEntity introductionItemBaseEntity) {
        return getExtraBuryParams(introductionItemBaseEntity);
    }
}
