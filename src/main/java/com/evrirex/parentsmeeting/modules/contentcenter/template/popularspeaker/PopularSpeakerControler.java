/*
 * Drives the popular-speaker section as a whole. It inflates the section layout, binds the header
 * title and subtitle, creates one PopularSpeakerChildControler per item and supplies the thin
 * dividers between rows. onBindData stores the section entity and then binds the header from it,
 * so bindHeader relies on that field being set first. FACTORY builds a new controller from a
 * context.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.popularspeaker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseSectionCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.SubjectTitleView;

/**
 * describe：综合中心   热门演讲者   卡片样式
 */
public class PopularSpeakerControler extends BaseSectionCardController<PopularSpeakerSectionEntity, PopularSpeakerChildControler> {

    private PopularSpeakerSectionEntity popularEntity;
    private SubjectTitleView headerView;

    public PopularSpeakerControler(Context context) {
        super(context);
    }

    @Override
    public int getSectionLayout() {
        return R.layout.content_template_section_popular_speaker;
    }


    @Override
    public void onViewCreated(View rootView) {
        // Only the header is looked up here; the rows come from createChildController.
        headerView = rootView.findViewById(R.id.subTitleView);

    }

    /**
     * Hides the header when there is no header message or its title text is empty. Otherwise it
     * shows the header, wires the subtitle click and reports header exposure.
     */
    private void bindHeader() {
        PopularSpeakerSectionEntity.HeaderMsg headerMsg = popularEntity.getHeaderMsg();
        if (headerMsg != null) {
            PopularSpeakerSectionEntity.HeaderMsg.ItemMsgDTO headerItemMsg = popularEntity.getHeaderMsg().getItemMsg();
            // A missing link anywhere in header item, title and text hides the header before
            // anything else is set.
            if (headerItemMsg == null || headerMsg.getItemMsg().getTitleX() == null || TextUtils.isEmpty(headerMsg.getItemMsg().getTitleX().getText())) {
                headerView.setVisibility(View.GONE);
                return;
            }
            final String mainTitle = headerMsg.getItemMsg().getTitleX().getText();
            headerView.setOnSubTitleClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    // With no jump message the click does nothing, and no click is reported
                    // either.
                    if (headerMsg.getJumpMsg() != null) {
                        TemplateUtil.jumpScheme((Activity) mContext, headerMsg.getJumpMsg());
                        SectionBuryHelper.click(headerMsg);
                    }
                }
            });
            headerView.setVisibility(View.VISIBLE);
            // The second argument is passed as null, and a missing subtitle is shown as an empty
            // string.
            headerView.setData(mainTitle, null, headerItemMsg.getSubTitle() != null ? headerItemMsg.getSubTitle().getText() : "");
            // Adds a 4dp bottom margin under the header's first child, but only when that child
            // has LinearLayout params.
            if (headerView.getChildAt(0).getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) headerView.getChildAt(0).getLayoutParams()).bottomMargin = XesDensityUtils.dp2px(4);
            }
            //分区 头部曝光
            SectionBuryHelper.show(headerMsg);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindData(View view, PopularSpeakerSectionEntity popularEntity, int position) {
        super.onBindData(view, popularEntity, position);
        // A null entity leaves the previously bound header as it was.
        if (popularEntity == null)
            return;
        // Kept in a field because bindHeader reads it from there.
        this.popularEntity = popularEntity;
        //头部 默认标题
        bindHeader();

    }

    @Override
    public PopularSpeakerChildControler createChildController(int position) {
        // Each row gets a new child controller; the position is not used.
        return new PopularSpeakerChildControler(mContext);
    }

    @Override
    public View createChildDivideView() {
        // Since isNeedItemDivider returns true here, each call builds a new full-width 0.5dp line
        // in the COLOR_1A999999 color.
        if (isNeedItemDivider()) {
            View divideView = new ImageView(mContext);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    XesDensityUtils.dp2px(0.5f));
            divideView.setLayoutParams(params);
            divideView.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_1A999999, null));
            return divideView;
        }
        return null;
    }

    @Override
    public boolean isNeedItemDivider() {
        return true;
    }

    /**
     * The lifecycle owner is ignored; only the context is passed on.
     */
    public static TemplateController.Factory<PopularSpeakerControler> FACTORY = new TemplateController.Factory<PopularSpeakerControler>() {
        @Override
        public PopularSpeakerControler get(Context context, LifecycleOwner lifecycleOwner) {
            return new PopularSpeakerControler(context);
        }
    };
}
