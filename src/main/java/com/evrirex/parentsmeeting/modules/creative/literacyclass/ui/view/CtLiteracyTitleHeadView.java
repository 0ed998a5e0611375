/*
 * Builds the header of a literacy course detail screen: a tagged title, course tips, a teacher
 * card with a star (flower) toggle, and a row of like, comment, download and share buttons.
 * fileData fills the views from a head response and keeps the course and teacher ids that the
 * click handlers later pass to the like and flower stores. Every button click passes through a 500
 * ms throttle. The star and like toggles update their icon, their on-screen count and a static
 * counter in CtCommonConfigEntity together. Each toggle reads its count back from its TextView, so
 * the shown text carries the count between server refreshes. requestUpdateLikeFlower re-fetches
 * only the star and like state, and only after the teacher card has opened another page.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.lib.frameutils.toast.XesToast;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.common.widget.textView.CtTagTextView;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtCommonConfigEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyInteractChildEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyInteractInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyShareEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyTeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.interfaceback.CtLiteracyFetchBack;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.store.CtLiteracyFlowerStore;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.store.CtLiteracyLikeStore;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.store.CtLiteracyUpdateLikeFlower;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Needs a PlayerControlHelper in every constructor because the analytics calls read the current
 * plan id from it. Callers must use an Activity as the context, since the teacher jump and the
 * share panel cast getContext() to Activity.
 */
public class CtLiteracyTitleHeadView extends RelativeLayout {

    /**
     * Item type codes matched against getItemType() in dealInteractData and
     * requestUpdateLikeFlower; an entry whose type matches none of them is ignored.
     */
    private static final String TYPE_PRAISE = "1";

    private static final String TYPE_COMMENT = "2";

    private static final String TYPE_DOWN_LOAD = "3";

    private static final String TYPE_SHARE = "4";

    private CtTagTextView titleTagTv;
    private TextView courseInfoTv;
    private ImageView personUrlIv;
    private TextView personNameTv;
    private TextView personInfoTv;
    private ImageView personHeartIv;
    private TextView personHeartNumTv;
    private ImageView praiseIconIv;
    private TextView praiseNumTv;
    private TextView messageNumTv;
    private TextView downLoadTv;
    private TextView shareTv;
    private RelativeLayout teacherRl;
    private RelativeLayout heartRl;

    /**
     * Current toggle states. clickStar and clickPraise branch on them before flipping them, so
     * they must match the icon shown.
     */
    private boolean isFlower;
    private boolean isLike;
    /**
     * Set when the teacher card opens another page, and cleared by requestUpdateLikeFlower so that
     * each such jump triggers at most one refresh.
     */
    private boolean isJumpWebPage;

    private CtLiteracyJsonParam courseParam;
    private CtLiteracyTeacherInfoEntity teacherInfoEntity;
    private CtLiteracyInteractInfoEntity interactInfoEntity;
    private CtLiteracyShareEntity ctLiteracyShareEntity;


    /**
     * Ids used by the like and flower store calls; fileData turns an empty or null server id into
     * "", but they stay null until fileData has seen the matching entity.
     */
    private String courseId;
    private String teacherId;
    /**
     * Texts shown in place of a zero count; each is captured when fileData first sees the matching
     * entity.
     */
    private String heartTip;
    private String likeTip;
    private String commentTip;

    private CtLiteracyLikeStore likeStore;
    private CtLiteracyFlowerStore flowerStore;
    private PlayerControlHelper playerHelper;
    private CtLiteracyUpdateLikeFlower updateLikeFlowerStore;

    private RelativeLayout likeInnerRl;
    private RelativeLayout commentInnerRl;
    private RelativeLayout downInnerRl;
    private RelativeLayout shareInnerRl;

    /**
     * Created on the thread that builds the view, normally the main thread, so the delayed
     * animation-end runnables touch the views on that thread.
     */
    private Handler handler = new Handler();

    /**
     * True from the moment the share panel is requested until the share listener reports success,
     * failure or cancel; exposed through isOpenShare().
     */
    private boolean isOpenShare;

