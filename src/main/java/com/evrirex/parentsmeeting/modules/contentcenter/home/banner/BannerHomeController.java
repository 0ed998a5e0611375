/*
 * Connects the home-page banner template to HomeBannerView. The factory builds a controller per
 * context and lifecycle owner, and onCreateView inflates the banner layout and configures the
 * view. onBindData hands the column entity to the view, and onResume and onPause forward to the
 * view's loop timer. The item count seen in onBindData decides what getAutoPlayType reports.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.view.XesViewUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.ColumnNormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

import java.util.List;

/**
 * 首页 banner 的控制器
 */
public class BannerHomeController extends TemplateController<ColumnNormalEntity> {
    /**
     * Each call to get builds a new controller that holds the given lifecycle owner.
     */
    public static Factory FACTORY = new Factory<BannerHomeController>() {
        @Override
        public BannerHomeController get(Context context, LifecycleOwner lifecycle) {
            return new BannerHomeController(context,lifecycle);
        }
    };

    private HomeBannerView contentHomeHomeBannerView;

    private LifecycleOwner lifecycleOwner = null;
    /**
     * Set in onBindData to true only when the bound entity has more than one item, and read by
     * getAutoPlayType. It starts as true, so before any bind getAutoPlayType returns 3.
     */
    private boolean isSupportAutoPlayValue = true;
    public BannerHomeController(Context context, LifecycleOwner lifecycle) {
        super(context);
        lifecycleOwner = lifecycle;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // The view is inflated with attachToRoot false, so the caller adds it to parent.
        // onBindData uses the stored banner view without a null check, so this must run before any
        // bind.
        View inflate = LayoutInflater.from(context).inflate(R.layout.content_template_home_banner, parent, false);
        contentHomeHomeBannerView = inflate.findViewById(R.id.content_home_banner_view);
        // The view's page listener checks the page status through this owner before it logs
        // impressions, so the owner is passed on at creation.
        contentHomeHomeBannerView.setLifecycleOwner(lifecycleOwner);
        // isSupportAutoPlay returns true, so auto-loop is enabled on the view, which still starts
        // its timer only when it has more than one page.
        contentHomeHomeBannerView.setAutoLoopEnable(isSupportAutoPlay());
        return inflate;
    }

    @Override
    public void onBindData(final View itemView, final ColumnNormalEntity data, int position) {
        //多于一条数据时可以自动播放，否则只能手滑
        if(data!=null){
            List<NormalItemList> itemList = data.getItemList();
            // For example, two items give true, while one item, an empty list or a null list give
            // false.
            if(itemList!=null&&itemList.size()>1){
                isSupportAutoPlayValue = true;
            }else{
                isSupportAutoPlayValue = false;
            }
        }else{
            isSupportAutoPlayValue = false;
        }
        // Null data is passed on as well; HomeBannerView.bindData returns early on null and keeps
        // whatever it showed before.
        contentHomeHomeBannerView.bindData(data);
    }

    /** 控制器是否支持自动播放 */
    @Override
    public boolean isSupportAutoPlay() {
        return true;
    }
    @Override
    public void onViewAttachedToWindow(ColumnNormalEntity data, int size, int pageStatus) {
        super.onViewAttachedToWindow(data, size, pageStatus);
    }

    @Override
    public int getAutoPlayType() {
        // Returns 3 when the last bind had more than one item, otherwise 1.
        return isSupportAutoPlayValue?3:1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard covers onResume arriving before onCreateView has created the view.
        if (contentHomeHomeBannerView != null) {
            contentHomeHomeBannerView.onResume();
            // Logs an impression for the first item on resume unless the page status read from the
            // lifecycle owner is 3. HomeBannerView applies the same check to impressions on page
            // changes.
            if (XesViewUtils.getPageStatus(lifecycleOwner) != 3) {
                contentHomeHomeBannerView.showLog(0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (contentHomeHomeBannerView != null) {
            contentHomeHomeBannerView.onPause();
        }
    }
}
