/*
 * Holds the settings and current state of one page's load indicator, which PageDataLoadManager
 * reads to decide what to draw. A caller sets tips, flags and a refresh callback through chained
 * setters. Before each manager call it moves the status with beginLoading, webDataSuccess,
 * webDataError or dataIsEmpty. The manager also writes back into the entity: the id of the wrapper
 * it creates, the target's slot index and the error view's id. The same instance must therefore be
 * reused from one begin to the matching end.
 */
package com.evrirex.ui.dataload;

import android.text.TextUtils;
import android.view.View;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.ui.component.R;

import java.util.Random;

/**
 * 页面数据加载Entity
 * 
 */
public class PageDataLoadEntity {
    //活动名称
    private String lockActivitySimpleName="";
    //loading加载中
    public static final int VIEWGROUP_LOADING_TYPE=1;
    /**
     * getLoadingType returns this value when the target view group id is 0, that is, when none was
     * given.
     */
    public static final int LOCK_LOADING_TYPE=2;
    //数据开始加载
    public static final int BEGIN_DATA_LOADING=1;
    //数据加载成功
    public static final int DATA_SUCCESS_CLOSED=2;
    //数据加载失败
    public static final int DATA_WEB_ERROR=3;
    //数据为空
    public static final int DATA_IS_EMPTY=4;
    //页面加载当中的提醒内容
    private String loadingTipResource;
    //加载当中是否背景显示
    private boolean isShowLoadingBackground=true;
    //加载当中是否需要文档显示
    private boolean isShowLoadingTip=false;
    //页面加载失败内容
    private String webErrorTipResource;
    //页面中页面没有内容显示
    private CharSequence dataIsEmptyTipResource;
    //当前页面所在viewgroup的ID
    private int viewGroupResourceID;
    //当前页面ViewGroup布局正在加载当中的提示状态
    private int viewGroupLoadingID;
    //当前页面所在ViewGroup布局的相邻父类ViewGroup的ID
    private int viewRelativeResourceID;
    //当前页面所在ViewGroup在他相邻viewGroup下的相对下标
    private int relativeIndex;

    //错误页面的样式ID
    private int errorLayoutType;

    /**
     * Resource id passed unchanged to DataErrorManager when the error or empty view is built; 0
     * when never set.
     */
    private int emptyBgResId;

    //当前加载失败或者无数据加载对应的ViewGroup的ID
    private int viewErrorLayoutResourceID;

    //当出现加载错误后的刷新操作
    private Runnable runableRefresh;

    //viewgroup布局中id是否数据加载成功之后就是否需要隐藏当前布局
    private boolean isViewGroupAutoHide;
    
    //重写当前颜色值
    private int overrideBackgroundColor;
    
    //标识当前头部要计算高度
    private boolean isWrap;

    /**
     * Root that the manager searches with findViewById for every id in this entity. loadDataStyle
     * dereferences it, so an entity built with an int-only constructor needs setView before use.
     */
    private View view;

    //当前页面的加载状态
    private int currentLoadingStatus;

    /**
     * Draws the overlay's view id at random: nextInt(89999) gives 0..89998, plus 10000 gives
     * 10000..99998. The manager tags the inflated loading view with this id so later calls can
     * find and remove it. errorLayoutType stays 0.
     */
    public PageDataLoadEntity(int vGroupResource) {
        viewGroupLoadingID = new Random().nextInt(89999) + 10000;
        this.viewGroupResourceID=vGroupResource;
    }

    /**
     * Same random overlay id as the one-argument constructor, plus the error layout style handed
     * to DataErrorManager.
     */
    public PageDataLoadEntity(int vGroupResource,int errorLayoutType) {
        viewGroupLoadingID = new Random().nextInt(89999) + 10000;
        this.viewGroupResourceID=vGroupResource;
        this.errorLayoutType=errorLayoutType;
    }

    /**
     * Leaves the target id at 0, so getLoadingType reports LOCK_LOADING_TYPE until
     * setViewGroupResourceID is called.
     */
    public PageDataLoadEntity(View view){
        this.view=view;
        viewGroupLoadingID = new Random().nextInt(89999) + 10000;
    }

