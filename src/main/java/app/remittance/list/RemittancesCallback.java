/*
 * Retrofit callback for loading the remittance list. It hides the presenter's loading indicator,
 * then hands the remittances in body.data to showRemittances when the reply succeeds and its body
 * says "ok". Other replies and transport failures go to onRemesadorasKO, with either the server's
 * Error or one built locally.
 */
package app.remittance.list;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.models.remittance.RemittanceM;
import com.telvanex.giro.api.responsemodels.remittance.ResponseGetRemittances;
import com.telvanex.giro.api.responsemodels.remittance.ResponseGetRemittancesData;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public final class RemittancesCallback implements Callback<ResponseGetRemittances> {

    public final RemittancesPresenter presenter;

    public RemittancesCallback(RemittancesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<ResponseGetRemittances> call, Throwable t) {
        // No HTTP reply at all, so a locally built error with code 80001 is reported.
        RemittancesView view = this.presenter.view;
        if (view != null)
            view.onRemesadorasKO(new Error("80001", "", null, 4));
    }

    @Override
    public void onResponse(Call<ResponseGetRemittances> call, Response<ResponseGetRemittances> response) {
        // Loading is hidden before branching, so every HTTP reply clears it, good or bad.
        LoadingView view = this.presenter.view;
        if (view != null)
            view.hideLoading();

        Intrinsics.checkNotNull(response);
        if (response.isSuccessful()) {
            ResponseGetRemittances body = response.body();
            String msg = (body != null ? body.getResponse() : null);

            if (Intrinsics.areEqual(msg, "ok")) {
                RemittancesView view1 = this.presenter.view;
                if (view1 != null) {
                    // The code walks from body to data; if either is null, showRemittances
                    // receives null instead of a list, so the view must accept null.
                    ArrayList<RemittanceM> remittances = null;
                    ResponseGetRemittances body1 = response.body();
                    if (body1 != null) {
                        ResponseGetRemittancesData data = body1.getData();
                        if (data != null) {
                            remittances = data.getRemittances();
                        }
                    }
                    view1.showRemittances(remittances);
                }
            } else {
                RemittancesView view2 = this.presenter.view;
                // The body is present but not "ok": the server's own Error is forwarded, or null
                // when the body is missing.
                if (view2 != null)
                    view2.onRemesadorasKO((response.body() != null) ? response.body().getError() : null);
            }
        } else {
            // An HTTP error status is reported with code 80002, distinct from a transport failure.
            RemittancesView view3 = this.presenter.view;
            if (view3 != null)
                view3.onRemesadorasKO(new Error("80002", "", null, 4));
        }
    }
}
