package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * FragmentPagerAdapter that tells its subclass, through onPreAttach, about a fragment the manager
 * still holds for a page before the pager attaches it again, so the page can be given the data
 * now at its position.
 */
public abstract class FixedFragmentPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public FixedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The tag is the one FragmentPagerAdapter gives the page's fragment when it adds it.
        Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + getItemId(position));
        if (fragment != null) {
            onPreAttach(fragment, position);
        }
        return super.instantiateItem(container, position);
    }

    /**
     * Called with a fragment made earlier for this position, just before it is attached again.
     */
    protected void onPreAttach(Fragment fragment, int position) {
    }
}
