/*
 * Renders a section header row: onCreateView inflates the layout and caches the title and subtitle
 * views in fields, and onBindData fills them from a TitleContainMoreEntity. The subtitle acts as a
 * link only when the entity carries a frame link; tapping it opens that scheme and reports a click
 * through HomeListBuryHelper. Each attach to the window reports a show event. onCreateView must
 * run before onBindData, since binding writes to the cached views.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.TitleContainMoreEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

/**
 * 标题栏（有更多）
 */
public class TitleBarController extends TemplateController<TitleContainMoreEntity> {

    public static TemplateController.Factory FACTORY = new TemplateController.Factory<TitleBarController>() {
        @Override
        public TitleBarController get(Context mContext) {
            return new TitleBarController(mContext);
        }
    };

    TextView tvTitle;
    TextView tvSubTitle;

    public TitleBarController(Context mContext) {
        super(mContext);
    }

    @Override
    public View onCreateView(Context context, ViewGroup root) {
        View v = LayoutInflater.from(context).inflate(R.layout.template_home_title_bar, root, false);
        tvTitle = v.findViewById(R.id.tv_title);
        tvSubTitle = v.findViewById(R.id.tv_sub_title);
        return v;
    }

    @Override
    public void onBindData(View contentView, TitleContainMoreEntity data, int pos) {
        tvTitle.setText(data.getFrameTitle());
        // A null or empty link hides the subtitle with INVISIBLE rather than GONE, so the row
        // keeps its layout; a hidden view receives no taps, so a listener left from an earlier
        // bind never fires.
        if (TextUtils.isEmpty(data.getFrameLink())) {
            tvSubTitle.setVisibility(View.INVISIBLE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(data.getFrameLinkText());
            tvSubTitle.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // The context is cast to Activity, so this controller needs an Activity
                    // context; the link comes from the entity captured at bind time, and each
                    // rebind installs a fresh listener.
                    TemplateUtil.jumpScheme((Activity) mContext, data.getFrameLink());
                    HomeListBuryHelper.click0808002(data);
                }
            });
        }
    }


    @Override
    public void onViewAttachedToWindow(TitleContainMoreEntity data, int pos) {
        super.onViewAttachedToWindow(data, pos);
       HomeListBuryHelper.show0808002(data);
    }
}
