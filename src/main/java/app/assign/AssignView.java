/*
 * Screen contract for assign: loading control plus one success callback and one failure callback.
 */
package app.assign;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;

public interface AssignView extends LoadingView {
    void onAsignarOK(String value);
    void onAsignarKO(Error error);
}
