/*
 * Lets the user turn a time lock on or off and pick one of the lock durations fetched from the
 * server, reporting each change through GuardianBll. onCreate finds the views and requests the
 * time options. Only when that request succeeds does callBack build the name list and
 * name-to-value map and call initData, which applies the intent's switch state, binds the adapter
 * and installs the switch listener, so neither the switch nor the list reacts before the first
 * successful response. Selections and toggles are posted with postCallBack, whose response updates
 * the static lockTime that the adapter compares against to place the check mark.
 */
package com.evrirex.lib.contentbase.antiaddiction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.manager.entity.GuardianConfigBean;
import com.evrirex.common.manager.entity.LockTimeBean;
import com.evrirex.common.manager.guardian.GuardianBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.contentbase.R;
import com.evrirex.lib.contentbase.antiaddiction.entity.SelectTimeBean;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.XesLog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingTimeActivity extends XesBaseActivity {

    /**
     * Both click paths write 0 under the lock-time key right after sending their report.
     */
    private final ShareDataManager sdm = ShareDataManager.getInstance();

    /**
     * Built by callBack in server order, skipping null entries; the adapter holds this same
     * reference, and item clicks index into it by adapter position.
     */
    private List<SelectTimeBean> list;
    /**
     * Starts from the IS_LOCK intent extra and is flipped by the switch; it is sent as "1" or "0"
     * in every report and decides whether postCallBack adopts the server's lock time.
     */
    private boolean lockStatus;

    private GuardianBll guardianBll;
    /**
     * Static so the static nested adapter can read it while binding, which also means every
     * instance of this activity shares one value. It is set first from HAD_SELECTED and then from
     * report responses while the lock is on; the row whose value equals it shows the check mark.
     */
    private static int lockTime;
    /**
     * Turns a clicked row's name back into the value to report; if two options share a name, the
     * later one's value wins.
     */
    private Map<String, Integer> map;
    private ImageView ivSwitch;
    private RecyclerView rvSettingTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_time);

        initView();
        getGuardianConfig();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    private void initView() {

        mTitleBar = new AppTitleBar(this, "设置触发时间");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                finish();
            }
        });

        ivSwitch = findViewById(R.id.iv_switch);
        rvSettingTime = findViewById(R.id.rv_setting_time);
    }

    private void initData() {
        getIntent2SetSwitch();
        // The adapter is created here rather than in onCreate because list only exists after the
        // option request has succeeded.
        settingTimeAdapter = new SettingTimeAdapter(list);
        rvSettingTime.setLayoutManager(new LinearLayoutManager(this));
        settingTimeAdapter.setItemClickListener(new SettingTimeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the name is stored; postGuardianLockConfig resolves it through map. The
                // check mark does not move on this click, because lockTime changes only when
                // postCallBack gets the response and refreshes the adapter.
                key = list.get(position).getName();
                postGuardianLockConfig();
                sdm.put("SP_KEY_ANTI_ADDICTION_LOCK_TIME", 0, 2);
            }
        });
        rvSettingTime.setAdapter(settingTimeAdapter);
        // The switch listener is installed only here, so taps on the switch before the options
        // load do nothing.
        timeSwitch();
    }

    /**
     * Requests the selectable lock times.
     */
    private void getGuardianConfig() {
        // Created lazily and kept, so the option request and later reports share one GuardianBll.
        if (guardianBll == null) {
            guardianBll = new GuardianBll(this);
        }
        guardianBll.apiGuardianGetSettingTime(callBack);
    }

    /**
     * Reports the lock switch together with the selected time, if any.
     */
    private void postGuardianLockConfig() {
        if (guardianBll == null) {
            guardianBll = new GuardianBll(this);
        }
        // When the clicked name is known in map, its value is reported with the switch state; if
        // key is still "" or not found, only the switch state is sent.
        if (!TextUtils.isEmpty(key) && map.get(key) != null) {
            guardianBll.apiGuardianReportSettingTime((lockStatus ? "1" : "0"), map.get(key), postCallBack);
        } else {
            guardianBll.apiGuardianReportSettingTime((lockStatus ? "1" : "0"), postCallBack);
        }
    }

    /**
     * Applies the lock switch state passed in the intent.
     */
    private void getIntent2SetSwitch() {
        // A missing extra counts as off, which hides the list and draws the switch in its off
        // image.
        lockStatus = getIntent().getBooleanExtra("IS_LOCK", false);
        setTimeListVisibility(lockStatus);
        setTypeStatus(ivSwitch, lockStatus);
    }

    /**
     * Reads the selected lock time from the intent.
     */
    private void getLockTime() {
        // 40 is used when the caller passes no HAD_SELECTED; for example, with no extra and an
        // option valued 40, that row is checked on first bind.
        lockTime = getIntent().getIntExtra("HAD_SELECTED", 40);
    }

    /**
     * Toggles the lock switch on click.
     */
    private void timeSwitch() {
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lockStatus is flipped first because postGuardianLockConfigSwitch reads it, so
                // the report carries the new state; the list is shown or hidden to match before
                // the request returns.
                lockStatus = !lockStatus;
                setTimeListVisibility(lockStatus);
                postGuardianLockConfigSwitch();
                setTypeStatus(ivSwitch, lockStatus);
                sdm.put("SP_KEY_ANTI_ADDICTION_LOCK_TIME", 0, 2);
                // The event carries the new state (1 on, 0 off) and the current lockTime, which
                // may still be the value from before the response arrives.
                BuryUtil.click(R.string.click_05_145_001, lockStatus == true ? 1 : 0, lockTime);
            }
        });
    }

    private String key = "";

    /**
     * Sends the switch state without any time, so when the lock is turned on, lockTime comes from
     * the response in postCallBack.
     */
    private void postGuardianLockConfigSwitch() {

        if (guardianBll == null) {
            guardianBll = new GuardianBll(this);
        }
        guardianBll.apiGuardianReportSettingTime((lockStatus ? "1" : "0"), postCallBack);
    }

    /**
     * GONE rather than INVISIBLE, so the list takes no space while the lock is off.
     */
    private void setTimeListVisibility(boolean result) {
        if (result) {
            rvSettingTime.setVisibility(View.VISIBLE);
        } else {
            rvSettingTime.setVisibility(View.GONE);
        }
    }

    private void setTypeStatus(ImageView iv, boolean open) {
        if (open) {
            iv.setImageResource(R.drawable.ic_button_setting_on);
        } else {
            iv.setImageResource(R.drawable.ic_button_setting_off);
        }
    }

    @Override
    protected Object getPvBuryParams() {
        JSONObject object = new JSONObject();
        try {
            // lockStatus goes out as 1 or 0 next to lockTime; if building the JSON fails, the base
            // class's parameters are returned instead.
            object.put("lockStatus", lockStatus == true ? 1 : 0);
            object.put("lockTime", lockTime);
            return object.toString();
        } catch (JSONException e) {
            logger.w("getPvBuryParams Error.");
        }
        return super.getPvBuryParams();
    }

    private SettingTimeAdapter settingTimeAdapter = null;

    /**
     * Draws one row per SelectTimeBean with its name, showing the check icon only on the row whose
     * value equals the activity's static lockTime.
     */
    static class SettingTimeAdapter extends RecyclerView.Adapter<SettingTimeAdapter.ViewHolder> {
        private final List<SelectTimeBean> list;

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        private ItemClickListener itemClickListener;

        public SettingTimeAdapter(List<SelectTimeBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.setting_time_item, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            holder.tvTime.setText(list.get(position).getName());
            // For example, with options valued 20, 40 and 60 and lockTime 40, only the middle row
            // shows the check.
            if (list.get(position).getValue() == lockTime) {
                holder.ivCheck.setVisibility(View.VISIBLE);
            } else {
                holder.ivCheck.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // The position is the one captured at bind time; notifyDataSetChanged then
                    // rebinds every row, so each listener gets a fresh position.
                    // setItemClickListener must run before any click, which initData does before
                    // attaching the adapter.
                    itemClickListener.onItemClick(position);
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of failing.
            return (list == null) ? 0 : list.size();
        }


        public static class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvTime;
            private final ImageView ivCheck;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tv_time);
                ivCheck = itemView.findViewById(R.id.iv_check);
            }
        }

        public interface ItemClickListener {
            void onItemClick(int position);
        }
    }

    /**
     * Expects objData[0] to be an ArrayList of LockTimeBean. lockTime is read from the intent
     * before initData binds rows, so the first check mark is already correct, and each success
     * replaces list and map with new ones.
     */
    AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            getLockTime();
            list = new ArrayList<>();
            map = new HashMap<>();
            ArrayList<LockTimeBean> beans = (ArrayList<LockTimeBean>) objData[0];
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i) != null) {
                    String name = beans.get(i).getName();
                    int value = beans.get(i).getValue();
                    map.put(name, value);
                    SelectTimeBean bean = new SelectTimeBean(name, value);
                    list.add(bean);
                }
            }
            initData();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
        }
    };

    AbstractBusinessDataCallBack postCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            // The response's lock time is adopted only while the lock is on; turning it off leaves
            // lockTime at its last value while the list is hidden. All rows are then rebound to
            // move the check mark.
            GuardianConfigBean bean = (GuardianConfigBean) objData[0];
            if (lockStatus) {
                lockTime = bean.getLockTime();
            }
            if (settingTimeAdapter != null) {
                settingTimeAdapter.notifyDataSetChanged();
            }
            XesLog.d("objData: " + objData);


        }


    };
}
