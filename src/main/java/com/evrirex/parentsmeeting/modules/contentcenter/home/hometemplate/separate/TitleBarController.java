/*
 * A deprecated controller that draws a section title bar with an optional link. onCreateView
 * inflates the layout and keeps its two text views in fields. onBindData then writes the entity's
 * title and, only when a frame link exists, shows the link text and wires a tap to open the link
 * and record a click. Binding relies on those fields, so onCreateView must run first on the same
 * instance.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.separate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.TitleContainMoreEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

/**
 * 组件-标题栏
 */
@Deprecated
public class TitleBarController extends TemplateController<TitleContainMoreEntity> {

    /**
     * Set by onCreateView and read in onBindData. Each instance therefore drives the last view it
     * created, not the view passed to onBindData.
     */
    private TextView tvTitle;
    private TextView tvSubTitle;

    public TitleBarController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_home_title_bar, parent, false);
        tvTitle = view.findViewById(R.id.tv_title);
        tvSubTitle = view.findViewById(R.id.tv_sub_title);
        return view;
    }

    @Override
    public void onBindData(View view, final TitleContainMoreEntity entity, int position) {
        tvTitle.setText(entity.getFrameTitle());
        // INVISIBLE rather than GONE keeps the subtitle's space, so the title layout does not
        // shift between entities with and without a link.
        if (TextUtils.isEmpty(entity.getFrameLink())) {
            tvSubTitle.setVisibility(View.INVISIBLE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(entity.getFrameLinkText());
            // The listener is replaced on every bind, so a rebound view opens the current entity's
            // link. Taps are filtered through OnUnDoubleClickListener using
            // AppConfig.getClickDelay().
            tvSubTitle.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    // mContext must be an Activity, or this cast throws ClassCastException on tap.
                    // The analytics call runs after the jump is started.
                    TemplateUtil.jumpScheme((Activity) mContext, entity.getFrameLink());
                    HomeListBuryHelper.clickCardGroup(entity);
                }
            });
        }
    }

    /**
     * Adds nothing beyond the base behaviour.
     */
    @Override
    public void onViewAttachedToWindow(TitleContainMoreEntity entity, int pagerPosition, int itemAdapterPos) {
        super.onViewAttachedToWindow(entity, pagerPosition, itemAdapterPos);
    }

    public static Factory<TitleBarController> FACTORY = new Factory<TitleBarController>() {
        @Override
        public TitleBarController get(Context context, LifecycleOwner lifecycleOwner) {
            return new TitleBarController(context);
        }
    };
}
