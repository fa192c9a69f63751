/*
 * Sends the two user-service requests of a transfer: creating a user from a device model, and
 * creating a receiver for a given user. Both wrap their model in BaseRequest and RequestGenerator,
 * turn it into a body with BodyGenerator, and enqueue the call on the shared DataHandler's
 * userService. They return at once and deliver the outcome only through the callback.
 */
package app.api;

import app.base.DataLoader;
import app.data.DataHandler;

import com.telvanex.giro.api.models.device.DeviceM;
import com.telvanex.giro.api.models.receptor.Receptor;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.crearreceptor.CrearReceptorRequest;
import com.telvanex.giro.api.responsemodels.crearreceptor.ResponseCreateReceptor;
import com.telvanex.giro.api.responsemodels.createuser.ResponseCreateUser;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;

import retrofit2.Callback;

/**
 * The user and receiver requests of a transfer.
 */
public final class TransferRepository extends DataLoader {
    public TransferRepository() {
    }

    /**
     * Creates a user from this device, for a transfer made without an account.
     */
    public final void createUser(Callback<ResponseCreateUser> callback) {
        // A new DeviceM is sent on each call, carrying whatever its constructor sets.
        DataHandler.getInstance().userService
                .createUser(BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(new DeviceM()))))
                .enqueue(callback);
    }

    /**
     * userId goes to the service as its own argument; the body holds only the receptor.
     */
    public final void createReceptor(String userId, Receptor receptor, Callback<ResponseCreateReceptor> callback) {
        CrearReceptorRequest request = new CrearReceptorRequest();
        request.setReceptor(receptor);
        DataHandler.getInstance().userService
                .createReceptor(userId, BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request))))
                .enqueue(callback);
    }
}
