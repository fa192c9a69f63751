/*
 * Maps the reply to an assign-info request onto AssignInfoView. Loading is hidden first, then the
 * view gets onAsignarInfoOK with no data or onAsignarInfoKO with an error. Each view call is
 * guarded by a null check on the presenter's view, so replies that arrive after the view is
 * detached are dropped.
 */
package app.assigninfo;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class AssignInfoCallback implements Callback<BaseResponse> {
    /**
     * The view is read from the presenter on each callback rather than kept here, so a view
     * detached between request and reply is seen as null.
     */
    public final AssignInfoPresenter presenter;

    public AssignInfoCallback(AssignInfoPresenter assignInfoPresenter) {
        presenter = assignInfoPresenter;
    }

    // Called when the request completes with an HTTP response.
    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (presenter.view != null) {
            LoadingView loadingView = presenter.view;
            loadingView.hideLoading();
        }
        if (response.isSuccessful()) {
            // Success needs both a 2xx status and a body whose response field equals "ok". A 2xx
            // reply with any other value reports the body's error, and one with no body reports a
            // null error.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(response.body() != null ? response.body().getResponse() : null, "ok")) {
                if (presenter.view != null) {
                    AssignInfoView assignInfoView = presenter.view;
                    assignInfoView.onAsignarInfoKO(response.body() != null ? response.body().getError() : null);
                }
            } else if (presenter.view != null) {
                AssignInfoView assignInfoView = presenter.view;
                assignInfoView.onAsignarInfoOK();
            }
        } else if (presenter.view != null) {
            AssignInfoView assignInfoView2 = presenter.view;
            // 80002 marks a response that is not successful; onFailure uses 80001.
            assignInfoView2.onAsignarInfoKO(new Error("80002", "", null, 4));
        }
    }

    // Called when the request fails.
    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (presenter.view != null) {
            AssignInfoView assignInfoView = presenter.view;
            assignInfoView.onAsignarInfoKO(new Error("80001", "", null, 4));
        }
    }
}
