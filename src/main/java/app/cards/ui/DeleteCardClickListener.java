/*
 * Handles the confirm button of the delete-card dialog: it closes the dialog, puts the presenter's
 * view into its loading state and sends an update for the card rather than a removal. The request
 * carries the current user id and a CardM holding only the card id and status 4, sent through the
 * same updateBankCard call CardsPresenter uses, and DeleteCardCallback reports the outcome.
 */
package app.cards.ui;

import android.view.View;

import app.data.DataHandler;
import app.dialog.BaseDialog;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.api.models.emisor.CardM;
import com.telvanex.giro.api.models.user.UserCardBankM;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.cards.UpdateCardRequest;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;

import okhttp3.RequestBody;

public final class DeleteCardClickListener implements View.OnClickListener {
    public final CardListFragment fragment;
    public final BaseDialog dialog;
    public final CardM card;
    public DeleteCardClickListener(CardListFragment fragment, BaseDialog dialog, CardM card) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed before the request starts, so the dialog is gone whatever the reply.
        dialog.dismiss();

        final CardsPresenter presenter = fragment.presenter;
        // The user id comes from the application singleton, not from the fragment.
        final String userID = GeltGiroApp.getInstance().userId;
        final int cardId = card.getId();

        final CardsView cardsView = presenter.view;
        if (cardsView != null) cardsView.showLoading();

        final DeleteCardCallback callback = new DeleteCardCallback(presenter);

        // Request marking the card with status 4
        final UpdateCardRequest request = new UpdateCardRequest();
        request.setUser(new UserCardBankM());
        request.getUser().setId(userID);
        request.getUser().setCard(new CardM());
        final CardM idCard = request.getUser().getCard();
        if (idCard != null) idCard.setId(cardId);
        final CardM statusCard = request.getUser().getCard();
        if (statusCard != null) statusCard.setStatus(4);

        // Serialized the same way CardsPresenter.updateCard builds its body.
        final RequestBody body = BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request)));
        final DataHandler dataHandler = DataHandler.instance;
        dataHandler.transactionService.updateBankCard(cardId, body).enqueue(callback);
    }
}
