/*
 * Shows a course message board with a comment count, a preview list of comments, a write button
 * and a view-all link. The data is loaded in onViewAttachedToWindow rather than onBindData: the
 * first attach where the entity allows showing fetches comments through CourseDetailBll, caches
 * the result, fills the views and posts an EventBus message. Later attaches refill from the cache.
 * Clicks open CourseMessageActivity, and like or unlike callbacks from the adapter are forwarded
 * to CourseDetailBll with the course id and type. The constructor needs a non-null course message,
 * and onCreateView must run before any attach.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller;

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
 * Describe：课程留言
 */
public class MessageBoardController extends TemplateController<MessageBoardEntity> implements CommentMessageListAdapter.OnItemClickListener {

	/**
	 * Course id and type name are fixed in the constructor and reused for every request, click
	 * report and launch.
	 */
	private final String mCourseId;
	private final String mCourseType;

	private Fragment mFragment;
	private RelativeLayout rlTitle,rlContent;
	private RecyclerView rvComment;
	private TextView tvAllComment;
	private TextView tvMessageCount;
	private ImageView imgWriteComment;
	private CourseDetailCourseMsg publicMsg;
	private CourseDetailBll courseDetailBll;

	private CommentMessageEntity mCommentMessageEntity;
	private View mRootView;
	private String mMsgCount;
	private CommentMessageListAdapter mAdapter;

