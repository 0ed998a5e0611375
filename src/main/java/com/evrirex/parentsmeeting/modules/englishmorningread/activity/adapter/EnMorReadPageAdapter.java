/*
 * Supplies the pages of a ViewPager of reading materials, one page object per MaterialInfoEntity,
 * with the page kind chosen by the entity's type. instantiateItem builds and binds each page
 * object and keeps it in mMap under its position; destroyItem removes it and calls its onDestroy.
 * setCurrentIndex records which page is current, and getCurrentEnMorMaterialItem looks that
 * position up in the map, returning null when the pager has not built that page. Auto-play is
 * checked only when a page is instantiated, so the current index has to be set before the pager
 * builds that page.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.item.EnMorMaterialItemInterface;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.item.EnglishParagraphItemNew;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.item.EnglishWordItemNew;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.MaterialInfoEntity;

import java.util.HashMap;
import java.util.List;

public class EnMorReadPageAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MaterialInfoEntity> mMaterialInfoEntities;

    /**
     * Holds only the page objects the pager currently keeps alive, keyed by adapter position.
     */
    private HashMap<Integer, EnMorMaterialItemInterface> mMap;
    /**
     * Stays 0, the first page, until setCurrentIndex is called.
     */
    private int mIndex;

    public EnMorReadPageAdapter(Context context, List<MaterialInfoEntity> materialInfoEntities) {
        this.mContext = context;
        this.mMaterialInfoEntities = materialInfoEntities;
        mMap = new HashMap<>();
    }

    @Override
    public int getCount() {
        return mMaterialInfoEntities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pager keys each page by the returned item object rather than a View, so a view
        // matches when it is that item's root view.
        return view == ((EnMorMaterialItemInterface) object).getView();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        EnMorMaterialItemInterface anInterface;
        if (mInflater == null) {
            mInflater = LayoutInflater.from(container.getContext());
        }
        MaterialInfoEntity entity = mMaterialInfoEntities.get(position);
        // Types 1 and 2 get a paragraph item, type 0 a word layout, and every other type the
        // sentence layout of the same word item class.
        if (entity.getType() == 1 || entity.getType() == 2) {//短文、长文
            anInterface = new EnglishParagraphItemNew(mContext);
        } else if (entity.getType() == 0) {
            //单词音频
            anInterface = new EnglishWordItemNew(mContext, R.layout.item_english_word_new);
            EngMorReadConstant.logger.i("mEnglishWordItem:");
        } else {
            //句子音频
            anInterface = new EnglishWordItemNew(mContext, R.layout.item_english_sentence_new);
            EngMorReadConstant.logger.i("mEnglishSentenceItem:");
        }
        // The item's view is created and attached to the container before bindData fills it.
        container.addView(anInterface.initView(container));
        anInterface.bindData(entity, position);
        mMap.put(position, anInterface);

        // Only the current page auto-plays, and only if the original audio has not been played and
        // the video flag is 1. With mIndex 2, building page 2 plays it, while a neighbour page 3
        // built ahead does not.
        if (mIndex == position && !entity.isHasPlayYuanyin() && entity.getIsHaveVideo() == 1){
            anInterface.autoPlayYuanVideo();
        }
        return anInterface;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        EnMorMaterialItemInterface engMorMaterialItemInterface = (EnMorMaterialItemInterface) object;
        container.removeView(engMorMaterialItemInterface.getView());
        engMorMaterialItemInterface.onDestroy();
        // Dropping the entry makes getItem return null for positions the pager has released.
        mMap.remove(position);
    }


    public EnMorMaterialItemInterface getCurrentEnMorMaterialItem(){
        return getItem(mIndex);
    }

    public EnMorMaterialItemInterface getItem(int index){
        if (mMap.containsKey(index)) {
            return mMap.get(index);
        }
        return null;
    }

    public void setCurrentIndex(int currentIndex) {
        this.mIndex = currentIndex;
    }

    /**
     * Calls onDestroy on each live page but leaves the entries in the map.
     */
    public void onDestroy() {
        if (mMap != null && mMap.size() > 0) {
            for (EnMorMaterialItemInterface anInterface : mMap.values()) {
                anInterface.onDestroy();
            }
        }
    }
}
