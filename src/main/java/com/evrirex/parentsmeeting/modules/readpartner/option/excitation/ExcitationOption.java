/*
 * Runs the reward screen shown after a reading task. The constructor inflates the view, and
 * startOption then wires the buttons, fills the honour row, starts the flower PAG and looping
 * Lottie background, and picks the buttons and title by whether this is the last option. When more
 * options follow, a 5-second countdown advances the shared task index, posts a ReadPartnerH5Event
 * and releases the screen. releaseOption notifies the courseware web view, posts event code 7,
 * unregisters from EventBus, stops the animations and timer, and detaches the view.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.excitation;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.event.MiniEvent;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.module.browser.entity.ReadPartnerH5Event;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.ViewScaleUtil;
import com.evrirex.parentsmeeting.modules.readpartner.IReadProvide;
import com.evrirex.parentsmeeting.modules.readpartner.R;
import com.evrirex.parentsmeeting.modules.readpartner.data.ReadPartnerData;
import com.evrirex.parentsmeeting.modules.readpartner.option.base.BaseOption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.libpag.PAGFile;

public class ExcitationOption extends BaseOption {
    /**
     * Created only in startOption when more options follow. Both the next-section click and
     * releaseOption clear its pending ticks.
     */
    private Handler handler;
    private View excitationView;
    private XesPAGView pagFlowers;
    private ImageView ivTitle;
    private TextView tvCountDown;
    private ImageView ivReLearn;
    private LinearLayout llNext;
    private ImageView ivFinish;
    private LottieAnimationView lottieBg;
    /**
     * Seconds left on the countdown. Each 1 s tick decrements it first, so the label shows 4s, 3s,
     * 2s and 1s, and the fifth tick, at 0, advances.
     */
    private int count = 5;
    private final ReadPartnerData.ChapterItem item;

    public ExcitationOption(IReadProvide provide, ReadPartnerData.ChapterItem item) {
        super(provide, item);
        this.item = item;
        // Inflating here keeps excitationView non-null, so the check in startOption lets initView
        // run.
        excitationView = getView();
    }

    private void initView() {
        excitationView.findViewById(R.id.iv_excitation_back).setOnClickListener(v -> {
        });
        // Setting any click listener makes the root clickable, so taps on the overlay are consumed
        // instead of reaching views beneath it.
        excitationView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
            }
        });
        // 礼物列表展示
        RecyclerView excitationRecycler = excitationView.findViewById(R.id.excitation_recycler);
        // 背景花瓣
        pagFlowers = excitationView.findViewById(R.id.pag_flowers);
        // title
        ivTitle = excitationView.findViewById(R.id.iv_excitation_title);
        LinearLayoutManager llManager = new LinearLayoutManager(getProvide().getContext());
        llManager.setOrientation(RecyclerView.HORIZONTAL);
        excitationRecycler.setLayoutManager(llManager);
        // 倒计时
        tvCountDown = excitationView.findViewById(R.id.tv_excit_time);
        TextView tvHasGet = excitationView.findViewById(R.id.tv_has_get);
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when
        // isRepeat is 0.
        tvHasGet.setVisibility(item.getHonourData().isRepeat == 0 ? View.INVISIBLE : View.VISIBLE);
        // 重新学习
        ivReLearn = excitationView.findViewById(R.id.relearn);
        ivReLearn.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                try {
                    JSONObject object = new JSONObject();
                    // The index is posted unchanged, so the current task is requested again.
                    object.put("taskIndex", getProvide().getReadData().getCurrentIndex());
                    EventBus.getDefault().post(new ReadPartnerH5Event(1, object));
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
        });
        // 下一节
        llNext = excitationView.findViewById(R.id.ll_next);
        llNext.setOnClickListener(v -> {
            // Pending ticks are cancelled first, so the countdown cannot advance the index a
            // second time after this click.
            if (handler != null) handler.removeCallbacksAndMessages(null);
            try {
                JSONObject object = new JSONObject();
                // The index is incremented before it is read back, so index 2 is posted as 3.
                getProvide().getReadData().setCurrentIndex(getProvide().getReadData().getCurrentIndex() + 1);
                object.put("taskIndex", getProvide().getReadData().getCurrentIndex());
                EventBus.getDefault().post(new ReadPartnerH5Event(1, object));
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        });
        // 完成
        ivFinish = excitationView.findViewById(R.id.finish);
        ivFinish.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The screen is released first, and then the courseware gets an "isTop" message.
                // Its "data" is a JSON string, not a nested object.
                releaseOption();
                try {
                    JSONObject object = new JSONObject();
                    object.put("type", "isTop");
                    object.put("data", "{\"status\":1}");
                    getProvide().getHomeWeb().getWebFunctionProvider().transmitToCourseware(object, "*");
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
        });
        lottieBg = excitationView.findViewById(R.id.lottie_bg);

        ViewScaleUtil.adaptHeight(getProvide().getContext(), excitationView);

        // The honour list comes from the chapter item. A null list shows an empty row.
        ExcitationAdapter excitationAdapter = new ExcitationAdapter(getProvide().getContext(), item
                .getHonourData().list);
        excitationRecycler.setAdapter(excitationAdapter);
    }

    @Override
    public View getView() {
        // The view is inflated with no parent, so it is not attached here. releaseOption later
        // removes it from the provider's content parent.
        if (excitationView == null)
            excitationView = View.inflate(getProvide().getContext(), R.layout.view_excitation, null);
        return excitationView;
    }

    @Override
    public void startOption() {
        if (excitationView != null) {
            // initView runs on every startOption call and sets the listeners and adapter again
            // each time.
            initView();
        }
        // 倒计时
        if (!getProvide().isLastOpt()) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Counting down from 5, this reaches 0 on the fifth tick, about 5 seconds
                    // after startOption.
                    count--;
                    if (count <= 0) {
                        // 倒计时为0，跳转到下一节
                        try {
                            JSONObject object = new JSONObject();
                            // This uses the same increment-then-post step as the next-section
                            // button.
                            getProvide().getReadData().setCurrentIndex(getProvide().getReadData().getCurrentIndex() + 1);
                            object.put("taskIndex", getProvide().getReadData().getCurrentIndex());
                            EventBus.getDefault().post(new ReadPartnerH5Event(1, object));
                        } catch (Exception e) {
                            XrsCrashReport.postCatchedException(e);
                        }
                        // 请求下一个option任务,释放当前option
                        releaseOption();
                    } else {
                        // 大于0 继续走倒计时
                        tvCountDown.setText(count + "s");
                        // The tick re-posts itself one second later until count reaches 0, so only
                        // one tick is pending at a time.
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 1000);
        }
        // 撒花动画
        PAGFile pagFile = XesPAGFile.Load(getProvide().getContext().getAssets(), "scatter_flowers.pag");
        // If the asset fails to load, the flower animation is skipped and the rest of the setup
        // still runs.
        if (pagFile != null) {
            pagFlowers.setComposition(pagFile);
            pagFlowers.play();
        }
        initLottieView();

        // The last option shows only the finish button and the all-finished title. Otherwise
        // relearn and next are shown and finish is hidden.
        if (getProvide().isLastOpt()) {
            llNext.setVisibility(View.GONE);
            ivReLearn.setVisibility(View.GONE);
            ivFinish.setVisibility(View.VISIBLE);
            ivTitle.setImageDrawable(ContextCompat.getDrawable(getProvide().getContext(), R.drawable.excitation_finish_all_title));
        } else {
            llNext.setVisibility(View.VISIBLE);
            ivReLearn.setVisibility(View.VISIBLE);
            ivFinish.setVisibility(View.GONE);
            ivTitle.setImageDrawable(ContextCompat.getDrawable(getProvide().getContext(), R.drawable.excitation_title));
        }

        // EventBus throws if the same subscriber is registered twice, so repeated startOption
        // calls need this guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    private void initLottieView() {
        lottieBg.setAnimation("loading/study_done_BG_lottie.json");
        lottieBg.setImageAssetsFolder("loading/images");
        lottieBg.setRepeatCount(LottieDrawable.INFINITE);
        // Progress is capped at half, so the infinite loop replays only the first half of the
        // animation.
        lottieBg.setMaxProgress(0.5f);
        lottieBg.playAnimation();
    }

    @Override
    public void releaseOption() {
        try {
            JSONObject object = new JSONObject();
            object.put("type", "wxWebviewVisibleStatus");
            object.put("data", "{\"status\":1}");
            // This sends a "wxWebviewVisibleStatus" message to the courseware with target "*",
            // using the same string-valued data as the finish message.
            getProvide().getHomeWeb().getWebFunctionProvider().transmitToCourseware(object, "*");
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }

        // Event code 7 is posted with no payload after every release, whether the release came
        // from the timer or the finish button.
        EventBus.getDefault().post(new ReadPartnerH5Event(7, null));

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        // These are null-checked because they are assigned only in initView, which startOption
        // runs.
        if (pagFlowers != null) pagFlowers.stop();
        if (lottieBg != null) lottieBg.cancelAnimation();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        // Nulling the field makes the null check in the next-section click skip the cleared
        // handler.
        handler = null;
        getProvide().getContentParent().removeView(excitationView);
    }

    @Override
    public void onNext() {

    }

    @Override
    public void retry() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MiniEvent event) {

    }
}