    /**
     * The only constructor that sets both the root view and the target id.
     */
    public PageDataLoadEntity(View view, int vGroupResource, int errorLayoutType) {
        this.view = view;
        viewGroupLoadingID = new Random().nextInt(89999) + 10000;
        this.viewGroupResourceID=vGroupResource;
        this.errorLayoutType=errorLayoutType;
    }

    /**
     * 设置loading中的提示内容
     * @param loadingTip
     * @return
     */
    public PageDataLoadEntity setLoadingTip(int loadingTip) {
        // Resolves the string at once through the context held by ContextManager, so the resource
        // must exist when this is called, not when the overlay is drawn.
        this.loadingTipResource =ContextManager.getContext().getResources().getString(loadingTip);
        return this;
    }

    /**
     * 设置http接口加载失败的提示内容
     * @param webErrorTip
     * @return
     */
    public PageDataLoadEntity setWebErrorTip(int webErrorTip){
        this.webErrorTipResource=ContextManager.getContext().getResources().getString(webErrorTip);
        return this;
    }

    /**
     * 设置没有数据页面中显示title的标识
     * @param dataIsEmptyTip
     * @return
     */
    public PageDataLoadEntity setDataIsEmptyTip(int dataIsEmptyTip){
        this.dataIsEmptyTipResource =ContextManager.getContext().getResources().getString(dataIsEmptyTip);
        return this;
    }

    /**
     * Accepts any CharSequence, so styled text survives; getDataIsEmptyTipResource returns it as
     * is unless it is null or empty.
     */
    public PageDataLoadEntity setDataIsEmptyTip(CharSequence dataIsEmptyTipResourceText){
        this.dataIsEmptyTipResource =dataIsEmptyTipResourceText;
        return this;
    }

    public String getLoadingTipResource() {
        // TextUtils.isEmpty treats null and "" alike, so an unset tip falls back to the library's
        // default string resource.
        return TextUtils.isEmpty(this.loadingTipResource)?
                ContextManager.getContext().getResources().getString(R.string.loading_tip_default):
                this.loadingTipResource;
    }

    public String getWebErrorTipResource() {
        return TextUtils.isEmpty(this.webErrorTipResource)?
                ContextManager.getContext().getResources().getString(R.string.web_error_tip_default):
                this.webErrorTipResource;
    }

    public CharSequence getDataIsEmptyTipResource() {
        return TextUtils.isEmpty(this.dataIsEmptyTipResource)?
                ContextManager.getContext().getResources().getString(R.string.data_is_empty_tip_default):
                this.dataIsEmptyTipResource;
    }

    /**
     * Any non-zero target id counts as view-group loading, even one that findViewById cannot
     * resolve.
     */
    public int getLoadingType(){
        if(0==viewGroupResourceID){
            return LOCK_LOADING_TYPE;
        }else{
            return VIEWGROUP_LOADING_TYPE;
        }
    }

    public int getViewGroupResourceID() {
        return viewGroupResourceID;
    }

    public void setViewGroupResourceID(int viewGroupResourceID) {
        this.viewGroupResourceID = viewGroupResourceID;
    }

    public int getCurrentLoadingStatus() {
        return currentLoadingStatus;
    }

    /**
     * Any value other than the four status constants, including the initial 0, makes loadDataStyle
     * do nothing.
     */
    public void setCurrentLoadingStatus(int currentLoadingStatus) {
        this.currentLoadingStatus = currentLoadingStatus;
    }

    public PageDataLoadEntity beginLoading(){
        this.currentLoadingStatus=BEGIN_DATA_LOADING;
        return this;
    }

    public boolean isShowLoadingBackground() {
        return isShowLoadingBackground;
    }

    /**
     * When true, the manager gives the loading container a drawable background; when false, it
     * clears it with resource 0. Default true.
     */
    public void setShowLoadingBackground(boolean showLoadingBackground) {
        isShowLoadingBackground = showLoadingBackground;
    }

    public int getEmptyBgResId() {
        return emptyBgResId;
    }

    public PageDataLoadEntity setEmptyBgResId(int emptyBgResId) {
        this.emptyBgResId = emptyBgResId;
        return this;
    }

    public boolean isShowLoadingTip() {
        return isShowLoadingTip;
    }

