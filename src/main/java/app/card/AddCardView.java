/*
 * Callbacks a card-adding screen implements, on top of the loading calls of LoadingView.
 */
package app.card;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.models.transaction.TransactionM;

public interface AddCardView extends LoadingView {
    void onAddCardOK(TransactionM transaction);

    /**
     * error can be null when a successful reply carried no body.
     */
    void onAddCardKO(Error error);
}
