/*
 * Shows a recommended-course panel in the live room in two forms: a full card and a small
 * thumbnail, with a vertical banner of welcome messages. The two forms swap by cross-fading their
 * alpha with two animator sets, and the isWholeShow flag records which form is current. updateView
 * decides visibility and images from the course entity, and buyCourseSuccess hides both forms for
 * good. onQuestionShow hides the root view while a question is shown, and setVideoLayout moves
 * both forms to fit the video layout type. The constructor body uses view fields assigned in
 * initView, so those must already be set when super(context) returns.
 */
package com.evrirex.parentsmeeting.modules.liveexperience.recommodcourse;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.liveexperience.R;
import com.evrirex.parentsmeeting.modules.liveexperience.entity.RecommondCourseEntity;
import com.evrirex.parentsmeeting.modules.liveexperience.widget.AutoOmitTextView;
import com.evrirex.parentsmeeting.modules.liveexperience.widget.CustomVerticalBannerView;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.VideoBannerBuyCourseEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.VideoQuestionLiveEntity;
import com.evrirex.parentsmeeting.modules.livevideo.question.business.QuestionShowAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;

import java.util.LinkedList;
import java.util.Queue;

public class ExperienceRecommondPager extends BasePager implements QuestionShowAction {
    private final String TAG = this.getClass().getSimpleName();
    // 动画播放时间
    private final int Duration = 500;

    private ImageView ivClose, ivBuy, ivFloat;
    private ClickListener listener;

    // 文本
    private LinkedList<SpannableString> queMessages;

    /**
     * Each animator fades one layout's alpha only; none of them changes visibility or
     * clickability.
     */
    private ObjectAnimator wholeShowAnimator, wholeHideAnimator, thumbnailShowAnimator, thumbnailHideAnimator;
    private AnimatorSet showWholeSet, hideWholeSet;
    private ConstraintLayout wholeRecommondCourseLayout, thumbnailRecommondCourseLayout;
    private TextView tvMore;
    private ImageView ivCourseBg;
    private AutoOmitTextView tvCourseName;
    private CustomVerticalBannerView cvbView;

    // 推荐课程类型
    private int floatType;
    // 课程有无，跳转用
    private boolean hasCourseId;
    // 是否展开
    private boolean isWholeShow = true;
    // 是否关闭推荐课程
    private boolean isClose;
    // 是否购课成功
    private boolean isBuyCourseSuccess = false;
    // 老师猴类型
    private final int TYPETEACHER = 2, TYPEMONKEY = 1;
    /**
     * Last isShow value passed to onQuestionShow.
     */
    private boolean isShow;

    /**
     * Last entity passed to updateView; may be null.
     */
    private RecommondCourseEntity recommondCourseEntity;
    /**
     * Inserted into the purchase congratulation banner text.
     */
    String userName;

    /**
     * When created already purchased, buyCourseSuccess runs before any banner list exists, so it
     * only hides both layouts.
     */
    public ExperienceRecommondPager(Context context, boolean isBuyCourseSuccess, String userName) {
        super(context);
        this.isBuyCourseSuccess = isBuyCourseSuccess;
        this.userName = userName;
        if (isBuyCourseSuccess) {
            buyCourseSuccess();
        }
        initData();
        initListener();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.page_livevideo_stand_experience_recommond_course, null);
        ivClose = view.findViewById(R.id.iv_livevideo_experience_recommond_course_close_btn);
        ivBuy = view.findViewById(R.id.iv_livevideo_experience_recommond_course_buy_btn);

        tvCourseName = view.findViewById(R.id.tv_livevideo_experience_recommond_course_name);

        wholeRecommondCourseLayout = view.findViewById(R.id.ctl_recommod_course);
        thumbnailRecommondCourseLayout = view.findViewById(R.id.ctl_recommod_course_thumbnail);

        cvbView = view.findViewById(R.id.cvbv_recommond_course);
        ivFloatClose = view.findViewById(R.id.iv_livevideo_experience_recommod_course_float_close);
        ivFloat = view.findViewById(R.id.iv_livevideo_experience_recommod_course_teacher_img_background);

