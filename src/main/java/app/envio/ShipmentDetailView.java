/*
 * Screen contract for shipment details: loading control, a success callback with the response
 * data, and a failure callback with an error.
 */
package app.envio;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.envios.ResponseEnvioData;

public interface ShipmentDetailView extends LoadingView {
    void onDetalleEnvioOK(ResponseEnvioData data);
    void onDetalleEnvioKO(Error error);
}
