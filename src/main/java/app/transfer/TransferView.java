package app.transfer;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;

/**
 * Receives the outcome of a transfer; the KO error may be null when the reply has no body.
 */
public interface TransferView extends LoadingView {
    void onMakeTransOK();

    void onMakeTransKO(Error error);
}
