package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;

import java.util.List;

/**
 * The content of a filter pop: shows the cards to pick from and reports the picked position.
 */
public abstract class BaseFilterView extends FrameLayout {

    public BaseFilterView(Context context) {
        super(context);
    }

    public BaseFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the cards. */
    public abstract void setData(List<Card> list);

    /** Background of the list, as a colour resource id. */
    public abstract void setFilterBackground(int color);

    public abstract void setFilterClickListener(OnItemClickListener listener);

    /** Told which card position was picked. */
    public interface OnItemClickListener {
        void onFilterClick(int position);
    }
}
