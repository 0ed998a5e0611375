/*
 * Builds the overlay that the video player shows when a course must be bought, and wires up its
 * controls. createBuyCourseView inflates the layout through the player view, fills in the video
 * name, shows a login prompt only to logged-out users, and makes the buy button open the course
 * detail module and log a click. The background image comes from the activity-scoped
 * CtVideoClassDetailViewModel: setObserveImg subscribes to its background URL and paints each
 * loaded bitmap, so the picture follows every change of that LiveData.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.helper;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.play.log.PlayerLog;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.playerwrapper.MediaControllerVideoView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

public class BuyCourseInVideoViewFactory {
    public static View createBuyCourseView(final FragmentActivity activity, MediaControllerVideoView mVideoView, final String courseId, String videoName) {
        //当前屏幕是否横屏
        boolean     isPortVideo= activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // On a pad the orientation is replaced by the page's own full-screen flag, so any activity
        // that passes the pad check must implement PadAdaptionPage or the cast throws
        // ClassCastException.
        if(WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)){
            //兼容PAD，当时为pad时，将该状态值给修改一下
            isPortVideo=((PadAdaptionPage)activity).isPadFullScreen();
        }

        View buyView = mVideoView.inflaterView(R.layout.ct_video_layout_video_buy, videoName,true);
        //设置图片
        insertVideoImage(activity,buyView);
        TextView          tvCimmit         = buyView.findViewById(R.id.ct_tv_video_buy);
        TextView          tvVideoName      = buyView.findViewById(R.id.ct_tv_video_buy_course_video_name);

        tvVideoName.setText(videoName);

        tvVideoName.setVisibility(isPortVideo?View.VISIBLE:View.GONE);

        TextView          loginTipTextView      = buyView.findViewById(R.id.ct_tv_video_login_tip);
        boolean isLogin = AppBll.getInstance().isAlreadyLogin();
        Group constraintsVideoLoginTip=buyView.findViewById(R.id.constraints_video_login_textview);
        // Login state is read once, at creation, so the prompt does not hide by itself if the user
        // logs in while the overlay is on screen.
        constraintsVideoLoginTip.setVisibility((isLogin?View.GONE:View.VISIBLE));

        //登录操作
        loginTipTextView.setOnClickListener(new LoginClickListener(){
            @Override
            public void onLoginClick(View v) {
                super.onLoginClick(v);

            }
        });

        tvCimmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("vCourseId", courseId);
                EvriRexRouter.startModule(v.getContext(), "/xesmallCourseDetail/xrsmodule", bundle);

                // The log singleton is looked up from the clicked view's context, which therefore
                // has to be a FragmentActivity.
                CtDetailLog ctDetailLog = CtDetailLog.getInstance((FragmentActivity) v.getContext());
                PlayerLog.click_07_07_001(ctDetailLog.getItemId(),ctDetailLog.getCourseId(),ctDetailLog.getPlayId(),"1");
            }
        });
        return buyView;
    }

    private static void insertVideoImage(final FragmentActivity activity, View buyView){
        setObserveImg(activity,buyView);
    }

    private static void setObserveImg(final FragmentActivity activity, View buyView) {
        final CtVideoClassDetailViewModel ctVideoClassDetailViewModel = ViewModelProviders.of(activity).get(CtVideoClassDetailViewModel.class);
        ImageView imgViiew = buyView.findViewById(R.id.ct_iv_buy_course_background);
        // Earlier observers are cleared first so that repeated calls do not stack handlers, but
        // this removes every observer of this LiveData owned by the activity, not only ones added
        // here.
        ctVideoClassDetailViewModel.noBuryCourseBackgroundBgUrl.removeObservers(activity);
        ctVideoClassDetailViewModel.noBuryCourseBackgroundBgUrl.observe(activity,url->{
            ImageLoader.with(activity).load(url).placeHolder(R.drawable.bg_ct_detail_video_port_bg).rectRoundCorner(4).error(R.drawable.bg_ct_detail_video_port_bg).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    // A load can finish after the URL has changed: if URL A is still loading when
                    // B is posted, A's bitmap is dropped because the current value is B, so a
                    // stale picture never replaces a newer one.
                    String mUrl = ctVideoClassDetailViewModel.noBuryCourseBackgroundBgUrl.getValue();
                    if(mUrl != null && mUrl.equals(url) && drawable != null){
                        imgViiew.setBackground(drawable);
                    }
                }

                @Override
                public void onFail() {

                }
            });
        });
    }
}
