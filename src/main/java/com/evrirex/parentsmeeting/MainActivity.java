/*
 * Start screen that offers register or login, each opening its own activity with a slide
 * transition. onCreate binds the two buttons and then attaches the listeners; this activity
 * handles both clicks itself through onClick.
 */
package com.evrirex.parentsmeeting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.evrirex.parentsmeeting.widget.PmActvity;

public class MainActivity extends PmActvity implements View.OnClickListener{
	private Button bt_register;
	private Button bt_login;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setUpView();
		setListener();
	}
	
	private void setUpView(){
		bt_register = (Button) findViewById(R.id.bt_launce_register);
		bt_login = (Button) findViewById(R.id.bt_launce_login);
	}
	
	private void setListener(){
		bt_register.setOnClickListener(this);
		bt_login.setOnClickListener(this);
		// The login text dims to translucent white while pressed and returns to white on release.
		// Returning false lets the click still reach onClick.
		bt_login.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					bt_login.setTextColor(Color.parseColor("#88ffffff"));
					break;
				case MotionEvent.ACTION_UP:
					bt_login.setTextColor(Color.parseColor("#ffffff"));
					break;
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent  intent_register ;
		Intent  intent_login ;
		switch(v.getId()){
			case R.id.bt_launce_register:
				intent_register = new Intent(this,RegisterActivity.class);
				startActivity(intent_register);
				break;
			case R.id.bt_launce_login:
				intent_login = new Intent(this,LoginActivity.class);
				startActivity(intent_login);
				break;
		}
		// The transition is applied after the switch, so it runs for either branch.
		overridePendingTransition(R.anim.login_register_slide_in_right,R.anim.mainactivity_slide_out_left);

	}
	/**
	 * Back finishes every non-null activity held in baseApplication's activity array and then this
	 * one; the key is then still passed to the default handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			for (Object activity : baseApplication.getActivityArray()) {
				if (activity != null) {
					((Activity) activity).finish();
				}
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
