/*
 * Shows a loading popup while TaskCenterBll.isShowNewUserTaskCenter is asked what to open, then
 * jumps and removes itself. A returned task center scheme is opened at once; only when no task
 * center entity comes back, the first advert detail's action URL is opened after 100 ms. After
 * every callback the loading view is hidden and the fragment removed 500 ms later, and a 4-second
 * timer started in initView removes it even if no callback arrives. On destroy it posts a message
 * with what 170 and clears the tasks pending on its handler.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.popup;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseFragment;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.business.TaskCenterBll;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterLoadingFragment extends BaseFragment {

    private static final String TAG = TaskCenterLoadingFragment.class.getSimpleName();
    private DataLoadView dataLoadView;
    /**
     * A main-thread handler for the timeout and close delays, so onDestroyView can cancel both
     * together; the 100 ms advert jump goes through AppMainHandler and is not cancelled there.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mView = inflater.inflate(R.layout.fragment_task_center_pop_layout, container, false);
        return mView;
    }

    @Override
    public void initView() {
        dataLoadView = mView.findViewById(R.id.dataLoadView);
        // The empty listener consumes taps so they do not pass through the popup.
        mView.setOnClickListener(view -> {

        });
        // A fallback close after 4 seconds (1000 * 4 ms) in case the check never answers.
        mHandler.postDelayed(() -> removeFragment(), 1000 * 4);
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        TaskCenterBll taskCenterBll = new TaskCenterBll(getContext());
        dataLoadView.showLoadingView();
        // The ids 2 and 24 are sent as the list's string form, "[2, 24]".
        List<Integer> fixIds = Arrays.asList(2, 24);
        taskCenterBll.isShowNewUserTaskCenter(fixIds.toString(), (centerEntity, advertEntity) -> {
            if(centerEntity!=null){
                // A non-empty scheme is opened; the show event is reported only when both the show
                // id and the business info are present.
                if (!TextUtils.isEmpty(centerEntity.getScheme())) {
                    JumpBll.getInstance(mContext).startMoudle(Uri.parse(centerEntity.getScheme()));
                    if (!TextUtils.isEmpty(centerEntity.getShowId()) && !TextUtils.isEmpty(centerEntity.getShowBusinessInfo())) {
                        XrsBury.showBury4id(centerEntity.getShowId(), centerEntity.getShowBusinessInfo());
                    }
                }
            }else if(advertEntity!=null){
                // Requires a non-null first detail that has an action URL; otherwise nothing is
                // opened.
                if (XesEmptyUtils.isNotEmpty(advertEntity.getDetailList()) && advertEntity.getDetailList().get(0) != null
                        && !TextUtils.isEmpty(advertEntity.getDetailList().get(0).getActionUrl())) {
                    AdvertDetailEntity advertDetailEntity = advertEntity.getDetailList().get(0);
                    // This jump waits 100 ms on the app main handler, unlike the immediate scheme
                    // jump above.
                    AppMainHandler.postDelayed(() -> JumpBll.getInstance(mContext).startMoudle(Uri.parse(advertDetailEntity.getActionUrl())), 100);
                    if (!TextUtils.isEmpty(advertDetailEntity.getShowId()) && !TextUtils.isEmpty(advertDetailEntity.getShowBusinessInfo())) {
                        XrsBury.showBury4id(advertDetailEntity.getShowId(), advertDetailEntity.getShowBusinessInfo());
                    }
                }
            }
            // Runs for every callback, including one with neither entity, so the popup closes 500
            // ms after the answer.
            mHandler.postDelayed(() -> {
                dataLoadView.hideLoadingView();
                removeFragment();
            }, 500);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Notify listeners that this popup has been closed
        Message msg = Message.obtain();
        msg.what = 170;
        EventBus.getDefault().post(msg);
        // Drops the 4-second timeout and the 500 ms close so neither calls removeFragment after
        // the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Removes the fragment through the activity's framework FragmentManager, allowing state loss;
     * it does nothing if the activity is gone or destroyed.
     */
    private void removeFragment() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        getActivity().getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

}
