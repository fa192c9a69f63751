package app.assign;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import j.b;
import j.b0;
import j.d_2;

/**
 * Reports one assign request to presenter.view; assignedValue goes to onAsignarOK unchanged.
 */
public final class AssignCallback implements d_2<BaseResponse> {
    public final AssignPresenter presenter;
    public final String assignedValue;

    public AssignCallback(AssignPresenter assignPresenter, String value) {
        presenter = assignPresenter;
        assignedValue = value;
    }

    // Called when the request completes with an HTTP response.
    @Override
    public void b(b<BaseResponse> call, b0<BaseResponse> response) {
        // presenter.view is re-checked before every use; with no view the outcome is dropped.
        if (presenter.view != null) {
            LoadingView loadingView = presenter.view;
            loadingView.hideLoading();
        }
        if (response.a()) {
            // With a null body, both this check and onAsignarKO receive null.
            if (!g.j.b.d_2.a(response.b != null ? response.b.getResponse() : null, "ok")) {
                if (presenter.view != null) {
                    AssignView assignView = presenter.view;
                    assignView.onAsignarKO(response.b != null ? response.b.getError() : null);
                }
            } else if (presenter.view != null) {
                AssignView onCrearCuentaKO = presenter.view;
                onCrearCuentaKO.onAsignarOK(assignedValue);
            }
        } else if (presenter.view != null) {
            AssignView assignView2 = presenter.view;
            // 80002 marks the path where response.a() is false; a() uses 80001.
            assignView2.onAsignarKO(new Error("80002", "", null, 4));
        }
    }

    // Called when the request fails.
    @Override
    public void a(b<BaseResponse> call, Throwable t) {
        if (presenter.view != null) {
            AssignView assignView = presenter.view;
            assignView.onAsignarKO(new Error("80001", "", null, 4));
        }
    }
}
