/*
 * Base class for one topic page, driving a small lifecycle in which the dispatch methods move the
 * status from none to created, resumed, paused and finished, and call the matching hook only on an
 * allowed transition. The constructor selects the current group and topic from the full list;
 * dispatchCreate then attaches the boot resource, view container and controllers, and must run
 * before any component method. Views added through the container are tracked so that onFinish can
 * remove them. Delayed actions go on one main-thread handler shared by all pages, tagged with the
 * posting page so each page cancels only its own. saveUserAnswer submits the whole current group
 * and shows a retry view on failure.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.pager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.ParternerBusiness;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.ErrorRetryEntity;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.ErrorRetryListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.SoundEffectPlayer;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.SoundPlayListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.BootResource;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicDataInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目页面基类
 */

public abstract class TopicPageView {

    /**
     * Lifecycle states: pagerStatus moves forward through the dispatch methods, except that a
     * paused page can return to resumed.
     */
    static final int STATUS_ISNONE = 0;
    static final int STATUS_CREATE = 1;
    static final int STATUS_RESUME = 2;
    static final int STATUS_PAUSED = 3;
    static final int STATUS_FINISH = 4;

    private int pagerStatus = STATUS_ISNONE;
    private BootResource resource;
    private ViewContainer viewContainer;
    /**
     * Views added through addComponent, in insertion order; this list is created in
     * dispatchCreate, so the component methods need that call first.
     */
    private List<View> componentList;

    private TopicControler topicControler;
    private UnityControler unityControler;
    private SoundEffectPlayer soundPlayer;
    /**
     * Sent with every submission in saveUserAnswer, together with isErrorLevel.
     */
    private String magicCubId;
    /**
     * <p> topicIndex：当前组内的题目号
     * <p> groupCount：题目组数
     * <p> groupIndex：当前题目组号
     */
    protected final int topicIndex;
    protected final int groupCount;
    protected final int groupIndex;


    /**
     * 题目数据：
     * <p>
     * 题组数据: 当前即为当前的题目组
     * 要判断的题数据: 当前即为mTopicData
     */
    protected final TopicTypeInfo typeInfo;
    protected final TopicDataInfo[] topicArray;
    protected final TopicDataInfo mTopicData;

    /**
     * Starts true; subclasses can change it, and isAllowRefresh reports it.
     */
    protected boolean allowRefresh;
    private boolean isErrorLevel;

    /**
     * Main-thread handler shared by all pages for posted actions
     */
    static Handler shareHandler;

    /**
     * True from the start of saveUserAnswer until a successful response; failures and retries
     * leave it true.
     */
    private boolean isSubmiting;
    private ParternerBusiness mBusiness;
    private ErrorRetryEntity retryEntity;

    /**
     * Picks the group at _groupIndex and the topic at _topicIndex inside it; e.g. three groups,
     * group index 1 and topic index 0 give the first topic of the second group. The stored counts
     * feed isLastGroup and isLastTopic.
     */
    public TopicPageView(List<TopicTypeInfo> _allTopicArray, int _groupIndex, int _topicIndex, String _magicCubId, boolean _isErrorLevel) {

        magicCubId = _magicCubId;
        isErrorLevel = _isErrorLevel;

        groupCount = _allTopicArray.size();
        groupIndex = _groupIndex;
        topicIndex = _topicIndex;

        typeInfo = _allTopicArray.get(_groupIndex);
        topicArray = typeInfo.gettopicArray();
        mTopicData = topicArray[_topicIndex];

        allowRefresh = true;

    }

    /***
     * 是否为最后一组题目
     */
    public boolean isLastGroup() {
        // E.g. with 3 groups, groupIndex 2 gives 2 + 1 == 3, so this is the last group.
        return groupIndex + 1 == groupCount;
    }

    /***
     * 是否为当前组的最后一题
     */
    public boolean isLastTopic() {
        // Compares against the size of the current group only, not the total across groups.
        return topicIndex + 1 == topicArray.length;
    }
    ///////////////////////////////////////////////////////////////////// [methods of live]

