/*
 * Shows the user's gift cards and reloads them from GiftCardBll on every onResume, so coming back
 * from activation or a browser page refreshes the list. The load callback builds a comma-joined id
 * string and replaces the list adapter. That id string is shared with the page-tracking calls in
 * onResume and onPause. The title bar's right button starts activation: a remotely configured web
 * page when a URL is set, otherwise the native GiftCardActivateActivity.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppRemoteConfig;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.item.GiftCardListItem;
import com.evrirex.parentsmeeting.modules.personals.business.GiftCardBll;
import com.evrirex.parentsmeeting.modules.personals.entity.GiftCardListEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 享学云卡管理
 */

@Route(path = "/pager_personals/GiftCardListActivity")
public class GiftCardListActivity extends XesActivity{
    /**
     * Request code for the native activate screen. onActivityResult here only forwards to super,
     * so the list refresh after activation comes from onResume instead.
     */
    public static final int REQCODE_BACK_FROM_ACTIVATE_SUCC = 0x01;
    public static final int REQCODE_FORWARD_COURSELIST_BACK_ACTIVATE_SUCC = 0x02;
    private ListView lvCourseList;
    private GiftCardBll giftCardBll;
    private TextView tvAppTitleRight;
    /**
     * Comma-separated ids of the cards from the last load; null until the first load finishes.
     */
    private String cardIds;

    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The entity is read from the first callback argument.
            GiftCardListEntity giftCardListEntity = (GiftCardListEntity) objData[0];
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < giftCardListEntity.getGiftCardlist().size(); i++) {
                // Cards with an empty id are skipped. For example, ids "12", "" and "34" build
                // "12,34,", and the trailing comma is then removed to give "12,34".
                if (!TextUtils.isEmpty(giftCardListEntity.getGiftCardlist().get(i).getUseStugcardId())) {
                    stringBuilder.append(giftCardListEntity.getGiftCardlist().get(i).getUseStugcardId());
                    stringBuilder.append(",");
                }
            }
            // This guard means an empty list, or one whose ids are all empty, yields "" instead of
            // deleting at index -1.
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            cardIds = stringBuilder.toString();
            // Each load installs a new adapter over the returned list, replacing the previous one.
            // Every row is drawn by GiftCardListItem.
            lvCourseList.setAdapter(new CommonAdapter<GiftCardListEntity.GiftCardEntity>(giftCardListEntity.getGiftCardlist()) {
                @Override
                public AdapterItemInterface<GiftCardListEntity.GiftCardEntity> getItemView(Object type) {
                    return new GiftCardListItem(GiftCardListActivity.this);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcard_list);

        initView();
        initEvent();
        initData();
    }


    private void initView() {
        EventBus.getDefault().register(this);
        mTitleBar = new AppTitleBar(this, getString(R.string.personal_giftcard_title));
        mTitleBar.setOnBtnRightListener(new AppTitleBar.OnRightClickImpl() {
            @Override
            public void onRightClick() {
            }
        });
        mTitleBar.setBtnRightText(getString(R.string.personal_giftcard_activate));
        lvCourseList = (ListView) findViewById(R.id.rlv_giftcard_refresh);
        // Empty header and footer views add blank rows at both ends. They also occupy ListView
        // positions, so item positions are offset by one.
        lvCourseList.addHeaderView(new View(this));
        lvCourseList.addFooterView(new View(this));

        // Looked up by id after AppTitleBar has been built, then restyled to 16 and COLOR_666666;
        // the working click handler is attached to this view in initEvent.
        tvAppTitleRight = (TextView) findViewById(R.id.btn_title_bar_right);
        tvAppTitleRight.setTextSize(16f);
        tvAppTitleRight.setTextColor(getColorLow(R.color.COLOR_666666));
    }


    private void initEvent() {
        tvAppTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_14_003));
                AppRemoteConfig mRemoteConifg = AppBll.getAppRemoteConfig(BaseApplication.getContext());
                String h5Url = "";
                // If either the config or its study-card section is missing, h5Url stays empty and
                // the native screen is chosen.
                if (mRemoteConifg != null && mRemoteConifg.studyCardRemoteConfigInfo != null) {
                    h5Url = mRemoteConifg.studyCardRemoteConfigInfo.h5_url_2;
                }
                // A null or empty URL opens the native activity for a result; any other value
                // opens the browser, which returns no result. In both cases the list reloads
                // through onResume.
                if (TextUtils.isEmpty(h5Url)) {
                    Intent intent = new Intent(GiftCardListActivity.this, GiftCardActivateActivity.class);
                    startActivityForResult(intent, REQCODE_BACK_FROM_ACTIVATE_SUCC);
                } else {
                    OtherModuleEnter.startBrowser(GiftCardListActivity.this, h5Url);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    private void initData() {
        giftCardBll = new GiftCardBll(this);
    }

    private int getColorLow(int resId) {
        // Reads the colour through Resources without passing a theme.
        return getResources().getColor(resId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs before this resume's load completes, so it reports the ids from the previous load,
        // or null on the first resume.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_062), cardIds);
        if (giftCardBll != null) {
            // Each resume starts a new request; the callback then rebuilds the adapter and
            // cardIds.
            giftCardBll.getGiftCardList(dataCallBack);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the same cardIds as the start call unless a load finished in between.
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_062), cardIds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
