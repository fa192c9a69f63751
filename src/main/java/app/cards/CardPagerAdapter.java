package app.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvanex.giro.R;
import com.telvanex.giro.api.models.emisor.CardM;
import com.telvanex.giro.ui.customs_views.cardbank.CardBankView;

import g.j.b.d_2;

import java.util.List;

/**
 * One CardBankView page per CardM; the list is held by reference, not copied.
 */
public final class CardPagerAdapter extends e.x.a.a_2 {
    public final Context context;
    public final List<CardM> cards;
    public final int layoutId;

    @Override
    public boolean g(View view, Object object) {
        d_2.e(view, "view");
        d_2.e(object, "object");
        // Identity match works because f returns the inflated view itself.
        return view == object;
    }

    public CardPagerAdapter(Context mContext, int id, List<CardM> items) {
        d_2.e(mContext, "mContext");
        d_2.e(items, "items");
        this.context = mContext;
        this.layoutId = id;
        this.cards = items;
    }

    @Override
    public int c() {
        return this.cards.size();
    }

    @Override
    public Object f(ViewGroup container, int position) {
        d_2.e(container, "container");
        // A null parent means the root's layout_* attributes are ignored; addView attaches it.
        View view = LayoutInflater.from(this.context).inflate(this.layoutId, (ViewGroup) null);
        // layoutId must contain a CardBankView with id cardBank.
        CardBankView cardView = (CardBankView) view.findViewById(R.id.cardBank);
        cardView.setCard(this.cards.get(position));
        cardView.setBackgroundColorCardPosition(position);
        d_2.d(view, "view");
        // Tag holds the page index, e.g. 2 for the third card.
        view.setTag(Integer.valueOf(position));
        container.addView(view);
        return view;
    }

    // Pages are left attached to the container.
    @Override
    public void a(ViewGroup container, int position, Object object) {
        d_2.e(container, "container");
        d_2.e(object, "object");
    }

    // Always reports the item as changed so pages are rebuilt.
    @Override
    public int d(Object object) {
        d_2.e(object, "object");
        return -2;
    }
}
