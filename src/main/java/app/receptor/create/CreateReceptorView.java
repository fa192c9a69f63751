/*
 * Screen callbacks for a receptor creation; success may hand over a null receptor.
 */
package app.receptor.create;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.models.receptor.Receptor;

public interface CreateReceptorView extends LoadingView {
    void onCreateReceptorKO(Error error);

    void onCreateReceptorOK(Receptor receptor);
}
