/*
 * Collects a reason for joining a room that needs verification and sends it as a join application
 * for the roomId passed in the Intent. Tapping complete checks the text, blocks further taps and
 * shows a progress dialog until one of the three callbacks closes it. Only success returns
 * RESULT_OK, which AskForRoomActivity uses to close itself as well.
 */
package com.evrirex.parentsmeeting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.string.StringUtil;

public class AskForRoomRequestActivity extends PmActvity {

	private Button completeBt;
	private Button cancelBt;
	private EditText reasonText;
	private View errorTip;
	private TextView errorText;

	private String roomId;
	/**
	 * A new dialog is created on each submit and dismissed in whichever callback runs.
	 */
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_for_room_request);

		completeBt = (Button) findViewById(R.id.ask_complete_bt);
		cancelBt = (Button) findViewById(R.id.ask_cancel_bt);
		reasonText = (EditText) findViewById(R.id.ask_reason_edittext);
		errorTip = findViewById(R.id.ask_error_tip_view);
		errorText = (TextView) findViewById(R.id.ask_error_tip);

		roomId = getIntent().getStringExtra("roomId");
		cancelBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		completeBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty reason, as StringUtil.isEmpty judges it, only shows the error tip and
				// sends no request.
				if (StringUtil.isEmpty(reasonText.getText().toString())) {
					errorTip.setVisibility(View.VISIBLE);
				} else {
					errorTip.setVisibility(View.GONE);
					// Disabling the button stops a second submit while the request is in flight;
					// each callback turns it back on.
					completeBt.setClickable(false);
					mProgressDialog = new ProgressDialog(
							AskForRoomRequestActivity.this);
					mProgressDialog.setMessage("请稍等");
					mProgressDialog.show();
					httpManager.applyJoinRoom(shareDataManager
							.getMyUserInfoEntity().getUserName(), roomId,
							reasonText.getText().toString(),
							new PmRequestCallBack() {

								@Override
								public void onPmSuccess(
										ResponseEntity responseEntity) {
									mProgressDialog.dismiss();
									completeBt.setClickable(true);
									showToast("申请已发送");
									// This Intent carries no extras, so the caller can rely only
									// on the RESULT_OK code.
									Intent intent = new Intent(
											AskForRoomRequestActivity.this,
											AskForRoomActivity.class);
									setResult(RESULT_OK, intent);
									finish();
								}

								@Override
								public void onPmFailure(HttpException error,
										String msg) {
									// Failure and error both restore the button and differ only in
									// which string resource the toast shows.
									mProgressDialog.dismiss();
									completeBt.setClickable(true);
									showToast(AskForRoomRequestActivity.this
											.getResources().getString(
													R.string.net_conncet_wrong_tip));
								}

								@Override
								public void onPmError(
										ResponseEntity responseEntity) {
									mProgressDialog.dismiss();
									completeBt.setClickable(true);
									showToast(AskForRoomRequestActivity.this
											.getResources().getString(
													R.string.net_data_wrong_tip));
								}

							});
				}
			}
		});
	}
}
