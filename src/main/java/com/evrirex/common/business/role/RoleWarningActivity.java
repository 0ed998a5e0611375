/*
 * Shows a two-button dialog that asks the user to switch account identity before entering a page
 * that needs a given role. onCreate reads a key from the intent's JSON extra and looks up the
 * target role that RoleWarningBll cached under that key. If the current user already has that
 * role, it jumps straight to the home page and closes without showing the dialog. Otherwise
 * confirm calls the identity-switch API: on success it saves the new role, posts an EventBus
 * message and does the same jump, and on failure it re-enables the buttons. Cancel drops the
 * cached entry and closes.
 */
package com.evrirex.common.business.role;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.entity.RoleWarningEntity;
import com.evrirex.common.login.LoginTalAccUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.XesPrivacyUtils;
import com.evrirex.common.widget.BackUpTokenUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.base.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RoleWarningActivity extends XesBaseActivity {
    
    private Button btnNegative, btnPositive;
    private TextView tvTitle, tvSubtitle;
    private View background;
    /**
     * Key into RoleWarningBll's cache, read from the intent; stays null when the extra is empty,
     * and lookups with a null key then return the defaults.
     */
    private String unique;
    /**
     * Role the destination needs, taken from the cache; 0 when there is no entry or the stored
     * text is not a number.
     */
    private int targetRole;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_warning);
        overridePendingTransition(R.anim.anim_slide_in_center_blur, 0);
        setFinishOnTouchOutside(false);
        
        background = findViewById(R.id.v_background);
        tvTitle = findViewById(R.id.tv_title);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        btnNegative = findViewById(R.id.btn_negative);
        btnPositive = findViewById(R.id.btn_positive);
        
        // setWidth relies on background having been found above. parseData can call finish()
        // through checkCurrentRole, but finish() does not stop onCreate, so the listener and text
        // setup below still runs on a closing screen.
        setWidth();
        parseData();
        checkFinishSelf();
        setListeners();
        setData();
    }
    
    private void checkFinishSelf() {
        // When the privacy check returns true, the dialog closes at once instead of being shown.
        if (XesPrivacyUtils.checkPrivacyAlert(ShareDataManager.getInstance(), false)) {
            finish();
        }
    }

    private void parseData() {
        String json = getIntent().getStringExtra("extrakey_jsonparam");
        // With no extra, nothing is parsed and targetRole stays 0; any JSON or lookup exception
        // closes the screen.
        if (!TextUtils.isEmpty(json)) {
            try {
                unique = (new JSONObject(json)).optString(RoleWarningBll.KEY_UNIQUE);
                targetRole = RoleWarningBll.getInstance().getTargetRole(unique);
                checkCurrentRole();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    private void checkCurrentRole() {
        // A role of 0 from a missing entry is compared like any other value. On a match the user
        // goes on without seeing the dialog, and only a mismatch records a show event.
        if (UserBll.getInstance().getMyUserInfoEntity().getRole() == targetRole) {
            jumpToTargetPage();
            finish();
        } else {
            buryShow();
        }
    }

    private void setListeners() {
        // 取消
        btnNegative.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Cancel reports status 2, then removes this key's cache entry before closing.
                buryClick(false);
                RoleWarningBll.getInstance().removeCache(unique);
                finish();
            }
        });
        
        // 确定
        btnPositive.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Both buttons are locked before the request so a second tap cannot send another
                // switch. They are unlocked only on failure, because success closes the screen.
                disableButtons();
                buryClick(true);
                changeRoleToTarget();
            }
        });
    }

    private void setWidth() {
        // Caps the card at 360dp and keeps 32dp on each side. Example at 3px per dp: the max is
        // 1080 and the padding is 192. A 1080px screen is not wider than 1272, so the card gets
        // 888px, while a 1440px screen keeps the full 1080px.
        int screenWidth = XesScreenUtils.getScreenWidth();
        final int maxDialogWidth = XesDensityUtils.dp2px(360);
        final int minScreenPadding = XesDensityUtils.dp2px(32) * 2;
        int dialogWidth = maxDialogWidth;
        if (screenWidth <= maxDialogWidth + minScreenPadding) {
            dialogWidth = screenWidth - minScreenPadding;
        }
        background.getLayoutParams().width = dialogWidth;
    }
    
    private void setData() {
        // Text comes from the remote "roleDialog" config. Each field replaces its built-in default
        // only when non-empty, and both defaults are kept if the config parses to null.
        String config = PzcenterBll.getInstance().getConfigure("roleDialog");
        RoleWarningEntity entity = GSONUtil.fromJson(config, RoleWarningEntity.class);
        String title = "检测到当前账号为学生身份，是否需要切换至家长身份";
        String subtitle = "切换家长身份后将直接进入旁听直播间";
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getNormalTitle())) {
                title = entity.getNormalTitle();
            }
            if (!TextUtils.isEmpty(entity.getNormalDesc())) {
                subtitle = entity.getNormalDesc();
            }
        }
        tvTitle.setText(title);
        tvSubtitle.setText(subtitle);
    }
    
    private void jumpToTargetPage() {
        // Opens the home page built from the cached tab index, then starts RoleWarningJumpTask
        // with the same key.
        JumpBll.getInstance(this).startMoudle(RoleWarningBll.getInstance().getHomeUri(unique));
        new RoleWarningJumpTask(unique).start();
    }
    
    private void disableButtons() {
        btnPositive.setClickable(false);
        btnNegative.setClickable(false);
        btnPositive.setText("切换中");
    }
    
    private void enableButtons() {
        btnPositive.setClickable(true);
        btnNegative.setClickable(true);
        btnPositive.setText("确定");
    }

    private void changeRoleToTarget() {
        LoginTalAccUtils.initTalAccSDK();
        // The request carries the fixed identity code 2 and the current token; the callback reads
        // this same request object again.
        final TalAccReq.ChangeIdentityReq changeIdentityReq = new TalAccReq.ChangeIdentityReq(2, UserBll.getInstance().getTalToken());
        TalAccApiFactory.getTalAccIdentityChangeApi().switchIdentity(this, changeIdentityReq, new TalAccApiCallBack<TalAccResp.ChangeIdentityResp>() {
            @Override
            public void onSuccess(TalAccResp.ChangeIdentityResp changeIdentityResp) {
                // A response with a non-zero error code is handled the same way as a transport
                // error.
                if (changeIdentityResp.getErrCode() == 0) {
                    // First stores the token that was sent, then saves the mode returned by the
                    // server as the user's role. Both happen before listeners receive message 1003
                    // and before the jump runs.
                    BackUpTokenUtil.setToken(changeIdentityReq.tal_token);
                    UserBll.getInstance().saveUserRole(changeIdentityResp.getTalMode());

                    Message message = new Message();
                    message.what = 1003;
                    EventBus.getDefault().post(message);
                    changeRoleSuccess();
                } else {
                    changeRoleError();
                }
            }
            
            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                // Runs the base error handling first, then restores the buttons and shows the
                // retry toast.
                super.onError(errorMsg);
                changeRoleError();
            }
        });
    }

    private void changeRoleSuccess() {
        jumpToTargetPage();
        finish();
    }

    private void changeRoleError() {
        enableButtons();
        XesToastUtils.showToast("身份切换失败，请重试");
    }

    @Override
    public void finish() {
        // Every close path, including those triggered during onCreate, gets the slide-out
        // animation.
        super.finish();
        overridePendingTransition(0, R.anim.anim_slide_out_center_blur);
    }
    
    /**
     * Fills area, grade and user type and returns true; with no user entity nothing is added, and
     * the caller then skips reporting.
     */
    private boolean setCommonBuryParams(Map<String, String> params) {
        MyUserInfoEntity user = UserBll.getInstance().getMyUserInfoEntity();
        if (user != null) {
            params.put("province_id", user.getAreaCode());
            params.put("hp_grade", user.getGradeCode());
            params.put("user_type", user.getUserTypeExt());
            return true;
        }
        return false;
    }
    
    private void buryShow() {
        HashMap<String, String> params = new HashMap<>();
        if (setCommonBuryParams(params)) {
            XrsBury.showBury4id("show_20_06_001", params);
        }
    }
    
    private void buryClick(boolean isClickedConfirm) {
        Map<String, String> params = new HashMap<>();
        if (setCommonBuryParams(params)) {
            // 1 marks confirm and 2 marks cancel.
            params.put("parents_hfive_popup_status", isClickedConfirm ? "1" : "2");
            XrsBury.clickBury4id("click_20_06_001", params);
        }
    }
    
    private boolean isLive() {
        return false;
    }

}
