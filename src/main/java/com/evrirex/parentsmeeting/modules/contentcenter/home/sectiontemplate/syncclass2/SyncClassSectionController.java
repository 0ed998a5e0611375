/*
 * Container for the sync-course section. The template system builds it through FACTORY, and it
 * inflates the section layout and caches the header text view. onBindData shows the header only
 * when the entity has a header message with a non-empty title; otherwise it hides the header with
 * GONE. Every child item uses a SyncClassCard2Controller. Between items, the base framework
 * receives a full-width 0.5dp line in COLOR_1A999999, because isNeedItemDivider returns true.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.syncclass2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseSectionCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

/**
 * 同步课section控制器类
 */
public class SyncClassSectionController extends BaseSectionCardController<SyncClassSectionEntity, SyncClassCard2Controller> {

    /**
     * Set in onViewCreated and used in onBindData, so the views must be created before any bind.
     */
    private TextView headerTv;

    public static TemplateController.Factory<SyncClassSectionController> FACTORY = new TemplateController.Factory<SyncClassSectionController>() {
        @Override
        public SyncClassSectionController get(Context context, LifecycleOwner lifecycleOwner) {
            return new SyncClassSectionController(context);
        }
    };

    public SyncClassSectionController(Context context) {
        super(context);
    }

    @Override
    public int getSectionLayout() {
        return R.layout.content_template_section_sync_course;
    }

    @Override
    public void onViewCreated(View rootView) {
        headerTv = (TextView) rootView.findViewById(R.id.tv_title);
    }

    @Override
    public void onBindData(View sectionView, SyncClassSectionEntity entity, int position) {
        super.onBindData(sectionView, entity, position);
        // The base binding has already run by this point, so a null entity still reaches super
        // before the method returns.
        if(entity == null){
            return;
        }
        // A missing header message and an empty title are treated the same way. For example, a
        // title of "" hides the header with GONE, so no blank gap is left.
        if(entity.getHeaderMsg() != null && !TextUtils.isEmpty(entity.getHeaderMsg().getTitle())){
            headerTv.setVisibility(View.VISIBLE);
            headerTv.setText(entity.getHeaderMsg().getTitle());
        }else{
            headerTv.setVisibility(View.GONE);
        }
    }

    @Override
    public SyncClassCard2Controller createChildController(int viewType) {
        // viewType is ignored, so every item uses the same card.
        return new SyncClassCard2Controller(mContext);
    }

    @Override
    public View createChildDivideView() {
        // isNeedItemDivider here always returns true, so a new line view is built on each call.
        if(isNeedItemDivider()){
            View verticalDivider = new ImageView(mContext);
            // The line spans the full width, and its height comes from dp2px(0.5f).
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,XesDensityUtils.dp2px(0.5f));
            verticalDivider.setLayoutParams(mlp);
            // Resources.getColor(int, Theme) exists from API 23 onward. Passing a null theme
            // resolves the color without theme attributes.
            verticalDivider.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_1A999999,null));
            return verticalDivider;
        }
        return null;
    }

    @Override
    public boolean isNeedItemDivider() {
        return true;
    }

}
