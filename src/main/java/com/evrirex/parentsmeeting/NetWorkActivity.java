/*
 * Runs a network diagnostic and uploads the results. A click starts a chain of steps: a traffic
 * sample, IP, network type, two pings, SIM operator, location and route. Each step's callback
 * records it in isChecked and, on success, usually starts the next one. addProgress copies new
 * step labels into netwroks, which the list adapter shares, and turns their count into a
 * percentage. The start button doubles as the stop button by swapping its view id. A run ends on
 * the 120 s timeout, on the traceroute result (both upload), or on closeAll (no upload).
 */
package com.evrirex.parentsmeeting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.util.NetWorkUtil;
import com.evrirex.parentsmeeting.widget.PmActvity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class NetWorkActivity extends PmActvity implements View.OnClickListener,
		NetWorkUtil.NetCallBack {

	private LinearLayout network_ok;
	private ListView network_list;
	private ImageView circle_change;
	private Button circle_tv;
	private AnimationDrawable animationDrawable;
	private NetWorkUtil networkUtil;
	private ProgressBar loading_progressbar;
	private ArrayList<String> netwroks;
	private NetWorkListAdapter adapter;
	/**
	 * These "未知" and "失败" defaults are uploaded unchanged when the matching step never succeeds.
	 */
	private String network_type = "未知";
	private String phone_operators = "未知";

	/**
	 * The two speed fields first hold the raw counters sampled in startCheckNet; getSpeech later
	 * overwrites them with a rate in kb/s.
	 */
	private float speed_up;
	private float speed_down;
	private String area = "未知";
	private String ip = "未知";
	private String ping = "";
	private String route = "失败";
	private String username;
	/**
	 * Time of that first sample, in milliseconds; getSpeech divides by the time elapsed since
	 * then.
	 */
	private long netSpeed_time;

	/**
	 * Maps a step label to true once it is done and false while it runs. HashMap iteration order
	 * is unspecified, so labels reach the list in whatever order keySet yields them.
	 */
	HashMap<String, Boolean> isChecked = new HashMap<String, Boolean>();
	/** 网络状态监听 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				changeNetsate();
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_networktest);
		netwroks = new ArrayList<String>();
		// init must run before the adapter is set, because it looks up network_list.
		init();
		adapter = new NetWorkListAdapter(NetWorkActivity.this, netwroks,
				isChecked);
		network_list.setAdapter(adapter);
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mReceiver, filter);
		// Falls back to a fixed name when the stored user name is empty, so the upload always has
		// one.
		username = shareDataManager.getMyUserInfoEntity().getUserName();
		if (TextUtils.isEmpty(username)) {
			username = "androidtest";
		}
	}

	private void init() {
		circle_change = (ImageView) findViewById(R.id.circle_change_img);
		circle_tv = (Button) findViewById(R.id.circle_tv);
		network_list = (ListView) findViewById(R.id.network_completement_list);
		loading_progressbar = (ProgressBar) findViewById(R.id.loading_progressbar);
		network_ok = (LinearLayout) findViewById(R.id.network_ok);
		animationDrawable = (AnimationDrawable) circle_change.getDrawable();
		changeNetsate();
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		// The same button serves as both start and stop. Its id is network_on while a run is
		// active, so a second click reaches closeAll instead of starting again.
		switch (v.getId()) {
		case R.id.network_on:
			closeAll();
			break;
		case R.id.back_bt:
			finish();
			break;
		case R.id.circle_tv:
			loading_progressbar.setVisibility(View.VISIBLE);
			circle_tv.setBackgroundResource(R.drawable.button_networ_on_bg);
			circle_tv.setId(R.id.network_on);
			// An empty map means no run is in progress, so the "checking" text is shown only for a
			// fresh start.
			if (isChecked.size() == 0) {
				circle_tv.setText("正在检测\n点击停止");
				netwroks.clear();
			}
			isChecked.clear();
			netwroks.clear();
			// Registers this activity as the NetCallBack that receives each step's result.
			networkUtil = NetWorkUtil.getNetWorkUtil(this, this);
			startCheckNet();
			break;
		}
	}

	/**
	 * Operator and network type are read once at the start; later callbacks test them to decide
	 * whether their step succeeded.
	 */
	String simType;
	String netType;
	private Handler mHandler = new Handler();
	// 检测超时后直接结束检测并上传
	Runnable timeoutRunnable = new Runnable() {

		@Override
		public void run() {
			addProgress(true);
		}
	};

	/**
	 * Starts a run. If getNetSpee returns fewer than two values, nothing further starts and only
	 * the timeout ends the run, with the speed step left false.
	 */
	public void startCheckNet() {
		// 网络测速
		isChecked.put("网速检测", false);
		simType = networkUtil.getProvidersName();
		netType = networkUtil.getNetWork();
		long[] netSpeed = networkUtil.getNetSpee();
		// The timeout is posted before the sample is checked, so even a run whose sample fails is
		// eventually completed and uploaded.
		mHandler.postDelayed(timeoutRunnable, 1000 * 120);
		if (netSpeed.length > 1) {
			isChecked.put("网速检测", true);
			speed_up = netSpeed[1];
			speed_down = netSpeed[0];
			netSpeed_time = new Date().getTime();

			// 无线网络通过网页获取IP，否则直接获取IP
			if ("wifi".equals(netType.toLowerCase())) {
				networkUtil.getWebIp("http://www.cz88.net/ip/viewip778.aspx");
			} else {
				networkUtil.getIpAddress();
			}
			addProgress(false);
		}
	}

	/**
	 * Location is the next-to-last step: it stores the area and starts the traceroute, whose
	 * success triggers the upload.
	 */
	@Override
	public void onLocationSuccess(String addr) {
		if (isChecked != null) {
			isChecked.put("网络定位检测", true);
		}
		area = addr;
		networkUtil.startTracerount("http://jzh.app.example");
	}

	@Override
	public void onPingFail() {
		if (isChecked.containsKey("网络状况（二）")) {
			networkUtil.startLocation();
			isChecked.put("网络状况（二）", true);
		} else {
			if (!isChecked.get("网络状况（一）")) {
				networkUtil.startPing("www.baidu.com");
			}
		}
	}

	@Override
	public void onPingSuccess(String result) {
		ping += result;
		if (isChecked.containsKey("网络状况（二）")) {
			isChecked.put("网卡类型检测", false);
			// sim卡状况检测/联网状况
			if (!TextUtils.isEmpty(simType)) {
				phone_operators = simType;
				isChecked.put("网卡类型检测", true);
				addProgress(false);
				// 检测手机所在的地区
				networkUtil.startLocation();
			}
			isChecked.put("网络状况（二）", true);
		} else {
			// The first ping's output is discarded, so only the second ping's output is uploaded.
			ping = "";
			isChecked.put("网络状况（一）", true);
			if (networkUtil != null) {
				networkUtil.startPing("www.baidu.com");
			}
		}
	}

	// 完成检测并上传网络现状
	private void completementNet() {
		// The rate must be computed before isChecked is cleared and before the values are
		// uploaded. Removing the timeout here prevents a second upload.
		getSpeech();
		mHandler.removeCallbacks(timeoutRunnable);
		circle_change.setVisibility(View.VISIBLE);
		animationDrawable.start();
		circle_change.setEnabled(false);
		circle_change.setClickable(false);
		circle_tv.setVisibility(View.GONE);
		loading_progressbar.setVisibility(View.INVISIBLE);
		isChecked.clear();

		// Keeps two decimals, so 204.8 becomes "204.80" and is sent as "204.80kb/s".
		String speed_up_s = String.format("%.2f", speed_up);
		String speed_down_s = String.format("%.2f", speed_down);
		httpManager.networkTest(username, network_type, phone_operators,
				speed_up_s + "kb/s", speed_down_s + "kb/s", area, ip, ping,
				route, new PmRequestCallBack() {

					@Override
					public void onPmSuccess(ResponseEntity responseEntity) {
						// 上传成功
						circle_tv.setVisibility(View.VISIBLE);
						circle_change.setEnabled(true);
						circle_change.setClickable(true);
						animationDrawable.stop();
						circle_tv.setText("点击重测");
						circle_change.setVisibility(View.INVISIBLE);
						circle_tv.setId(R.id.circle_tv);
						showToast("上传成功，我们会尽快处理");
						networkUtil.closeAll();
					}

					@Override
					public void onPmFailure(HttpException error, String msg) {
						// 上传失败
						circle_change.setEnabled(true);
						circle_tv.setVisibility(View.VISIBLE);
						circle_change.setClickable(true);
						networkUtil.closeAll();
						animationDrawable.stop();
						circle_tv.setText("点击重测");
						circle_change.setVisibility(View.INVISIBLE);
						circle_tv.setId(R.id.circle_tv);
						showToast("上传失败");
					}

					@Override
					public void onPmError(ResponseEntity responseEntity) {
						// 上传失败
						circle_change.setEnabled(true);
						circle_change.setClickable(true);
						circle_tv.setVisibility(View.VISIBLE);
						networkUtil.closeAll();
						animationDrawable.stop();
						circle_tv.setText("点击重测");
						circle_change.setVisibility(View.INVISIBLE);
						circle_tv.setId(R.id.circle_tv);
						showToast("上传失败");
					}
				});
	}

	/** 判断网络是否可用 */
	private void changeNetsate() {
		// Losing the active network cancels any running test through closeAll and hides the
		// network_ok panel.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			network_ok.setVisibility(View.VISIBLE);
		} else {
			closeAll();
			network_ok.setVisibility(View.GONE);
		}
	}

	/**
	 * Resets all run state and the button to its idle "开始检测" form, and drops the pending timeout.
	 * Nothing is uploaded.
	 */
	private void closeAll() {
		if (networkUtil != null) {
			networkUtil.closeAll();
		}
		if (netwroks != null) {
			netwroks.clear();
		}
		if (isChecked != null) {
			isChecked.clear();
		}
		circle_change.setEnabled(true);
		circle_change.setClickable(true);
		circle_tv.setEnabled(true);
		circle_tv.setClickable(true);
		animationDrawable.stop();
		circle_change.setVisibility(View.INVISIBLE);
		loading_progressbar.setVisibility(View.INVISIBLE);
		circle_tv.setBackgroundResource(R.drawable.button_network_bg);
		circle_tv.setId(R.id.circle_tv);
		circle_tv.setText("开始检测");
		try {
			mHandler.removeCallbacks(timeoutRunnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Exceptions are swallowed here, for example when unregistering the receiver fails, so
		// that super.onDestroy still runs.
		try {
			closeAll();
			if (networkUtil != null) {
				networkUtil.closeAll();
			}
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Turns the first and the current counter samples into rates: the difference divided by the
	 * elapsed milliseconds, times 1000, divided by 1024. If the sample has fewer than two values,
	 * the index exception is caught and the fields keep the raw start counters.
	 */
	private void getSpeech() {
		try {
			long[] netSpeed = networkUtil.getNetSpee();
			long temp = new Date().getTime() - netSpeed_time;
			// Example: a difference of 2,048,000 over 10,000 ms gives 204.8 per ms, times 1000
			// over 1024, which is 200.
			speed_down = ((netSpeed[0] - speed_down) / temp) * 1000 / 1024f;
			speed_up = ((netSpeed[1] - speed_up) / temp) * 1000 / 1024f;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends any new labels to the shared list and refreshes the adapter; b set to true finishes
	 * the run and uploads.
	 */
	private void addProgress(boolean b) {
		for (String name : isChecked.keySet()) {
			if (!netwroks.contains(name)) {
				netwroks.add(name);
			}
			adapter.update(netwroks, isChecked);
			network_list.setSelection(netwroks.size() - 1);
		}
		// The percentage is 10 per step up to five steps, then 12 per step, capped at 100. For
		// example, 5 steps give 50, 6 give 72, 8 give 96 and 9 give 108, which is capped to 100.
		int percent = netwroks.size() * 10;
		if (netwroks.size() > 5) {
			percent = netwroks.size() * 12;
		}
		if (percent > 100) {
			percent = 100;
		}
		// completementNet runs before the progress is written, so the final percentage still lands
		// on the now-hidden button.
		if (b) {
			completementNet();
		}
		loading_progressbar.setProgress(percent);
		circle_tv.setText("已经完成" + percent + "%\n点击停止");
	}

	ArrayList<String> display = new ArrayList<String>();
	/**
	 * Created on the activity's thread, so the completion that follows a traceroute result runs
	 * through that thread's message queue.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			isChecked.put("网络路由检测", true);
			addProgress(true);
		}

	};

	/**
	 * 开始检测IP
	 */
	@Override
	public void onLocalIpAddressStart() {
		// Adds the IP step as in progress and shows it in the list.
		isChecked.put("网络IP检测", false);
		addProgress(false);
	}

	/**
	 * IP检测成功
	 */
	@Override
	public void onLocalIpAddressSuccess(String ipAddress) {
		// An empty address keeps the default ip. The network-type step succeeds only when netType
		// is non-empty, and only then does the first ping start.
		isChecked.put("网络IP检测", true);
		if (!TextUtils.isEmpty(ipAddress)) {
			ip = ipAddress;
		}
		isChecked.put("网络类型检测", false);
		// 网络类型检测
		if (!TextUtils.isEmpty(netType)) {
			isChecked.put("网络类型检测", true);
			network_type = netType;
			addProgress(false);
			// ping 服务器
			networkUtil.startPing("http://jzh.app.example");
		}
	}

	/**
	 * 开始ping
	 */
	@Override
	public void onPingStart(String ip) {
		// A start for the second host while step one exists opens the second-ping step. Any other
		// start resets to the first ping, drops a stale second-ping entry and presets ping to
		// "失败".
		if (isChecked.containsKey("网络状况（一）") && ip.equals("www.baidu.com")) {
			isChecked.put("网络状况（二）", false);
			addProgress(false);
		} else {
			if (isChecked.containsKey("网络状况（二）")) {
				isChecked.remove("网络状况（二）");
			}
			ping = "失败";
			isChecked.put("网络状况（一）", false);
			addProgress(false);
		}
	}

	/**
	 * 检测网络定位中，获取地市
	 */
	@Override
	public void onLocationStart() {
		// Adds the location step as in progress.
		isChecked.put("网络定位检测", false);
		addProgress(false);
	}

	/**
	 * 检测网络路由中
	 */
	@Override
	public void onTracerountStart() {
		// Adds the route step as in progress.
		isChecked.put("网络路由检测", false);
		addProgress(false);
	}

	/**
	 * 检测网络路由成功
	 */
	@Override
	public void onTracerountSuccess(String result) {
		route = result;
		// The message content is not read; any message marks the route step done and completes the
		// run.
		handler.sendEmptyMessage(2);
	}
}
