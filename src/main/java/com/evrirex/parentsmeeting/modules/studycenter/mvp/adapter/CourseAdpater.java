/*
 * Supplies one course-info fragment per card to a view pager, passing the subject id and the
 * card's id as fragment arguments and using the card name as the tab title. Since the adapter
 * saves state, fragments of pages scrolled away are destroyed and their state is kept, and a page
 * coming back may be restored from that state rather than built again by getItem.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.fragment.CourseInfoFrament;

import java.util.ArrayList;
import java.util.List;

public class CourseAdpater extends FragmentStatePagerAdapter {

    protected Logger logger = LoggerFactory.getLogger("sclog");

    private List<Card> mData = new ArrayList<>();

    private String mSubjectId;


    public CourseAdpater(FragmentManager fm, List<Card> cardList,
                         String subjectId) {
        super(fm);
        // Keeps the caller's list itself, not a copy, so the page count follows that list.
        this.mData = cardList;
        this.mSubjectId = subjectId;
    }

    @Override
    public Fragment getItem(int position) {
        logger.d("getItem position=" + position);
        CourseInfoFrament frament = new CourseInfoFrament();
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", mSubjectId);
        bundle.putString("couStatus", mData.get(position).getId());

        frament.setArguments(bundle);
        return frament;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        logger.d("instantiateItem position=" + position);
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        logger.d("destroyItem position=" + position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getName();
    }

    /**
     * Only fragments built by later getItem calls see the new id; fragments already created keep
     * their old arguments.
     */
    public void notifySubjectChanged(String subjectId) {
        this.mSubjectId = subjectId;
    }
}
