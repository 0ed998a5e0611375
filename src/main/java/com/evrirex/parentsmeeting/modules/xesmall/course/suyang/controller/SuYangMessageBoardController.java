/*
 * Shows the message-board section of a course detail page: a title row with the message count, the
 * returned comments in a list, a write button and a view-all link. The factory passes in the
 * course message, and the course id and type are taken from it once at construction. The first
 * time the section is attached while enabled, a comment request is sent. Its result is cached,
 * shown by fillData, and announced with an EventBus message. Later attaches refill the views from
 * the cache without a new request. Clicks open CourseMessageActivity and log a click event, while
 * like and unlike callbacks from the adapter are forwarded to CourseDetailBll.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.contentcommon.comment.dialog.ui.CourseMessageActivity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.adapter.CommentMessageListAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CommentMessageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CommentMessageItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailCourseMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.MessageBoardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情 留言板
 */

public class SuYangMessageBoardController extends TemplateController<MessageBoardEntity> implements CommentMessageListAdapter.OnItemClickListener {
    /**
     * Created by fillData the first time a non-empty comment list arrives; after that only its
     * data is replaced.
     */
    private CommentMessageListAdapter mAdapter;
    private CourseDetailBll courseDetailBll;

    private View mRootView;
    /**
     * Used only to reach the host activity when a click opens the message screen.
     */
    private Fragment mFragment;

    private RelativeLayout rlTitle;
    private RelativeLayout rlContent;
    private TextView tvMessageCount;
    private ImageView imgWriteComment;
    private RecyclerView rvComment;
    private TextView tvAllComment;


    private CourseDetailCourseMsg publicMsg;

    private String mCourseId;
    private String mCourseType;
    /**
     * Null until fillData runs, so a view-all click logged before data arrives carries a null
     * count.
     */
    private String mMsgCount;
    /**
     * Cached server response; null means nothing has loaded yet, and a failed request leaves it
     * null so the next attach asks again.
     */
    private CommentMessageEntity mCommentMessageEntity;

