/*
 * Shows how PriorityBlockingQueue orders items with a custom comparator. onCreate fills the queue
 * with three fixed values and drains them into queue_text. Each tap on addQueue adds a random
 * batch, writes the insertion order to next_text and drains the queue in priority order into
 * queue_text. Polling until empty leaves the queue empty after every drain, so taps never mix
 * batches.
 */
package com.evrirex.parentsmeeting.taldownload.test;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrirex.parentsmeeting.taldownload.R;

import java.util.Comparator;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.PriorityBlockingQueue;

public class PriorityQueueActivity extends AppCompatActivity {
    Queue<Integer> qq;
    /**
     * Sorts ascending: compare(-3, 4) returns -1, so -3 is polled first; equal values compare as
     * 1, not 0.
     */
    static Comparator<Integer> cmp = new Comparator<Integer>(){
        @Override
        public int compare(Integer e1, Integer e2) {
            return e1 - e2 < 0 ? -1 : 1;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priority_queue);
        final TextView next_text = findViewById(R.id.next_text);
        final TextView queue_text = findViewById(R.id.queue_text);
        findViewById(R.id.addQueue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next_text.setText("随机的顺序 ");
                // nextInt(50) yields 0 to 49 items, so a tap may add nothing; each value is 0 to
                // 99.
                int maxSize = new Random().nextInt(50);
                next_text.append("个数（" + maxSize + "), ");
                for (int i = 0; i < maxSize; i++) {
                    int pp = new Random().nextInt(100);
                    next_text.append( pp + ", ");
                    qq.add(pp);
                }
                String poll = "";
                while (!qq.isEmpty()) {
                    poll += String.valueOf(qq.poll());
                    poll += ", ";
                }
                queue_text.setText(poll);
            }
        });
        // The click handler reads qq only when tapped, which happens after onCreate returns, so
        // assigning the queue here is early enough; 11 is just the initial capacity.
        qq = new PriorityBlockingQueue<>(11, cmp);

        // The three fixed values drain as "-3, -2, 4, ".
        qq.add(-3);
        qq.add(-2);
        qq.add(4);
        String poll = "";
        while (!qq.isEmpty()) {
            poll += String.valueOf(qq.poll());
            poll += ", ";
        }
        queue_text.setText(poll);

    }

}
