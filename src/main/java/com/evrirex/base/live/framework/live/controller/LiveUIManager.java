/*
 * Rearranges the fixed anchor views of a live-room screen (video, ppt canvas, teacher header, chat
 * message, student header) inside a root ConstraintLayout by giving them new constraint layout
 * params chosen by a mode string, and places plugin views relative to those anchors. Each mode
 * method looks up the anchors through the activity provider, builds match-constraint params that
 * point at each other's ids, and assigns them; the pad mode copies params from an inflated layout
 * instead. Plugin views are cached against the simple class name of the driver that added them, so
 * all views of a driver class can be removed together. Two helpers report where an anchor or a
 * child view sits within the root layout.
 */
package com.evrirex.base.live.framework.live.controller;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.base.live.framework.interfaces.ILiveActivityProvider;
import com.evrirex.base.live.framework.live.bean.LiveRegionType;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.liveframework.R;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.view.XesViewUtils;
import com.evrirex.lib.log.XesLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps no layout state apart from the plugin cache: every mode call builds new params for the
 * anchors it touches, so the most recent call decides their geometry and nothing from an earlier
 * mode carries over on those views.
 */
public class LiveUIManager {
    /**
     * Widest screen aspect (width / height) that changeUiConstrain2ThreeScreenWidest still
     * stretches the video to fill; wider screens get a fixed ratio string instead.
     */
    public static final float VIDEO_MAX_RATIO = 1.936F;
    /**
     * 当前布局的容器视图
     */
    protected ILiveActivityProvider activityProvider;

    /**
     * 用于，根据插件实例移除该插件添加的view
     */
    private Map<BaseLivePluginView, String> mCachePluginViews;

    /**
     * The cache starts empty and is filled only through cachePluginView.
     */
    public LiveUIManager(ILiveActivityProvider iLiveRoom) {
        activityProvider = iLiveRoom;
        mCachePluginViews = new HashMap<>();
    }

    /**
     * Compares the literal against the argument, so a null or unknown type does nothing and leaves
     * every anchor as it was; only "three_screen_widest" defers its work to a later main-thread
     * pass, all others apply at once.
     */
    public void changeUiConstrain(String uiConstrainType) {
        if ("half_body".equals(uiConstrainType)) {
            changeUiConstrain2HalfBody();
        } else if ("three_screen".equals(uiConstrainType)) {
            // Plain three-screen mode always uses a 16:9 video area, whatever the screen shape.
            changeUiConstrain2ThreeScreen("16:9");
        } else if ("1v6".equals(uiConstrainType)) {
            change1v6UiConstrainTo1v6();
        } else if ("1v6half_body".equals(uiConstrainType)) {
            change1v6UiConstrain2HalfBody();
        } else if ("1v6three_screen".equals(uiConstrainType)) {
            change1v6UiConstrain2ThreeScreen();
        } else if ("1v6_pad".equals(uiConstrainType)) {
            change1v6UiConstrainTo1v6Pad();
        } else if ("three_screen_widest".equals(uiConstrainType)) {
            changeUiConstrain2ThreeScreenWidest();
        } else if ("quality_live".equals(uiConstrainType)) {
            changeUiConstrainToQuality();
        } else if ("new_mod_quality_live".equals(uiConstrainType)) {
            changeUiConstrainToNewModeQuality();
        }
    }


    /**
     * Stacks ppt, teacher and chat on top of each other, each filling exactly the video anchor's
     * bounds; the video's own params are not touched here, so it keeps whatever position the
     * previous mode gave it.
     */
    protected void changeUiConstrain2HalfBody() {
        final View ppt = activityProvider.findViewById4Activity(R.id.live_ppt_canvas_anchor_point);
        final View teacher = activityProvider.findViewById4Activity(R.id.live_teacher_header_anchor_point);
        final View chatMessage = activityProvider.findViewById4Activity(R.id.live_chat_message_anchor_point);

        //将ppt容器置于横屏播放区域的容器里
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        // LayoutParams(0, 0) makes both sizes match-constraint, so with all four edges tied to the
        // video anchor the view takes the video's full size.
        layoutParams.rightToRight = R.id.live_video_anchor_point;
        layoutParams.bottomToBottom = R.id.live_video_anchor_point;
        layoutParams.leftToLeft = R.id.live_video_anchor_point;
        layoutParams.topToTop = R.id.live_video_anchor_point;
        layoutParams.dimensionRatio = null;//动态设置宽或者高,在需要的地方再重新设置
        ppt.setLayoutParams(layoutParams);

        //将教师视图容器置于横屏播放区域的容器里
        ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(0, 0);
        layoutParams2.rightToRight = R.id.live_video_anchor_point;
        layoutParams2.bottomToBottom = R.id.live_video_anchor_point;
        layoutParams2.leftToLeft = R.id.live_video_anchor_point;
        layoutParams2.topToTop = R.id.live_video_anchor_point;
        layoutParams.dimensionRatio = null;//动态设置宽或者高,在需要的地方再重新设置
        teacher.setLayoutParams(layoutParams2);

        // Chat gets the same four video-edge constraints as ppt and teacher, so all three overlap
        // the video area completely.
        ConstraintLayout.LayoutParams layoutParams3 = new ConstraintLayout.LayoutParams(0, 0);
        layoutParams3.rightToRight = R.id.live_video_anchor_point;
        layoutParams3.bottomToBottom = R.id.live_video_anchor_point;
        layoutParams3.leftToLeft = R.id.live_video_anchor_point;
        layoutParams3.topToTop = R.id.live_video_anchor_point;
        chatMessage.setLayoutParams(layoutParams3);
    }