	public static Factory FACTORY = new Factory<MessageBoardController>() {
		@Override
		public MessageBoardController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycleOwner) {
			// Passes the course message straight through; the constructor reads its course id, so
			// a null course message fails there.
			return new MessageBoardController(context, fragment, courseDetailMallEntity.getCourseMsg());
		}
	};


	private String getBizType() {
		// Appends an empty string to the numeric course type to get a String, or uses an empty
		// string when no course message is held, and maps it to a type name.
		return CourseTypeConvert.getCourseTypeNameByCourseType(publicMsg != null ? publicMsg.getCourseType() + "" : "");
	}

	@Override
	public int getControllerId() {
		return 807;
	}

	public MessageBoardController(Context context, Fragment fragment, CourseDetailCourseMsg courseDetailPublicMsg) {
		super(context);
		this.mFragment = fragment;
		this.publicMsg = courseDetailPublicMsg;
		mCourseId = publicMsg.getCourseId();
		mCourseType = getBizType();
		courseDetailBll = new CourseDetailBll(context);
	}

	@Override
	public View onCreateView(Context context, ViewGroup viewGroup) {
		View view = LayoutInflater.from(context).inflate(R.layout.controller_course_detail_message_board, viewGroup, false);
		mRootView = view;
		rlTitle = view.findViewById(R.id.rl_course_detail_message_board__title);
		rlContent = view.findViewById(R.id.rl_course_detail_message_board_content);
		tvMessageCount = view.findViewById(R.id.tv_message_count);
		imgWriteComment = view.findViewById(R.id.img_write_comment);
		rvComment = view.findViewById(R.id.rv_comment);
		tvAllComment = view.findViewById(R.id.tv_all_comment);
		setControllerRootView(view);

		// Listeners are wired once per inflation, because they hold onto the views found above.
		initListener();
		return view;
	}

	private void initListener() {
		// throttleFirst handles only the first click in each 500ms window, so a double tap opens
		// one activity.
		RxView.clicks(imgWriteComment).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) {
				// true marks the launch as coming from the write button; the view-all link passes
				// false.
				startCourseMesssageActivity(mFragment.getActivity(), true);
				XrsBury.clickBury(BaseApplication.getContext().getString(R.string.comment_click_02_03_037), mCourseId, mCourseType);
			}
		});
		RxView.clicks(tvAllComment).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) {
				startCourseMesssageActivity(mFragment.getActivity(), false);
				// mMsgCount stays null until the first fillData, so an early click reports a null
				// count.
				XrsBury.clickBury(BaseApplication.getContext().getString(R.string.comment_click_02_03_035), mCourseId, mCourseType,mMsgCount);
			}
		});
	}

	@Override
	public void onViewAttachedToWindow(final MessageBoardEntity messageBoardEntity, int bizSort, int pageStayLength) {
		super.onViewAttachedToWindow(messageBoardEntity, bizSort, pageStayLength);
		final boolean isShow = messageBoardEntity.isShowMessageBoard();
		if (isShow) {
			rlTitle.setVisibility(View.VISIBLE);
			rlContent.setVisibility(View.VISIBLE);
			// Comments are fetched only while no result is cached; later attaches reuse the cached
			// entity without a new request.
			if (mCommentMessageEntity == null) {
				courseDetailBll.getCommentMessage(mCourseId, mCourseType, new AbstractBusinessDataCallBack() {
					@Override
					public void onDataSucess(Object... objData) {
						// The first callback argument is taken as the CommentMessageEntity.
						mCommentMessageEntity = (CommentMessageEntity) objData[0];
						fillData();
						// The event is posted only after a network load, not when views are
						// refilled from the cache.
						sendEventBus();
					}

					@Override
					public void onDataFail(int errStatus, String failMsg) {
						super.onDataFail(errStatus, failMsg);
						// A failed load hides the board. The cache stays null, so the next attach
						// tries again.
						rlTitle.setVisibility(View.GONE);
						rlContent.setVisibility(View.GONE);
					}
				});
			}else {
				fillData();
			}

			// Display is reported only when the board is shown, not on the hidden path.
			buryShow(messageBoardEntity);
		} else {
			rlTitle.setVisibility(View.GONE);
			rlContent.setVisibility(View.GONE);
		}
	}

	private void fillData() {
		mMsgCount = mCommentMessageEntity.getMsgCount();
		tvMessageCount.setText(mMsgCount);
		List<CommentMessageItemEntity> mCommentMessageItemEntityList = mCommentMessageEntity.getList();
		//判断实体类是否有数据
		if (XesEmptyUtils.isNotEmpty(mCommentMessageItemEntityList)) {
			tvAllComment.setVisibility(View.VISIBLE);
			// The adapter is created once and attached to the list; later fills hand the new list
			// to the same adapter.
			if(mAdapter == null){
				mAdapter = new CommentMessageListAdapter(mCommentMessageItemEntityList, publicMsg.getCourseId(), 1, getBizType());
				mAdapter.setOnItemClickListener(this);
				rvComment.setLayoutManager(new LinearLayoutManager(mContext));
				rvComment.setAdapter(mAdapter);
			}else {
				mAdapter.setData(mCommentMessageItemEntityList);
			}
		} else {
			// An empty list hides only the view-all link; the recycler keeps any rows from a
			// previous fill.
			tvAllComment.setVisibility(View.GONE);
		}
	}


	private void sendEventBus() {
		Message message = Message.obtain();
		// Posts a Message carrying only what = 200 to the default EventBus.
		message.what = 200;
		EventBus.getDefault().post(message);
	}

	@Override
	public void onDestory() {
		super.onDestory();
	}

	/**
	 * 点赞
	 */
	@Override
	public void like(String messageId) {
		// Forwards the like with the message id, course id and course type.
		courseDetailBll.getClickLikeMessage(messageId, mCourseId, mCourseType);
	}

	/**
	 * 取消点赞
	 */
	@Override
	public void unLike(String messageId) {
		// Same arguments as like, sent to the cancel call.
		courseDetailBll.getCancelLikeMessage(messageId, mCourseId, mCourseType);
	}

	/**
	 * 调到评论页面
	 */
	public void startCourseMesssageActivity(Activity activity, boolean isFromComment) {
		// Both click handlers route here with the fragment's activity.
		CourseMessageActivity.start(activity, mCourseId, mCourseType, isFromComment);
	}

	@Override
	public void onBindData(View view, MessageBoardEntity messageBoardEntity, int i) {

	}


}
