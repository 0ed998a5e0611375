/*
 * Renders a card of up to three course items plus a rotating student banner, fed by a
 * RankItemList. onCreateView finds the views, and onBindData fills the course row and stores the
 * student list, but does not start anything. When the card is attached to the window,
 * onViewAttachedToWindow reports card exposure and starts the banner. The banner runs on a
 * CourseHandler message loop that alternates show and hide steps, each with a 500 ms
 * slide-and-fade animation, until detaching clears the pending messages. The handler, stuList and
 * mIndex are the state shared across that loop, and a new bind resets the banner state.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.regularcourse;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.RankItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.ui.widget.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

/**
 * 特型模板：定时课程
 *
 */
@Deprecated
public class RegularCourseController extends TemplateController<RankItemList> {

    /**
     * 显示飘窗的时间间隔/ms
     */
    private final int flipperShowTime=3000;

    /**
     * The lifecycle argument is ignored; each call builds a new controller from the context alone.
     */
    public static Factory<RegularCourseController> FACTORY = new Factory<RegularCourseController>() {
        @Override
        public RegularCourseController get(Context context, LifecycleOwner lifecycle) {
            return new RegularCourseController(context);
        }
    };

    private CircleImageView stuAvatar;

    private TextView tvStuName;

    private TextView tvTitle;

    private LinearLayout llCourseLayout;

    private LinearLayout llFlipperLayout;

    private static final int MSG_HIDE_FLIPPER = 0;
    private static final int MSG_SHOW_NEXT_FLIPPER = 1;
    /**
     * Built lazily by initHandler and reused across starts; it only ever holds
     * MSG_SHOW_NEXT_FLIPPER or MSG_HIDE_FLIPPER messages.
     */
    private CourseHandler mHandler;

    /**
     * Students shown in the banner, in rotation order; null when the last bound data had none,
     * which stops startFlipper from scheduling.
     */
    private List<NormalEntity.StuAvatarItem> stuList;

    /**
     * 记录滚动条内容item的位置
     */
    private int mIndex=-1;


