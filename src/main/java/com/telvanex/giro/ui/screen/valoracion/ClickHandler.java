/*
 * One listener class serves both controls of the rating screen, and its action code picks the
 * branch: 0 submits a rating and 1 leaves the screen. Submitting reads the current remittance and
 * user id from the app singleton, and the star value and comment from the activity's views. It
 * then asks the presenter's view to show loading, nests the values in a user object inside the
 * request, and serializes it. The call is enqueued against the remittance's provider, and its
 * RatingCallback is bound to the same presenter so the reply reaches that screen.
 */
package com.telvanex.giro.ui.screen.valoracion;

import app.data.DataHandler;
import app.rating.RatingCallback;
import app.rating.RatingPresenter;
import app.rating.RatingView;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.R;
import com.telvanex.giro.api.models.remittance.RemittanceM;
import com.telvanex.giro.api.models.user.UserValoracionM;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.valoracion.ValoracionRequest;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;

import okhttp3.RequestBody;

public final class ClickHandler implements View.OnClickListener {
    // 0: send the rating, 1: close the screen
    public final int action;
    /**
     * Held as Object, but each branch casts it to ValoracionActivity, so any other type fails with
     * ClassCastException on the first click.
     */
    public final Object activity;

    public ClickHandler(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                ((ValoracionActivity) this.activity).onBackPressed();
            } else {
                throw null;
            }
        } else {
            // Without a remittance in the app singleton the click does nothing at all: no loading
            // indicator and no request.
            RemittanceM remittanceM = GeltGiroApp.getInstance().remittance;
            if (remittanceM != null) {
                RatingPresenter presenter = ((ValoracionActivity) this.activity).getPresenter();
                String userId = GeltGiroApp.getInstance().userId;
                int providerId = remittanceM.getProviderId();
                RatingBar ratingBar = (RatingBar) ((ValoracionActivity) this.activity).findViewById(R.id.ratingBar);
                // The bar's float value is truncated toward zero, so 3.5 stars is sent as 3.
                int rating = (int) ratingBar.getRating();
                EditText editText = (EditText) ((ValoracionActivity) this.activity).findViewById(R.id.edtComentario);
                String comment = editText.getText().toString();
                // Loading is shown only while the presenter still has a view attached.
                RatingView ratingView = presenter.view;
                if (ratingView != null) {
                    ratingView.showLoading();
                }
                RatingCallback ratingCallback = new RatingCallback(presenter);
                ValoracionRequest valoracionRequest = new ValoracionRequest();
                // The user object must exist before its id, rating and comment are set, since each
                // setter goes through getUser().
                valoracionRequest.setUser(new UserValoracionM());
                UserValoracionM valoracionUser = valoracionRequest.getUser();
                if (valoracionUser != null) {
                    valoracionUser.setId(userId);
                }
                UserValoracionM valoracionRating = valoracionRequest.getUser();
                if (valoracionRating != null) {
                    valoracionRating.setRating(rating);
                }
                // The text is always non-null here, so an empty field is sent as an empty comment.
                if (comment != null) {
                    UserValoracionM valoracionComment = valoracionRequest.getUser();
                    if (valoracionComment != null) {
                        valoracionComment.setComment(comment);
                    }
                }
                // The request is wrapped in BaseRequest, then RequestGenerator, and turned into an
                // OkHttp body.
                RequestBody request = BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(valoracionRequest)));
                DataHandler handler = DataHandler.instance;
                // The call runs asynchronously, and its outcome arrives later through the
                // callback, not in this method.
                handler.transactionService.rateProvider(providerId, request).enqueue(ratingCallback);
            }
        }
    }
}
