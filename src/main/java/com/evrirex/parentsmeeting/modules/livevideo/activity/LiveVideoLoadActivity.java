package com.evrirex.parentsmeeting.modules.livevideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evrirex.base.live.framework.http.bean.EnterConfig;
import com.evrirex.base.live.framework.http.bean.PlanInfo;
import com.evrirex.base.live.framework.http.gson.GsonStore;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.live.LiveViewModel;
import com.evrirex.base.live.framework.live.constant.LivePatterns;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.BigLiveVideoActivity;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.VerticalLiveVideoActivity;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveConfig;

import org.json.JSONArray;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The live room's loading step: enters the class (the live framework's enter request) with the
 * ids of the intent, keeps the room's info by "type-stuId-vSectionID" for the room's page to take
 * and opens the room its pattern names (VerticalLiveVideoActivity for the vertical pattern, else
 * BigLiveVideoActivity; after "otherIntent" when given), leaving once the room covers it. On failure it
 * shows the error and stays; a click on it asks again.
 */
public class LiveVideoLoadActivity extends XesActivity {
    public static final ConcurrentHashMap<String, LiveGetInfo> getInfos = new ConcurrentHashMap<>();
    private TextView tvState;
    /** the room was asked for; its start may wait for the module's resources (AppInterceptor) */
    private boolean roomStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvState = new TextView(this);
        tvState.setGravity(Gravity.CENTER);
        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enter();
            }
        });
        setContentView(tvState);
        enter();
    }

    private void enter() {
        tvState.setText("加载中...");
        tvState.setClickable(false);
        final Intent intent = getIntent();
        final String vSectionID = intent.getStringExtra("vSectionID");
        if (TextUtils.isEmpty(vSectionID)) {
            showLoadError("直播场次不存在");
            return;
        }
        LiveViewModel viewModel = new LiveViewModel();
        viewModel.setHttpManager(new LiveHttpManager(this));
        viewModel.bigLiveEnter(XesConvertUtils.tryParseInt(vSectionID, 0), intent.getIntExtra("bizId", 3),
                XesConvertUtils.tryParseInt(intent.getStringExtra("vStuCourseID"), 0), BigLiveConfig.getPlanVersion(), 1,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        EnterEntity entity = responseEntity.getJsonObject() == null ? null
                                : GsonUtils.fromJson(GsonStore.getGson(), responseEntity.getJsonObject().toString(), EnterEntity.class);
                        if (entity == null || entity.getPlanInfo() == null) {
                            showLoadError("直播信息获取失败，请重试");
                            return;
                        }
                        openRoom(intent, vSectionID, entity);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        showLoadError("出了点错误，请重试");
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        showLoadError(TextUtils.isEmpty(responseEntity.getErrorMsg()) ? "出了点错误，请重试" : responseEntity.getErrorMsg());
                    }
                });
    }

    private void showLoadError(String msg) {
        if (!isFinishing()) {
            tvState.setText(msg);
            tvState.setClickable(true);
        }
    }

    private void openRoom(Intent intent, String vSectionID, EnterEntity entity) {
        if (isFinishing()) {
            return;
        }
        int type = intent.getIntExtra("type", 3);
        // as the live framework's enter: the student's course is the one asked with
        entity.getPlanInfo().setStuCouId(intent.getStringExtra("vStuCourseID"));
        getInfos.put(type + "-" + LiveAppUserInfo.getInstance().getStuId() + "-" + vSectionID, toGetInfo(vSectionID, type, entity));
        Bundle bundle = new Bundle(intent.getExtras());
        bundle.remove("otherIntent");
        roomStarted = true;
        if (LivePatterns.isVerticalLive(entity.getPlanInfo().getPattern())) {
            VerticalLiveVideoActivity.intentToAfterOther(this, bundle, (Intent) intent.getParcelableExtra("otherIntent"));
        } else {
            BigLiveVideoActivity.intentToAfterOther(this, bundle, (Intent) intent.getParcelableExtra("otherIntent"));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // the room covers the loading screen: it is done
        if (roomStarted) {
            finish();
        }
    }

    /** The room's info from the enter answer. */
    private static LiveGetInfo toGetInfo(String vSectionID, int type, EnterEntity entity) {
        PlanInfo plan = entity.getPlanInfo();
        LiveGetInfo info = new LiveGetInfo();
        info.setId(TextUtils.isEmpty(plan.getId()) ? vSectionID : plan.getId());
        info.setBizId(plan.getBizId());
        info.setLiveType(type);
        info.setPattern(plan.getPattern());
        info.setName(plan.getName());
        info.setStuCouId(plan.getStuCouId());
        info.setNotice(plan.getNotice());
        info.setCreatorId(plan.getCreatorId());
        info.setsTime(plan.getSTime());
        info.seteTime(plan.getEndTime());
        info.setGradeIds(plan.getGradeIds());
        if (!TextUtils.isEmpty(plan.getSubjectIds())) {
            info.setSubjectIds(plan.getSubjectIds().split(","));
        }
        info.setNowTime(entity.getNowTime());
        info.setStuId(LiveAppUserInfo.getInstance().getStuId());
        if (entity.getStuInfo() != null) {
            info.setStuName(entity.getStuInfo().getRealName());
            info.setNickname(entity.getStuInfo().getNickName());
            info.setEn_name(entity.getStuInfo().getEnglishName());
            info.setHeadImgPath(entity.getStuInfo().getAvatar());
        }
        if (entity.getTeacherInfo() != null) {
            info.setMainTeacherId(entity.getTeacherInfo().getId());
        }
        // the same rule as the live framework's room data: stream mode 1 is the class, else training
        info.setMode(entity.getLiveStatus() != null && entity.getLiveStatus().getStreamMode() == 1 ? "in-class" : "in-training");
        EnterConfig configs = entity.getConfigs();
        if (configs != null) {
            info.setAppid(configs.getAppId());
            info.setMainTeacherVideoSD(configs.getMainTeacherVideoSD());
            info.setIrcNick(configs.getIrcNick());
            if (configs.getIrcRooms() != null) {
                info.setIrcRoomsJson(new JSONArray(configs.getIrcRooms()).toString());
            }
        }
        return info;
    }
}
