package com.evrirex.parentsmeeting.modules.personals.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.entity.UserInfoEdit;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.event.PersonalsEvent;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits one field of "my info", chosen by the "editType" extra that MineInfoActivity passes:
 * "nickName", "realName" (with the optional "realNameModTips" extra) or "passport".
 * The text is sent through PersonalBll; when the edit succeeds the user info is updated and the
 * new value goes back to the caller under the editType key with RESULT_OK.
 */
public class SettingMineInfoActivity extends XesBaseActivity {

    private static final String TYPE_NICK_NAME = "nickName";
    private static final String TYPE_REAL_NAME = "realName";
    private static final String TYPE_PASSPORT = "passport";

    private EditText etInput;
    private Button btnSave;
    private Button btnCancel;
    private AppTitleBar mTitleBar;

    private PersonalBll mPersonalBll;
    private DataLoadEntity mDataLoadEntity;
    private String editType;
    private String input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_mine_info);
        EventBus.getDefault().register(this);
        editType = getIntent().getStringExtra("editType");
        initView();
        initData();
        initListener();
    }

    private void initView() {
        btnSave = (Button) findViewById(R.id.setting_save_bt);
        btnCancel = (Button) findViewById(R.id.setting_cancel_bt);
        etInput = (EditText) findViewById(R.id.setting_nikcname_edittext);
    }

    private void initData() {
        mPersonalBll = new PersonalBll(mContext);
        mDataLoadEntity = new DataLoadEntity(mContext);
        MyUserInfoEntity myInfo = UserBll.getInstance().getMyUserInfoEntity();
        String current;
        if (TYPE_REAL_NAME.equals(editType)) {
            mTitleBar = new AppTitleBar(this, "姓名");
            current = myInfo.getRealName();
            String realNameModTips = getIntent().getStringExtra("realNameModTips");
            if (!TextUtils.isEmpty(realNameModTips)) {
                etInput.setHint(realNameModTips);
            }
        } else if (TYPE_PASSPORT.equals(editType)) {
            mTitleBar = new AppTitleBar(this, "教育护照号");
            current = myInfo.getTalName();
        } else {
            mTitleBar = new AppTitleBar(this, "昵称");
            current = myInfo.getNickName();
        }
        etInput.setText(current);
        if (current != null) {
            etInput.setSelection(current.length());
        }
    }

    private void initListener() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    XesToastUtils.showToast(getResources().getString(R.string.setting_nickname_tip));
                    return;
                }
                if (TYPE_PASSPORT.equals(editType)) {
                    mPersonalBll.editPassPort(input, mDataLoadEntity);
                } else {
                    mPersonalBll.editUserInfo(input, editType == null ? TYPE_NICK_NAME : editType, mDataLoadEntity);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The server took the edit: the user info keeps the new value and the caller gets it back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditUserInfoSuccessEvent(PersonalsEvent.OnEditUserInfoSuccessEvent event) {
        UserInfoEdit edit = UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity());
        String key;
        if (TYPE_REAL_NAME.equals(editType)) {
            edit.setRealName(input);
            key = TYPE_REAL_NAME;
        } else if (TYPE_PASSPORT.equals(editType)) {
            edit.setTalName(input);
            key = TYPE_PASSPORT;
        } else {
            edit.setNickName(input);
            key = TYPE_NICK_NAME;
        }
        edit.commit();
        Intent intent = new Intent();
        intent.putExtra(key, input);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
