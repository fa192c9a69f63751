/*
 * Presenter for a RemittancesView. It creates its own RemittanceRepository and exposes it as the
 * public model field.
 */
package app.remittance.list;

import app.api.RemittanceRepository;
import app.base.BasePresenter;

public final class RemittancesPresenter extends BasePresenter<RemittancesView> {

    public final RemittanceRepository model;

    public RemittancesPresenter(RemittancesView view) {
        super(view);
        this.model = new RemittanceRepository();
    }
}
