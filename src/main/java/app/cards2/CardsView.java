package app.cards2;

import app.base.LoadingView;

import com.telvanex.giro.api.models.emisor.CardM;

import java.util.ArrayList;

/**
 * Receives a user's cards; null when they could not be loaded.
 */
public interface CardsView extends LoadingView {
    void onCards(ArrayList<CardM> cards);
}
