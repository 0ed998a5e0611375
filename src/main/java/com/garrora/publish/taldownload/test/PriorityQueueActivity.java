/*
 * Shows the order in which a PriorityBlockingQueue with a custom comparator releases values. On
 * create, three fixed numbers are queued and drained into text. Each button click queues a random
 * count (0–49) of random values (0–99), lists them in insertion order, then drains the queue to
 * list them in poll order.
 */
package com.garrora.publish.taldownload.test;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrora.publish.taldownload.R;

import java.util.Comparator;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.PriorityBlockingQueue;

public class PriorityQueueActivity extends AppCompatActivity {
    /**
     * Returns -1 when e1 is smaller and 1 otherwise, so smaller values poll first; ties compare as
     * 1.
     */
    static Comparator<Integer> cmp = new Comparator<Integer>() {
        @Override
        public int compare(Integer e1, Integer e2) {
            return e1-e2 < 0 ? -1 : 1;
        }//指定排序器
    };
    Queue<Integer> qq;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priority_queue);
        final TextView next_text = findViewById(R.id.next_text);
        final TextView queue_text = findViewById(R.id.queue_text);
        findViewById(R.id.addQueue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next_text.setText("随机的顺序 ");

                int tempI = new Random().nextInt(50);
                next_text.append("个数（" + tempI + "), ");
                for (int i = 0; i < tempI; i++) {
                    int temp = new Random().nextInt(100);
                    next_text.append(temp + ", ");
                    qq.add(temp);
                }
                String qqItem = "";
                // Draining empties the queue, so each click starts from an empty queue.
                while (!qq.isEmpty()) {
                    qqItem += String.valueOf(qq.poll());
                    qqItem += ", ";
                }
                queue_text.setText(qqItem);
            }
        });
        // Assigned before any click can run, because clicks arrive only after onCreate returns.
        qq = new PriorityBlockingQueue<Integer>(11, cmp);//指定排序器
        qq.add(-3);
        qq.add(-2);
        qq.add(4);
        String qqItem = "";
        // Adding -3, -2 and 4 and then draining yields "-3, -2, 4, ".
        while (!qq.isEmpty()) {
            qqItem += String.valueOf(qq.poll());
            qqItem += ", ";
        }
        queue_text.setText(qqItem);
    }
}
