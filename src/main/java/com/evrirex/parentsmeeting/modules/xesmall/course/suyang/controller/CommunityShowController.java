/*
 * Binds the community-show section of a course detail page, under controller id 10812, which is
 * one of the ids the parse filter accepts. onCreateView inflates the layout and keeps the title,
 * content row and footer views, and onBindData then fills them from the entity. The content row
 * gets at most two CommunityShowView cards, sized from the screen width. The footer, when it has a
 * title, opens its jump URL and reports a click event. onViewAttachedToWindow reports show events
 * for the section and its footer, building parameter maps the same way as the click handler.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.widget.CommunityShowView;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CommunityShowEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;

import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class CommunityShowController extends TemplateController<CommunityShowEntity> {

    /**
     * The factory uses only the context and the course entity; the fragment and lifecycle owner it
     * receives are not passed on.
     */
    public static Factory FACTORY = new Factory<CommunityShowController>() {
        @Override
        public CommunityShowController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner owner) {
            return new CommunityShowController(context, courseDetailMallEntity);

        }
    };

    private LinearLayout ll_content;
    private TextView tv_footer;
    private TextView tv_title;
    private CourseDetailMallEntity courseDetailMallEntity;

    public CommunityShowController(Context context, CourseDetailMallEntity courseDetailMallEntity) {
        super(context);
        this.courseDetailMallEntity = courseDetailMallEntity;
    }


    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.controller_suyang_detail_show, parent, false);
        tv_title = rootView.findViewById(R.id.tv_title);
        ll_content = rootView.findViewById(R.id.ll_content);
        tv_footer = rootView.findViewById(R.id.tv_footer);
        setControllerRootView(rootView);
        return rootView;

    }

    /**
     * The views fetched in onCreateView must exist before binding. Header and footer views are
     * hidden when their message or title is missing.
     */
    @Override
    public void onBindData(View contentView, CommunityShowEntity entity, int position) {
        TemplateEntity.HeaderMsg headerMsg = entity.getHeaderMsg();
        if (headerMsg != null && !TextUtils.isEmpty(headerMsg.getTitle())) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(headerMsg.getTitle());
        } else {
            tv_title.setVisibility(View.GONE);
        }

        // Cards from an earlier bind are cleared first, so rebinding the same view does not stack
        // extra cards.
        ll_content.removeAllViews();

        List<CommunityShowEntity.CommunityShowItem> itemList = entity.getItemList();

        if (itemList != null && itemList.size() > 0) {

            // The whole list is scanned, not just the two shown items, so one item with media 1 or
            // 3 anywhere switches both cards to the taller shape. Each item must have a non-null
            // item message, or this loop throws.
            boolean hasVideo = false;
            for (CommunityShowEntity.CommunityShowItem item : itemList) {
                if (item.getItemMsg().getMedia() == 1 || item.getItemMsg().getMedia() == 3) {
                    hasVideo = true;
                }
            }

            for (int i = 0; i < 2 && i < itemList.size(); i++) {
                CommunityShowEntity.CommunityShowItem item = itemList.get(i);
                CommunityShowView communityShowView = new CommunityShowView(mContext);
                // For example, a 1080 px screen at density 3 gives (1080-165)/2 = 457 px per card.
                // The 180 dp default height is always replaced: 457*4/3 = 609 px with video, or
                // 457*18/16 = 514 px without.
                int width = (XesScreenUtils.getScreenWidth() - DensityUtil.dip2px(55)) / 2;
                int height = DensityUtil.dip2px(180);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                if (hasVideo) {
                    layoutParams.height = layoutParams.width * 4 / 3;
                } else {
                    layoutParams.height = layoutParams.width * 18 / 16;
                }
                // Only the first card gets a right margin, so the 7 dp gap falls between the two
                // cards.
                if (i == 0) {
                    layoutParams.rightMargin = DensityUtil.dip2px(7);

                }
                communityShowView.setData(item, hasVideo, entity, layoutParams);

                ll_content.addView(communityShowView, layoutParams);
            }

        }
        TemplateEntity.FooterMsg footerMsg = entity.getFooterMsg();
        if (footerMsg != null && !TextUtils.isEmpty(footerMsg.getTitle())) {
            tv_footer.setVisibility(View.VISIBLE);
            tv_footer.setText(footerMsg.getTitle());

        } else {
            tv_footer.setVisibility(View.GONE);

        }
        // Clicking does nothing unless the footer has a jump URL. The click event is reported only
        // after the jump, and only when the footer has a click id.
        tv_footer.setOnClickListener(new OnUnDoubleClickListener() {

            @Override
            public void onUnDoubleClick(View v) {
                if (footerMsg.getJumpMsg() != null && !TextUtils.isEmpty(footerMsg.getJumpMsg().getJumpUrl())) {
                    StartPath.start((Activity) mContext, footerMsg.getJumpMsg().getJumpUrl());
                    if (entity.getFooterMsg() != null && !TextUtils.isEmpty(entity.getFooterMsg().getClickId())) {
                        // Maps are merged in order, so for a repeated key the later source wins:
                        // footer public parameters override click parameters, which override the
                        // entity-wide maps.
                        HashMap params = new HashMap<>();
                        if (entity.getOutPublicParams() != null) {
                            params.putAll(entity.getOutPublicParams());
                        }
                        if (entity.getPublicBuryParams() != null) {
                            params.putAll(entity.getPublicBuryParams());
                        }
                        if (entity.getFooterMsg().getClickParameter() != null){
                            params.putAll(entity.getFooterMsg().getClickParameter());
                        }
                        if (entity.getFooterMsg().getPublicParameter() != null){
                            params.putAll(entity.getFooterMsg().getPublicParameter());
                        }
                        XrsBury.clickBury4id(entity.getFooterMsg().getClickId(), GSONUtil.GsonString(params));
                    }
                }
            }
        });


    }

    /**
     * A section show event needs the entity's show id, and a footer show event needs the footer's
     * own show id. Each is sent independently, so one attach can report both.
     */
    @Override
    public void onViewAttachedToWindow(CommunityShowEntity entity, int position, int status) {
        super.onViewAttachedToWindow(entity, position, status);
        if (!TextUtils.isEmpty(entity.getShowId())) {
            HashMap params = new HashMap<>();
            if (entity.getOutPublicParams() != null) {
                params.putAll(entity.getOutPublicParams());
            }
            if (entity.getPublicBuryParams() != null) {
                params.putAll(entity.getPublicBuryParams());
            }
            if (entity.getShow() != null) {
                params.putAll(entity.getShow());
            }
            XrsBury.showBury4id(entity.getShowId(), GSONUtil.GsonString(params));
        }

        if (entity.getFooterMsg() != null && !TextUtils.isEmpty(entity.getFooterMsg().getShowId())) {
            HashMap params = new HashMap<>();
            if (entity.getOutPublicParams() != null) {
                params.putAll(entity.getOutPublicParams());
            }
            if (entity.getPublicBuryParams() != null) {
                params.putAll(entity.getPublicBuryParams());
            }
            // Footer show parameters go in before the footer public parameters, so the public ones
            // win on shared keys, matching the click handler's order.
            if (entity.getFooterMsg().getShowParameter() != null){
                params.putAll(entity.getFooterMsg().getShowParameter());
            }
            if (entity.getFooterMsg().getPublicParameter() != null){
                params.putAll(entity.getFooterMsg().getPublicParameter());
            }
            XrsBury.showBury4id(entity.getFooterMsg().getShowId(), GSONUtil.GsonString(params));
        }


    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    public int getControllerId() {
        return 10812;
    }

}
