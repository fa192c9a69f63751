/*
 * Binds a CreateUserView to a newly built TransferRepository and adds no request methods of its
 * own.
 */
package app.send.home;

import app.api.TransferRepository;
import app.base.BasePresenter;

public final class CreateUserPresenter extends BasePresenter<CreateUserView> {
    //PROPERTIES
    //PROPERTIES
    public final TransferRepository repository;


    //CONSTRUCTORS
    //CONSTRUCTORS
    public CreateUserPresenter(CreateUserView view) {
        super(view);
        repository = new TransferRepository();
    }
}
