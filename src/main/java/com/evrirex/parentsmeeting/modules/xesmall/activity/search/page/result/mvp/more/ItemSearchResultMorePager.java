/*
 * Inflates a "more data" row and forwards taps on its text to a presenter, together with the
 * result type set most recently. The constructor registers this view with the presenter, so a
 * presenter passed in already knows its view. setPresenter replaces the presenter without that
 * registration. updateView must run before a tap for the type to mean anything, since type starts
 * at 0 and is only set there.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;

public class ItemSearchResultMorePager implements SearchResultContract.ISearchResultMorePager {

    private View mView;
    TextView textView;
    String keyWord;
    /**
     * Result type sent with every click; ItemSearchResultMorePresenter treats 1 and 2 as distinct
     * analytics cases.
     */
    int type;
    SearchResultContract.ISearchResultMorePresenter presenter;

    public ItemSearchResultMorePager(Context context, String keyWord, SearchResultContract.ISearchResultMorePresenter presenter, ViewGroup viewGroup) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_search_result_merge_more_data, viewGroup, false);
        textView = mView.findViewById(R.id.tv_search_result_more_data);
        this.presenter = presenter;
        if (this.presenter != null) {
            this.presenter.setView(this);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Read through the outer instance at click time, so a presenter swapped in by
                // setPresenter after construction is the one that receives the click.
                if (ItemSearchResultMorePager.this.presenter != null) {
                    ItemSearchResultMorePager.this.presenter.click(view, type);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void updateView(int type, String keyWord) {
        // Only stores the values; the row's text is not changed here, and only the type is sent on
        // click.
        this.type = type;
        this.keyWord = keyWord;
    }

    @Override
    public void setPresenter(SearchResultContract.ISearchResultMorePresenter presenter) {
        this.presenter = presenter;
    }

}