    public static TemplateController.Factory FACTORY = new TemplateController.Factory<SuYangMessageBoardController>() {

        @Override
        public SuYangMessageBoardController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycle) {
            return new SuYangMessageBoardController(context, fragment, courseDetailMallEntity.getCourseMsg());
        }
    };

    /**
     * The course message is dereferenced right away, so the factory's getCourseMsg must not return
     * null here.
     */
    public SuYangMessageBoardController(Context context, Fragment fragment, CourseDetailCourseMsg courseDetailPublicMsg) {
        super(context);
        this.mFragment = fragment;
        this.publicMsg = courseDetailPublicMsg;
        this.mCourseId = courseDetailPublicMsg.getCourseId();
        // Must come after publicMsg is assigned, because getBizType reads it to derive the course
        // type name.
        this.mCourseType = getBizType();
        courseDetailBll = new CourseDetailBll(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.controller_suyang_detail_message_board, parent, false);
        mRootView = view;
        rlTitle = mRootView.findViewById(R.id.rl_course_detail_message_board__title);
        rlContent = mRootView.findViewById(R.id.rl_course_detail_message_board_content);
        tvMessageCount = mRootView.findViewById(R.id.tv_message_count);
        imgWriteComment = mRootView.findViewById(R.id.img_write_comment);
        rvComment = mRootView.findViewById(R.id.rv_comment);
        tvAllComment = mRootView.findViewById(R.id.tv_all_comment);

        setControllerRootView(view);
        // Must follow the findViewById calls above, because the listeners are attached to
        // imgWriteComment and tvAllComment.
        initListener();
        return view;
    }



    /**
     * Binding does nothing here; content is requested and shown in onViewAttachedToWindow instead.
     */
    @Override
    public void onBindData(View rootView, MessageBoardEntity item, int position) {

    }

    /**
     * throttleFirst(500 ms) lets only the first tap in each half-second window through, so quick
     * repeated taps do not open the message screen several times.
     */
    private void initListener() {
        //写评论.
        RxView.clicks(imgWriteComment).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Passes true for isDirectWrite; the view-all link below passes false.
                        startCourseMesssageActivity(mFragment.getActivity(), true);
                        XrsBury.clickBury(BaseApplication.getContext().getString(R.string.comment_click_02_03_037),
                                mCourseId, mCourseType);
                    }
                });
        //显示全部评论
        RxView.clicks(tvAllComment).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startCourseMesssageActivity(mFragment.getActivity(), false);
                        // Unlike the write-button event, this one also logs the current message
                        // count.
                        XrsBury.clickBury(BaseApplication.getContext().getString(R.string.comment_click_02_03_035),
                                mCourseId, mCourseType, mMsgCount);
                    }
                });
    }

    @Override
    public void onViewAttachedToWindow(final MessageBoardEntity item, int position, int dividerStatus) {
        super.onViewAttachedToWindow(item, position, dividerStatus);
        // When the board is disabled, both rows are hidden and no request is made.
        if (item.isShowMessageBoard()) {
            rlTitle.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.VISIBLE);
            if (mCommentMessageEntity == null) {
                //先请求留言板接口
                courseDetailBll.getCommentMessage(mCourseId, mCourseType, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        // The first callback argument is cast to CommentMessageEntity, so the
                        // response must deliver that type first.
                        mCommentMessageEntity = (CommentMessageEntity) objData[0];
                        fillData();
                        // Posted only after a successful fetch, not when the views are refilled
                        // from the cache.
                        sendEventBus();
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        // On failure both rows are hidden; they become visible again on the next
                        // attach, which also retries the request.
                        rlTitle.setVisibility(View.GONE);
                        rlContent.setVisibility(View.GONE);
                    }
                });
            } else {
                fillData();
            }
            // The show event is logged on every attach while enabled, whether or not the data has
            // loaded.
            buryShow(item);
        } else {
            rlTitle.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
        }
    }

    private void fillData() {
        mMsgCount = mCommentMessageEntity.getMsgCount();
        tvMessageCount.setText(mMsgCount);
        List<CommentMessageItemEntity> commentMessageItemEntityList = mCommentMessageEntity.getList();
        // A null or empty list hides the view-all link and leaves the adapter as it is.
        if (XesEmptyUtils.isNotEmpty(commentMessageItemEntityList)) {
            tvAllComment.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                mAdapter = new CommentMessageListAdapter(commentMessageItemEntityList, publicMsg.getCourseId(), 1, getBizType());
                mAdapter.setOnItemClickListener(this);
                rvComment.setLayoutManager(new LinearLayoutManager(mContext));
                rvComment.setAdapter(mAdapter);
            } else {
                mAdapter.setData(commentMessageItemEntityList);
            }
        } else {
            tvAllComment.setVisibility(View.GONE);
        }
    }


    private String getBizType() {
        // With no course message an empty string is converted; otherwise the course type is turned
        // into its string form before the name lookup.
        return CourseTypeConvert.getCourseTypeNameByCourseType(publicMsg != null ? publicMsg.getCourseType() + "" : "");
    }

    //发送Eventbus
    private void sendEventBus() {
        // Message.obtain takes an android.os.Message from the system pool; only its what field,
        // 200, is set before posting to the default EventBus.
        Message message = Message.obtain();
        message.what = 200;
        EventBus.getDefault().post(message);
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    public void like(String msgId) {
        // Forwards the liked message id together with this course's id and type; unLike below does
        // the same for cancelling.
        courseDetailBll.getClickLikeMessage(msgId, mCourseId, mCourseType);
    }

    @Override
    public void unLike(String msgId) {
        courseDetailBll.getCancelLikeMessage(msgId, mCourseId, mCourseType);
    }

    public void startCourseMesssageActivity(Activity activity, boolean isDirectWrite) {
        // Uses the course id and type fixed at construction.
        CourseMessageActivity.start(activity, mCourseId, mCourseType, isDirectWrite);
    }

    @Override
    public int getControllerId() {
        return 807;
    }
}
