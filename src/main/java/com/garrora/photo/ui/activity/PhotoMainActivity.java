/*
 * Entry screen of the photo flow. It plays two staggered pulsing circle animations and fetches a
 * banner, taking the image and link from the first entry. Taps go to the camera, the history list
 * or a web page. The camera button first asks the host-supplied listener for storage and camera
 * permissions. On success it initializes the service and opens TakePhotoActivity; on refusal it
 * shows a toast and closes. The animators and the delayed runnable are kept so onDestroy can stop
 * them.
 */
package com.garrora.photo.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garrora.photo.QZDataCollectionListener;
import com.garrora.photo.QZPhotoService;
import com.garrora.photo.R;
import com.garrora.photo.SourceLoadManager;
import com.garrora.photo.camera.widget.CircleView;
import com.garrora.photo.logic.net.OkHttpUtils;
import com.garrora.photo.logic.net.ResultHandler;
import com.garrora.photo.util.OnClickListener2;
import com.garrora.photo.util.QZUrl;
import com.garrora.photo.util.status.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PhotoMainActivity extends AppCompatActivity {

    ImageView photo, banner;
    ImageView historyImg;
    ImageView ivBack;
    CircleView circleView, circleViewTop;
    /**
     * Every started circle AnimatorSet; each one repeats forever, so onDestroy must cancel each of
     * them.
     */
    private Set<AnimatorSet> animatorSet = new HashSet<>();
    /**
     * Camera-tap guard: taps are ignored only while this is true, and onResume sets it back to
     * false.
     */
    private boolean enAbleClick;
    /**
     * Banner target taken from link_to. It stays null until a banner response with a non-empty
     * pic_path arrives, and a banner tap does nothing while it is empty.
     */
    private String linkePath;
    /**
     * Bound to the looper of the thread that constructs the activity. It delays the second circle
     * animation and is cleared in onDestroy.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psdk_user_psearch_fragment);
        StatusBarCompat.transparent(PhotoMainActivity.this);
        StatusBarCompat.setIconMode(PhotoMainActivity.this, true);
        // initView must run first, because initListener and initData both use the views it finds.
        initView();
        initListener();
        initData();
        if (QZPhotoService.getInstance().dataCollectionListener != null)
            QZPhotoService.getInstance().dataCollectionListener.onPageShow(QZDataCollectionListener.QZModule.MAIN);
    }

    private void initData() {
        loadBanner();
        // Both rings take one of two colors, chosen by QZPhotoService.isYellow().
        circleViewTop.setColor(QZPhotoService.isYellow() ? R.color.home_main_color : R.color.net_home_main);
        circleView.setColor(QZPhotoService.isYellow() ? R.color.home_main_color : R.color.net_home_main);
        SourceLoadManager.getInstance().loadResource(this, "psdk_ic_home_photo", photo);
        SourceLoadManager.getInstance().loadResource(this, "psdk_ic_home_record", historyImg);
    }

    private void loadBanner() {
        String url = QZUrl.host() + "/system/client/banners?code=index.banner";
        OkHttpUtils.getInstance().getDataAsyn(url, null, new ResultHandler<String>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    if (!TextUtils.isEmpty(json)) {
                        // The body is parsed as an untyped list of maps and only the first element
                        // is used; for example [{"pic_path":"…","link_to":"…"}] shows that image
                        // and stores that link. An empty list or blank image leaves the banner
                        // untouched, and malformed JSON or a non-map element ends in the catch.
                        ArrayList resultBean = new Gson().fromJson(json, ArrayList.class);
                        if (resultBean != null && resultBean.size() > 0) {
                            Map map = ((Map) resultBean.get(0));
                            String image = (String) map.get("pic_path");
                            if (!TextUtils.isEmpty(image)) {
                                if (banner != null) {
                                    banner.setVisibility(View.VISIBLE);
                                    // Glide.with(activity) ties the image load to this activity's
                                    // lifecycle.
                                    Glide.with(PhotoMainActivity.this).load(image).into(banner);
                                }
                                // A missing link_to yields null, which leaves the banner tap inert
                                // even though the image shows.
                                linkePath = (String) map.get("link_to");
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        enAbleClick = false;
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        historyImg = (ImageView) findViewById(R.id.history);
        photo = (ImageView) findViewById(R.id.photo);
        circleView = (CircleView) findViewById(R.id.circle);
        circleViewTop = (CircleView) findViewById(R.id.circle_top);
        banner = (ImageView) findViewById(R.id.banner);
        startCircleAnim(circleViewTop);
        // The second ring starts 2200 ms into the first ring's 4000 ms cycle, so the two pulse out
        // of phase.
        handler.postDelayed(new Runnable() {
            public void run() {
                startCircleAnim(circleView);
            }
        }, 2200);
    }

    private void initListener() {
        ivBack.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                finish();
            }
        });
        photo.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                if (enAbleClick)
                    return;
                // With no permission listener registered, the tap does nothing.
                if (QZPhotoService.getInstance().listner != null) {
                    String[] permission = new String[]{
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.CAMERA
                    };
                    QZPhotoService.getInstance().listner.requestPermission(PhotoMainActivity.this, permission, new ResultHandler() {
                        @Override
                        public void onSuccess(Object o) {
                            super.onSuccess(o);
                            // The service is initialized only after permission is granted and
                            // before the camera screen opens.
                            QZPhotoService.getInstance().initService();
                            if (QZPhotoService.getInstance().dataCollectionListener != null)
                                QZPhotoService.getInstance().dataCollectionListener.onTick(QZDataCollectionListener.QZModule.MAIN,
                                        QZDataCollectionListener.QZAction.MAIN_TAKE_PHOTO,
                                        QZDataCollectionListener.QZActionType.CLICK);
                            startActivity(new Intent(PhotoMainActivity.this, TakePhotoActivity.class));
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            Toast.makeText(PhotoMainActivity.this, "未授予权限，请到设置中授予权限", Toast.LENGTH_SHORT).show();
                            // Refusing permission closes the whole entry screen, not just the
                            // request.
                            finish();
                        }
                    });
                }

            }
        });
        historyImg.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                startActivity(new Intent(PhotoMainActivity.this, PhotoSearchHistoryListActivity.class));
                if (QZPhotoService.getInstance().dataCollectionListener != null)
                    QZPhotoService.getInstance().dataCollectionListener.onTick(QZDataCollectionListener.QZModule.MAIN,
                            QZDataCollectionListener.QZAction.MAIN_HISTORY,
                            QZDataCollectionListener.QZActionType.CLICK);
            }
        });
        banner.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                if (!TextUtils.isEmpty(linkePath)) {
                    Intent intent = new Intent(PhotoMainActivity.this, TalWebActivity.class);
                    intent.putExtra("url_param", linkePath);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Each cycle grows the circle from 1x to 1.3x on both axes while alpha fades from 0.8 to 0,
     * and RESTART snaps it back. With the default interpolator, at 2000 ms the scale is 1.15 and
     * alpha 0.4.
     */
    private void startCircleAnim(CircleView circleView) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(circleView, "scaleX", 1f, 1.3f);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator1.setRepeatMode(ValueAnimator.RESTART);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(circleView, "scaleY", 1f, 1.3f);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatMode(ValueAnimator.RESTART);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(circleView, "alpha", 0.8f, 0.0f);
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        animator3.setRepeatMode(ValueAnimator.RESTART);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet
                .play(animator1)
                .with(animator2)
                .with(animator3);
        // Duration set on the AnimatorSet applies to all three child animators.
        animatorSet.setDuration(4000);
        animatorSet.start();
        this.animatorSet.add(animatorSet);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed start, so the second ring's animation cannot begin after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        // The sets repeat infinitely and would keep running, holding the views, unless cancelled
        // here.
        for (AnimatorSet animatorSet : this.animatorSet) {
            animatorSet.cancel();
        }

    }
}
