/*
 * Callbacks a card screen implements to learn the outcome of delete, favorite and rename requests,
 * with the loading state inherited from LoadingView.
 */
package app.cards.ui;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;

public interface CardsView extends LoadingView {
    void onDeleteOK();
    void onDeleteKO(Error error);

    void onFavOK(boolean favorite);
    void onFavKO(Error error);

    void onUpdateOK(String name);
    void onUpdateKO(Error error);
}