    /**
     * Picks the video ratio from the real window shape and then hands it to
     * changeUiConstrain2ThreeScreen; the context is cast to Activity, so the provider must supply
     * an Activity context.
     */
    private void changeUiConstrain2ThreeScreenWidest() {
        final Activity ctx = (Activity) activityProvider.getContext();
        final View decorView = ctx.getWindow().getDecorView();
        if (decorView != null) {
            // Posting to the decor view defers the measurement to a later main-thread pass, after
            // the pending layout, so getWidth and getHeight reflect the laid-out window rather
            // than the zeros of an unmeasured view.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    int w = decorView.getWidth();
                    int h = decorView.getHeight();
                    // Example: 2000x1080 gives rate 1.852, which is at most 1.936 and above 16/9
                    // (1.778), so the video becomes "2000:1080" and fills the window; 1600x1200
                    // gives 1.333 and stays "16:9"; 2400x1080 gives 2.222 and takes the fixed
                    // string. If height is 0 the float division yields Infinity or NaN, both of
                    // which fail the first test and land in the else branch.
                    float rate = 1.0f * w / h;
                    String imgRatio = "16:9";
                    if (rate <= VIDEO_MAX_RATIO) {
                        if (rate > 16.0f / 9) {
                            //直播视频铺满父视图
                            imgRatio = w + ":" + h;
                        }
                    } else {
                        imgRatio = "726:375f";
                    }
                    changeUiConstrain2ThreeScreen(imgRatio);
                }
            });
        }
    }

    /**
     * @param imgRatio 视频比例
     */
    protected void changeUiConstrain2ThreeScreen(String imgRatio) {
        // Places the video centred in the root at the given ratio, the ppt 4:3 at the video's left
        // edge filling its height, the teacher 4:3 in the strip to the ppt's right, and chat
        // filling that strip below the teacher. Example with a 1600x900 video: ppt is 1200x900,
        // the strip is 400 wide, teacher is 400x300 and chat is 400x600.
        final View video = activityProvider.findViewById4Activity(R.id.live_video_anchor_point);
        final View ppt = activityProvider.findViewById4Activity(R.id.live_ppt_canvas_anchor_point);
        final View teacher = activityProvider.findViewById4Activity(R.id.live_teacher_header_anchor_point);
        final View chatMessage = activityProvider.findViewById4Activity(R.id.live_chat_message_anchor_point);

        // Each anchor is updated only if the current layout contains it; a missing anchor is
        // skipped and the others still get their new params.
        if (video != null) {
            ConstraintLayout.LayoutParams videoLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
            videoLayoutParams.rightToRight = R.id.live_root_constraintLayout;
            videoLayoutParams.bottomToBottom = R.id.live_root_constraintLayout;
            videoLayoutParams.leftToLeft = R.id.live_root_constraintLayout;
            videoLayoutParams.topToTop = R.id.live_root_constraintLayout;
            // Both sizes are match-constraint and all four root edges are set, so the ratio fits
            // the largest box of that shape inside the root and centres it.
            videoLayoutParams.dimensionRatio = imgRatio;
            video.setLayoutParams(videoLayoutParams);
        }

        if (ppt != null) {
            ConstraintLayout.LayoutParams layoutParams3 = new ConstraintLayout.LayoutParams(0, 0);
            // Ppt is tied to the video's top and bottom but only its left edge, so its height
            // equals the video's and its width is derived from 4:3.
            layoutParams3.bottomToBottom = R.id.live_video_anchor_point;
            layoutParams3.leftToLeft = R.id.live_video_anchor_point;
            layoutParams3.topToTop = R.id.live_video_anchor_point;
            layoutParams3.dimensionRatio = "4:3";
            ppt.setLayoutParams(layoutParams3);
        }


        if (teacher != null) {
            ConstraintLayout.LayoutParams teacherParams = new ConstraintLayout.LayoutParams(0, 0);
            teacherParams.rightToRight = R.id.live_video_anchor_point;
            // The teacher's width is the gap between the ppt's right edge and the video's right
            // edge; 4:3 then sets its height from that width.
            teacherParams.leftToRight = R.id.live_ppt_canvas_anchor_point;
            teacherParams.topToTop = R.id.live_video_anchor_point;
            teacherParams.dimensionRatio = "4:3";
            teacher.setLayoutParams(teacherParams);
        }

        if (chatMessage != null) {
            ConstraintLayout.LayoutParams chatParams = new ConstraintLayout.LayoutParams(0, 0);
            chatParams.rightToRight = R.id.live_video_anchor_point;
            chatParams.leftToRight = R.id.live_ppt_canvas_anchor_point;
            // Chat runs from the teacher's bottom down to the ppt's bottom in the same horizontal
            // strip, taking whatever height the teacher leaves.
            chatParams.topToBottom = R.id.live_teacher_header_anchor_point;
            chatParams.bottomToBottom = R.id.live_ppt_canvas_anchor_point;
            chatMessage.setLayoutParams(chatParams);
        }
    }

    /**
     * 6人互动 默认状态
     */
    protected void change1v6UiConstrainTo1v6() {
        // Builds the six-person default: video centred in the root at 29:15, a ppt and teacher
        // pair across the top, chat below the teacher and the student strip below the ppt,
        // separated by 4dp gaps.
        final View video = activityProvider.findViewById4Activity(R.id.live_video_anchor_point);
        final View ppt = activityProvider.findViewById4Activity(R.id.live_ppt_canvas_anchor_point);
        final View teacher = activityProvider.findViewById4Activity(R.id.live_teacher_header_anchor_point);
        final View chatMessage = activityProvider.findViewById4Activity(R.id.live_chat_message_anchor_point);
        final View student = activityProvider.findViewById4Activity(R.id.live_student_header_anchor_point);

        ConstraintLayout.LayoutParams videoParams = new ConstraintLayout.LayoutParams(
                0, 0);
        videoParams.rightToRight = R.id.live_root_constraintLayout;
        videoParams.bottomToBottom = R.id.live_root_constraintLayout;
        videoParams.leftToLeft = R.id.live_root_constraintLayout;
        videoParams.topToTop = R.id.live_root_constraintLayout;
        // Both root edges are constrained on each axis, so the box is centred; in a 2320x1080 root
        // the height limits it, giving 2088x1080 (1080 * 29 / 15).
        videoParams.dimensionRatio = "29:15";
        if (video != null) {
            video.setLayoutParams(videoParams);
        }

        ConstraintLayout.LayoutParams paramsPPT = new ConstraintLayout.LayoutParams(
                0, 0);
        // Ppt keeps 4dp gaps on its left, top and right; its bottom margin is 0 because the
        // student strip sits directly below it.
        paramsPPT.setMargins(XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(4),
                XesDensityUtils.dp2px(4), 0);
        //最大显示宽高比
        paramsPPT.dimensionRatio = "16:9";
        //指定最大显示宽高比后,使用下面的参数，按照高度最大的高进行适应
        paramsPPT.horizontalWeight = 3;
        // Ppt's right edge points at the teacher and the teacher's left edge points at the ppt,
        // which makes the two a horizontal chain inside the video; the weights 3 and 1 apply to
        // that chain.
        paramsPPT.leftToLeft = R.id.live_video_anchor_point;
        //不要出现循环依赖
        paramsPPT.rightToLeft = R.id.live_teacher_header_anchor_point;
        paramsPPT.topToTop = R.id.live_video_anchor_point;
        ppt.setLayoutParams(paramsPPT);

        ConstraintLayout.LayoutParams paramsTeacher = new ConstraintLayout.LayoutParams(
                0, 0);
        paramsTeacher.setMargins(0, XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(4), 0);
        // The teacher closes the chain on the video's right edge with weight 1 against the ppt's
        // 3, and 4:3 then fixes its height from the width it receives.
        paramsTeacher.dimensionRatio = "4:3";
        paramsTeacher.horizontalWeight = 1;
        paramsTeacher.rightToRight = R.id.live_video_anchor_point;
        paramsTeacher.leftToRight = R.id.live_ppt_canvas_anchor_point;
        paramsTeacher.topToTop = R.id.live_video_anchor_point;
        teacher.setLayoutParams(paramsTeacher);

        ConstraintLayout.LayoutParams paramsChat = new ConstraintLayout.LayoutParams(
                0, 0);
        paramsChat.setMargins(0, XesDensityUtils.dp2px(4), 0, XesDensityUtils.dp2px(4));
        // Chat takes the teacher's left and right edges and runs from the teacher's bottom to the
        // video's bottom, so its width always follows the teacher's.
        paramsChat.bottomToBottom = R.id.live_video_anchor_point;
        paramsChat.leftToLeft = R.id.live_teacher_header_anchor_point;
        paramsChat.rightToRight = R.id.live_teacher_header_anchor_point;
        paramsChat.topToBottom = R.id.live_teacher_header_anchor_point;
        chatMessage.setLayoutParams(paramsChat);

        ConstraintLayout.LayoutParams paramsStudent = new ConstraintLayout.LayoutParams(
                0, 0);
        paramsStudent.setMargins(0, XesDensityUtils.dp2px(4), 0, XesDensityUtils.dp2px(4));
        // The student strip takes the ppt's width and fills from the ppt's bottom to the video's
        // bottom.
        paramsStudent.rightToRight = R.id.live_ppt_canvas_anchor_point;
        paramsStudent.bottomToBottom = R.id.live_video_anchor_point;
        paramsStudent.leftToLeft = R.id.live_ppt_canvas_anchor_point;
        paramsStudent.topToBottom = R.id.live_ppt_canvas_anchor_point;
        student.setLayoutParams(paramsStudent);
    }

    /**
     * Quality mode uses the three-screen geometry with a 16:9 video, but adds 4dp gaps on the
     * right, top and bottom of the teacher and chat; the ppt sits flush against the video's left,
     * top and bottom edges.
     */
    protected void changeUiConstrainToQuality() {
        final View video = activityProvider.findViewById4Activity(R.id.live_video_anchor_point);
        final View ppt = activityProvider.findViewById4Activity(R.id.live_ppt_canvas_anchor_point);
        final View chat = activityProvider.findViewById4Activity(R.id.live_chat_message_anchor_point);
        final View teacher = activityProvider.findViewById4Activity(R.id.live_teacher_header_anchor_point);
        activityProvider.findViewById4Activity(R.id.live_student_header_anchor_point);
        activityProvider.findViewById4Activity(R.id.live_teammate_header_anchor_point);

        ConstraintLayout.LayoutParams videoParams = new ConstraintLayout.LayoutParams(
                0, 0);
        videoParams.rightToRight = R.id.live_root_constraintLayout;
        videoParams.bottomToBottom = R.id.live_root_constraintLayout;
        videoParams.leftToLeft = R.id.live_root_constraintLayout;
        videoParams.topToTop = R.id.live_root_constraintLayout;
        // A fixed 16:9 box centred in the root, e.g. 1920x1080 inside a 2340x1080 root.
        videoParams.dimensionRatio = "16:9";
        if (video != null) {
            video.setLayoutParams(videoParams);
        }

        ConstraintLayout.LayoutParams paramsPPT = new ConstraintLayout.LayoutParams(
                0, 0);
        paramsPPT.bottomToBottom = R.id.live_video_anchor_point;
        paramsPPT.leftToLeft = R.id.live_video_anchor_point;
        paramsPPT.topToTop = R.id.live_video_anchor_point;
        paramsPPT.dimensionRatio = "4:3";
        // -1 is the unset default for ConstraintLayout weights, so no chain weight applies; the
        // width comes from the 4:3 ratio and the video's height.
        paramsPPT.horizontalWeight = -1;
        cleanMargin(paramsPPT);
        if (ppt != null) {
            ppt.setLayoutParams(paramsPPT);
        }


        ConstraintLayout.LayoutParams paramsTeacher = new ConstraintLayout.LayoutParams(
                0, 0);
        paramsTeacher.rightToRight = R.id.live_video_anchor_point;
        paramsTeacher.leftToRight = R.id.live_ppt_canvas_anchor_point;
        paramsTeacher.topToTop = R.id.live_video_anchor_point;
        paramsTeacher.dimensionRatio = "4:3";
        paramsTeacher.horizontalWeight = -1;
        // Top, right and bottom gaps of 4dp on the teacher; chat gets the same gaps, so the right
        // column is inset on every side except the ppt side.
        paramsTeacher.setMargins(0, XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(4),
                XesDensityUtils.dp2px(4));
        if (teacher != null) {
            teacher.setLayoutParams(paramsTeacher);
        }
        ConstraintLayout.LayoutParams chatTeacher = new ConstraintLayout.LayoutParams(
                0, 0);
        chatTeacher.rightToRight = R.id.live_video_anchor_point;
        chatTeacher.leftToRight = R.id.live_ppt_canvas_anchor_point;
        chatTeacher.topToBottom = R.id.live_teacher_header_anchor_point;
        chatTeacher.bottomToBottom = R.id.live_ppt_canvas_anchor_point;
        chatTeacher.setMargins(0, XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(4),
                XesDensityUtils.dp2px(4));
        if (chat != null) {
            chat.setLayoutParams(chatTeacher);
        }
    }

    /**
     * Same geometry as changeUiConstrainToQuality, but the teacher and chat params are built fresh
     * without setMargins, so all four of their margins stay 0 and the right column sits flush
     * against the ppt and the video edges.
     */
    protected void changeUiConstrainToNewModeQuality() {
        final View video = activityProvider.findViewById4Activity(R.id.live_video_anchor_point);
        final View ppt = activityProvider.findViewById4Activity(R.id.live_ppt_canvas_anchor_point);
        final View chat = activityProvider.findViewById4Activity(R.id.live_chat_message_anchor_point);
        final View teacher = activityProvider.findViewById4Activity(R.id.live_teacher_header_anchor_point);
        activityProvider.findViewById4Activity(R.id.live_student_header_anchor_point);
        activityProvider.findViewById4Activity(R.id.live_teammate_header_anchor_point);

        ConstraintLayout.LayoutParams videoParams = new ConstraintLayout.LayoutParams(
                0, 0);
        videoParams.rightToRight = R.id.live_root_constraintLayout;
        videoParams.bottomToBottom = R.id.live_root_constraintLayout;
        videoParams.leftToLeft = R.id.live_root_constraintLayout;
        videoParams.topToTop = R.id.live_root_constraintLayout;
        // Identical 16:9 video box to quality mode, centred in the root.
        videoParams.dimensionRatio = "16:9";
        if (video != null) {
            video.setLayoutParams(videoParams);
        }

        ConstraintLayout.LayoutParams paramsPPT = new ConstraintLayout.LayoutParams(
                0, 0);
        paramsPPT.bottomToBottom = R.id.live_video_anchor_point;
        paramsPPT.leftToLeft = R.id.live_video_anchor_point;
        paramsPPT.topToTop = R.id.live_video_anchor_point;
        paramsPPT.dimensionRatio = "4:3";
        paramsPPT.horizontalWeight = -1;
        cleanMargin(paramsPPT);
        if (ppt != null) {
            ppt.setLayoutParams(paramsPPT);
        }

        ConstraintLayout.LayoutParams paramsTeacher = new ConstraintLayout.LayoutParams(
                0, 0);
        paramsTeacher.rightToRight = R.id.live_video_anchor_point;
        paramsTeacher.leftToRight = R.id.live_ppt_canvas_anchor_point;
        paramsTeacher.topToTop = R.id.live_video_anchor_point;
        paramsTeacher.dimensionRatio = "4:3";
        // Unset weight again, so 4:3 and the strip width alone set the teacher's size.
        paramsTeacher.horizontalWeight = -1;
        if (teacher != null) {
            teacher.setLayoutParams(paramsTeacher);
        }
        ConstraintLayout.LayoutParams chatTeacher = new ConstraintLayout.LayoutParams(
                0, 0);
        chatTeacher.rightToRight = R.id.live_video_anchor_point;
        chatTeacher.leftToRight = R.id.live_ppt_canvas_anchor_point;
        chatTeacher.topToBottom = R.id.live_teacher_header_anchor_point;
        chatTeacher.bottomToBottom = R.id.live_ppt_canvas_anchor_point;
        if (chat != null) {
            chat.setLayoutParams(chatTeacher);
        }
    }

    /**
     * Three-screen arrangement for six-person rooms: 16:9 video, ppt 4:3 on the left, teacher and
     * chat in the right strip, and the student anchor tied to the video's edges, all with zero
     * margins.
     */
    protected void change1v6UiConstrain2ThreeScreen() {
        final View video = activityProvider.findViewById4Activity(R.id.live_video_anchor_point);
        final View ppt = activityProvider.findViewById4Activity(R.id.live_ppt_canvas_anchor_point);
        final View teacher = activityProvider.findViewById4Activity(R.id.live_teacher_header_anchor_point);
        final View chatMessage = activityProvider.findViewById4Activity(R.id.live_chat_message_anchor_point);
        final View student = activityProvider.findViewById4Activity(R.id.live_student_header_anchor_point);

        ConstraintLayout.LayoutParams videoParams = new ConstraintLayout.LayoutParams(
                0, 0);
        videoParams.rightToRight = R.id.live_root_constraintLayout;
        videoParams.bottomToBottom = R.id.live_root_constraintLayout;
        videoParams.leftToLeft = R.id.live_root_constraintLayout;
        videoParams.topToTop = R.id.live_root_constraintLayout;
        videoParams.dimensionRatio = "16:9";
        // This mode sets every anchor directly, so each of the five must be present in the current
        // layout before it is called.
        video.setLayoutParams(videoParams);

        ConstraintLayout.LayoutParams paramsPPT = new ConstraintLayout.LayoutParams(
                0, 0);
        paramsPPT.bottomToBottom = R.id.live_video_anchor_point;
        paramsPPT.leftToLeft = R.id.live_video_anchor_point;
        paramsPPT.topToTop = R.id.live_video_anchor_point;
        paramsPPT.dimensionRatio = "4:3";
        // Unset weight, so the ppt width comes only from its 4:3 ratio and the video's height.
        paramsPPT.horizontalWeight = -1;
        cleanMargin(paramsPPT);
        ppt.setLayoutParams(paramsPPT);


        ConstraintLayout.LayoutParams paramsTeacher = new ConstraintLayout.LayoutParams(
                0, 0);
        paramsTeacher.rightToRight = R.id.live_video_anchor_point;
        paramsTeacher.leftToRight = R.id.live_ppt_canvas_anchor_point;
        paramsTeacher.topToTop = R.id.live_video_anchor_point;
        paramsTeacher.dimensionRatio = "4:3";
        paramsTeacher.horizontalWeight = -1;
        // cleanMargin zeroes all four sides, so no 4dp gaps from the six-person default remain on
        // the teacher.
        cleanMargin(paramsTeacher);
        teacher.setLayoutParams(paramsTeacher);

        ConstraintLayout.LayoutParams paramsChat = new ConstraintLayout.LayoutParams(
                0, 0);
        paramsChat.rightToRight = R.id.live_video_anchor_point;
        paramsChat.leftToRight = R.id.live_ppt_canvas_anchor_point;
        paramsChat.topToBottom = R.id.live_teacher_header_anchor_point;
        paramsChat.bottomToBottom = R.id.live_ppt_canvas_anchor_point;
        cleanMargin(paramsChat);
        chatMessage.setLayoutParams(paramsChat);

        ConstraintLayout.LayoutParams paramsStudent = new ConstraintLayout.LayoutParams(
                0, 0);
        paramsStudent.rightToRight = R.id.live_video_anchor_point;
        paramsStudent.bottomToBottom = R.id.live_video_anchor_point;
        paramsStudent.leftToLeft = R.id.live_video_anchor_point;
        // The student anchor takes the video's left and right edges; its top is tied to the
        // video's bottom and its bottom to the video's bottom, with zero margins.
        paramsStudent.topToBottom = R.id.live_video_anchor_point;
        cleanMargin(paramsStudent);
        student.setLayoutParams(paramsStudent);
    }

    /**
     * Pad variant of the six-person layout: instead of building params in code it copies each
     * anchor's params from the layout_liveroom_1v6_pad resource, so its geometry is edited in XML.
     */
    protected void change1v6UiConstrainTo1v6Pad() {
        final View video = activityProvider.findViewById4Activity(R.id.live_video_anchor_point);
        final View ppt = activityProvider.findViewById4Activity(R.id.live_ppt_canvas_anchor_point);
        final View teacher = activityProvider.findViewById4Activity(R.id.live_teacher_header_anchor_point);
        final View chatMessage = activityProvider.findViewById4Activity(R.id.live_chat_message_anchor_point);
        final View student = activityProvider.findViewById4Activity(R.id.live_student_header_anchor_point);

        // 从pad布局中取出各锚点的布局参数
        View view = LayoutInflater.from(activityProvider.getContext()).
                inflate(R.layout.layout_liveroom_1v6_pad, null);
        View videoNew = view.findViewById(R.id.live_video_anchor_point);
        View pptNew = view.findViewById(R.id.live_ppt_canvas_anchor_point);
        View teacherNew = view.findViewById(R.id.live_teacher_header_anchor_point);
        View chatMessageNew = view.findViewById(R.id.live_chat_message_anchor_point);
        View studentNew = view.findViewById(R.id.live_student_header_anchor_point);

        // Only anchors found on screen are updated; each one must also exist in the pad layout,
        // since its params are read from the matching view there.
        if (video != null) {
            video.setLayoutParams(videoNew.getLayoutParams());
        }

        if (ppt != null) {
            ppt.setLayoutParams(pptNew.getLayoutParams());
        }

        if (teacher != null) {
            teacher.setLayoutParams(teacherNew.getLayoutParams());
        }

        if (chatMessage != null) {
            chatMessage.setLayoutParams(chatMessageNew.getLayoutParams());
        }

        if (student != null) {
            student.setLayoutParams(studentNew.getLayoutParams());
        }
    }

    /**
     * Half-body arrangement for six-person rooms: video centred in the root at 18:9, ppt filling
     * the video, teacher and chat tied to the video's right side, and the student anchor tied to
     * the video's edges.
     */
    protected void change1v6UiConstrain2HalfBody() {
        final View video = activityProvider.findViewById4Activity(R.id.live_video_anchor_point);
        final View ppt = activityProvider.findViewById4Activity(R.id.live_ppt_canvas_anchor_point);
        final View teacher = activityProvider.findViewById4Activity(R.id.live_teacher_header_anchor_point);
        final View chatMessage = activityProvider.findViewById4Activity(R.id.live_chat_message_anchor_point);
        final View student = activityProvider.findViewById4Activity(R.id.live_student_header_anchor_point);

        ConstraintLayout.LayoutParams videoParams = new ConstraintLayout.LayoutParams(
                0, 0);
        videoParams.rightToRight = R.id.live_root_constraintLayout;
        videoParams.bottomToBottom = R.id.live_root_constraintLayout;
        videoParams.leftToLeft = R.id.live_root_constraintLayout;
        videoParams.topToTop = R.id.live_root_constraintLayout;
        // In a 2340x1080 root the height limits the box, giving 2160x1080 (1080 * 18 / 9), centred
        // horizontally.
        videoParams.dimensionRatio = "18:9";
        video.setLayoutParams(videoParams);

        ConstraintLayout.LayoutParams paramsPPT = new ConstraintLayout.LayoutParams(
                0, 0);
        paramsPPT.rightToRight = R.id.live_video_anchor_point;
        paramsPPT.bottomToBottom = R.id.live_video_anchor_point;
        paramsPPT.leftToLeft = R.id.live_video_anchor_point;
        paramsPPT.topToTop = R.id.live_video_anchor_point;
        // A null ratio lets the four video-edge constraints alone size the ppt, so it fills the
        // video exactly.
        paramsPPT.dimensionRatio = null;
        paramsPPT.horizontalWeight = -1;
        cleanMargin(paramsPPT);
        ppt.setLayoutParams(paramsPPT);

        ConstraintLayout.LayoutParams paramsTeacher = new ConstraintLayout.LayoutParams(
                0, 0);
        // The teacher's left edge points at the video's right edge with leftToLeft unset, so only
        // the right-of-video constraint applies horizontally; top and bottom follow the video.
        paramsTeacher.leftToRight = R.id.live_video_anchor_point;
        paramsTeacher.bottomToBottom = R.id.live_video_anchor_point;
        paramsTeacher.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        paramsTeacher.topToTop = R.id.live_video_anchor_point;
        paramsTeacher.dimensionRatio = null;
        paramsTeacher.horizontalWeight = -1;
        cleanMargin(paramsTeacher);
        paramsTeacher.leftMargin = 1000;
        teacher.setLayoutParams(paramsTeacher);

        ConstraintLayout.LayoutParams paramsChat = new ConstraintLayout.LayoutParams(
                0, 0);
        // Chat carries both a right-of-video and a left-of-video constraint on its left edge, with
        // top and bottom tied to the video.
        paramsChat.leftToRight = R.id.live_video_anchor_point;
        paramsChat.bottomToBottom = R.id.live_video_anchor_point;
        paramsChat.leftToLeft = R.id.live_video_anchor_point;
        paramsChat.topToTop = R.id.live_video_anchor_point;
        cleanMargin(paramsChat);
        chatMessage.setLayoutParams(paramsChat);

        ConstraintLayout.LayoutParams paramsStudent = new ConstraintLayout.LayoutParams(
                0, 0);
        // The student anchor takes the video's left and right edges; its top is tied to the
        // video's bottom and its bottom to the video's bottom, with zero margins.
        paramsStudent.rightToRight = R.id.live_video_anchor_point;
        paramsStudent.bottomToBottom = R.id.live_video_anchor_point;
        paramsStudent.leftToLeft = R.id.live_video_anchor_point;
        paramsStudent.topToBottom = R.id.live_video_anchor_point;
        cleanMargin(paramsStudent);
        student.setLayoutParams(paramsStudent);
    }

    /**
     * Only the student anchor's ratio changes here; any other value, including null, does nothing.
     */
    public void changeChatUiConstrain(String uiChatConstrainType) {
        if ("chat".equals(uiChatConstrainType)) {
            changeChatUiConstrain2Chat();
        } else if ("common_interact".equals(uiChatConstrainType)) {
            changeChatUiConstrain2CommonInteract();
        }
    }

    /**
     * Edits the student anchor's current params in place, so the constraints set by the last
     * layout mode are kept and only the ratio changes; the cast requires the anchor's parent to be
     * a ConstraintLayout.
     */
    private void changeChatUiConstrain2CommonInteract() {
        final View student = activityProvider.findViewById4Activity(R.id.live_student_header_anchor_point);
        ConstraintLayout.LayoutParams paramsStudent = (ConstraintLayout.LayoutParams) student.getLayoutParams();
        // With a match-constraint width of 320px, 16:10 gives a height of 200px, against 140px for
        // the "16:7" chat ratio.
        paramsStudent.dimensionRatio = "16:10";
        // Setting the same params object again is what makes the view pick up the changed ratio on
        // the next layout pass.
        student.setLayoutParams(paramsStudent);
    }

    private void changeChatUiConstrain2Chat() {
        final View student = activityProvider.findViewById4Activity(R.id.live_student_header_anchor_point);
        // Same in-place edit as the common-interact case, here with the shorter 16:7 ratio.
        ConstraintLayout.LayoutParams paramsStudent = (ConstraintLayout.LayoutParams) student.getLayoutParams();
        paramsStudent.dimensionRatio = "16:7";
        student.setLayoutParams(paramsStudent);
    }

    /**
     * Zeroes all four side margins; the mode methods call it so that no gap from an earlier mode
     * remains on the params they assign.
     */
    private void cleanMargin(ConstraintLayout.LayoutParams layoutParams) {
        layoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * 获取控制项view 所在区域
     */
    public Rect getAnchorPointViewRect(@LiveRegionType String region) {
        // Maps a region string to its anchor id and returns that anchor's bounds; "all" reports
        // the root layout, and "media_controller" or any unknown region leaves the id at 0.
        View view = null;
        int viewId = 0;
        switch (region) {
            case "live_video":
                viewId = R.id.live_video_anchor_point;
                break;
            case "teacher_header":
                viewId = R.id.live_teacher_header_anchor_point;
                break;
            case "student_header":
                viewId = R.id.live_student_header_anchor_point;
                break;
            case "chat_message":
                viewId = R.id.live_chat_message_anchor_point;
                break;
            case "ppt":
                viewId = R.id.live_ppt_canvas_anchor_point;
                break;
            case "all":
                viewId = R.id.live_root_constraintLayout;
                break;
            default:
                break;
        }
        // The Rect starts as 0,0,0,0, so an unknown region or an anchor missing from the layout
        // returns an empty rect rather than null.
        Rect rect = new Rect();
        if (viewId != 0) {
            view = activityProvider.findViewById4Activity(viewId);
            if (view != null) {
                // getHitRect reports the bounds in the coordinates of the view's parent, not of
                // the screen.
                view.getHitRect(rect);
            }
        }
        return rect;
    }

    /**
     * 将插件的layoutParams设置成对应view的锚点
     */
    public void setPluginViewLayoutParams(ConstraintLayout.LayoutParams layoutParams, LiveViewRegion viewRegion) {
        // Ties the plugin view's four edges to the anchor named by the region, so the plugin
        // follows that anchor whenever a layout mode moves it; the params' existing width and
        // height are kept.
        switch (viewRegion.getRegion()) {
            case "live_video":
                layoutParams.leftToLeft = R.id.live_video_anchor_point;
                layoutParams.topToTop = R.id.live_video_anchor_point;
                layoutParams.bottomToBottom = R.id.live_video_anchor_point;
                layoutParams.rightToRight = R.id.live_video_anchor_point;
                break;
            case "teacher_header":
                layoutParams.leftToLeft = R.id.live_teacher_header_anchor_point;
                layoutParams.topToTop = R.id.live_teacher_header_anchor_point;
                layoutParams.bottomToBottom = R.id.live_teacher_header_anchor_point;
                layoutParams.rightToRight = R.id.live_teacher_header_anchor_point;
                break;
            case "student_header":
                layoutParams.leftToLeft = R.id.live_student_header_anchor_point;
                layoutParams.topToTop = R.id.live_student_header_anchor_point;
                layoutParams.bottomToBottom = R.id.live_student_header_anchor_point;
                layoutParams.rightToRight = R.id.live_student_header_anchor_point;
                break;
            case "chat_message":
                layoutParams.leftToLeft = R.id.live_chat_message_anchor_point;
                layoutParams.topToTop = R.id.live_chat_message_anchor_point;
                layoutParams.bottomToBottom = R.id.live_chat_message_anchor_point;
                layoutParams.rightToRight = R.id.live_chat_message_anchor_point;
                break;
            case "ppt":
                layoutParams.leftToLeft = R.id.live_ppt_canvas_anchor_point;
                layoutParams.topToTop = R.id.live_ppt_canvas_anchor_point;
                layoutParams.bottomToBottom = R.id.live_ppt_canvas_anchor_point;
                layoutParams.rightToRight = R.id.live_ppt_canvas_anchor_point;
                break;
            case "all":
                // PARENT_ID points at whatever ConstraintLayout the plugin view is added to, not
                // at a named anchor.
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                break;
            case "media_controller":
                // The media controller spans the video horizontally but the full parent height
                // vertically.
                layoutParams.leftToLeft = R.id.live_video_anchor_point;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToRight = R.id.live_video_anchor_point;
                break;
            // An unknown region leaves the params as they were, with none of the four edges
            // changed here.
            default:
                break;
        }
    }

    /**
     * 缓存
     */
    public void cachePluginView(BaseLivePluginDriver driver, BaseLivePluginView pluginView) {
        // The tag is the driver class's simple name, so every instance of the same driver class
        // shares one tag.
        String tag = driver.getClass().getSimpleName();
        mCachePluginViews.put(pluginView, tag);
    }

    /**
     * 移除布局容器中的View
     */
    public void removeView(BaseLivePluginView pluginView) {
        // Drops the view from the cache before detaching it, so a later removeViewsByPluginDestroy
        // will not try to remove it again.
        mCachePluginViews.remove(pluginView);
        activityProvider.removeView(pluginView);
    }

    /**
     * 移除布局容器中的view
     */
    public void removeViewsByPluginDestroy(BaseLivePluginDriver driver) {
        // A null driver does nothing; otherwise every cached view whose tag matches the driver's
        // class simple name is detached, including views cached by other instances of that class.
        if (driver != null) {
            int count = 0;
            String tag = driver.getClass().getSimpleName();
            XesLog.d("LiveUIManager", "removeViews:t=" + Thread.currentThread() + ",s=" + mCachePluginViews.size() + ",d=" + driver);
            Iterator<Map.Entry<BaseLivePluginView, String>> iterator = mCachePluginViews.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<BaseLivePluginView, String> entry = iterator.next();
                if (TextUtils.equals(entry.getValue(), tag)) {
                    // Removing through the iterator keeps the loop valid while entries are
                    // deleted; removing from the map directly would break the iteration.
                    iterator.remove();
                    count++;
                    BaseLivePluginView pluginView = entry.getKey();
                    // A HashMap accepts a null key, so a null view could have been cached; it is
                    // dropped from the cache but not passed to removeView.
                    if (pluginView != null) {
                        activityProvider.removeView(pluginView);
                    }
                }
            }
            // The count is only the number of matching entries removed from the cache, logged with
            // the thread and driver.
            XesLog.d("LiveUIManager", "removeViews:t=" + Thread.currentThread() + ",count=" + count + ",d=" + driver);
        }
    }

    /**
     * 获取view 在根布局中的 xy 轴位置
     * 返回值    [x,y]
     */
    public int[] getViewInRegion(View childView) {
        // The root constraint layout is cast to ViewGroup and passed with the child to
        // XesViewUtils.getLoc, which computes the [x, y] position of the child relative to that
        // root.
        View view = activityProvider.findViewById4Activity(R.id.live_root_constraintLayout);
        ViewGroup parentView = (ViewGroup) view;
        return XesViewUtils.getLoc(childView, parentView);
    }
}
