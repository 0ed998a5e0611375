/*
 * Shows one row per vote option, with a percentage label, a progress bar and the option key, and
 * animates each bar to its value. updateVote builds the rows through initVew the first time, when
 * the layout has no children. After that it finds each existing row by its key label and animates
 * its bar from the current progress to the new value. Both paths rely on the view_vote_progressbar
 * layout having the count text at child 0, the bar at child 1 and the key text at child 2.
 */
package com.evrirex.parentsmeeting.modules.livevideoOldIJK.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.widget.FangZhengCuYuanTextView;

import java.util.HashMap;
import java.util.Map;

public class VoteView extends LinearLayout{

    public VoteView(Context context){
        super(context);
    }

    public VoteView(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * Adds one row per map entry in the map's iteration order, which a HashMap does not tie to
     * insertion order. The row whose key equals answer gets the highlight drawable and colours.
     * Each bar animates from 0 over one second, while the label shows the raw value rather than
     * the remapped count.
     */
    public void initVew(HashMap<String, Integer> voteMap, String answer){

        for(Map.Entry<String, Integer> entry:voteMap.entrySet()){
            LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.view_vote_progressbar,null);
            FangZhengCuYuanTextView countTv = (FangZhengCuYuanTextView)linearLayout.getChildAt(0);
            countTv.setText(entry.getValue()+"%");
            FangZhengCuYuanTextView keyTv = (FangZhengCuYuanTextView)linearLayout.getChildAt(2);
            keyTv.setText(entry.getKey());
            final ProgressBar progressBar = (ProgressBar)linearLayout.getChildAt(1);
            if(TextUtils.equals(answer, entry.getKey())){
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.shape_live_votesubject_prog_answer));
                countTv.setTextColor(getResources().getColor(R.color.COLOR_EA8235));
                keyTv.setTextColor(getResources().getColor(R.color.COLOR_EA8335));

            }
            // Lifts small non-zero values so their bar stays visible. 1–5 become 10, 6–7 become
            // 11, 8–9 become 12, 10–11 become 13, 12–13 become 14 and 14–15 become 15; 0 and 16 or
            // more are kept. For example, 3 draws as 10, 9 as 12 and 40 as 40.
            int count = (int)entry.getValue() ;
            if(count > 0 &&count <=5){
                count = 10;
            }
            else if(count==6 || count==7){
                count = 11;
            }
            else if(count==8 || count==9){
                count = 12;
            }
            else if(count==10 || count==11){
                count = 13;
            }
            else if(count==12 || count==13){
                count = 14;
            }
            else if(count==14 || count==15){
                count = 15;
            }
            ValueAnimator valueAnimator = ValueAnimator.ofInt( 0, count);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator){
                    progressBar.setProgress((Integer)valueAnimator.getAnimatedValue());
                }
            });
            valueAnimator.setDuration( 1000 );
            valueAnimator.start();
            addView(linearLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * When rows already exist, only rows whose key label is a key in voteMap change. A map key
     * with no row gets no new row, and a row missing from the map keeps its old value. answer only
     * matters on the first build, so the highlight is never moved later.
     */
    public void updateVote(HashMap<String, Integer> voteMap, String answer) {
        if(getChildCount() == 0) {
            initVew(voteMap, answer);
        }else {
            for (int i = 0; i < getChildCount(); i++) {
                LinearLayout childAt = (LinearLayout) getChildAt(i);
                FangZhengCuYuanTextView countTv = (FangZhengCuYuanTextView) childAt.getChildAt(0);
                final ProgressBar progressBar = (ProgressBar) childAt.getChildAt(1);
                FangZhengCuYuanTextView keyTv = (FangZhengCuYuanTextView) childAt.getChildAt(2);
                if(voteMap.containsKey(keyTv.getText())){
                    countTv.setText(String.valueOf(voteMap.get(keyTv.getText()))+"%");
                    final int finalCount;//进度条最终的长度
                    int cout = (int) voteMap.get(keyTv.getText());
                    // As in initVew, values 1 to 5 become 10; zero or below is left as is.
                    if(cout > 0 && cout <=5){
                        cout = 10;
                    }
                    else if(cout==6 || cout==7){
                        cout = 11;
                    }
                    else if(cout==8 || cout==9){
                        cout = 12;
                    }
                    else if(cout==10 || cout==11){
                        cout = 13;
                    }
                    else if(cout==12 || cout==13){
                        cout = 14;
                    }
                    else if(cout==14 || cout==15){
                        cout = 15;
                    }
                    finalCount = cout;
                    // Starts from the bar's current progress, so an update slides the bar from its
                    // last value instead of restarting from zero.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(progressBar.getProgress() ,finalCount );
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator){
                            progressBar.setProgress((Integer)valueAnimator.getAnimatedValue());
                        }
                    });
                    valueAnimator.setDuration( 1000 );
                    valueAnimator.start();
                }
            }
        }

    }

}
