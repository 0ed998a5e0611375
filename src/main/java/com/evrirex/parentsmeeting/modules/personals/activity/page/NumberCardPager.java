/*
 * Lists number cards of one type in a pull-to-refresh list that loads page by page. A pull down or
 * an outside refresh reloads from page 1, and a pull up asks for the next page; both go through
 * NumCardBll, whose answer arrives in dataCallBack. That callback replaces or extends the shared
 * item list and feeds it to a single adapter. It keeps pull up enabled only while fewer items than
 * the reported total are held, advances curPage, and reports every held card to analytics. The
 * page view and exit events carry the held card ids joined by commas.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.page;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.item.NumCardItem;
import com.evrirex.parentsmeeting.modules.personals.business.NumCardBll;
import com.evrirex.parentsmeeting.modules.personals.entity.NumCardEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NumberCardPager extends BasePager {

    private int type;
    private PullToRefreshListView ptrlvRefresh;
    private List<NumCardEntity.NumCardItemEntity> gNumCardItemEntities;
    private PageDataLoadEntity dataLoadEntity;
    private NumCardBll numCardBll;
    private CommonAdapter<NumCardEntity.NumCardItemEntity> numCardAdapter;
    /**
     * Number of pages loaded so far; a request asks for curPage + 1 and each success increments
     * it.
     */
    private int curPage = 0;

    private String pageName;

    public NumberCardPager(Context context, int type, String pageName) {
        super(context);
        this.type = type;
        this.pageName = pageName;
        // initListener uses ptrlvRefresh, which initView assigns, so the list view must already
        // exist by the time the constructor reaches this point.
        initData();
        initListener();

    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.pager_num_card_item, null);

        ptrlvRefresh = (PullToRefreshListView) mView.findViewById(R.id.ptrlv_personals_pager_num_card_refresh);

        // Created only once, so a repeated initView keeps the loading entity already in use.
        if (dataLoadEntity == null)
            dataLoadEntity = new PageDataLoadEntity(mView, R.id.fl_personals_pager_num_card_refresh_main, 1)
                    .setDataIsEmptyTip(R.string.personal_num_card_empty_tip);


        return mView;
    }

    @Override
    public void initData() {
        numCardBll = new NumCardBll(mContext);
    }

    @Override
    public void initListener() {
        super.initListener();
        ptrlvRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefresh(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefreshAndMore(false, true);
            }
        });
    }

    public void refreshOut() {
        // Loads only when nothing is held yet; refreshOutForce reloads regardless.
        if (gNumCardItemEntities == null || gNumCardItemEntities.isEmpty()) {
            pullRefresh(true);
        }
    }

    public void refreshOutForce() {
        pullRefresh(true);
    }

    private void pullRefresh(boolean isForce) {
        pullRefreshAndMore(isForce, false);
    }

    /**
     * Example: after two loaded pages curPage is 2, so a pull up asks for page 3, while a pull
     * down or refresh resets it to 0 and asks for page 1.
     */
    private void pullRefreshAndMore(boolean isForce, boolean isMore) {
        if (!isMore) {//不是加载更多时从第一页开始
            curPage = 0;
        }
        numCardBll.getNumCardsWithType(type, curPage + 1, isForce, isMore, dataLoadEntity, dataCallBack);
    }

    AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // objects[0] carries back the isMore flag of the request and objects[1] the loaded
            // page.
            boolean isMore = (boolean) objects[0];
            NumCardEntity numCardEntity = (NumCardEntity) objects[1];
            List<NumCardEntity.NumCardItemEntity> cardItemEntities = numCardEntity.getNumCardEntities();

            if (gNumCardItemEntities == null)
                gNumCardItemEntities = new ArrayList<>();
            // A first-page result replaces the held items, while a next-page result is appended to
            // them.
            if (!isMore && !gNumCardItemEntities.isEmpty())
                gNumCardItemEntities.clear();
            if (cardItemEntities != null)
                gNumCardItemEntities.addAll(cardItemEntities);

            // The adapter is built once over the shared list and later handed the same list again
            // through updateData.
            if (numCardAdapter == null) {
                numCardAdapter = new CommonAdapter<NumCardEntity.NumCardItemEntity>(gNumCardItemEntities) {
                    @Override
                    public AdapterItemInterface<NumCardEntity.NumCardItemEntity> getItemView(Object type) {
                        return new NumCardItem(mContext, pageName);
                    }
                };
                ptrlvRefresh.setAdapter(numCardAdapter);
            } else
                numCardAdapter.updateData(gNumCardItemEntities);

            ptrlvRefresh.onRefreshComplete();
            // Pull up stays enabled only while more items exist: with a total of 25 and 20 held
            // the mode is BOTH, and with 25 held only pull down remains.
            if (numCardEntity.getTotal() <= gNumCardItemEntities.size()) {
                ptrlvRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                ptrlvRefresh.setMode(PullToRefreshBase.Mode.BOTH);
            }

            // Incremented only on success, so after a failure the next pull up asks for the same
            // page again.
            ++curPage;
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < gNumCardItemEntities.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                NumCardEntity.NumCardItemEntity cardItemEntity = gNumCardItemEntities.get(i);
                try {
                    jsonObject.put("cardid", cardItemEntity.getFcardId());
                    jsonObject.put("status", cardItemEntity.getStatus());
                    // orderid is the item's position in the whole held list, not within the page
                    // just loaded.
                    jsonObject.put("orderid", i);
                    jsonObject.put("leftimes", cardItemEntity.getLastNum());
                    jsonObject.put("alltimes", cardItemEntity.getTotal());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.personals_1324001), jsonArray.toString());
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Stops the refresh indicator on failure; curPage and the held items stay unchanged.
            ptrlvRefresh.onRefreshComplete();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The card ids come from the items held at this moment, so before the first load they are
        // an empty string.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_067), pageName, getCardId());
    }

    @Override
    public void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_067), pageName, getCardId());
    }

    /**
     * Joins the held card ids with commas, e.g. ids 11 and 12 give "11,12"; with no held items it
     * returns an empty string.
     */
    private String getCardId() {
        StringBuilder builder = new StringBuilder();

        if (ListUtil.isNotEmpty(gNumCardItemEntities)) {
            for (int i = 0; i < gNumCardItemEntities.size(); i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(gNumCardItemEntities.get(i).getFcardId());
            }
        }

        return builder.toString();
    }

    private void fillData() {

    }

}
