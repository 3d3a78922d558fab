/*
 * Keeps DownloadCacheActivity's edit state in step with its ViewPager. If the page changes while
 * editing, the fragment on the page being left has edit mode switched off. The shared editMode
 * flag is then reset to 0 and the right button label returns to "编辑". Scroll callbacks do nothing.
 */
package com.brireria.ledclazz.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brireria.ledclazz.fragment.DownloadingFragment;
import com.brireria.ledclazz.fragment.FinshDownFragment;

/*package-private*/class DownloadPageChangeListener implements ViewPager.OnPageChangeListener {
    final DownloadCacheActivity activity;

    /*package-private*/DownloadPageChangeListener(DownloadCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //如果在编辑状态下进行切换需要退出编辑
        if (activity.editMode == 1) {
            // Position 0 clears edit mode on fragments.get(1) when it is a DownloadingFragment.
            // Any nonzero position clears it on fragments.get(0) when it is a FinshDownFragment.
            if (position == 0) {
                Fragment fragment = activity.fragments.get(1);
                if (fragment instanceof DownloadingFragment) {
                    ((DownloadingFragment) fragment).setEditMode(false);
                }
            } else {
                Fragment fragment = activity.fragments.get(0);
                if (fragment instanceof FinshDownFragment) {
                    ((FinshDownFragment) fragment).setEditMode(false);
                }
            }
            // The flag and label are reset even if the instanceof check failed and no fragment was
            // changed.
            activity.editMode = 0;
            activity.rightButton.setText("编辑");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
