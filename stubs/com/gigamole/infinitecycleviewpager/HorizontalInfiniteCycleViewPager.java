// Stand-in for com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager: a ViewPager that,
// given an adapter with 3 or more pages, wraps it so paging past the last page comes back to the
// first (and the other way); getRealItem() gives the page index in the caller's adapter.
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class HorizontalInfiniteCycleViewPager extends ViewPager {
    /** How many times the real pages are repeated on each side of the starting page. */
    private static final int CYCLES = 500;

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter != null && adapter.getCount() >= 3) {
            super.setAdapter(new CycleAdapter(adapter));
            super.setCurrentItem(CYCLES * adapter.getCount(), false);
        } else {
            super.setAdapter(adapter);
        }
    }

    /** Index of the shown page in the adapter the caller set. */
    public int getRealItem() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof CycleAdapter) {
            return getCurrentItem() % ((CycleAdapter) adapter).real.getCount();
        }
        return getCurrentItem();
    }

    /** Shows the page at index item of the caller's adapter, moving the shortest way round. */
    @Override
    public void setCurrentItem(int item) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof CycleAdapter) {
            int count = ((CycleAdapter) adapter).real.getCount();
            int delta = Math.floorMod(item - getRealItem(), count);
            if (delta > count / 2) {
                delta -= count;
            }
            item = getCurrentItem() + delta;
        }
        super.setCurrentItem(item);
    }

    /** Repeats the real adapter's pages CYCLES times before and after the start. */
    private static final class CycleAdapter extends PagerAdapter {
        final PagerAdapter real;

        CycleAdapter(PagerAdapter real) {
            this.real = real;
        }

        @Override
        public int getCount() {
            return real.getCount() * CYCLES * 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, position % real.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, position % real.getCount(), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, position % real.getCount(), object);
        }
    }
}
