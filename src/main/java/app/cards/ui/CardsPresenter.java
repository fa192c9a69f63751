/*
 * Sends partial card updates for the user's cards and routes each reply to a callback that drives
 * the CardsView. Each public action builds a CardM holding only the changed field, then updateCard
 * adds the card id, wraps it in an UpdateCardRequest for the user, serializes it and enqueues
 * updateBankCard asynchronously. The view enters its loading state before the call, and the
 * callback hides it when a response arrives.
 */
package app.cards.ui;

import app.api.RemittanceRepository;
import app.base.BasePresenter;
import app.data.DataHandler;

import com.telvanex.giro.api.models.emisor.CardM;
import com.telvanex.giro.api.models.user.UserCardBankM;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.cards.UpdateCardRequest;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;

import retrofit2.Callback;

import com.telvanex.giro.api.responsemodels.base.BaseResponse;

public final class CardsPresenter extends BasePresenter<CardsView> {
    //PROPERTIES
    //PROPERTIES
    public final RemittanceRepository repository;


    //CONSTRUCTORS
    //CONSTRUCTORS
    public CardsPresenter(CardsView view) {
        super(view);
        repository = new RemittanceRepository();
    }

    /**
     * Renames the user's card; UpdateCardNameCallback reports the reply.
     */
    public final void updateAlias(String userId, CardM card, String alias) {
        CardM update = new CardM();
        update.setAlias(alias);
        // The alias is also handed to the callback, so onUpdateOK receives the name that was sent
        // rather than one read back from the reply.
        updateCard(userId, card.getId(), update, new UpdateCardNameCallback(this, alias));
    }

    /**
     * Makes the card the user's preferred one; FavoriteCallback reports the reply.
     */
    public final void markFavorite(String userId, CardM card) {
        CardM update = new CardM();
        update.setFavorite(true);
        // Favorite is only ever set to true here, so a successful reply reaches onFavOK(true).
        updateCard(userId, card.getId(), update, new FavoriteCallback(this, true));
    }

    private void updateCard(String userId, int cardId, CardM update, Callback<BaseResponse> callback) {
        if (view != null) view.showLoading();
        update.setId(cardId);
        UpdateCardRequest request = new UpdateCardRequest();
        request.setUser(new UserCardBankM());
        request.getUser().setId(userId);
        request.getUser().setCard(update);
        DataHandler.getInstance().getTransactionService()
                .updateBankCard(cardId, BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request))))
                .enqueue(callback);
    }
}
