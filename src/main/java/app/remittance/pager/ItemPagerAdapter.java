/*
 * PagerAdapter over a fixed list of views that are already built. The key object of each page is
 * the view itself: instantiateItem adds the view and returns it, isViewFromObject compares by
 * identity, and destroyItem removes it again.
 */
package app.remittance.pager;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ItemPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public final List<View> items;

    public ItemPagerAdapter(List<? extends View> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = (List<View>) items;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        View view = this.items.get(position);
        // The page view keeps its index as an Integer tag. It must not already have a parent, or
        // addView throws.
        view.setTag(Integer.valueOf(position));
        viewGroup.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        return view == object;
    }
}