    public void dispatchCreate(BootResource _resource, ViewContainer _vc, UnityControler _u, TopicControler _topic) {
        // Runs only from the initial state, so a second call is ignored and the first resource,
        // container and controllers are kept.
        if (pagerStatus == STATUS_ISNONE) {
            pagerStatus = STATUS_CREATE;

            resource = _resource;
            viewContainer = _vc;
            unityControler = _u;
            topicControler = _topic;

            componentList = new ArrayList<>();

            onCreate();
        }
    }

    public void dispatchResume() {
        // Allowed from created or paused; calls from any other state, finished included, do
        // nothing.
        if (pagerStatus == STATUS_CREATE || pagerStatus == STATUS_PAUSED) {
            pagerStatus = STATUS_RESUME;
            onResume();
        }
    }

    public void dispatchPaused() {
        if (pagerStatus == STATUS_RESUME) {
            pagerStatus = STATUS_PAUSED;
            onPaused();
        }
    }

    /**
     * A resumed page is paused first, so onPaused runs before onFinish; a page never created, or
     * already finished, is left alone.
     */
    public void dispatchFinish() {
        if (pagerStatus == STATUS_RESUME) {
            dispatchPaused();
        }
        if (pagerStatus == STATUS_CREATE || pagerStatus == STATUS_PAUSED) {
            pagerStatus = STATUS_FINISH;
            onFinish();
        }
    }

    @CallSuper
    protected void onCreate() {
    }

    @CallSuper
    protected void onResume() {
    }

    @CallSuper
    protected void onPaused() {
    }

    @CallSuper
    protected void onFinish() {
        // Sets the finished state even when this hook is reached without dispatchFinish.
        pagerStatus = STATUS_FINISH;
        clearComponent();
        // Removes only the callbacks this page posted, because postDelayed and postAction use the
        // page as the token; actions of other pages on the shared handler stay.
        if (shareHandler != null) {
            shareHandler.removeCallbacksAndMessages(this);
        }
        // Stops any playing sound and drops the player, so a later play call builds a new one.
        if (soundPlayer != null) {
            soundPlayer.cancle();
            soundPlayer = null;
        }
    }

    ///////////////////////////////////////////////////////////////////// [common methods]

    public final Context getContext() {
        return viewContainer != null ? viewContainer.getContext() : null;
    }

    public final Resources getResources() {
        return getContext().getResources();
    }

    public final BootResource getBootResource() {
        return resource;
    }

    public final boolean isCreate() {
        return pagerStatus == STATUS_CREATE;
    }

    public final boolean isResume() {
        return pagerStatus == STATUS_RESUME;
    }

    public final boolean isPaused() {
        return pagerStatus == STATUS_PAUSED;
    }

