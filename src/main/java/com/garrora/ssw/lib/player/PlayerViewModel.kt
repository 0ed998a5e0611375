/*
 * Loads playback credentials and video play sources over Retrofit and RxJava, fills a banner web
 * view through a lazily created repository, and adds or checks error-book entries in coroutines.
 * Each request method creates a fresh LiveData, starts its work asynchronously and returns that
 * LiveData at once, so callers must observe it for the result. Rx subscriptions are held in two
 * Disposable fields and all coroutines share one scope; onCleared disposes both subscriptions and
 * cancels the scope before calling the parent.
 */
package com.garrora.ssw.lib.player

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.socks.library.KLog
import com.garrora.app.vm.AskBaseViewModel
import com.garrora.http.RetrofitHelp
import com.garrora.http.entity.ResultEntity
import com.garrora.http.exception.NetThrowable
import com.garrora.http.observer.ResultObserver
import com.garrora.http.util.RxSchedulers
import com.garrora.bixin_base_player.listplayer.data.XXJListPlayerSource
import com.garrora.bixin_base_player.listplayer.data.XXJListPlayerSourceType
import com.garrora.common.player.core.mode.Auth
import com.garrora.ssw.lib.player.entity.AddErrorBookEntity
import com.garrora.ssw.lib.player.entity.AliPlayerEntity
import com.garrora.ssw.lib.player.entity.GenieResultEntity
import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import com.garrora.ssw.lib.player.entity.StsEntity
import com.garrora.ssw.lib.web.banner.api.BannerRepository
import com.garrora.ssw.lib.web.banner.view.BannerWebView
import com.garrora.tiku.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlayerViewModel : AskBaseViewModel() {

    /**
     * Created on the first showBannerContent call with that call's activity; later calls reuse it
     * even if they pass a different activity.
     */
    private var bannerRepository: BannerRepository? = null
    /**
     * Each getVideoData call replaces this reference, so onCleared disposes only the most recent
     * subscription.
     */
    private var mDispose: Disposable? = null
    private var mStsDispose: Disposable? = null
    /**
     * MainScope uses the main dispatcher, so LiveData values assigned inside launched blocks are
     * set on the main thread.
     */
    private val mainScope = MainScope()

    fun showBannerContent(
        activity: FragmentActivity,
        bannerWebView: BannerWebView,
        result: GenieResultEntity
    ) {
        if (bannerRepository == null) {
            bannerRepository = BannerRepository(activity)
        }
        bannerRepository?.initData(
            bannerWebView,
            result.image_id,
            result.image_url,
            result.question_id,
            result.points
        )
    }

    /**
     * The returned LiveData receives exactly one Result: success with the built entity, or failure
     * with the network error.
     */
    fun getVideoData(videoEntity: GenieVideoEntity): MutableLiveData<Result<AliPlayerEntity>> {
        var liveData = MutableLiveData<Result<AliPlayerEntity>>()
        val videoList = videoEntity.videos
        val result = videoEntity.result

        // The chained flatMaps make the requests sequential: the STS request runs first, and the
        // vid conversion starts only after it emits, so both results are in scope when the entity
        // is built.
        mDispose = Observable.just(true)
            .flatMap {
                val request = RetrofitHelp.getService(VideoApi::class.java)
                request.getSts()
                    .map { it.data }
            }
            .flatMap { sts ->
                val observable: Observable<AliPlayerEntity>
                // Joins the ids with commas and no trailing comma, e.g. ids a, b, c give "a,b,c";
                // an empty video list gives "".
                val videoIds = StringBuffer()
                videoList.forEachIndexed { index, video ->
                    videoIds.append(video.videoId)
                    if (index != videoList.size - 1) {
                        videoIds.append(",")
                    }
                }
                val request = RetrofitHelp.getService(VideoApi::class.java)
                observable =
                    request.vidConvert(videoIds.toString())
                        .map {
                            // Builds one source per video in the original list order; a video id
                            // missing from the conversion mapping becomes an empty string instead
                            // of failing.
                            val sourceList = mutableListOf<XXJListPlayerSource>()
                            val vidData = it.data
                            // Computed once for every source; if it is null, each source falls
                            // back to its own video title and then to "".
                            val title = getPlayerTitle2(result.s_type)
                            videoList.forEach { video ->
                                sourceList.add(
                                    XXJListPlayerSource(
                                        XXJListPlayerSourceType.VIDEO_ID,
                                        vidData.mapping[video.videoId] ?: "",
                                        video.coverUrl ?: "",
                                        getPlayProgress(video.videoId),
                                        video.videoTitle ?: "",
                                        title ?: video.videoTitle ?: ""
                                    )
                                )
                            }

                            // Credentials come from the STS response fetched in the first step of
                            // the chain.
                            val auth = Auth(sts.access_key_id, sts.security_token, sts.access_key_secret)
                            AliPlayerEntity(auth, sourceList)
                        }
                observable
            }
            .compose(RxSchedulers.compose())
            .subscribeWith(object : ResultObserver<AliPlayerEntity>() {
                override fun onHandleError(throwable: NetThrowable) {
                    KLog.e("TtSy", "getVideoData error:$throwable")
                    liveData.value = Result.failure(throwable)
                }

                override fun onHandleSuccess(t: AliPlayerEntity) {
                    liveData.value = Result.success(t)
                }
            })
        return liveData
    }

    /**
     * On error the LiveData is set to null, so observers must read null as a failed request.
     */
    fun getStsData(): MutableLiveData<StsEntity> {
        val data = MutableLiveData<StsEntity>()
        val request = RetrofitHelp.getService(VideoApi::class.java)
        mStsDispose = request.getSts()
            .compose(RxSchedulers.compose())
            .subscribeWith(object : ResultObserver<ResultEntity<StsEntity>>() {
                override fun onHandleError(throwable: NetThrowable) {
                    KLog.e("TtSy", "getStsData error:$throwable")
                    data.value = null
                }

                override fun onHandleSuccess(t: ResultEntity<StsEntity>) {
                    data.value = t.data
                }
            })
        return data
    }

    /**
     * Disposing stops any pending Rx callbacks and cancelling the scope stops running coroutines
     * before the parent cleanup runs.
     */
    override fun onCleared() {
        mDispose?.dispose()
        mDispose = null
        mStsDispose?.dispose()
        mStsDispose = null
        mainScope.cancel()
        super.onCleared()
    }

    fun reportVideoDuration(videoEntity: GenieVideoEntity, duration: Long) {
    }

    private var videoMark = 0

    fun setVideoMark() {
        videoMark = 1
    }

    /**
     * The returned LiveData receives 1 when the server reports success and -1 otherwise.
     */
    fun addErrQuestion(
        searchResult: GenieResultEntity,
        from: String
    ): MutableLiveData<Int> {
        val errStateLiveData = MutableLiveData<Int>()
        mainScope.launch {
            val params = HashMap<String, Any>()
            params["image_id"] = searchResult.image_id
            params["question_uuid"] = searchResult.question_id
            params["image_url"] = searchResult.image_url
            // The tags entry is only sent when points is present; otherwise the key is left out of
            // the request.
            if (searchResult.points != null) {
                params["tags"] = searchResult.points!!
            }

            val resultEntity: ResultEntity<Any>? =
                PlayerRepository.addErrorBook(params)
            // On failure the server's error message is shown, or the fixed fallback text when the
            // server sends none.
            if (!resultEntity!!.isSuccess) {
                ToastUtils.showCustomToast(resultEntity.error_msg ?: "\u6dfb\u52a0\u5931\u8d25")
            }
            errStateLiveData.value = if (resultEntity.isSuccess) {
                //添加成功
                1
            } else {
                //添加失败
                -1
            }
        }

        return errStateLiveData
    }

    fun reqQuestionStatus(
        question_id: String,
        question: String
    ): LiveData<Boolean> {
        var errState = MutableLiveData<Boolean>()
        mainScope.launch {
            var params = HashMap<String, Any>()
            params["question_uuid"] = question_id
            var resultEntity = PlayerRepository.reqErrQuestionStatus(params)
            // Yields true only when the response carries data whose exist flag is true; missing
            // data or a null flag both give false.
            errState.value = resultEntity.data?.exist ?: false
        }
        return errState
    }

}
