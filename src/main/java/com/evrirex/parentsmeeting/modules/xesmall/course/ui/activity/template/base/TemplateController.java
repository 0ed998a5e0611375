/*
 * Base for the per-section view controllers that MultiTemplateAdapter creates through a Factory
 * and drives. A controller inflates its view in onCreateView, is bound in onBindData, and then
 * receives the attach, detach, recycle and page lifecycle callbacks the adapter forwards; apart
 * from the abstract methods these do nothing by default. buryShow merges the entity's public and
 * show parameters into one exposure event.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 模板视图的控制器
 *
 * @param <T> 模板数据类型
 */
public abstract class TemplateController<T extends TemplateEntity> {
    protected Context mContext;

    /**
     * Root view the adapter caches by controller id on attach; null until a subclass calls
     * setControllerRootView.
     */
    protected View rootView;

    public View getControllerRootView() {
        return rootView;
    }

    public void setControllerRootView(View rootView) {
        this.rootView = rootView;
    }

    public TemplateController(Context context) {
        this.mContext = context;
    }

    //是否支持自动播放
    private boolean isEnableAutoPlay = false;

    /**
     * Key for the adapter's root-view cache; controllers returning the same id overwrite each
     * other's cached view.
     */
    public abstract int getControllerId();

    public final boolean isEnableAutoPlay() {
        return isEnableAutoPlay;
    }


    public abstract View onCreateView(Context context, ViewGroup parent);

    public abstract void onBindData(View itemView, T data, int position);

    public void onViewAttachedToWindow(T templateEntity, int position, int currentPageState) {

    }

    public void onViewDetachedFromWindow() {

    }

    /**
     * The adapter's onResume resumes only controllers that override this to return true.
     */
    public boolean isSupportAutoPlay() {
        return false;
    }

    @Deprecated
    public void onViewRecycled(){

    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestory() {
    }

    public void onStart() {
    }

    /**
     * Fires only when the show id is non-empty and the outer public params are non-empty. Maps are
     * merged outer, section, show, then extra, so a later map wins on a shared key: outer {a:1}
     * and section {a:2} send a=2. The merged map is sent as a JSON string through
     * XrsBury.showBury4id.
     */
    public void buryShow(TemplateEntity templateEntity){
        String showId = templateEntity.getShowId();

        if (!TextUtils.isEmpty(showId) && !XesEmptyUtils.isEmpty(templateEntity.getOutPublicParams())) {
            Map<String, Object> paramsMap = new HashMap<>();

            // 顶层公参,包含在 sectionList 之外的 public字段 下面的所有参数
            Map<String, Object> outPublicParams = templateEntity.getOutPublicParams();
            if (outPublicParams != null) {
                paramsMap.putAll(outPublicParams);
            }
            // sectionList 下的 public字段 下面的所有参数
            Map<String, Object> innerPublicParams = templateEntity.getSectionPublicParams();
            if (!XesEmptyUtils.isEmpty(innerPublicParams)) {
                paramsMap.putAll(innerPublicParams);
            }

            Map<String, Object> showParams = templateEntity.getShowParams();
            if (!XesEmptyUtils.isEmpty(showParams)) {
                paramsMap.putAll(showParams);
            }

            Map<String, Object> extraParams = getExtraShowParams(templateEntity);
            if(!XesEmptyUtils.isEmpty(extraParams)){
                paramsMap.putAll(extraParams);
            }

            XrsBury.showBury4id(showId, GSONUtil.GsonString(paramsMap));
        }

    }
    /**
     * Hook for subclasses to add parameters that override all others in buryShow; returning null
     * adds nothing.
     */
    public Map<String, Object> getExtraShowParams(TemplateEntity templateEntity){
        return null;
    }


    /**
     * Registered per template id in TemplateRegister; Template.createController calls get with the
     * adapter's context, course entity, fragment and owner.
     */
    public interface Factory<T extends TemplateController> {
        T get(Context context, CourseDetailMallEntity courseDetailMallEntity,
              Fragment fragment, LifecycleOwner lifecycleOwner);
    }
}
