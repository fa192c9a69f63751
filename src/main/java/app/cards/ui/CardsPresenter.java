package app.cards.ui;

import app.api.RemittanceRepository;
import app.base.BasePresenter;

/**
 * Shared by the delete, favorite and rename callbacks, which read its view field.
 */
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
}
