/*
 * Lets the user edit their nickname and saves it through the HTTP manager. The field is pre-filled
 * from the cached user info. Save rejects empty text and text with emoji, shows a progress dialog
 * and sends the user name along with the new nickname. On success the response is parsed,
 * RESULT_OK is set and the screen closes. On failure or a server error the screen stays open and
 * shows a toast. Cancel closes without setting a result.
 */
package com.evrirex.parentsmeeting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.util.EmojiParser;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.string.StringUtil;

public class SettingMineInfoActivity extends PmActvity {

    private EditText nickNameEditText;
    private Button saveBt;
    private Button cancelBt;
    private ProgressDialog mProgressDialog;

    /**
     * Read from shareDataManager in onCreate. It must be non-null there, because
     * getOriginalNickName is called on it straight away.
     */
    private MyUserInfoEntity myInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_mine_info);

        myInfo = shareDataManager.getMyUserInfoEntity();
        saveBt = (Button) findViewById(R.id.setting_save_bt);
        cancelBt = (Button) findViewById(R.id.setting_cancel_bt);
        nickNameEditText = (EditText) findViewById(R.id.setting_nikcname_edittext);

        nickNameEditText.setText(myInfo.getOriginalNickName());
        // The length is taken only for a non-null nickname, which puts the cursor at the end of
        // the pre-filled text.
        if (myInfo.getOriginalNickName() != null) {
            nickNameEditText.setSelection(myInfo.getOriginalNickName().length());
        }
        saveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace handling depends on StringUtil.isEmpty. A blank nickname never
                // reaches the emoji check or the network call.
                if (StringUtil.isEmpty(nickNameEditText.getText().toString())) {

                    showToast(getResources().getString(R.string.setting_nickname_tip));

                } else if (EmojiParser.getInstance(SettingMineInfoActivity.this).judgeEmoji(
                        nickNameEditText.getText().toString())) {
                    showToast("请不要在孩子的名字中加入表情符号");
                } else {
                    // A new dialog is created on each valid tap. The success, failure and error
                    // callbacks dismiss it.
                    mProgressDialog = new ProgressDialog(SettingMineInfoActivity.this);

                    mProgressDialog.setMessage("请稍等");
                    mProgressDialog.show();
                    // The user name identifies the account, and the nickname is read again from
                    // the field at the moment of sending.
                    httpManager.settingInfo(myInfo.getUserName(), nickNameEditText.getText().toString(),
                            new PmRequestCallBack() {

                                @Override
                                public void onPmSuccess(ResponseEntity responseEntity) {

                                    mProgressDialog.dismiss();
                                    myInfo = httpResponseParser.userInfoParser(responseEntity);
                                    // No data intent is attached, so the caller learns only that
                                    // the save succeeded.
                                    setResult(RESULT_OK);
                                    finish();

                                }

                                @Override
                                public void onPmFailure(HttpException error, String msg) {
                                    mProgressDialog.dismiss();
                                    showToast(getResources().getString(R.string.net_conncet_wrong_tip));
                                }

                                @Override
                                public void onPmError(ResponseEntity responseEntity) {
                                    mProgressDialog.dismiss();

                                    // onPmError can be given a null response, which falls back to
                                    // a generic data-error message instead of the server's text.
                                    if (responseEntity == null) {
                                        showToast(getResources().getString(R.string.net_data_wrong_tip));
                                    } else {
                                        showToast(responseEntity.getErrorMsg());
                                    }

                                }
                            });
                }
            }
        });
        // finish without setResult leaves the caller with RESULT_CANCELED.
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
