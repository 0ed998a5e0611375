/*
 * Shows a screen for picking an English name, made of a horizontal recommendation strip, a main
 * name list, a side index of "推荐" plus A–Z, and a search list. onCreate builds the index entries,
 * finds the views, asks EnglishNameBll for names by sex, and the data callback adds up to three
 * random recommendations as a header row before binding the adapters. Scrolling the main list
 * highlights the matching index entry, and tapping an index entry scrolls the main list. A chosen
 * name is either saved to the account service and cached locally, or just returned to the caller
 * when a gender extra was passed.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.UserInfoEdit;
import com.evrirex.common.login.LoginTalAccUtils;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.item.SettingEnglishNameIndexItem;
import com.evrirex.parentsmeeting.modules.personals.activity.item.SettingEnglishNameItem;
import com.evrirex.parentsmeeting.modules.personals.activity.item.SettingEnglishNameSearchItem;
import com.evrirex.parentsmeeting.modules.personals.activity.item.SettingEnglishRemmondItem;
import com.evrirex.parentsmeeting.modules.personals.business.EnglishNameBll;
import com.evrirex.parentsmeeting.modules.personals.entity.EngLishNameEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.EnglishNameListener;
import com.evrirex.parentsmeeting.modules.personals.widget.RecyclerViewSpacesItemDecoration;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.toast.XesToast;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class SettingEnglishNameActivity extends XesBaseActivity {
    /**
     * Rows of the main list; replaced wholesale by the data callback, which puts a header row at
     * position 0 so every name sits one row lower than in the fetched list.
     */
    private List<EngLishNameEntity> listName;
    /**
     * Side index entries, 27 in all once setIndexData runs; position 0 is the recommend label and
     * 1–26 are A–Z.
     */
    private List<EngLishNameEntity> listIndex;
    /**
     * One list instance, cleared and refilled on each search, which is why fillSearchData can hand
     * the same object back to the adapter.
     */
    private List<EngLishNameEntity> listSearchName = new ArrayList<>();
    private List<EngLishNameEntity> listRecommendName;
    private RecyclerView recyclerView;

    public static final int VIDEO_REQUEST = 210;
    String filePath = "file:///generate.txt";
    /**
     * Cleared on every search edit and set by the item listener just before a save or a result is
     * sent.
     */
    String selectName = "";
    /**
     * Stays 0 until initData reads the stored user sex; 1 and 2 are the values set from the gender
     * extra.
     */
    int sex = 0;
    String audioPath = "";
    boolean isLive = true;
    LinearLayoutManager manager;
    RCommonAdapter contentAdapter;
    RCommonAdapter contentAdapterIndex;
    RCommonAdapter contentAdapterRecommend;
    RecyclerView rvRecommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_english_name);
        EventBus.getDefault().register(this);
        englishNameBll = new EnglishNameBll(mContext);
        setIndexData();
        initView();
        initData();
        initListener();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FDFDFF);
    }

    private void initData() {
        // The stored sex is the default; a gender extra of "男生" gives 1 and "女生" gives 2, while
        // any other non-empty value keeps the stored sex.
        mTitleBar = new AppTitleBar(this, "选择英文名");
        sex = UserBll.getInstance().getMyUserInfoEntity().getSex();
        gender = getIntent().getStringExtra("gender");
        if(!TextUtils.isEmpty(gender)){
            switch (gender){
                case "男生":
                    sex = 1;
                    break;
                case "女生":
                    sex = 2;
                    break;
            }
        }
        defaultData();
    }

    private void initListener() {
        tvSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
            }
        });
    }

    private String gender;

    /**
     * 保存英文名字
     */
    private void saveEnglishName() {
        // The loading entity is created once and reused by every later save.
        if (mDataLoadEntityMain == null) {
            mDataLoadEntityMain = new DataLoadEntity(mContext);
        }
        LoginTalAccUtils.initTalAccSDK();
        TalAccReq.EditUserInfoReq req = new TalAccReq.EditUserInfoReq();
        // Sex is sent as its decimal string, for example 2 becomes "2".
        req.sex = "" + sex;
        req.en_name = selectName;
        mDataLoadEntityMain.beginLoading();
        BaseBll.postDataLoadEvent(mDataLoadEntityMain);
        TalAccApiFactory.getTalAccRequestApi().editUserInfo(req, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp resp) {
                // On success the loading state is closed, the chosen audio path and English name
                // are stored locally, and the name goes back to the caller as the "englishName"
                // extra before the screen closes.
                XesBaseActivity.postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                UserBll.getInstance().saveUserNameAudio(audioPath);
                Intent intent = new Intent();
                intent.putExtra("englishName", selectName);
                UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity()).setEnglishName(selectName).commit();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(final TalAccErrorMsg resp) {
                super.onError(resp);
                // Skipped if the screen is already closing; otherwise the server message is shown
                // and webDataSuccess is posted too, so the loading indicator still ends after a
                // failure.
                if (!isFinishing()) {
                    XesToast xesToast = new XesToast(SettingEnglishNameActivity.this);
                    xesToast.show(resp.getMsg());
                    XesBaseActivity.postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                }
            }
        });

    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_setting_english_name_list);
        recyclerViewIndex = (RecyclerView) findViewById(R.id.rv_setting_english_name_index_list);
        rvRecommend = (RecyclerView) findViewById(R.id.rv_setting_english_name_recommend);
        etSearch = (EditText) findViewById(R.id.et_groupclass_setting_english_name_search);
        recyclerSearch = (RecyclerView) findViewById(R.id.rv_setting_english_name_search_list);
        ivRecommendHint = (ImageView) findViewById(R.id.iv_personals_search_english_name_empty);
        tvSearchDelete = (TextView) findViewById(R.id.tv_groupclass_setting_english_name_delete);
        tvSearchEmpty = (TextView) findViewById(R.id.tv_personals_search_english_name_empty);
        rvRecommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewIndex.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Kept in a field because selectIndex and defaultData scroll the main list through it.
        manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerSearch.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        setRecyclerViewDecoration();
        // The index is only re-synced when the scroll state changes, not on every pixel of
        // movement, so onScrolled does nothing extra.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int firstItem = linearManager.findFirstVisibleItemPosition();
                    // Bounds check guards against an empty list or an out-of-range position; the
                    // first visible row's stored index position then picks which side index entry
                    // is highlighted.
                    if (firstItem >= 0 && listName != null && listName.size() > firstItem) {
                        EngLishNameEntity item = listName.get(firstItem);
                        scrollIndex(item.getIndexPostion(), "");
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        etSearch.addTextChangedListener(onSearchChange);
    }

    /**
     * 设置查询后的数据
     *
     * @param text
     */
    private void setSearchData(String text) {
        // Any edit clears the pending choice so that an earlier tap is not reused.
        selectName = "";
        // Empty text restores the recommend strip, index and main list and hides every search
        // view.
        if (TextUtils.isEmpty(text)) {
            listSearchName.clear();
            ivRecommendHint.setVisibility(View.GONE);
            tvSearchEmpty.setVisibility(View.GONE);
            rvRecommend.setVisibility(View.VISIBLE);
            recyclerViewIndex.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerSearch.setVisibility(View.GONE);
            tvSearchDelete.setVisibility(View.GONE);
        } else {
            listSearchName.clear();
            rvRecommend.setVisibility(View.GONE);
            recyclerViewIndex.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tvSearchDelete.setVisibility(View.VISIBLE);
            // Matching is a case-insensitive substring test that skips index rows; for example
            // "an" matches both "Anna" and "Ryan". Each hit is copied into a new entity that keeps
            // the query for display.
            for (int i = 0; i < listName.size(); i++) {
                if (!listName.get(i).isIndex() && listName.get(i).getName().toLowerCase().contains(text.toLowerCase())) {
                    EngLishNameEntity entity = new EngLishNameEntity();
                    entity.setName(listName.get(i).getName());
                    entity.setSearchText(text);
                    listSearchName.add(entity);
                }
            }
            // With no hits the search list stays visible but empty, and the empty text and image
            // are shown above it.
            if (listSearchName.size() == 0) {
                tvSearchEmpty.setVisibility(View.VISIBLE);
                ivRecommendHint.setVisibility(View.VISIBLE);
                recyclerSearch.setVisibility(View.VISIBLE);
            } else {
                tvSearchEmpty.setVisibility(View.GONE);
                ivRecommendHint.setVisibility(View.GONE);
                recyclerSearch.setVisibility(View.VISIBLE);
            }
        }
        fillSearchData();

    }

    RCommonAdapter adapterSearch;

    /**
     * 填充数据
     */
    private void fillSearchData() {

        // The adapter is built once around listSearchName with one delegate under key 4; later
        // calls only refresh it.
        if (adapterSearch == null) {
            adapterSearch = new RCommonAdapter<EngLishNameEntity>(mContext, listSearchName);
            adapterSearch.addItemViewDelegate(4, new SettingEnglishNameSearchItem(mContext, englishNameListener));
            recyclerSearch.setAdapter(adapterSearch);
        } else {
            adapterSearch.updateData(listSearchName);
        }
    }

    /**
     * Must not run before the name data arrives, since it binds listName. The main adapter gets
     * delegates under keys 4 and 2, and the index adapter gets one under key 1; on later calls
     * both are refreshed with the current lists, including a newly replaced listName.
     */
    private void fillData() {
        if (contentAdapter == null) {
            contentAdapter = new RCommonAdapter<EngLishNameEntity>(mContext, listName);
            contentAdapter.addItemViewDelegate(4, new SettingEnglishNameItem(mContext, englishNameListener));
            contentAdapter.addItemViewDelegate(2, new SettingEnglishRemmondItem(mContext, englishNameListener));
            recyclerView.setAdapter(contentAdapter);
        } else {
            contentAdapter.updateData(listName);
        }
        if (contentAdapterIndex == null) {
            contentAdapterIndex = new RCommonAdapter<EngLishNameEntity>(mContext, listIndex);
            contentAdapterIndex.addItemViewDelegate(1, new SettingEnglishNameIndexItem(mContext, englishNameListener));
            recyclerViewIndex.setAdapter(contentAdapterIndex);
        } else {
            contentAdapterIndex.updateData(listIndex);
        }
    }

    /**
     * 第一个是距离上边界，第二个是距离下边界，第三个距离左边边界，第四个是距离右边边界
     */
    public void setRecyclerViewDecoration() {
        //缝隙值设置
        HashMap<String, Integer> mapHeight = new HashMap<>();
        // The same spacing map, 28dp below and 16dp to the right of each item, goes to the
        // recommend, main and search lists; the index list gets no decoration.
        mapHeight.put("top_decoration", 0);
        mapHeight.put("bottom_decoration", XesDensityUtils.dp2px(28));
        mapHeight.put("left_decoration", 0);
        mapHeight.put("right_decoration", XesDensityUtils.dp2px(16));
        rvRecommend.addItemDecoration(new RecyclerViewSpacesItemDecoration(mapHeight));
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(mapHeight));
        recyclerSearch.addItemDecoration(new RecyclerViewSpacesItemDecoration(mapHeight));
    }


    EnglishNameBll englishNameBll;//英文名字业务处理

    /**
     * 滑动时变换索引的状态
     *
     * @param positon
     * @param name
     */
    private void scrollIndex(int positon, String name) {
        // Exactly one entry is marked selected when positon is within 0..26; an out-of-range value
        // clears all of them. The name argument is ignored. contentAdapterIndex must already
        // exist, which fillData guarantees.
        for (int i = 0; i < listIndex.size(); i++) {
            if (i == positon) {
                listIndex.get(i).setSelect(true);
            } else {
                listIndex.get(i).setSelect(false);
            }
        }
        contentAdapterIndex.updateData(listIndex);
    }

    /**
     * 选择右边的索引列表
     */
    private void selectIndex(int positon, String name) {
        for (int i = 0; i < listIndex.size(); i++) {
            if (i == positon) {
                listIndex.get(i).setSelect(true);
            } else {
                listIndex.get(i).setSelect(false);
            }
        }
        contentAdapterIndex.updateData(listIndex);
        // positon must be a valid index into listIndex. The entry's stored index position is the
        // main-list row where that letter starts, and the list scrolls to put that row at the top
        // with no offset.
        int firstNamePostion = listIndex.get(positon).getIndexPostion();
        UmsAgentManager.umsAgentDebug(mContext, "set_english_name", firstNamePostion + "");
        manager.scrollToPositionWithOffset(firstNamePostion, 0);
    }

    /**
     * 初始化界面数据
     */
    private void defaultData() {
        // Starts at the top of the list, then requests names for the current sex; listIndex is
        // passed in together with the callback.
        manager.scrollToPositionWithOffset(0, 0);
        englishNameBll.getNameList(listIndex, sex, businessDataCallBack);//获取列表数据
    }

    private void setIndexData() {
        listName = new ArrayList<EngLishNameEntity>();
        listIndex = new ArrayList<EngLishNameEntity>();
        listRecommendName = new ArrayList<EngLishNameEntity>();
        // Entry 0 is the recommend label and entries 1–26 are the letters, giving 27 index rows.
        String[] worldIndex = {"推荐", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z"};
        for (int i = 0; i < worldIndex.length; i++) {
            EngLishNameEntity engLishNameEntity = new EngLishNameEntity();
            engLishNameEntity.setWordIndex(worldIndex[i]);
            listIndex.add(engLishNameEntity);
        }
    }

    private DataLoadEntity mDataLoadEntityMain;
    AbstractBusinessDataCallBack businessDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The first callback argument is taken as the name list, and it may be null.
            listName = (List<EngLishNameEntity>) objData[0];
            //最多随机取3条推荐
            if (listName != null && listName.size() > 0) {
                Random random = new Random();
                List<Integer> indexList = new ArrayList<>();
                // The loop runs once per name and draws a random position each time; a repeated
                // draw is skipped without a retry, and empty names are skipped while their
                // position is still recorded. For example, with five names and draws 2, 2, 4, 0,
                // 3, the picks are 2, 4 and 0, and the fifth pass stops at three. Fewer than three
                // can result.
                for (int i = 0; i < listName.size(); i++) {
                    int index = random.nextInt(listName.size());
                    // listRecommendName is never cleared here, so once it holds three entries no
                    // more are added.
                    if (listRecommendName.size() == 3) {
                        break;
                    }
                    if (!indexList.contains(index)) {
                        indexList.add(index);
                        if (!TextUtils.isEmpty(listName.get(index).getName())) {
                            EngLishNameEntity en = new EngLishNameEntity();
                            en.setName(listName.get(index).getName());
                            en.setAudioPath(listName.get(index).getAudioPath());
                            listRecommendName.add(en);
                        }
                    }
                }
            }
            if (listName == null) {
                listName = new ArrayList<>();
            }
            // The header row carries the recommendation list, an empty name and view type 1, and
            // is inserted at 0 even when no names came back.
            EngLishNameEntity entity = new EngLishNameEntity();
            entity.setListRecommendName(listRecommendName);
            entity.setName("");
            entity.setViewType(1);
            listName.add(0, entity);
            fillData();
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    EnglishNameListener englishNameListener = new EnglishNameListener() {
        @Override
        public void select(int type, int index, String name, String moudleUrl) {
            // The name and its audio URL are stored first because both the save path and the
            // result path read them.
            selectName = name;
            audioPath = moudleUrl;
            // Without a gender extra, types 1, 3 and 4 save to the server and type 2 jumps the
            // index. With a gender extra, type 2 still jumps the index, but any other type only
            // returns the name without saving; for example "女生" with type 4 just finishes with the
            // name.
            if (TextUtils.isEmpty(gender)||type == 2) {
            if(type==1){
                saveEnglishName();
            } else if (type == 2) {
                selectIndex(index, name);
            } else if (type == 3) {
                saveEnglishName();
            }else if (type == 4) {
                saveEnglishName();
            }
            } else {
                Intent intent = new Intent();
                intent.putExtra("englishName", selectName);
                setResult(RESULT_OK, intent);
                finish();
            }

        }

        @Override
        public void dialogCancel() {
        }
    };

    /**
     * 搜索
     */
    TextWatcher onSearchChange = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        private int strLength;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Every edit re-runs the search on the full current text, so clearing the field
            // restores the normal lists.
            setSearchData(arg0.toString());
        }
    };

    /**
     * No gender extra is added, so selections from this entry point are saved to the server.
     */
    public static void startSettingEnglishName(Context mContext) {
        Intent intent = new Intent(mContext, SettingEnglishNameActivity.class);
        mContext.startActivity(intent);
    }

    ImageView ivRecommendHint;
    EditText etSearch;
    RecyclerView recyclerSearch;
    TextView tvSearchDelete, tvSearchEmpty;
    CoordinatorLayout clNameContent;
    RecyclerView recyclerViewIndex;


    public class GridSpanSearchSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            // Each row's span count comes from the search list entry at that position, and an
            // empty list gives 0.
            if (listSearchName.size() == 0) {
                return 0;
            } else {
                return listSearchName.get(position).getSpanNum();
            }
        }
    }

    public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            // Each row's span count comes from listName, header row included, and an empty list
            // gives 0.
            if (listName.size() == 0) {
                return 0;
            } else {
                return listName.get(position).getSpanNum();
            }
        }
    }
}
