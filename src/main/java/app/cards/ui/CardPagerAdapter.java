/*
 * Supplies a ViewPager with one page per card in a list: each page is inflated from the given
 * layout, its CardBankView is filled with the card at that position, and the page view itself is
 * returned as the key object. Because the key is the view, isViewFromObject compares by identity
 * and destroyItem casts the key back to a View to remove it.
 */
package app.cards.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.telvanex.giro.R;
import com.telvanex.giro.api.models.emisor.CardM;
import com.telvanex.giro.ui.customs_views.cardbank.CardBankView;

import java.util.List;

public final class CardPagerAdapter extends PagerAdapter {
    //PROPERTIES
    //PROPERTIES
    public final Context context;
    public final int layoutId;
    /**
     * The constructor stores the caller's list reference, and getCount and instantiateItem read it
     * on every call, so positions index straight into that list.
     */
    public final List<CardM> items;


    //CONSTRUCTORS
    //CONSTRUCTORS
    public CardPagerAdapter(Context mContext, int layoutId, List<CardM> items) {
        super();

        this.context = mContext;
        this.layoutId = layoutId;
        this.items = items;
    }


    //COUNT
    //COUNT
    @Override
    public int getCount() {
        return items.size();
    }


    //INSTANTIATE-DESTROY
    //INSTANTIATE-DESTROY
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent, so the layout params of the layout's root are not applied;
        // the view is attached by container.addView below.
        final View view = LayoutInflater.from(context)
                .inflate(layoutId, null);
        final CardBankView cardBankView = view.findViewById(R.id.cardBank);
        cardBankView.setCard(items.get(position));
        cardBankView.setBackgroundColorCardPosition(position);


        view.setTag(position);
        container.addView(view);

        return view;
    }

    /**
     * A page the pager lets go is taken out of the container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    //IS-VIEW-FROM-OBJECT
    //IS-VIEW-FROM-OBJECT
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
