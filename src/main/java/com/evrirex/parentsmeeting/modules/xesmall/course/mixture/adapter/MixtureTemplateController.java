/*
 * Base class for the view of one section type. The adapter calls onCreateView once per holder,
 * onBindData for each bound row, the attach and detach hooks as the row enters and leaves the
 * window, and the page lifecycle hooks while the row is attached. Subclasses must supply the id,
 * the view and the binding; the other hooks have empty default bodies. buryShow sends an exposure
 * event built from the entity's merged parameters.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程详情每个模板的视图控制器
 */
public abstract class MixtureTemplateController<T extends TemplateEntity> {

    protected Context mContext;

    /**
     * Null until a subclass assigns rootView or calls setControllerRootView. The adapter stores
     * this value while the row is attached.
     */
    public View getControllerRootView() {
        return rootView;
    }

    public void setControllerRootView(View controllerRootView) {
        this.rootView = controllerRootView;
    }

    protected View rootView;

    public MixtureTemplateController(Context context){
        mContext = context;
    }

    /**
     * 模板id
     */
    public abstract int getControllerId();

    /**
     * 是否支持自动播放 如果支持，页面恢复时会回调 onResume
     */
    public boolean isSupportAutoPlay() {
        // Returning false makes MixtureTemplateAdapter.onResume skip this controller.
        return false;
    }

    public abstract View onCreateView(Context context, ViewGroup parent);

    /**
     * 数据绑定
     */
    public abstract void onBindData(View itemView, T templateEntity, int position);


    /**
     * isShowing is the page status that the adapter gets from TopPageUtil for its lifecycle owner.
     */
    public void onViewAttachedToWindow(T data, int position, int isShowing) {

    }

    public void onViewDetachedFromWindow() {

    }


    /**
     * 与 onViewDetachedFromWindow 功能重叠
     */
    @Deprecated
    public void onViewRecycled() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onDestory() {

    }

    public final boolean isEnableAutoPlay() {
        return isEnableAutoPlay;
    }

    private boolean isEnableAutoPlay = false;

    /**
     * Sends nothing unless the entity has a show id and non-empty page-level parameters. The maps
     * are merged in the order page, section, show, then extra, so a later map overrides an earlier
     * key: page {a:1} with section {a:2} sends a=2.
     */
    public void buryShow(TemplateEntity registration) {

        if (!TextUtils.isEmpty(registration.getShowId()) && !XesEmptyUtils.isEmpty(registration.getOutPublicParams())) {
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.putAll(registration.getOutPublicParams());

            if (!XesEmptyUtils.isEmpty(registration.getSectionPublicParams())) {
                stringObjectMap.putAll(registration.getSectionPublicParams());
            }
            if (!XesEmptyUtils.isEmpty(registration.getShowParams())) {
                stringObjectMap.putAll(registration.getShowParams());
            }
            if (!XesEmptyUtils.isEmpty(getExtraShowParams(registration))) {
                stringObjectMap.putAll(getExtraShowParams(registration));
            }
            // The merged map is sent to XrsBury as a JSON string.
            XrsBury.showBury4id(registration.getShowId(), GSONUtil.GsonString(stringObjectMap));
        }
    }

    /**
     * 每个模板附加的曝光时的扩展属性
     */
    public Map<String, Object> getExtraShowParams(TemplateEntity registration) {
        // Returning null adds no extra parameters in buryShow. buryShow calls this method twice,
        // so an override should return the same map both times.
        return null;
    }


    /**
     * Registered per template id. MixtureTemplate.createController calls get to build the
     * controller for each new view holder.
     */
    public interface Factory<T extends MixtureTemplateController> {
        T get(Context context, MixtureDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycle);
    }
}
