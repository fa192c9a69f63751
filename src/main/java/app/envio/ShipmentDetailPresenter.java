/*
 * Presenter for the shipment-detail screen; it binds a ShipmentDetailView through BasePresenter
 * and owns a RemittanceRepository created along with it.
 */
package app.envio;

import app.api.RemittanceRepository;
import app.base.BasePresenter;

public final class ShipmentDetailPresenter extends BasePresenter<ShipmentDetailView> {
    public final RemittanceRepository repository = new RemittanceRepository();

    public ShipmentDetailPresenter(ShipmentDetailView view) {
        super(view);
    }
}
