/*
 * Requests course data for the book video player and hands results to the contract view or to
 * EventBus. Most calls pass through BaseChTranformer, which unwraps BaseRespCh into the
 * BookCallback success or failure branch, and are bound to the lifecycle owner through RxLife;
 * every view call is guarded by a null check on mView. Learning-time uploads can first fetch
 * reward info to obtain a traceid. Video URL requests carry an AES-encrypted token built from a
 * clock corrected by the header offset. The episode list is flattened from a nested tree before it
 * is posted.
 */
package com.garrora.publish.course.presenter;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.AliVideoUrlQueryBean;
import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.common.bean.VideoPlayInfoInterface;
import com.garrora.publish.common.network.BaseRespCh;
import com.garrora.publish.common.network.config.HeaderHelper;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.AliVideoUrlInfoBean;
import com.garrora.publish.course.bean.AliVideoUrlList;
import com.garrora.publish.course.bean.AliVideoUrlRequestBody;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.GoldNumBean;
import com.garrora.publish.course.bean.SceneInfoBean;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.course.bean.VideoPlayListBean;
import com.garrora.publish.course.contact.BookVideoPlayerContract;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.network.rxjava.RetryWithDelay;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.videoepisode.player.AliPlayerTimeCalculator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BookVideoPlayerActivityPresenter extends BasePresenter<BookVideoPlayerContract.View> implements BookVideoPlayerContract.Presenter {

    private final String TAG = getClass().getSimpleName();
    private BookScanResultBean bookScanResultBean;

    public BookVideoPlayerActivityPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Both outcomes are ignored, and the two-argument API overload receives content_id first and
     * start_time second.
     */
    @Override
    public void learnView(String start_time,String content_id) {
        Api.serviceStudy(CourseAPI.class).setUserVideoTimeUpload(content_id,start_time)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>(){

                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                    }
                });
    }


    /**
     * Sends the current second as start time, with "0", "0", "0" and an empty traceid in the
     * positions that the traceid branch below fills from state. Results are only logged, and this
     * call has no RxLife binding.
     */
    @Override
    public void learnUpload(String column_id, String min_column_id, String content_id, String content_type) {
        Api.serviceStudy(CourseAPI.class).
                setUserVideoTimeUpload(column_id,min_column_id,content_id,content_type,"0",TimeUtil.geCurrentTimeForSecond(),"0","0","")
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<Object>(){
                    @Override
                    public void onSuccess(Object o) {
                        BookLogger.e(TAG,"sendDataToServer--onSuccess--"+"count== "+TimeUtil.geCurrentTimeForSecond());
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG,"sendDataToServer--onBookFailure"+bookException.toString()+"    count== "+TimeUtil.geCurrentTimeForSecond());
                    }
                });
    }

    /**
     * content_id is passed separately, while videoPlayInfoInterface supplies the column, min
     * column and content type for every upload.
     */
    public void learnUpload(int methodType, final VideoPlayInfoInterface videoPlayInfoInterface, final String content_id, final AliPlayerTimeCalculator.State state) {
         Observable<BaseRespCh<Object>> observable = null;
        //1直接上报；>=2 先取 traceid 再上报；3 上报后再按 1 上报一次
        if (methodType==1) {
             observable = Api.serviceStudy(CourseAPI.class).setUserVideoTimeUpload(videoPlayInfoInterface.getColumn_id(), videoPlayInfoInterface.getMin_column_id(), content_id, videoPlayInfoInterface.getContent_type(), "0", TimeUtil.geCurrentTimeForSecond(), "0", "0", "");
        } else if (methodType>=2) {
            // The upload is built only after the reward-info response arrives, and it takes the
            // traceid from that response's data; an error from the first request ends the chain
            // before any upload.
            observable = Api.serviceStudy(CourseAPI.class).getUserEncourageInfo().flatMap(new Function<BaseRespCh<GoldNumBean>, ObservableSource<BaseRespCh<Object>>>() {
                @Override
                public ObservableSource<BaseRespCh<Object>> apply(BaseRespCh<GoldNumBean> data) throws Exception {
                    // Millisecond fields become whole seconds by integer division, so a startTime
                    // of 65432 is sent as "65". The percent uses two decimals with Locale.US, so
                    // 0.5 becomes "0.50" with a dot whatever the device locale.
                    return Api.serviceStudy(CourseAPI.class).
                            setUserVideoTimeUpload(videoPlayInfoInterface.getColumn_id(),videoPlayInfoInterface.getMin_column_id(), content_id, videoPlayInfoInterface.getContent_type(), state.dataType, state.startTime / 1000 + "",
                                     state.learnTime / 1000 + "", String.format(Locale.US, "%.2f",  state.percent), data.data.traceid);
                }
            });
        }
        // RetryWithDelay(3, 10) is given to the transformer. Unlike the view-driven calls, there
        // is no RxLife binding, so the upload is not tied to the lifecycle owner.
        observable.compose(new BaseChTranformer<>(new RetryWithDelay(3, 10)))
                .subscribe(new BookCallback<Object>(){
                    @Override
                    public void onSuccess(Object o) {
                        BookLogger.e(TAG,"sendDataToServer--onSuccess--"+"count== "+TimeUtil.geCurrentTimeForSecond());
                        // Type 3 follows up with a type-1 upload in both branches, so the plain
                        // report is sent even when the traceid upload fails; the follow-up uses
                        // type 1 and cannot chain again.
                        if (methodType ==3) {
                            learnUpload(1, videoPlayInfoInterface,content_id,state);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG,"sendDataToServer--onBookFailure"+bookException.toString()+"    count== "+TimeUtil.geCurrentTimeForSecond());
                        if (methodType ==3) {
                            learnUpload(1, videoPlayInfoInterface, content_id,state);
                        }
                    }
                });
    }

    @Override
    public void getSceneInfo(String scene_id, String book_union_id, String chapter_union_id, String content_union_id,String traceId,long learn_time, int video_duration) {
        Api.serviceStudy(CourseAPI.class).getSceneInfo(scene_id, book_union_id, chapter_union_id,content_union_id,traceId,learn_time,video_duration)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<SceneInfoBean>(){

                    @Override
                    public void onSuccess(SceneInfoBean sceneInfoBean) {
                        // Both view methods get the same bean, and on failure both get null, so
                        // the view has to accept a null scene.
                        if(mView != null){
                            mView.showConfig(sceneInfoBean);
                            mView.showSceneInfo(sceneInfoBean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        if(mView != null){
                            mView.showSceneInfo(null);
                            mView.showConfig(null);
                        }
                    }
                });
    }


    @Override
    public void getCoinInfo() {
        Api.serviceStudy(CourseAPI.class).getUserEncourageInfo()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<GoldNumBean>(){
                    @Override
                    public void onSuccess(GoldNumBean bookB) {
                        if(mView != null){
                            // A failure delivers null to showBookB instead of skipping the call.
                            mView.showBookB(bookB);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        if(mView != null){
                            mView.showBookB(null);
                        }
                    }
                });
    }

    /**
     *
     * @param fid 阿里云视频id
     */
    @Override
    public void getVideoUrl(String fid) {
        //过期时间：当前时间戳秒 + 6小时
        try {
            // Seconds corrected by the server offset: with a clock of 1,000,000 ms and an offset
            // of 3,500 ms, currentTime is 1,000 + 3 = 1,003, because integer division drops the
            // 500 ms, and expireTime is 1,003 + 21,600 = 22,603.
            long currentTime =System.currentTimeMillis()/1000;
            long offsetTime =  HeaderHelper.getOffsetTime()/1000;
            //加上时间偏移
            currentTime=currentTime+offsetTime;
            long expireTime = (currentTime + 6*60*60);
            AliVideoUrlQueryBean aliVideoTokenRequestBean=new AliVideoUrlQueryBean();
            aliVideoTokenRequestBean.setFid(fid);
            aliVideoTokenRequestBean.setTime(currentTime);
            aliVideoTokenRequestBean.setExpire_time(expireTime);
            // The token is the JSON of fid, time and expire_time encrypted by AESUtils. The same
            // expireTime is also sent in plain form, together with the fixed number 10000004 that
            // all three URL requests pass.
            String AES_Retoken= AESUtils.encryptAES(GsonUtil.getInstance().objToJson(aliVideoTokenRequestBean));
            BookLogger.e(TAG,"offsetTime："+offsetTime);
            Api.serviceStudy(CourseAPI.class).getAliVideoUrl(fid, 10000004,AES_Retoken,expireTime)
                    .compose(new BaseChTranformer<>())
                    .as(RxLife.as(this))
                    .subscribe(new BookCallback<AliVideoUrlInfoBean>(){
                        @Override
                        public void onSuccess(AliVideoUrlInfoBean result) {
                            // Only the first source's URL is delivered. A result with an empty
                            // list or URL gets no view call at all, whereas a failure delivers an
                            // empty string.
                            if(mView!= null && ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty( result.getSource_list()) && ObjectUtils.isNotEmpty(result.getSource_list().get(0).getSource_url())){
                                mView.getVideoUrlSuccess(result.getSource_list().get(0).getSource_url());
                            }
                        }

                        @Override
                        public void onBookFailure(BookException bookException) {
                            if(mView!= null){
                                mView.getVideoUrlSuccess("");
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception, including one from encryption, is rethrown unchecked to the caller
            // and never reaches the view.
            throw new RuntimeException(e);
        }
    }

    /**
     *
     * @param fid 阿里云视频id
     */
    public Observable<BaseRespCh<AliVideoUrlInfoBean>> getVideoUrlSync(String fid) {
        //过期时间：当前时间戳秒 + 6小时
        long currentTime =System.currentTimeMillis()/1000;
        // Computes the time and token exactly as getVideoUrl does, but returns the raw Observable
        // without BaseChTranformer or RxLife, so unwrapping and disposal are left to the
        // subscriber.
        long offsetTime =  HeaderHelper.getOffsetTime()/1000;
        //加上时间偏移
        currentTime=currentTime+offsetTime;
        long expireTime = (currentTime + 6*60*60);
        AliVideoUrlQueryBean aliVideoTokenRequestBean=new AliVideoUrlQueryBean();
        aliVideoTokenRequestBean.setFid(fid);
        aliVideoTokenRequestBean.setTime(currentTime);
        aliVideoTokenRequestBean.setExpire_time(expireTime);
        String AES_Retoken= AESUtils.encryptAES(GsonUtil.getInstance().objToJson(aliVideoTokenRequestBean));
        BookLogger.e(TAG,"offsetTime："+offsetTime);
       return (Api.serviceStudy(CourseAPI.class).getAliVideoUrl(fid, 10000004,AES_Retoken,expireTime));
    }

    /**
     *
     * @param fids 阿里云视频id
     */
    public Observable<BaseRespCh<AliVideoUrlList>> getVideoUrlSync(List<String> fids) {
        //过期时间：当前时间戳秒 + 6小时
        long currentTime =System.currentTimeMillis()/1000;
        // All fids share one currentTime and expireTime, computed once before the loop.
        long offsetTime =  HeaderHelper.getOffsetTime()/1000;
        //加上时间偏移
        currentTime=currentTime+offsetTime;
        long expireTime = (currentTime + 6*60*60);
        AliVideoUrlRequestBody aliVideoUrlRequest = new AliVideoUrlRequestBody();
        aliVideoUrlRequest.appid = 10000004;
        aliVideoUrlRequest.expire_time = expireTime;
                // fids and retokens are filled in the same order, so retokens at index i is the
                // token for fids at index i. An empty input sends a body with both lists empty.
                for (int i = 0; i < fids.size(); i++) {
                    String fid = fids.get(i);
                    AliVideoUrlQueryBean aliVideoTokenRequestBean=new AliVideoUrlQueryBean();
                    aliVideoTokenRequestBean.setFid(fid);
                    aliVideoTokenRequestBean.setTime(currentTime);
                    aliVideoTokenRequestBean.setExpire_time(expireTime);
                    String AES_Retoken= AESUtils.encryptAES(GsonUtil.getInstance().objToJson(aliVideoTokenRequestBean));
                    BookLogger.e(TAG,"offsetTime："+offsetTime);
                    aliVideoUrlRequest.fids.add(fid);
                    aliVideoUrlRequest.retokens.add(AES_Retoken);
            }
        return (Api.serviceStudy(CourseAPI.class).getAliVideoUrls(aliVideoUrlRequest));
    }


    /**
     * 加载视频选集列表，结果通过 EventBus 发出
     */
    public void initVideoData(String chapterId,int resourceId){
        // Start mark for the time logged on success, in milliseconds: a difference of 2,500,000 ns
        // prints 2.5.
        long time= System.nanoTime();
        Api.serviceStudy(CourseAPI.class).getVideoAnthologyList(chapterId, resourceId)
                .doOnNext(new Consumer<BaseRespCh<VideoPlayListBean>>() {
                    @Override
                    public void accept(BaseRespCh<VideoPlayListBean> videoPlayListBean) throws Exception {
                        ArrayList<StudyContentResourceListBean.SourceListX>sourceList=getSourceList(videoPlayListBean.data);
                        List<String> fids=new ArrayList<>();
                        for (int i = 0; i < sourceList.size(); i++) {
                            // Each entry copies its fields from the first item of its
                            // resource_list and from that item's first source_list element; get(0)
                            // requires both lists to hold at least one element.
                            final StudyContentJumpBean studyContentJumpBean=sourceList.get(i).resource_list.get(0);
                            fids.add(studyContentJumpBean.source_list.get(0).fid);
                            sourceList.get(i).fid=studyContentJumpBean.source_list.get(0).fid;
                            sourceList.get(i).video_type= studyContentJumpBean.video_type;
                            sourceList.get(i).unionid= studyContentJumpBean.unionid;
                        }
                    }
                })
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<VideoPlayListBean>(){
                    @Override
                    public void onSuccess(VideoPlayListBean resultBean) {
                        // A null result is logged and not posted, so EventBus subscribers only
                        // receive non-null lists.
                        if (resultBean == null) {
                            BookLogger.e(TAG, "onSuccess--o== " + "resultBean is null");
                            return;
                        }
                        EventBus.getDefault().post(resultBean);
                        Log.e("test111","time = "+ ((double)(System.nanoTime()-time))/1000000);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        // Failures are only logged; nothing is posted and the view is not told.
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                    }
                });
    }

    /**
     * Depth-first flattening: a single child is descended directly, several children have their
     * lists joined in order, and a node without children returns its own source_list object. For
     * example, a root whose children are A with [a1] and B, whose only child C has [c1, c2],
     * yields [a1, c1, c2].
     */
    public  ArrayList<StudyContentResourceListBean.SourceListX> getSourceList(VideoPlayListBean child){
        if(child.child!=null&&!child.child.isEmpty()){
            if(child.child.size()==1){
                return getSourceList(child.child.get(0));
            }else {
                ArrayList<StudyContentResourceListBean.SourceListX>sourceList=new ArrayList<>();
                for (int i = 0; i < child.child.size(); i++) {
                    sourceList.addAll(getSourceList(child.child.get(i)));
                }
                return sourceList;
            }
        }
        return child.source_list;
    }


}
