package com.evrirex.parentsmeeting.modules.livebusiness.goldreward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The bar at the foot of the result page that holds the "see the answers" board; its height
 * follows the board, which grows with the number of questions.
 */
public class QuestionAnswerBar extends RelativeLayout {

    public QuestionAnswerBar(Context context) {
        super(context);
    }

    public QuestionAnswerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionAnswerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Gives the bar the board's new height (px).
     */
    public void updateResultHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else if (lp.height == height) {
            return;
        }
        lp.height = height;
        setLayoutParams(lp);
    }
}