    /**
     * Every callback clears isOpenShare before the toast, so the flag resets even when no context
     * is available for the toast.
     */
    private XesShareListener shareListener = new XesShareListener() {
        @Override
        public void onSuccess(int shareTo) {
            isOpenShare = false;
            if (getContext() != null) {
                // A shareTo value of 3 gets the copy string resource instead of the generic
                // success text.
                if (shareTo == 3) {
                    showToast(getContext(), getResources().getString(R.string.ct_literacy_share_copy));
                } else {
                    showToast(getContext(), getResources().getString(R.string.ct_literacy_share_success));
                }
            }
        }

        @Override
        public void onFailed(int code) {
            isOpenShare = false;
            if (getContext() != null) {
                showToast(getContext(), getResources().getString(R.string.ct_literacy_share_fail));
            }
        }

        @Override
        public void onCancel(int shareTo) {
            isOpenShare = false;
            if (getContext() != null) {
                showToast(getContext(), getResources().getString(R.string.ct_literacy_share_cancel));
            }
        }
    };

    /**
     * Lets the host react to the comment button; this view only records the analytics event for
     * it.
     */
    public interface TitleHeadViewClickListener {
        void clickMessageEvent();
    }

    private TitleHeadViewClickListener clickListener;

    /**
     * Both shorter constructors delegate down to the four-argument one, passing a null attribute
     * set and a zero default style where none is given.
     */
    public CtLiteracyTitleHeadView(Context context, PlayerControlHelper playerHelper) {
        this(context, null, playerHelper);
    }

    public CtLiteracyTitleHeadView(Context context, AttributeSet attrs, PlayerControlHelper playerHelper) {
        this(context, attrs, 0, playerHelper);
    }

