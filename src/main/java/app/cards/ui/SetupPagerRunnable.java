/*
 * Wires the fragment's pager once its cards are loaded: it sets the adapter, draws one pin per
 * card, restores or initialises the selected card, shows its details and finally registers the
 * fragment as page listener.
 */
package app.cards.ui;

import app.cards.CardPagerAdapter;
import com.telvanex.giro.ui.customs_views.pinview.PinView;

public final class SetupPagerRunnable implements Runnable {
    public final CardListFragment fragment;
    public SetupPagerRunnable(CardListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.getViewPager().setAdapter(fragment.cardAdapter);

        final PinView pinview = fragment.pinView;
        PinView.inflatePinsDefault(pinview, fragment.cards.size(), 0, 0, 0, 14);

        // With no earlier selection the first card is chosen, so the card list must not be empty
        // at this point.
        if (fragment.selectedCard == null) {
            fragment.selectedCard = fragment.cards.get(0);
            fragment.selectedIndex = 0;
        } else {
            fragment.getViewPager().setCurrentItem(fragment.selectedIndex);

            final CardPagerAdapter adapter = fragment.cardAdapter;
            fragment.selectedCard = adapter != null ? adapter.cards.get(fragment.selectedIndex) : null;
            pinview.selectPin(fragment.selectedIndex);
        }

        fragment.showCardDetails();
        // Because the listener is added after setCurrentItem, restoring the saved page does not
        // notify the fragment.
        fragment.getViewPager().addOnPageChangeListener(fragment);
    }
}
