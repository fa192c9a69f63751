/*
 * Feeds a ViewPager with one inflated page per card in the list; each page holds a CardBankView
 * given its card and its position for the background colour. Pages are the inflated views
 * themselves, which is what isViewFromObject and destroyItem rely on. Because getItemPosition
 * returns POSITION_NONE, the pager rebuilds every page after a data change.
 */
package app.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvanex.giro.R;
import com.telvanex.giro.api.models.emisor.CardM;
import com.telvanex.giro.ui.customs_views.cardbank.CardBankView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CardPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final Context context;
    /**
     * Held by reference, so getCount reads the size of the caller's list on each call.
     */
    public final List<CardM> cards;
    public final int layoutId;

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // Identity match works because instantiateItem returns the inflated view itself.
        return view == object;
    }

    public CardPagerAdapter(Context mContext, int id, List<CardM> items) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = mContext;
        this.layoutId = id;
        this.cards = items;
    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against the container; the view is added to the container further down instead.
        View view = LayoutInflater.from(this.context).inflate(this.layoutId, null);
        // The layout given as layoutId must contain a CardBankView with id cardBank; otherwise
        // findViewById returns null and setCard throws.
        CardBankView cardView = view.findViewById(R.id.cardBank);
        cardView.setCard(this.cards.get(position));
        cardView.setBackgroundColorCardPosition(position);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The position is stored as the view's tag so a page can be matched to its card index; for
        // example, page 2 carries Integer 2.
        view.setTag(Integer.valueOf(position));
        container.addView(view);
        return view;
    }

    // A page the pager lets go is taken out of the container.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        container.removeView((View) object);
    }

    // Always reports the item as changed so pages are rebuilt.
    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        return POSITION_NONE;
    }
}