    public CtLiteracyTitleHeadView(Context context, AttributeSet attrs, int defStyleAttr, PlayerControlHelper playerHelper) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children to this RelativeLayout.
        // initView must run before initListener, because the listeners subscribe to the views it
        // looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.ct_literacy_item_title_head, this);
        initView(view);
        initListener();
        initData(playerHelper);
    }

    private void initView(View rootView) {
        titleTagTv = rootView.findViewById(R.id.title_tag_tv);
        courseInfoTv = rootView.findViewById(R.id.course_info);
        personUrlIv = rootView.findViewById(R.id.person_url_iv);
        personNameTv = rootView.findViewById(R.id.person_name);
        personInfoTv = rootView.findViewById(R.id.person_info);
        personHeartIv = rootView.findViewById(R.id.person_heart_iv);
        personHeartNumTv = rootView.findViewById(R.id.person_heart_num);
        praiseIconIv = rootView.findViewById(R.id.praise_icon_iv);
        praiseNumTv = rootView.findViewById(R.id.praise_num_tv);
        messageNumTv = rootView.findViewById(R.id.message_num_tv);
        downLoadTv = rootView.findViewById(R.id.down_load_tv);
        shareTv = rootView.findViewById(R.id.share_tv);
        teacherRl = rootView.findViewById(R.id.teacher_rl);
        heartRl = rootView.findViewById(R.id.person_heart_rl);
        likeInnerRl = rootView.findViewById(R.id.like_inner_rl);
        commentInnerRl = rootView.findViewById(R.id.comment_inner_rl);
        downInnerRl = rootView.findViewById(R.id.down_load_inner_rl);
        shareInnerRl = rootView.findViewById(R.id.shae_inner_rl);
        // Fixed tag styling for the subject tag that fileData later sets with
        // setSingleTagAndContent.
        titleTagTv.setTagTextSize(12);
        titleTagTv.setTagTextColor("#FFFFFFFF");
        titleTagTv.setTagsBackgroundStyle(R.drawable.ct_literacy_title_head_tag_bg);
    }

    /**
     * Each clickable area is wrapped in a click observable with throttleFirst. The first click in
     * a 500 ms window is handled, and any further clicks in that window are dropped, which keeps
     * double taps from toggling twice or opening two pages.
     */
    private void initListener() {
        RxView.clicks(heartRl)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        clickStar();
                    }
                });
        RxView.clicks(teacherRl)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The jump only happens once fileData has supplied teacher data, but the
                        // analytics event is sent either way.
                        if (teacherInfoEntity != null) {
                            ItemJumpMgr.startActivity((Activity) getContext(), teacherRl, teacherInfoEntity.getItemJumpMsg());
                            // Marks that a page was opened, so a later requestUpdateLikeFlower
                            // call (typically when the host screen resumes) picks up any star or
                            // like changes made there.
                            isJumpWebPage = true;
                        }
                        buryTeachInfo();
                    }
                });
        RxView.clicks(likeInnerRl)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        clickPraise();
                    }
                });
        RxView.clicks(commentInnerRl)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // With no listener registered, a comment tap only records the analytics
                        // event.
                        if (clickListener != null) {
                            clickListener.clickMessageEvent();
                        }
                        buryComment();
                    }
                });
        RxView.clicks(downInnerRl)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        clickDownLoad();
                    }
                });
        RxView.clicks(shareInnerRl)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        clickShare();
                    }
                });
    }

    /**
     * The three stores are created once per view and reused by every toggle and refresh.
     */
    private void initData(PlayerControlHelper playerHelper) {
        this.playerHelper = playerHelper;
        flowerStore = new CtLiteracyFlowerStore();
        likeStore = new CtLiteracyLikeStore();
        updateLikeFlowerStore = new CtLiteracyUpdateLikeFlower();
    }

    /**
     * Must run before any button is tapped. The analytics helpers read courseParam without a null
     * check, and the toggles use the ids and tips stored here. The entities are kept in fields so
     * later clicks can use the teacher jump data and share params.
     */
    public void fileData(CtLiteracyDetailHeadReturnData data, CtLiteracyJsonParam courseParam) {
        this.courseParam = courseParam;
        CtLiteracyCourseInfoEntity infoEntity = data.getCourseInfo();
        teacherInfoEntity = data.getTeacherInfo();
        interactInfoEntity = data.getInteractInfo();
        if (infoEntity != null) {
            titleTagTv.setSingleTagAndContent(infoEntity.getSubjectName(), infoEntity.getName());
            courseInfoTv.setText(infoEntity.getTips());
            String id = infoEntity.getId();
            // An empty or null server id becomes "", so later store calls never receive null from
            // here.
            courseId = TextUtils.isEmpty(id) ? "" : id;
            // playCount arrives as a string. If it cannot be parsed, the static value is left
            // unchanged and only a log line is written.
            try {
                CtCommonConfigEntity.playCount = Integer.parseInt(infoEntity.getPlayCount());
            } catch (Exception e) {
                Loger.e("CtLiteracyTitleHeadView", "fileData: " + e.getMessage());
            }
        }

        if (teacherInfoEntity != null) {
            ImageLoader.with(getContext()).load(teacherInfoEntity.getAvatar()).asCircle().placeHolder(R.drawable.ct_image_background).error(R.drawable.ct_image_background).into(personUrlIv);
            personNameTv.setText(teacherInfoEntity.getTeacherName());
            personInfoTv.setText(teacherInfoEntity.getTeachingInfo());
            heartTip = teacherInfoEntity.getFlowerCountTip();
            // The tip is stored before setHeartStatus because setHeartStatus shows it when the
            // count works out to zero.
            setHeartStatus(teacherInfoEntity.getFlowerCount(), teacherInfoEntity.isFlowerFlag());
            String id = teacherInfoEntity.getId();
            teacherId = TextUtils.isEmpty(id) ? "" : id;
        }

        if (interactInfoEntity != null) {
            List<CtLiteracyInteractChildEntity> childEntityList = interactInfoEntity.getList();
            // A missing or empty list leaves the like, comment, download and share labels as the
            // layout defines them and ctLiteracyShareEntity null, which makes the share button do
            // nothing.
            if (childEntityList != null && childEntityList.size() > 0) {
                dealInteractData(childEntityList);
            }
        }

    }

    /**
     * Normalises the server count before showing it. Negative values become 0, and a starred state
     * with a count of 0 is shown as 1 so the active icon never sits next to a zero. Examples: (0,
     * true) shows "1"; (-3, false) shows heartTip; (7, false) shows "7".
     */
    private void setHeartStatus(int flowerCount, boolean flowerFlag) {
        isFlower = flowerFlag;
        int tempCount = flowerCount > 0 ? flowerCount : 0;
        tempCount = flowerFlag && (tempCount == 0) ? 1 : tempCount;
        if (flowerFlag) {
            // Uses the last frame of the star animation as the static starred icon and the first
            // frame as the unstarred icon.
            personHeartIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_star_00061));
        } else {
            personHeartIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_star_00000));
        }
        setStarCount(tempCount);
        // Comparing the decimal string with "0" is equivalent to tempCount == 0 here, so a zero
        // count shows the tip text instead of a number.
        personHeartNumTv.setText(TextUtils.equals("0", String.valueOf(tempCount)) ? heartTip : String.valueOf(tempCount));
    }

    /**
     * Walks every entry in order. If the list holds two entries of the same type, the later one
     * overwrites the labels and tips set by the earlier one.
     */
    private void dealInteractData(List<CtLiteracyInteractChildEntity> childEntityList) {
        for (CtLiteracyInteractChildEntity entity : childEntityList) {
            // A null or empty type becomes "", which matches no case, so the entry is skipped
            // instead of the string switch throwing on null.
            String type = TextUtils.isEmpty(entity.getItemType()) ? "" : entity.getItemType();
            switch (type) {
                case TYPE_PRAISE:
                    likeTip = entity.getItemNumTip();
                    setPraiseStatus(entity.getItemNum(), entity.isLikeFlag(), likeTip);
                    break;
                case TYPE_COMMENT:
                    String count = entity.getItemNum();
                    commentTip = entity.getItemNumTip();
                    // The comment count is shown as the raw server string. Only an exact "0" is
                    // replaced by the tip, so "00" or a negative value would be shown as is.
                    messageNumTv.setText(TextUtils.equals(count, "0") ? commentTip : count);
                    break;
                case TYPE_DOWN_LOAD:
                    if (!TextUtils.isEmpty(entity.getItemName())) {
                        downLoadTv.setText(entity.getItemName());
                    }
                    break;
                case TYPE_SHARE:
                    if (!TextUtils.isEmpty(entity.getItemName())) {
                        shareTv.setText(entity.getItemName());
                    }
                    // Replaced even when it is null, which leaves the share button inert until a
                    // later entry supplies share params.
                    ctLiteracyShareEntity = entity.getShareParams();
                    break;
            }
        }
    }

    /**
     * Works like setHeartStatus, but the count arrives as a string. Text that cannot be parsed
     * counts as 0, so ("abc", true) shows "1" and ("abc", false) shows the like tip.
     */
    private void setPraiseStatus(String praiseNum, boolean isLikeFlag, String likeTip) {
        int tempCount = 0;
        try {
            tempCount = Integer.parseInt(praiseNum);
        } catch (Exception e) {
        }
        tempCount = tempCount > 0 ? tempCount : 0;
        tempCount = isLikeFlag && (tempCount == 0) ? 1 : tempCount;
        isLike = isLikeFlag;
        if (isLikeFlag) {
            praiseIconIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_like_00026));
        } else {
            praiseIconIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_like_00000));
        }
        setPraiseCount(tempCount);
        praiseNumTv.setText(TextUtils.equals("0", String.valueOf(tempCount)) ? likeTip : String.valueOf(tempCount));
    }

    /**
     * Reads the count from the visible text. When the tip is shown, parsing fails and the count
     * starts at 0. When starred, it goes down by one, and reaching 0 shows heartTip again. When
     * not starred, it goes up by one: a shown tip becomes "1" and "4" becomes "5". The store call,
     * icon and analytics event match the branch taken.
     */
    private void clickStar() {
        int count = 0;
        try {
            count = Integer.parseInt(personHeartNumTv.getText().toString());
        } catch (Exception e) {
        }
        // Only giving a star plays the animation, shows the toast and records the analytics event;
        // cancelling just swaps in the unstarred icon.
        if (isFlower) {
            count -= 1;
            flowerStore.cancelFlower(teacherId);
            personHeartIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_star_00000));
        } else {
            count += 1;
            flowerStore.giveFlower(teacherId);
            startStarAni();
            showToast(getContext(), getResources().getString(R.string.ct_literacy_flower));
            buryStar();
        }
        int tempCount = count > 0 ? count : 0;
        // isFlower still holds the state from before the tap, so this forces 1 only when a star
        // has just been given.
        tempCount = !isFlower && (tempCount == 0) ? 1 : tempCount;
        setStarCount(tempCount);
        personHeartNumTv.setText(TextUtils.equals("0", String.valueOf(tempCount)) ? heartTip : String.valueOf(tempCount));
        // The flip comes last because the lines above must see the state from before the tap.
        isFlower = !isFlower;
    }

    /**
     * Disables the star area while the frame animation runs, then swaps in the static starred
     * frame and re-enables the area once it ends. A disabled view delivers no clicks, so the star
     * cannot be cancelled mid-animation.
     */
    private void startStarAni() {
        heartRl.setEnabled(false);
        personHeartIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_star_anim));
        AnimationDrawable animationDrawable = (AnimationDrawable) personHeartIv.getBackground();
        int total = animationDrawable.getNumberOfFrames();
        // The delay is the sum of all frame durations, which equals one full pass of the
        // animation.
        int delay = 0;
        for (int i = 0; i < total; i++) {
            delay += animationDrawable.getDuration(i);
        }
        animationDrawable.start();
        // The runnable is only posted here. If the view goes away before it runs, it still fires
        // and resets the background.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                personHeartIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_star_00061));
                heartRl.setEnabled(true);
            }
        }, delay);
    }

    /**
     * Same counting rules as clickStar, applied to the like count. Here "1" becomes the like tip
     * when cancelled, and the tip becomes "1" when liked.
     */
    private void clickPraise() {
        int count = 0;
        try {
            count = Integer.parseInt(praiseNumTv.getText().toString());
        } catch (Exception e) {
        }
        if (isLike) {
            count -= 1;
            likeStore.cancelLike(courseId);
            praiseIconIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_like_00000));
        } else {
            count += 1;
            likeStore.giveLike(courseId);
            startLikeAni();
            buryPraise();
        }
        int tempCount = count > 0 ? count : 0;
        // isLike is flipped only after this check, so the forced 1 applies to a fresh like only.
        tempCount = !isLike && (tempCount == 0) ? 1 : tempCount;
        setPraiseCount(tempCount);
        praiseNumTv.setText(TextUtils.equals("0", String.valueOf(tempCount)) ? likeTip : String.valueOf(tempCount));
        isLike = !isLike;
    }

    /**
     * Same pattern as startStarAni: the like area is disabled for one full pass of the like
     * animation, then the static liked frame is set.
     */
    private void startLikeAni() {
        likeInnerRl.setEnabled(false);
        praiseIconIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_like_anim));
        AnimationDrawable animationDrawable = (AnimationDrawable) praiseIconIv.getBackground();
        int total = animationDrawable.getNumberOfFrames();
        int delay = 0;
        for (int i = 0; i < total; i++) {
            delay += animationDrawable.getDuration(i);
        }
        animationDrawable.start();
        handler.postDelayed(() -> {
            praiseIconIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_like_00026));
            likeInnerRl.setEnabled(true);
        }, delay);
    }

    /**
     * Does nothing before fileData has supplied a course parameter. The analytics event is sent
     * only when the call is made.
     */
    private void clickDownLoad() {
        if (courseParam != null) {
            // The target class, method name and parameter types are given by name and a Class
            // array, so they must match the target signature in order. The compiler cannot check
            // this. The int.class entry matches getCourseType(), and the last argument is passed
            // as null.
            ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.downLoad.DownLoadEnter", "openDownLoadCourseActivityRecord",
                    new Class[]{Activity.class, String.class, String.class, int.class, String.class, String.class},
                    new Object[]{getContext(), courseParam.getCourseName(), courseParam.getCourseId(),
                            courseParam.getCourseType(), courseParam.getStuCouId(), null});
            buryDownLoad();
        }
    }

    /**
     * Does nothing until dealInteractData has stored share params. The share scene and type values
     * are passed through as given.
     */
    private void clickShare() {
        if (ctLiteracyShareEntity != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setShareScene(31);
            shareEntity.setTitle(ctLiteracyShareEntity.getTitle());
            shareEntity.setDescription(ctLiteracyShareEntity.getDescription());
            shareEntity.setTip(ctLiteracyShareEntity.getTip());
            shareEntity.setUrl(ctLiteracyShareEntity.getUrl());
            shareEntity.setIsNeedPreView(0);
            shareEntity.setShareType(1);
            XesShare.openXesShare((Activity) getContext(), shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), shareListener);
            buryShare();
            // Set after the panel is requested; the share listener clears it again on every
            // outcome.
            isOpenShare = true;
        }
    }

    /**
     * These counters live in static fields, so they are shared with any other code that reads
     * CtCommonConfigEntity, and the last header to write them wins.
     */
    private void setStarCount(int count) {
        CtCommonConfigEntity.starCount = count;
    }

    private void setPraiseCount(int count) {
        CtCommonConfigEntity.praiseCount = count;
    }

    /**
     * Each bury method sends a click analytics event named by its string resource, with the course
     * id, course type and current plan id. The star and teacher events also carry teacherId. All
     * of them expect fileData to have set courseParam.
     */
    private void buryStar() {
        CtBuryUtil.clickBury(getContext().getString(R.string.find_click_03_50_004), courseParam.getCourseId(),
                courseParam.getCourseType(), playerHelper.getCurPlanId(), teacherId);
    }

    private void buryPraise() {
        CtBuryUtil.clickBury(getContext().getString(R.string.find_click_03_50_006), courseParam.getCourseId(),
                courseParam.getCourseType(), playerHelper.getCurPlanId());
    }

    private void buryDownLoad() {
        CtBuryUtil.clickBury(getContext().getString(R.string.find_click_03_50_007), courseParam.getCourseId(),
                courseParam.getCourseType(), playerHelper.getCurPlanId());
    }

    private void buryShare() {
        CtBuryUtil.clickBury(getContext().getString(R.string.find_click_03_50_008), courseParam.getCourseId(),
                courseParam.getCourseType(), playerHelper.getCurPlanId());
    }

    private void buryComment() {
        CtBuryUtil.clickBury(getContext().getString(R.string.find_click_03_50_005), courseParam.getCourseId(),
                courseParam.getCourseType(), playerHelper.getCurPlanId());
    }

    private void buryTeachInfo() {
        CtBuryUtil.clickBury(getContext().getString(R.string.find_click_03_50_009), courseParam.getCourseId(),
                courseParam.getCourseType(), playerHelper.getCurPlanId(), teacherId);
    }

    /**
     * Every toast in this view is short and goes through the same helper.
     */
    private void showToast(Context ctx, String msg) {
        XesToast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs only once after a teacher page jump. The flag is cleared before the request, so a
     * second call while it is in flight does nothing. On success it refreshes the star state and
     * any like entries, but leaves the comment, download and share labels untouched. A failure is
     * ignored, and the shown state stays as it was.
     */
    public void requestUpdateLikeFlower() {
        if (updateLikeFlowerStore != null && isJumpWebPage) {
            isJumpWebPage =false;
            updateLikeFlowerStore.updateLikeFlower(courseId, teacherId, new CtLiteracyFetchBack<CtLiteracyDetailHeadReturnData>() {
                @Override
                public void onDataSuccess(CtLiteracyDetailHeadReturnData returnData) {
                    CtLiteracyTeacherInfoEntity teacherInfoEntity = returnData.getTeacherInfo();
                    if (teacherInfoEntity != null){
                        // heartTip is not refreshed here, so a zero count falls back to the tip
                        // stored by fileData.
                        setHeartStatus(teacherInfoEntity.getFlowerCount(), teacherInfoEntity.isFlowerFlag());
                    }
                    CtLiteracyInteractInfoEntity infoEntity = returnData.getInteractInfo();
                    if (infoEntity != null && infoEntity.getList() != null && infoEntity.getList().size() > 0) {
                        List<CtLiteracyInteractChildEntity> entityList = infoEntity.getList();
                        for (CtLiteracyInteractChildEntity entity : entityList) {
                            String type = TextUtils.isEmpty(entity.getItemType()) ? "" : entity.getItemType();
                            switch (type) {
                                case TYPE_PRAISE:
                                    // Passes the tip from the response directly. The likeTip field
                                    // stays as fileData set it, and clickPraise keeps using that
                                    // stored value.
                                    setPraiseStatus(entity.getItemNum(), entity.isLikeFlag(), entity.getItemNumTip());
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onFail(String error) {

                }
            });
        }
    }

    /**
     * Lets the host check whether a share panel is open, for example before reacting to its own
     * lifecycle events.
     */
    public boolean isOpenShare() {
        return isOpenShare;
    }

    /**
     * Uses the same rule as dealInteractData: an exact "0" shows the stored comment tip, and any
     * other string is shown as given.
     */
    public void setCommentCount(String count){
        messageNumTv.setText(TextUtils.equals(count,"0") ? commentTip : count);

    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null turns off
     * comment forwarding.
     */
    public void setClickListener(TitleHeadViewClickListener listener) {
        clickListener = listener;
    }
}