    public final boolean isFinish() {
        return pagerStatus == STATUS_FINISH;
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findViewById(int _vId) {
        T result = null;
        T temp = null;
        // Searches the components in the order they were added and returns the first match, or
        // null if none holds the id.
        for (View v : componentList) {
            temp = (T) v.findViewById(_vId);
            if (temp != null) {
                result = temp;
                break;
            }
        }
        return result;
    }

    /**
     * Add new component view by container
     *
     * @param _temp resource id of view layout
     * @param _flag layout flag
     * @return return the view object
     *
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T addComponent(int _temp, ViewLayoutFlag _flag) {
        T result = null;
        if (viewContainer != null) {
            result = (T) viewContainer.addComponent(_temp, _flag);
        }
        // Only a non-null view returned by the container is tracked, so that delComponent and
        // clearComponent can later remove it.
        if (result != null) {
            componentList.add(result);
        }
        return result;
    }

    @Nullable
    public final View getRetryRoot(){
        View parent = null;
        if(viewContainer!=null){
            parent = viewContainer.getRetryRoot();
        }
        return parent;
    }
    /**
     * @param _view target component view
     */
    public final void delComponent(View _view) {
        // Views not added through addComponent are ignored, so the container is only asked to drop
        // views this page added.
        if (viewContainer!=null&&componentList.contains(_view)) {
            viewContainer.delComponent(_view);
            componentList.remove(_view);
        }
    }

    public final void clearComponent() {
        if (viewContainer!=null) {
            // Removes from the last index down, so each removal doesn't shift the indexes still to
            // visit; e.g. three views go 2, 1, 0.
            int index = componentList.size() - 1;
            while (index >= 0) {
                View view = componentList.remove(index);
                viewContainer.delComponent(view);
                --index;
            }
        }
    }

    public final UnityControler getUnityControler() {
        return unityControler;
    }

    public final TopicControler getTopicControler() {
        return topicControler;
    }

    public final void playSoundFile(String _url, @Nullable SoundPlayListener _listener) {
        // Cancels the current player first, so a page plays at most one sound or list at a time.
        if(soundPlayer!=null){
            soundPlayer.cancle();
        }
        soundPlayer = new SoundEffectPlayer(_url);
        soundPlayer.setPlayListener(_listener);
        soundPlayer.start();
    }

    public final void playSoundList(List<String> _urls, @Nullable SoundPlayListener _listener) {
        if(soundPlayer!=null){
            soundPlayer.cancle();
        }
        soundPlayer = new SoundEffectPlayer(_urls);
        soundPlayer.setPlayListener(_listener);
        soundPlayer.start();
    }

    @Nullable
    public final Drawable getDrawable(int _res) {
        // Returns null when no container is attached yet.
        Drawable result = null;
        Context context = getContext();
        if (context != null) {
            result = ResourcesCompat.getDrawable(context.getResources(), _res, null);
        }
        return result;
    }

    public final boolean isAllowRefresh() {
        return allowRefresh;
    }
    ///////////////////////////////////////////////////////////////////// [delay methods]

    public final void postDelayed(Runnable _r, long _time) {
        // The shared handler is created lazily on the main looper, so posted runnables run on the
        // UI thread no matter which page posts first.
        if (shareHandler == null) {
            shareHandler = new Handler(Looper.getMainLooper());
        }
        // Uses postAtTime with this page as the token, so onFinish can remove them by token; e.g.
        // _time 500 schedules the runnable at the current uptime plus 500 ms.
        shareHandler.postAtTime(_r, this, SystemClock.uptimeMillis() + _time);
    }

    public final void postAction(Runnable _r){
        if(shareHandler == null){
            shareHandler = new Handler(Looper.getMainLooper());
        }
        // Scheduled at the current uptime, so it runs on a coming pass of the main loop, still
        // tagged with this page so it can be removed on finish.
        shareHandler.postAtTime(_r, this, SystemClock.uptimeMillis());
    }
    ///////////////////////////////////////////////////////////////////// [run of store user answer]

    public final boolean isSubmiting(){
        return isSubmiting;
    }

    public final void saveUserAnswer(){
        // Set before the request and cleared only in onPmSuccess; a failure keeps it true while
        // the retry view is shown.
        isSubmiting = true;

        HttpCallBack httpCallBack = new HttpCallBack() {
            @Override
            public void onPmFailure(Throwable error, String msg) {
                retryEntity.showErrorRetry();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                retryEntity.showErrorRetry();
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                isSubmiting = false;
            }
        };

        // The retry view is built once from the container's retry root; each call replaces its
        // listener with one that resubmits by calling saveUserAnswer again.
        if(retryEntity==null){
            View retryRoot = viewContainer.getRetryRoot();
            retryEntity = new ErrorRetryEntity(retryRoot,0);
        }
        retryEntity.setRetryListener(new ErrorRetryListener() {
            @Override
            public void onRetry() {
                saveUserAnswer();
            }
        });

        // Created once with the page's context and reused by later retries.
        if(mBusiness==null){
            mBusiness = new ParternerBusiness(getContext());
        }
        // Submits the whole current group (typeInfo), not just mTopicData, with the cube id and
        // error-level flag given to the constructor.
        mBusiness.submitResult(magicCubId,isErrorLevel,typeInfo,httpCallBack);
    }

}