    /**
     * Default false. Only when true does the manager show the tip text.
     */
    public void setShowLoadingTip(boolean showLoadingTip) {
        isShowLoadingTip = showLoadingTip;
    }

    public PageDataLoadEntity webDataSuccess(){
        this.currentLoadingStatus=DATA_SUCCESS_CLOSED;
        return this;
    }

    public PageDataLoadEntity webDataError(){
        this.currentLoadingStatus=DATA_WEB_ERROR;
        return this;
    }

    /**
     * Overwrites any tip from setWebErrorTip, so the next error view shows this message. An empty
     * string falls back to the default through getWebErrorTipResource.
     */
    public PageDataLoadEntity webDataError(String businessErrorTip){
        this.webErrorTipResource=businessErrorTip;
        return webDataError();
    }

    public PageDataLoadEntity dataIsEmpty(){
        this.currentLoadingStatus=DATA_IS_EMPTY;
        return this;
    }

    /**
     * Fixed at construction with no setter, so the overlay id stays the same for this entity's
     * lifetime.
     */
    public int getViewGroupLoadingID() {
        return viewGroupLoadingID;
    }

    public int getViewRelativeResourceID() {
        return viewRelativeResourceID;
    }

    /**
     * Written by the manager with the random id of the RelativeLayout it wraps a
     * non-RelativeLayout target in. Success and error handling look the wrapper up by this id.
     */
    public void setViewRelativeResourceID(int viewRelativeResourceID) {
        this.viewRelativeResourceID = viewRelativeResourceID;
    }

    public int getRelativeIndex() {
        return relativeIndex;
    }

    /**
     * Written by the manager with the target's child index in its original parent, e.g. 1 for
     * children A, target, B. Used to put the target back in that slot after success.
     */
    public void setRelativeIndex(int relativeIndex) {
        this.relativeIndex = relativeIndex;
    }

    public int getErrorLayoutType() {
        return errorLayoutType;
    }

    public int getViewErrorLayoutResourceID() {
        return viewErrorLayoutResourceID;
    }

    public void setViewErrorLayoutResourceID(int viewErrorLayoutResourceID) {
        // Set by the manager from the error or empty view's id, so the next beginLoading can find
        // and remove that view before adding the loading overlay.
        this.viewErrorLayoutResourceID = viewErrorLayoutResourceID;
    }

    public Runnable getRunableRefresh() {
        return runableRefresh;
    }

    /**
     * Handed to DataErrorManager with the error and empty views; this class never runs it.
     */
    public PageDataLoadEntity setRunableRefresh(final Runnable runableRefresh) {
        this.runableRefresh = runableRefresh;
        return this;
    }

    public boolean isViewGroupAutoHide() {
        return isViewGroupAutoHide;
    }

    /**
     * When true, the manager makes the target VISIBLE with a fade animation on begin loading and
     * sets it GONE on success.
     */
    public PageDataLoadEntity setViewGroupAutoHide(boolean viewGroupAutoHide) {
        isViewGroupAutoHide = viewGroupAutoHide;
        return this;
    }

    public int getOverrideBackgroundColor() {
        return overrideBackgroundColor;
    }

    /**
     * Must be a color resource id, not a color value, because the manager passes it to
     * Resources.getColor. 0 means no override.
     */
    public PageDataLoadEntity setOverrideBackgroundColor(int overrideBackgroundColor) {
        this.overrideBackgroundColor = overrideBackgroundColor;
        return this;
    }

    public PageDataLoadEntity setOverrideBackgroundColor() {
        // Stores the resource id R.color.white, which matches what the manager expects.
        this.overrideBackgroundColor =R.color.white;
        return this;
    }

    public String getLockActivitySimpleName() {
        return lockActivitySimpleName;
    }

    public void setLockActivitySimpleName(String lockActivitySimple) {
        this.lockActivitySimpleName = lockActivitySimple;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isWrap() {
        return isWrap;
    }

    /**
     * Copied into the manager on every loadDataStyle call. When true, the overlay is full width,
     * wraps its content in height and sits 10 dp below the top.
     */
    public PageDataLoadEntity setWrap(boolean wrap) {
        isWrap = wrap;
        return this;
    }
}
