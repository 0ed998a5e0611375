/*
 * Shows a list of filter items in a grid inside an inflated layout and reports the item the user
 * taps. A public constructor inflates the layout and calls init, which builds the ExpandAdapter
 * and picks a starting filter. That filter is the item whose title matches the first-show text, or
 * else the first item. init hands its index to the adapter and attaches the adapter to the grid. A
 * tap then stores the tapped item as the current filter and passes it to the OnSelectListener,
 * while show and hide do nothing.
 */
package com.evrirex.ui.widget.expandlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.evrirex.ui.component.R;

import java.util.ArrayList;
import java.util.List;

public class ViewCommon extends RelativeLayout implements ViewBaseAction {
    private GridView mGridView;
    private ExpandAdapter adapter;
    private Context mContext;
    /**
     * Replaced wholesale by init; positions reported by the adapter index into this list.
     */
    private List<? extends DataFilterImpl> mData = new ArrayList<>();
    private OnSelectListener mOnSelectListener;
    private DataFilterImpl mCurrentFilter;
    /**
     * Title to preselect; read only inside init, so the two-argument constructor leaves it null
     * and init falls back to the first item.
     */
    private String mFirstShowText ;
    private ViewCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ViewCommon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewCommon(Context context, List<? extends DataFilterImpl> lstData) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.layout_pop_data_filter_distance, this, true);
        init(context, lstData);
    }
    /**
     * Stores the first-show text before init runs so that init can preselect the item with that
     * title.
     */
    public ViewCommon(Context context, List<? extends DataFilterImpl> lstData,String firstShow) {
        super(context);
        mFirstShowText = firstShow;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.layout_pop_data_filter_distance, this, true);
        init(context, lstData);
    }
    /**
     * Requires a non-empty list whose items return non-null titles and values, because get(0) is
     * read directly and equals is called on getTitle and getValue results. Calling init again
     * rebuilds the adapter and replaces the data.
     */
    public void init(Context context,List<? extends DataFilterImpl> lstData) {
        this.mContext = context;
        this.mData = lstData;
        mGridView = findViewById(R.id.gv_freecourse_filter_distance);
        adapter = new ExpandAdapter(context, lstData);
        adapter.setTextSize(14);
        // Example: titles [A, B, C] with first-show text B pick index 1; text D matches none and
        // falls back to index 0.
        if(!TextUtils.isEmpty(mFirstShowText)){
            for(int i=0,len = mData.size();i<len;i++){
                if(mData.get(i).getTitle().equals(mFirstShowText)){
                    mCurrentFilter = lstData.get(i);
                    break;
                }
            }
            if(null == mCurrentFilter){
                mCurrentFilter = lstData.get(0);
            }
        }else{
            mCurrentFilter = lstData.get(0);
        }
        // Matches by value, not by reference, so the first item sharing the current filter's value
        // is the index given to the adapter, and this happens before setAdapter.
        for(int i=0,len = mData.size();i<len;i++){
            if(mData.get(i).getValue().equals(mCurrentFilter.getValue())){
                adapter.setSelectedPositionNoNotify(i);
                break;
            }
        }
        mGridView.setAdapter(adapter);
        this.adapter.setOnItemClickListener(new ExpandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int pos) {
                if(mOnSelectListener!= null){
                    mCurrentFilter = mData.get(pos);
                    mOnSelectListener.getValue(mData.get(pos));
                }

            }
        });

    }

    public DataFilterImpl getmCurrentFilter() {
        return mCurrentFilter;
    }

    /**
     * Only stores the filter; the adapter's selected position is left unchanged.
     */
    public void setmCurrentFilter(DataFilterImpl mCurrentFilter) {
        this.mCurrentFilter = mCurrentFilter;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    public interface OnSelectListener {
        void getValue(DataFilterImpl DataFilterImpl);
    }

    /**
     * Takes effect only if init runs afterwards, since init is the only reader of this text.
     */
    public void setFirstShowText(String firstShowText) {
        mFirstShowText = firstShowText;
    }
}
