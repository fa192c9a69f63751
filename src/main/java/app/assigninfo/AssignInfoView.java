package app.assigninfo;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;

/**
 * onAsignarInfoOK takes no arguments; the response body is not forwarded.
 */
public interface AssignInfoView extends LoadingView {
    void onAsignarInfoOK();
    void onAsignarInfoKO(Error error);
}
