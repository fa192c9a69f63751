package app.assigninfo;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import j.b;
import j.b0;
import j.d_2;

/**
 * Reports one assign-info request; success carries no data, only onAsignarInfoOK().
 */
public final class AssignInfoCallback implements d_2<BaseResponse> {
    public final AssignInfoPresenter presenter;

    public AssignInfoCallback(AssignInfoPresenter assignInfoPresenter) {
        presenter = assignInfoPresenter;
    }

    // Called when the request completes with an HTTP response.
    @Override
    public void b(b<BaseResponse> call, b0<BaseResponse> response) {
        // Loading is hidden before any outcome; each later view use is null-checked.
        if (presenter.view != null) {
            LoadingView loadingView = presenter.view;
            loadingView.hideLoading();
        }
        if (response.a()) {
            // With a null body, onAsignarInfoKO receives a null error.
            if (!g.j.b.d_2.a(response.b != null ? response.b.getResponse() : null, "ok")) {
                if (presenter.view != null) {
                    AssignInfoView assignInfoView = presenter.view;
                    assignInfoView.onAsignarInfoKO(response.b != null ? response.b.getError() : null);
                }
            } else if (presenter.view != null) {
                AssignInfoView onCrearCuentaKO = presenter.view;
                onCrearCuentaKO.onAsignarInfoOK();
            }
        } else if (presenter.view != null) {
            AssignInfoView assignInfoView2 = presenter.view;
            // 80002 marks the path where response.a() is false; a() uses 80001.
            assignInfoView2.onAsignarInfoKO(new Error("80002", "", null, 4));
        }
    }

    // Called when the request fails.
    @Override
    public void a(b<BaseResponse> call, Throwable t) {
        if (presenter.view != null) {
            AssignInfoView assignInfoView = presenter.view;
            assignInfoView.onAsignarInfoKO(new Error("80001", "", null, 4));
        }
    }
}
