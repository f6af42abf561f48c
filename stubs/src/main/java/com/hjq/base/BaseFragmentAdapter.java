// Stand-in for com.hjq.base.BaseFragmentAdapter (AndroidProject base module): a FragmentPagerAdapter
// over a list of fragments that remembers the page currently shown.
package com.hjq.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> mFragments = new ArrayList<>();
    private F mCurrentFragment;

    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    public void addFragment(F fragment) {
        mFragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public F getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentFragment = (F) object;
        super.setPrimaryItem(container, position, object);
    }

    public F getCurrentFragment() {
        return mCurrentFragment;
    }
}
