/*
 * Hands the reply to a shipment-detail request to ShipmentDetailView. Loading is hidden, then
 * onDetalleEnvioOK receives the body's data or onDetalleEnvioKO receives an error. Every view call
 * is skipped when the presenter's view is null.
 */
package app.envio;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.envios.ResponseEnvio;
import com.telvanex.giro.api.responsemodels.envios.ResponseEnvioData;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class ShipmentDetailCallback implements Callback<ResponseEnvio> {
    public final ShipmentDetailPresenter presenter;

    public ShipmentDetailCallback(ShipmentDetailPresenter shipmentDetailPresenter) {
        presenter = shipmentDetailPresenter;
    }

    // Called when the request completes with an HTTP response.
    @Override
    public void onResponse(Call<ResponseEnvio> call, Response<ResponseEnvio> response) {
        if (presenter.view != null) {
            LoadingView loadingView = presenter.view;
            loadingView.hideLoading();
        }
        if (response.isSuccessful()) {
            // Intrinsics.areEqual compares null-safely, so a missing body falls to the else branch
            // and reports a null error.
            if (kotlin.jvm.internal.Intrinsics.areEqual(response.body() != null ? response.body().getResponse() : null, "ok")) {
                if (presenter.view != null) {
                    ShipmentDetailView shipmentDetailView = presenter.view;
                    // On this branch the body's response field held "ok", so data is whatever the
                    // body's data field holds; the view must accept it being null.
                    ResponseEnvioData data = null;
                    ResponseEnvio envio = response.body();
                    if (envio != null) {
                        data = envio.data;
                    }
                    shipmentDetailView.onDetalleEnvioOK(data);
                }
            } else if (presenter.view != null) {
                ShipmentDetailView shipmentDetailView2 = presenter.view;
                shipmentDetailView2.onDetalleEnvioKO(response.body() != null ? response.body().getError() : null);
            }
        } else if (presenter.view != null) {
            ShipmentDetailView shipmentDetailView3 = presenter.view;
            // 80002 marks a response that is not successful; onFailure uses 80001.
            shipmentDetailView3.onDetalleEnvioKO(new Error("80002", "", null, 4));
        }
    }

    // Called when the request fails.
    @Override
    public void onFailure(Call<ResponseEnvio> call, Throwable t) {
        if (presenter.view != null) {
            ShipmentDetailView shipmentDetailView = presenter.view;
            shipmentDetailView.onDetalleEnvioKO(new Error("80001", "", null, 4));
        }
    }
}