    /**
     * mContext is later cast to Activity on item click, so the context passed here must be an
     * Activity for jumps to work.
     */
    public RegularCourseController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.content_template_regular_course, parent, false);
        llCourseLayout = (LinearLayout) rootView.findViewById(R.id.ll_regular_course_layout);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvStuName= (TextView) rootView.findViewById(R.id.tv_regular_stu_name);
        stuAvatar= (CircleImageView) rootView.findViewById(R.id.iv_regular_stu_avatar);
        llFlipperLayout= (LinearLayout) rootView.findViewById(R.id.ll_flipper_layout);
        return rootView;
    }

    @Override
    public void onBindData(View view, final RankItemList listBean, int position) {
        //初始化界面
        llCourseLayout.removeAllViews();
        // Resetting the course row, banner visibility, animation and rotation index keeps a
        // recycled view from showing the previous bind's content.
        llFlipperLayout.setVisibility(View.INVISIBLE);
        llFlipperLayout.clearAnimation();
        mIndex=-1;

        //进行绑定数据与控件
        if (listBean == null || XesEmptyUtils.isEmpty(listBean.getItemList())) {
            return;
        }
        List<NormalItemList> itemList = listBean.getItemList();

        tvTitle.setText(listBean.getTitleEntity().getFrameTitle());

        // Only the first three items are rendered, so indices 0 to 2 are used. With five items,
        // size is capped to 3 and spaces go after items 0 and 1 only.
        for (int i = 0; i < itemList.size(); i++) {
            if (i>2){
                break;
            }
            LinearLayout.LayoutParams layoutParams=getLayoutParams(i);
            View itemView = createCourseItemView(itemList.get(i));
            // Items without item or content messages yield null and are skipped, but addSpace
            // still runs for their position.
            if (itemView != null) {
                llCourseLayout.addView(itemView, layoutParams);
            }
            addSpace(llCourseLayout,i, Math.min(3, itemList.size()));
        }

        //滚动飘窗内容
        if (!XesEmptyUtils.isEmpty(listBean.getStuList())) {
            // stuList is replaced when the new list is non-empty. Otherwise it is cleared so the
            // previous bind's students are not shown.
            stuList = listBean.getStuList();
        } else {
            stuList = null;
            return;
        }
    }


    /**
     * Clearing pending messages first means a second start does not run two show/hide loops side
     * by side.
     */
    private void initHandler() {
        removeHandler();
        if (mHandler == null) {
            mHandler = new CourseHandler(this);
        }

    }

    private String getNotNullText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text;
    }

    /**
     * 显示飘窗界面
     * @param stuAvatarItem
     */
    private void showFlipperView(final NormalEntity.StuAvatarItem stuAvatarItem) {
        if (stuAvatar==null || tvStuName==null){
            return;
        }
       // Responses of 400000 bytes or more that came from the network, not from cache, are
       // reported as oversized images.
       ImageLoader.with(mContext).load(stuAvatarItem.getAvatar()).scaleType(ImageView.ScaleType.CENTER_CROP).placeHolder(R.color.avatar_placeholder).error(R.color.avatar_placeholder)
               .setDataLengthListener(new DataLengthListener() {
                   @Override
                   public void onGetDataLength(int dataLength, DataSource dataSource) {
                       if (dataSource == DataSource.REMOTE && dataLength >= 400000) {
                           UmsAgentManager.bigImgWarningLog("home_big_img", stuAvatarItem.getAvatar(), dataLength, mContext);
                       }
                   }
               }).into(stuAvatar);
        // Name and content are joined with no separator; a missing part becomes an empty string
        // rather than the text "null".
        tvStuName.setText(getNotNullText(stuAvatarItem.getName())+getNotNullText(stuAvatarItem.getContent()));
    }

    /**
     * 随机生成滚动飘窗时间
     *
     * @param min
     * @param max
     * @return
     */
    private int getRandomNum(int min, int max) {
        Random random = new Random();
        // With min 3 and max 10, nextInt(10) gives 0 to 9, the modulo by 8 maps that to 0 to 7,
        // adding 3 gives 3 to 10, and the result is 3000 to 10000 ms.
        return (random.nextInt(max) % (max - min + 1) + min)*1000;
    }

    /**
     * 创建单独的item view
     * @param normalItemList
     * @return
     */
    private View createCourseItemView( final NormalItemList normalItemList){
        if (normalItemList.getItemMsg()==null || normalItemList.getItemMsg().getContentMsg()==null){
            return null;
        }
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.content_template_regular_course_item,null);
            final NormalEntity.ContentMsg contentMsg=normalItemList.getItemMsg().getContentMsg();
            TextView tvTitle= (TextView) itemView.findViewById(R.id.tv_regular_course_title);
            TextView tvPrice= (TextView) itemView.findViewById(R.id.tv_regular_course_price);
            CircleImageView avatar= (CircleImageView) itemView.findViewById(R.id.iv_regular_course_avatar);

            tvTitle.setText(contentMsg.getCourseName());
            tvPrice.setText(contentMsg.getPrice());
            ImageLoader.with(mContext).load(contentMsg.getTeacherAvatar()).scaleType(ImageView.ScaleType.CENTER_CROP).placeHolder(R.color.avatar_placeholder).error(R.color.avatar_placeholder)
                    .setDataLengthListener(new DataLengthListener() {
                        @Override
                        public void onGetDataLength(int dataLength, DataSource dataSource) {
                            if (dataSource == DataSource.REMOTE && dataLength >= 400000) {
                                UmsAgentManager.bigImgWarningLog("home_big_img", contentMsg.getTeacherAvatar(), dataLength, mContext);
                            }
                        }
                    }).into(avatar);
            // The listener is built with the app-wide click delay; a jump also records the funnel
            // source ID, while the card click is reported even when there is no jump message.
            itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    if (normalItemList.getJumpMsg() != null) {
                        TemplateUtil.jumpScheme((Activity) mContext, normalItemList.getJumpMsg());
                        setUmsLog(normalItemList.getJumpMsg().getJumpUrl());
                    }
                    HomeListBuryHelper.clickCard(normalItemList);
                }
            });
            return itemView;
    }

    /**
     * Pulls the xeswx_sourceid query parameter from the jump URL and stores it as the funnel
     * source ID; an empty URL or parameter leaves the stored ID unchanged. Uri.getQueryParameter
     * throws on non-hierarchical URIs, which the catch absorbs.
     */
    public void setUmsLog(String jumpUrl) {
        try {
            if (TextUtils.isEmpty(jumpUrl)) {
                    return;
            }
            Uri uri = Uri.parse(jumpUrl);
            String xeswx_sourceid = uri.getQueryParameter("xeswx_sourceid");
            if (TextUtils.isEmpty(xeswx_sourceid)) {
                return;
            }
            XesBusinessUtils.setXesFunnelSourceID(xeswx_sourceid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取模板item的布局参数
     * @param position
     * @return
     */
    private LinearLayout.LayoutParams getLayoutParams(int position){
        // The position is not used; every item gets the same weight of 1, so items share the row's
        // space equally.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight=1;
        return layoutParams;
    }

    /**
     * 为每个item加入间隔
     * @param container 待加入间隔的线性布局容器
     * @param position 当前item加入的位置
     * @param size item的总数
     * 思路：当前值+1 <size则加入间隔
     */

    private void addSpace(LinearLayout container, int position,int size){
        // A gap goes after every item except the last. For size 3, positions 0 and 1 get one and
        // position 2 does not.
        if (position+1<size){
            // The gap is 6 dp wide with zero height, a pure horizontal separator.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(XesDensityUtils.dp2px(6),0);
            Space space=new Space(mContext);
            space.setLayoutParams(params);
            container.addView(space);
        }

    }



    @Override
    public void onViewAttachedToWindow(RankItemList listBean, int position, int loopCount) {
        super.onViewAttachedToWindow(listBean, position, loopCount);
        //进行归档上报
        if (listBean==null || XesEmptyUtils.isEmpty(listBean.getItemList())){
            return;
        }
        List<NormalItemList> itemList = listBean.getItemList();
        // Every non-null item, not just the three rendered ones, is reported as shown.
        for (int i = 0; i < listBean.getItemList().size(); i++) {
            NormalItemList normalItemList= itemList.get(i);
            if (normalItemList!=null){
                // When loopCount is 3, neither the exposure reports nor the banner start happen.
                if (loopCount != 3) {
                    HomeListBuryHelper.showCard(normalItemList);
                }
            }
        }
        if (loopCount!=3){
            startFlipper();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // stopFlipper already clears the handler and hides the banner, so no step of the loop runs
        // while the card is off screen.
        stopFlipper();
        removeHandler();
    }

    private void removeHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * The first banner appears only after a 3000 ms delay, and only if the bind stored a non-empty
     * student list.
     */
    public void startFlipper() {
        if (llFlipperLayout==null || XesEmptyUtils.isEmpty(stuList)){
            return;
        }
        initHandler();
        llFlipperLayout.setVisibility(View.INVISIBLE);
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_NEXT_FLIPPER, flipperShowTime);
    }

    public void stopFlipper() {
        removeHandler();
        if (llFlipperLayout != null) {
            llFlipperLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取item的下一个位置
     * @return
     */
    private int getShowPosition() {
        // Advances the index with wrap-around: starting from -1 after a bind, calls give 0, 1 and
        // 2 and then 0 again for a list of three.
        mIndex=mIndex==stuList.size()-1?mIndex=0:++mIndex;
        return mIndex;
    }

    /**
     * Content is swapped while the layout is still invisible; the start animation then reveals it,
     * and its end handler sets it visible.
     */
    private void showNextFlipper() {
        if (XesEmptyUtils.isEmpty(stuList)){
            return;
        }
        llFlipperLayout.clearAnimation();
        showFlipperView(stuList.get(getShowPosition()));
        // An invisible child with a running animation is still drawn by its parent, which is why
        // the fade-in shows although visibility is INVISIBLE until the animation ends.
        llFlipperLayout.startAnimation(getStartAnim());
    }

    private void hideCurrentFlipper() {
        llFlipperLayout.clearAnimation();
        llFlipperLayout.startAnimation(getEndAnim());
    }

    /**
     * 飘窗归档进动画
     * @return
     */
    private AnimationSet getStartAnim(){
        AnimationSet animationSet=new AnimationSet(true);
        // Slides from 30% of the layout's own height below its place up to its resting position
        // while fading in.
        TranslateAnimation translateAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0.3f,Animation.RELATIVE_TO_SELF,0f);
        AlphaAnimation alphaAnimation=new AlphaAnimation(0f,1f);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The final state is committed here: clearing the animation after setting VISIBLE
                // leaves the layout shown at its normal position.
                llFlipperLayout.setVisibility(View.VISIBLE);
                llFlipperLayout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animationSet;
    }

    /**
     * 飘窗动画出了动画
     * @return
     */
    private AnimationSet getEndAnim(){
        AnimationSet animationSet=new AnimationSet(true);
        // Slides upward by 35% of the layout's own height while fading out.
        TranslateAnimation translateAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,-0.35f);
        AlphaAnimation alphaAnimation=new AlphaAnimation(1f,0f);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting INVISIBLE before clearing keeps the faded-out banner hidden instead of
                // snapping back into view.
                llFlipperLayout.setVisibility(View.INVISIBLE);
                llFlipperLayout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animationSet;

    }

    /**
     * Static with a weak reference, so pending delayed messages do not keep the controller alive
     * after it is dropped.
     */
    static class CourseHandler extends Handler {
        WeakReference<RegularCourseController> weakReference;

        CourseHandler(RegularCourseController regularCourseController) {
            weakReference = new WeakReference<>(regularCourseController);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the controller has been collected, the message is dropped and the loop ends,
            // since nothing is rescheduled.
            if (weakReference.get() == null) {
                return;
            }
            RegularCourseController regularCourseController = weakReference.get();
            switch (msg.what) {
                // The next step is queued before the current one runs, so the cycle goes on even
                // when showNextFlipper returns early on an empty list. A banner stays up for 3000
                // ms.
                case MSG_SHOW_NEXT_FLIPPER:
                    sendEmptyMessageDelayed(MSG_HIDE_FLIPPER, regularCourseController.flipperShowTime);
                    regularCourseController.showNextFlipper();
                    break;
                case MSG_HIDE_FLIPPER:
                    // After hiding, the next banner waits a random 3000 to 10000 ms, so the gaps
                    // between students vary.
                    sendEmptyMessageDelayed(MSG_SHOW_NEXT_FLIPPER, regularCourseController.getRandomNum(3,10));
                    regularCourseController.hideCurrentFlipper();
                    break;
                default:
                    break;
            }
        }
    }


}