        tvMore = view.findViewById(R.id.tv_livevideo_experience_recommond_course_more);
        ivCourseBg = view.findViewById(R.id.iv_livevideo_experience_recommond_course_head);
        return view;
    }

    @Override
    public void initData() {

        initAnimator();
    }


    /**
     * 动画初始化
     */
    private void initAnimator() {
        // Each helper builds its animator only if the field is still null. The show set fades the
        // card 0→1 and the thumbnail 1→0; the hide set does the reverse. Both last 500 ms.
        hideWholeAnimation();
        showThumbnailAnimation();

        showWholeAnimation();
        hideThumbnailAnimation();

        showWholeSet = new AnimatorSet();
        hideWholeSet = new AnimatorSet();
        showWholeSet.playTogether(wholeShowAnimator, thumbnailHideAnimator);
        showWholeSet.setDuration(Duration);
        hideWholeSet.playTogether(wholeHideAnimator, thumbnailShowAnimator);
        hideWholeSet.setDuration(Duration);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Collapse: the thumbnail is made VISIBLE before its fade-in, because the animators change
        // alpha only. The card stays VISIBLE at alpha 0, with clickable turned off.
        ivClose.setOnClickListener((v) -> {
            if (isWholeShow) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(com.evrirex.parentsmeeting.modules.livevideo.R.string.stand_experience_1704002));
                wholeRecommondCourseLayout.setClickable(false);
                thumbnailRecommondCourseLayout.setClickable(true);

                thumbnailRecommondCourseLayout.setVisibility(View.VISIBLE);
                hideWholeSet.start();
                isWholeShow = false;
            }
        });
        // Buy works only on the expanded card, and it reports whether a real course is set.
        ivBuy.setOnClickListener((v) -> {
            if (isWholeShow) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(com.evrirex.parentsmeeting.modules.livevideo.R.string.stand_experience_1704001));
                if (listener != null) {
                    listener.clickBuyCourse(hasCourseId);
                }
            }

        });
        // With a course, a tap expands the card if it is collapsed. Without one, the tap goes
        // straight to the listener with false.
        ivFloat.setOnClickListener((v) -> {
            if (hasCourseId) {
                if (!isWholeShow) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(com.evrirex.parentsmeeting.modules.livevideo.R.string.stand_experience_1704003));
                    wholeRecommondCourseLayout.setClickable(true);
                    thumbnailRecommondCourseLayout.setClickable(false);

                    showWholeSet.start();
                    isWholeShow = true;
                }

            } else {
                listener.clickBuyCourse(hasCourseId);
            }
        });
        // Always reports false, whatever hasCourseId holds.
        tvMore.setOnClickListener((v) -> {
            listener.clickBuyCourse(false);
        });
        // Hides the whole pager root, not just the thumbnail.
        ivFloatClose.setOnClickListener((v) -> {
            isClose = true;
            mView.setVisibility(View.GONE);
        });
    }

    /**
     * 大按钮显示动画
     */
    private void showWholeAnimation() {
        if (wholeShowAnimator == null) {
            wholeShowAnimator = ObjectAnimator.ofFloat(wholeRecommondCourseLayout, "alpha", 0, 1);
        }
    }

    /**
     * 大按钮隐藏动画
     */
    private void hideWholeAnimation() {
        if (wholeHideAnimator == null) {
            wholeHideAnimator = ObjectAnimator.ofFloat(wholeRecommondCourseLayout, "alpha", 1, 0);
        }
    }

    /**
     * 小按钮显示动画
     */
    private void showThumbnailAnimation() {

        if (thumbnailShowAnimator == null) {
            thumbnailShowAnimator = ObjectAnimator.ofFloat(thumbnailRecommondCourseLayout, "alpha", 0, 1);
        }
    }

    /**
     * 小按钮隐藏动画
     */
    private void hideThumbnailAnimation() {
        if (thumbnailHideAnimator == null) {
            thumbnailHideAnimator = ObjectAnimator.ofFloat(thumbnailRecommondCourseLayout, "alpha", 1, 0);
        }
    }


    /**
     * 更新课程信息
     *
     * @param recommondCourseEntity
     */
    public void updateView(RecommondCourseEntity recommondCourseEntity) {
        if (recommondCourseEntity != null) {
            // Logging only; the null entity is handled below.
            logger.i(recommondCourseEntity.getCourseName() + " " + recommondCourseEntity.getCoursePrice());
        }
        this.recommondCourseEntity = recommondCourseEntity;
        if (recommondCourseEntity != null) {
            floatType = recommondCourseEntity.getCourseIcon();
            if (floatType == TYPETEACHER) {
                ivFloat.setImageResource(R.drawable.bg_livevideo_experience_recommond_course_teacher_img_background);
                ivCourseBg.setImageResource(R.drawable.bg_livevideo_experience_recommond_course_teacher);
            } else if (floatType == TYPEMONKEY) {
                ivFloat.setImageResource(R.drawable.bg_livevideo_experience_recommond_course_monkey_img_background);
                ivCourseBg.setImageResource(R.drawable.bg_livevideo_experience_recommond_course_monkey);
            }
            // 课程id为零并且课程名称为空，则action不可用
            if (TextUtils.isEmpty(recommondCourseEntity.getCourseName()) && "0".equals(recommondCourseEntity.getCourseId())) {
                hasCourseId = false;
                wholeRecommondCourseLayout.setVisibility(View.GONE);
                thumbnailRecommondCourseLayout.setVisibility(View.VISIBLE);
            } else {
                tvCourseName.setText(recommondCourseEntity.getCourseName());

                // The line count is known only after layout, so it is read just before the next
                // draw. The listener removes itself first, so it runs once for each updateView
                // call. Returning false cancels that draw pass.
                tvCourseName.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tvCourseName.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = tvCourseName.getLineCount();

                        // A one-line name puts "more" flush with zero left margin; longer names
                        // keep the margin from the layout.
                        if (lineCount == 1) {

                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvMore.getLayoutParams();
                            layoutParams.leftMargin = 0;
                            LayoutParamsUtil.setViewLayoutParams(tvMore, layoutParams);
                        }
                        return false;
                    }
                });
                hasCourseId = true;
                // After a purchase the layouts stay hidden, as buyCourseSuccess left them.
                // Otherwise the card shows, and the thumbnail shows only if the user had collapsed
                // it.
                if (!isBuyCourseSuccess) {
                    wholeRecommondCourseLayout.setVisibility(View.VISIBLE);
                    thumbnailRecommondCourseLayout.setVisibility(isWholeShow ? View.GONE : View.VISIBLE);
                }

            }
        } else {
            // No entity hides both forms; hasCourseId keeps its previous value.
            wholeRecommondCourseLayout.setVisibility(View.GONE);
            thumbnailRecommondCourseLayout.setVisibility(View.GONE);
        }



    }

    /**
     * 启动banner播放
     *
     * @param messages
     */
    public void startBanner(Queue<VideoBannerBuyCourseEntity.BannerMessage> messages) {
        // The banner starts only once the root view exists.
        if (mView != null) {
            queMessages = getBannerList(messages);
            cvbView.setList(queMessages);
            cvbView.startAnim();
        }
    }

    // 获取上下轮播文本
    private LinkedList<SpannableString> getBannerList(Queue<VideoBannerBuyCourseEntity.BannerMessage> messages) {
        // Drains the given queue with poll until it is empty, so the caller's queue is empty
        // afterwards. The horn icon is bounded to 60×48 px and set as the banner's left drawable.
        Drawable learningDrawable = mContext.getResources().getDrawable(com.evrirex.parentsmeeting.modules.livevideo.R.drawable.bg_livevideo_stand_experience_advertise_horn);
        learningDrawable.setBounds(0, 0, 60, 48);//第一0是距左边距离，第二0是距上边距离，60、48分别是长宽
        cvbView.setLeftDrawable(learningDrawable);
        LinkedList<SpannableString> spannableStrings = new LinkedList<>();
        while (true) {
            if (messages.isEmpty()) {
                break;
            }
            VideoBannerBuyCourseEntity.BannerMessage message = messages.poll();
            // Each message becomes a welcome line: " 欢迎 " + user name + "加入 " + course name.
            spannableStrings.add(new SpannableString(" 欢迎 " + message.getUserName() + "加入 " + message.getCourseName()));
        }
        return spannableStrings;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Running sets are cancelled before their references are dropped, so no animation keeps
        // driving the detached views.
        stopAnimator();
    }

    private void stopAnimator() {
        if (hideWholeSet.isRunning()) {
            hideWholeSet.cancel();
        }
        if (showWholeSet.isRunning()) {
            showWholeSet.cancel();
        }
        hideWholeSet = null;
        showWholeSet = null;
        thumbnailHideAnimator = null;
        thumbnailShowAnimator = null;
        wholeShowAnimator = null;
        wholeHideAnimator = null;
    }

    /**
     * The congratulation line is put at index 0 of the banner list only if startBanner has already
     * built that list. The banner view itself stays visible; only the two course forms are hidden.
     */
    public void buyCourseSuccess() {
        isBuyCourseSuccess = true;
        SpannableString spannableString = new SpannableString("恭喜 " + userName + "购买 Amazing English");
        if (queMessages != null) {
            queMessages.add(0, spannableString);
            cvbView.setOwn(true);

        }
        logger.i("隐藏推荐课程，左上角轮播图不隐藏");
        wholeRecommondCourseLayout.setVisibility(View.GONE);
        thumbnailRecommondCourseLayout.setVisibility(View.GONE);

    }

    @Override
    public void onQuestionShow(VideoQuestionLiveEntity entity, boolean isShow) {
        // Once the user has purchased and closed the panel, the question state no longer shows or
        // hides the root. If the user purchased but did not close it, the root still toggles with
        // questions.
        this.isShow = isShow;
        if (mView != null) {
            if (isBuyCourseSuccess && isClose) {
                return;
            }
            if (isShow) {
                mView.setVisibility(View.GONE);
                logger.i("试题开始，结束推荐课程弹窗");
            } else {
                mView.setVisibility(View.VISIBLE);
                logger.i("试题结束，开启推荐课程弹窗");
            }
        }
    }

    /**
     * Only layout types 1, 2 and 6 are handled; any other type leaves the layout unchanged.
     */
    public void setVideoLayout(LiveVideoPoint videoPoint, int layoutType) {
        //大屏显示标准直播间
        if (layoutType == 1) {
            //计算小屏最右面距离,获取主讲的右坐标
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) thumbnailRecommondCourseLayout.getLayoutParams();
            int screenWidth = videoPoint.screenWidth;
            // Gap from the main video's right edge (x3) to the screen edge, plus 3dp. For example,
            // width 1920, x3 1600 and density 2 give 320 + 6 = 326.
            int x = screenWidth - videoPoint.x3;
            //主讲有边距，自己+3
            int dp2Px = SizeUtils.Dp2Px(mContext, 3.0f);
            int rightMargin = x + dp2Px;
            // Bias and bottom margin are rewritten only when the right margin changes.
            if (layoutParams.rightMargin != rightMargin) {
                layoutParams.rightMargin = rightMargin;
                layoutParams.verticalBias = 0.85f;
                // Bottom margin lines the thumbnail up with the video's bottom edge (y4).
                layoutParams.bottomMargin = videoPoint.screenHeight - videoPoint.y4;
                LayoutParamsUtil.setViewLayoutParams(thumbnailRecommondCourseLayout, layoutParams);
            }
            //计算大屏的最下面距离和左右位置
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) wholeRecommondCourseLayout.getLayoutParams();
            // 左边靠右比例有些不同
            layoutParams1.horizontalBias = 0.25f;
            // In type 1 the card is always reapplied, with bias 0.25 and a 29dp bottom margin.
            int bottomMargin = SizeUtils.Dp2Px(mContext, 29f);
            layoutParams1.bottomMargin = bottomMargin;
            LayoutParamsUtil.setViewLayoutParams(wholeRecommondCourseLayout, layoutParams1);
        } else if (layoutType == 2) {
            //小屏显示半身直播间
            //计算小屏最右面距离
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) thumbnailRecommondCourseLayout.getLayoutParams();
            int screenWidth = videoPoint.screenWidth;
            int x = videoPoint.x4;
            //主讲有边距，自己+6
            int dp2Px = SizeUtils.Dp2Px(mContext, 6.0f);
            // Right margin is the distance from the video's right edge (x4) plus 6dp. For example,
            // 1920 − 1280 + 12 = 652 at density 2.
            int rightMargin = screenWidth - x + dp2Px;

            if (layoutParams.rightMargin != rightMargin) {
                layoutParams.rightMargin = rightMargin;
                LayoutParamsUtil.setViewLayoutParams(thumbnailRecommondCourseLayout, layoutParams);
            }

            //计算大屏的最下面距离
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) wholeRecommondCourseLayout.getLayoutParams();

            // Reapplied only when the 73dp bottom margin differs.
            int bottomMargin = SizeUtils.Dp2Px(mContext, 73f);
            if (layoutParams1.bottomMargin != bottomMargin) {
                layoutParams1.bottomMargin = bottomMargin;
                LayoutParamsUtil.setViewLayoutParams(wholeRecommondCourseLayout, layoutParams1);
            }
        } else if (layoutType == 6) {
            //计算小屏最左面距离
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) thumbnailRecommondCourseLayout.getLayoutParams();
            // 14dp is used as the thumbnail's bottom margin and 13dp as its left margin.
            int dp2Px = SizeUtils.Dp2Px(mContext, 14f);

            int dp2Px1 = SizeUtils.Dp2Px(mContext, 13f);
            int leftMargin = 0 + dp2Px1;
            // Anchors the thumbnail to the parent's left (0 is the parent id, −1 is unset). These
            // anchors are written before the check, but setViewLayoutParams runs only when a
            // margin differs.
            layoutParams.leftToLeft = 0;
            layoutParams.rightToRight = -1;
            layoutParams.topToTop = -1;

            if (layoutParams.leftMargin != leftMargin || layoutParams.bottomMargin != dp2Px) {
                layoutParams.leftMargin = leftMargin;
                layoutParams.bottomMargin = dp2Px;
                LayoutParamsUtil.setViewLayoutParams(thumbnailRecommondCourseLayout, layoutParams);
            }

            //计算大屏的最下面距离和左边距离
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) wholeRecommondCourseLayout.getLayoutParams();

            // The card's 20dp left margin and unset right anchor are written only when its bottom
            // margin differs from 20dp.
            int dp2Px2 = SizeUtils.Dp2Px(mContext, 20f);
            int leftMargin1 = 0 + dp2Px2;
            int rightToRight = -1;


            int bottomMargin = SizeUtils.Dp2Px(mContext, 20.0f);
            if (layoutParams1.bottomMargin != bottomMargin) {
                layoutParams1.bottomMargin = bottomMargin;
                layoutParams1.leftMargin = leftMargin1;
                layoutParams1.rightToRight = rightToRight;
                LayoutParamsUtil.setViewLayoutParams(wholeRecommondCourseLayout, layoutParams1);
            }

        }
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Close button on the thumbnail; it is assigned in initView.
     */
    ImageView ivFloatClose;

    /**
     * Unlike buyCourseSuccess, this also hides the banner; the root view stays visible.
     */
    public void hideView() {
        cvbView.setVisibility(View.GONE);
        wholeRecommondCourseLayout.setVisibility(View.GONE);
        thumbnailRecommondCourseLayout.setVisibility(View.GONE);
    }

    /**
     * Gets hasCourseId from the buy button and float image, and always false from "more".
     */
    public interface ClickListener {
        void clickBuyCourse(boolean hasCourseId);
    }
}
