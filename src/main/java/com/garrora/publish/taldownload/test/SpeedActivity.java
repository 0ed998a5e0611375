package com.garrora.publish.taldownload.test;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrora.publish.taldownload.network.speed.NetDelayListener;
import com.garrora.publish.taldownload.network.speed.NetSpeedListener;
import com.garrora.publish.taldownload.network.speed.NetSpeedManager;

/**
 * Speed test page of the download test menu: the button runs NetSpeedManager (ping, then a timed
 * download) off the main thread and shows the delay, each second's speed and the average.
 */
public class SpeedActivity extends AppCompatActivity {

    private TextView tvResult;
    private NetSpeedManager speedManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button btStart = new Button(this);
        btStart.setText("开始测速");
        tvResult = new TextView(this);
        root.addView(btStart);
        root.addView(tvResult);
        setContentView(root);
        btStart.setOnClickListener(v -> startSpeed());
    }

    private void startSpeed() {
        if (speedManager != null) {
            speedManager.finishSpeed();
        }
        tvResult.setText("");
        // A manager serves one run: once finished it ignores startSpeed.
        final NetSpeedManager manager = new NetSpeedManager.Builder()
                .setNetDelayListener(new NetDelayListener() {
                    @Override
                    public void delayResult(String resultDelay) {
                        show("延迟：" + resultDelay);
                    }
                })
                .setSpeedListener(new NetSpeedListener() {
                    @Override
                    public void startSpeed() {
                        show("开始测速");
                    }

                    @Override
                    public void speeding(long speed, String speedStr) {
                        show("当前网速：" + speedStr);
                    }

                    @Override
                    public void finishSpeed(long speed, String speedStr) {
                        show("平均网速：" + speedStr);
                    }
                }).builder();
        speedManager = manager;
        new Thread(manager::startSpeed).start();
    }

    private void show(final String line) {
        runOnUiThread(() -> tvResult.append(line + "\n"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (speedManager != null) {
            speedManager.finishSpeed();
        }
    }
}
