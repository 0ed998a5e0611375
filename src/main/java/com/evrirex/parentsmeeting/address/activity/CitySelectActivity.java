/*
 * A three-level address picker (province, city, town) shown as ViewPager tabs. onCreate asks
 * AddressManagerBll for the city tree, and on success fillData builds the pages, restoring any
 * earlier choice carried in the Intent's "addressEntity" extra. Each CitySelectPager reports taps
 * through onCityItemSelect into cityChange, which drops deeper pages and titles, adds the next
 * level and moves to it. Choosing a town returns the filled AddressEntity under "citySelect" with
 * RESULT_OK and finishes. mLstPager, titleList and the three position fields are shared state that
 * the adapter reads each time it builds a page.
 */
package com.evrirex.parentsmeeting.address.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.address.AddressManagerBll;
import com.evrirex.parentsmeeting.address.R;
import com.evrirex.parentsmeeting.address.entity.AddressEntity;
import com.evrirex.parentsmeeting.address.entity.CityEntity;
import com.evrirex.parentsmeeting.address.page.CitySelectPager;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 城市地址页
 */
public class CitySelectActivity extends XesBaseActivity {

    ViewPager mCityiewPager;
    PagerSlidingTabStrip mPsTab;
    ImageButton imgBtnClose;
    /**
     * One pager per level reached: index 0 province, 1 city, 2 town. The adapter's getCount uses
     * this list's size, so titleList must hold at least as many entries.
     */
    protected List<BasePager> mLstPager = new ArrayList<>();
    private DataLoadEntity mDataLoadEntityMain;
    /**
     * Tab titles by level index. "请选择" marks a level whose page exists but has no choice yet.
     */
    private List<String> titleList = new ArrayList<>();
    MyPagerAdapter mCityAdapter;
    List<CityEntity> mLstCity;
    AddressEntity mAddressEntity;
    AddressManagerBll mAddressManagerBll;
    /**
     * These three positions index into the current list of their level, and -1 means nothing is
     * chosen. instantiateItem passes them to each page as the default highlight.
     */
    int provincePosition = -1;
    int cityPosition = -1;
    int townPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xesmall_city_select);
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mAddressManagerBll = new AddressManagerBll(mContext);
        // The order matters: initListener needs imgBtnClose from initView, and the callback
        // started by initData calls fillData, which uses mCityiewPager and mPsTab.
        initView();
        initListener();
        initData();
    }

    /**
     * @description 初始化view
     */
    private void initView() {
        mCityiewPager = findViewById(R.id.vp_city_select_content);
        mPsTab = findViewById(R.id.pstab_city_select_title);
        imgBtnClose = findViewById(R.id.imgbtn_city_select_close);
        mPsTab.setTextSize(16);
        mPsTab.setUnderlineHeight(3);
        mPsTab.setTabPaddingLeftRight(20);
        mPsTab.setIndicatorHeight(5);
        mPsTab.setTypeface(Typeface.DEFAULT, 0);
        mPsTab.setDividerColor(getResources().getColor(R.color.white));
    }

    /**
     * @description 初始化数据
     */
    private void initData() {
        mAddressEntity = new AddressEntity();
        titleList.add("请选择");
        mLstCity = new ArrayList<>();
        mDataLoadEntityMain = new DataLoadEntity(mContext);
        // 获取城市三级联动列表数据
        mAddressManagerBll.getDefaultCityList(mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // objData[1] carries a result type. The list in objData[0] is used only when that
                // type equals dataType_success; for any other type the callback does nothing and
                // no page is shown.
                int dataType = (int) objData[1];
                if (dataType == AddressManagerBll.dataType_success) {
                    mLstCity = (ArrayList<CityEntity>) objData[0];
                    fillData();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // The pager stays empty after a failed load.
                XesToastUtils.showToast(failMsg);
            }
        });
    }

    /**
     * @description 填充数据
     */
    private void fillData() {
        // The list is cleared so that a repeated call rebuilds the pages instead of appending to
        // the old ones.
        mLstPager.clear();
        //初始化view并设置默认的值
        int selectData = initSelectData();
        // The first call creates the adapter and binds the tab strip once. Later calls only point
        // the adapter at titleList and refresh it.
        if (mCityAdapter == null) {
            mCityAdapter = new MyPagerAdapter(titleList);
            mCityiewPager.setAdapter(mCityAdapter);
            setPagerSlidingTabStrip();
        } else {
            mCityAdapter.setList(titleList);
            mCityAdapter.notifyDataSetChanged();

        }
        // This opens the deepest restored level, for example page 2 when a town was matched.
        mCityiewPager.setCurrentItem(selectData);
    }

    /**
     * @description 初始化默认数据
     */
    private int initSelectData() {
        // The launching Intent must carry extras with a non-null "addressEntity", because both
        // results are dereferenced directly. This replaces the empty entity made in initData, so
        // later choices are written into this one.
        mAddressEntity = (AddressEntity) getIntent().getExtras().getSerializable("addressEntity");
        // With no stored province, only the province page is built, with no highlight
        // (provincePosition is still -1).
        if (!TextUtils.isEmpty(mAddressEntity.getProvinceName())) {
            return setDefaultPosition(mAddressEntity);
        } else {
            CitySelectPager citySelectPager = new CitySelectPager(mContext, 0, mLstCity, onCityItemSelect, provincePosition);
            mLstPager.add(citySelectPager);
            return 0;
        }
    }


    /**
     * @description 设置默认位置
     */
    private int setDefaultPosition(AddressEntity addressEntity) {
        // Each level is matched by id with a linear search. If no id matches, provincePosition
        // stays -1, but the province page is still added and its title still takes the stored
        // name.
        for (int i = 0; i < mLstCity.size(); i++) {
            if (mLstCity.get(i).getId().equals(addressEntity.getProvinceId())) {
                provincePosition = i;
                break;
            }
        }
        CitySelectPager citySelectPager = new CitySelectPager(mContext, 0, mLstCity, onCityItemSelect, provincePosition);
        mLstPager.add(citySelectPager);
        titleList.set(0, addressEntity.getProvinceName());
        // The city search runs only when a province matched, and the town search only when a city
        // matched. Restoration stops at the first level that fails to match.
        if (provincePosition != -1) {
            List<CityEntity> lstTownData = mLstCity.get(provincePosition).getChildLst();
            for (int j = 0; j < lstTownData.size(); j++) {
                if (lstTownData.get(j).getId().equals(addressEntity.getCityId())) {
                    cityPosition = j;
                    break;
                }
            }
        }
        if (cityPosition != -1) {
            // titleList normally has one entry here, so add is the usual path. set covers a list
            // that already holds a city title.
            if (titleList.size() > 1) {
                titleList.set(1, addressEntity.getCityName());
            } else {
                titleList.add(addressEntity.getCityName());
            }
            CitySelectPager childPager = new CitySelectPager(mContext,
                    1, mLstCity.get(provincePosition).getChildLst(), onCityItemSelect, cityPosition);
            mLstPager.add(childPager);
            List<CityEntity> lstTownData = mLstCity.get(provincePosition).getChildLst().get(cityPosition).getChildLst();
            for (int j = 0; j < lstTownData.size(); j++) {
                if (lstTownData.get(j).getId().equals(addressEntity.getTownId())) {
                    townPosition = j;
                    break;
                }
            }
        }

        if (townPosition != -1) {
            if (titleList.size() > 2) {
                titleList.set(2, addressEntity.getTownName());
            } else {
                titleList.add(addressEntity.getTownName());
            }
            CitySelectPager childPager = new CitySelectPager(mContext,
                    2, mLstCity.get(provincePosition).getChildLst().get(cityPosition).getChildLst(), onCityItemSelect, townPosition);
            mLstPager.add(childPager);
            // The return value is the index of the deepest restored page. For example, if the
            // province and city match but the town id does not, two pages are built and 1 is
            // returned.
            return 2;
        }
        return cityPosition != -1 ? 1 : 0;
    }

    /**
     * @description 初始点击事件
     */
    private void initListener() {
        // Closing finishes without calling setResult, so the caller receives Activity's default
        // RESULT_CANCELED and no data.
        imgBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 设置标签栏
     */
    public void setPagerSlidingTabStrip() {
        // Called once from fillData, after the adapter has been set on mCityiewPager.
        int c = mContext.getResources().getColor(R.color.COLOR_20ABFF);
        mPsTab.setIndicatorColor(c);
        mPsTab.setViewPager(mCityiewPager);
        // Every callback of this listener is empty, so page changes trigger nothing here.
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * @description 选中地址回调
     */
    public interface OnCityItemSelectImpl {
        /**
         * @description 选中地址回调方法
         */
        void onSelect(int position, int cityLevel, CityEntity cityEntity);
    }

    /**
     * One callback instance is shared by every page. cityLevel tells cityChange which level was
     * tapped.
     */
    private OnCityItemSelectImpl onCityItemSelect = new OnCityItemSelectImpl() {
        @Override
        public void onSelect(int position, int cityLevel, CityEntity cityEntity) {
            cityChange(cityLevel, position, cityEntity);
        }
    };

    /**
     * @description 城市变化时调用
     */
    private void cityChange(int cityLevel, int position, CityEntity selectEntity) {
        // Picking a province resets the deeper positions and removes pages 1 and 2. Titles become
        // [province, "请选择"], and a city page with no highlight is added and shown. Index 2 is
        // removed before index 1 so that both indexes stay valid.
        if (cityLevel == 0) {
            provincePosition = position;
            cityPosition = -1;
            townPosition = -1;
            // The children come from mLstCity at this position, while the id and name come from
            // selectEntity, so the two must refer to the same entry.
            CityEntity cityEntity = mLstCity.get(position);
            if (mLstPager.size() == 2) {
                mLstPager.remove(1);
            } else if (mLstPager.size() == 3) {
                mLstPager.remove(2);
                mLstPager.remove(1);
            }
            titleList.clear();
            titleList.add(selectEntity.getName());
            titleList.add("请选择");
            mAddressEntity.setProvinceId(selectEntity.getId());
            mAddressEntity.setProvinceName(selectEntity.getName());

            CitySelectPager citySelectPager = new CitySelectPager(mContext, 1, cityEntity.getChildLst(), onCityItemSelect, cityPosition);
            mLstPager.add(citySelectPager);
            mCityAdapter.setList(titleList);
            mCityAdapter.notifyDataSetChanged();
            // Both the adapter and the tab strip are refreshed so the tabs show the new titleList.
            mPsTab.notifyDataSetChanged();
            mCityiewPager.setCurrentItem(1);
        } else if (cityLevel == 1) {
            cityPosition = position;
            townPosition = -1;
            // set(1) needs at least two titles. The level-0 branch or restoration always provides
            // them before a city page can exist.
            titleList.set(1, selectEntity.getName());
            mAddressEntity.setCityId(selectEntity.getId());
            mAddressEntity.setCityName(selectEntity.getName());
            if (mLstPager.size() == 3) {
                mLstPager.remove(2);
            }
            if (titleList.size() == 2) {
                titleList.add("请选择");
            } else {
                titleList.set(2, "请选择");
            }
            CitySelectPager citySelectPager = new CitySelectPager(mContext, 2, mLstCity.get(provincePosition).getChildLst().get(cityPosition).getChildLst(), onCityItemSelect, townPosition);
            mLstPager.add(citySelectPager);
            mCityAdapter.setList(titleList);
            mCityAdapter.notifyDataSetChanged();
            mPsTab.notifyDataSetChanged();
            mCityiewPager.setCurrentItem(2);
        } else if (cityLevel == 2) {
            mAddressEntity.setTownId(selectEntity.getId());
            mAddressEntity.setTownName(selectEntity.getName());
            townPosition = position;
            titleList.set(2, selectEntity.getName());
            mCityAdapter.setList(titleList);
            mCityAdapter.notifyDataSetChanged();
            mPsTab.notifyDataSetChanged();
            setFinshData();
        }
    }

    /**
     * @description 点击完成回传数据
     */
    private void setFinshData() {
        Intent dataIntent = new Intent();
        Bundle dataBundle = new Bundle();
        // The result uses the key "citySelect", which differs from the input key "addressEntity".
        dataBundle.putSerializable("citySelect", mAddressEntity);
        dataIntent.putExtras(dataBundle);
        setResult(RESULT_OK, dataIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * @description PagerAdapter
     */
    class MyPagerAdapter extends PagerAdapter {
        List<String> mLstSubject;
        /**
         * This counts how many coming getItemPosition calls answer POSITION_NONE.
         * notifyDataSetChanged sets it to the page count first, so ViewPager destroys and rebuilds
         * every existing page. For example, with 3 pages the first three calls return NONE and
         * later calls fall back to the default.
         */
        private int mChildCount = 0;

        public void setList(List<String> lstSubject) {
            mLstSubject = lstSubject;
        }

        public MyPagerAdapter(List<String> lstSubject) {
            mLstSubject = lstSubject;
        }

        @Override
        public int getCount() {
            // The count comes from the pagers, not the titles.
            return mLstPager.size();
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The object returned by instantiateItem is the page's root view itself, so identity
            // comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached. The pager stays in mLstPager and can be added again
            // later.
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // initData runs on every instantiation, and the highlight is then reapplied from the
            // position field of that level. Because getItemPosition forces rebuilds, this happens
            // again after each refresh.
            container.addView(mLstPager.get(position).getRootView());
            mLstPager.get(position).initData();
            if (position == 0) {
                ((CitySelectPager) mLstPager.get(position)).setDefaultPosition(provincePosition);
            } else if (position == 1) {
                ((CitySelectPager) mLstPager.get(position)).setDefaultPosition(cityPosition);
            } else if (position == 2) {
                ((CitySelectPager) mLstPager.get(position)).setDefaultPosition(townPosition);
            }
            return mLstPager.get(position).getRootView();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is looked up by page index, so titleList must be at least as long as
            // mLstPager.
            return mLstSubject.get(position).toString();
        }

    }

}
