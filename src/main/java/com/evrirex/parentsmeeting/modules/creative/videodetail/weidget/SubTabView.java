/*
 * A horizontal strip of text tabs for a single-choice selection. addSubTab inflates one TextView
 * per title into the inner LinearLayout and appends it to subTabList, so a tab's index equals the
 * number of tabs added before it. A click or a selectTab call first returns every tab to the
 * unselected color with no background. It then gives the chosen tab the selected color and
 * background drawable. Only a user click reports the new index to the registered listener;
 * selectTab changes the highlight without reporting it.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.weidget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.creative.R;

import java.util.ArrayList;
import java.util.List;

public class SubTabView extends FrameLayout {
    LinearLayout linearLayout;

    /**
     * Tabs in the order they were added; the list index is the position passed to the listener and
     * the one selectTab expects.
     */
    List<TextView> subTabList = new ArrayList<>();
    /**
     * Starts at 0 before anything is selected, so a click on the first tab returns early until
     * some other tab has been chosen.
     */
    int currentSelectIndex;
    OnItemClickListener onItemClickListener;

    public SubTabView(Context context) {
        this(context,null);
    }

    public SubTabView(Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SubTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_ct_flow_subtab, this);
        bindView();
    }

    private void bindView() {
        linearLayout = findViewById(R.id.ll_content_flow_subtab);
    }


    public void addSubTab(String title) {
        // Inflated with no parent, so the XML root's layout params are dropped and the explicit
        // 24dp-high params below take their place.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_ct_flow_subtab_textview, null);
        textView.setText(title);
        int dp = SizeUtils.Dp2Px(ContextManager.getContext(),24);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(textView,layoutParams);
        // Read before this tab is appended to subTabList, so the first tab captures 0, the second
        // 1, and so on.
        int position = subTabList.size();
        textView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Clicking the tab that is already selected only records the analytics click, with
                // no listener call and no restyling.
                if(currentSelectIndex == position){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                currentSelectIndex = position;
                // The listener runs before the restyle, so getCurrentSelectIndex already returns
                // the new index while the old tab still looks selected.
                if(onItemClickListener != null){
                    onItemClickListener.onClick(position);
                }
                resetOtherTabs();
                textView.setTextColor(ContextManager.getContext().getResources().getColor(R.color.COLOR_000000));
                textView.setBackgroundResource(R.drawable.bg_ct_flow_subtab_textview);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        subTabList.add(textView);
    }

    private void resetOtherTabs() {
        for (int i = 0; i < subTabList.size(); i++) {
            TextView textView = subTabList.get(i);
            textView.setTextColor(ContextManager.getContext().getResources().getColor(R.color.COLOR_5B6169));
            textView.setBackground(null);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getCurrentSelectIndex() {
        return currentSelectIndex;
    }

    public void selectTab(int position){
        // Positions at or past the tab count are ignored, and onItemClickListener is never called
        // from here.
        if(position < subTabList.size()){
            currentSelectIndex = position;
            resetOtherTabs();
            subTabList.get(position).setTextColor(ContextManager.getContext().getResources().getColor(R.color.COLOR_000000));
            subTabList.get(position).setBackgroundResource(R.drawable.bg_ct_flow_subtab_textview);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
