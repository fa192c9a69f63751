/*
 * Turns the reply to an assign request into one call on the presenter's view. Loading is hidden
 * first, then the view gets either onAsignarOK with the value given at construction or onAsignarKO
 * with an error. Every view call is skipped when the presenter's view is null, so a reply that
 * arrives after the view is gone does nothing.
 */
package app.assign;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class AssignCallback implements Callback<BaseResponse> {
    public final AssignPresenter presenter;
    /**
     * Kept only to be handed back to onAsignarOK, so the view learns which value this request was
     * made for.
     */
    public final String assignedValue;

    public AssignCallback(AssignPresenter assignPresenter, String value) {
        presenter = assignPresenter;
        assignedValue = value;
    }

    // Called when the request completes with an HTTP response.
    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // Loading is hidden before the outcome is examined, so it ends on every HTTP response,
        // whether it turns out OK or KO.
        if (presenter.view != null) {
            LoadingView loadingView = presenter.view;
            loadingView.hideLoading();
        }
        if (response.isSuccessful()) {
            // Intrinsics.areEqual is null-safe. A missing body gives null, which does not equal
            // "ok", so an empty 2xx reply goes to onAsignarKO with a null error.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(response.body() != null ? response.body().getResponse() : null, "ok")) {
                if (presenter.view != null) {
                    AssignView assignView = presenter.view;
                    assignView.onAsignarKO(response.body() != null ? response.body().getError() : null);
                }
            } else if (presenter.view != null) {
                AssignView assignView = presenter.view;
                assignView.onAsignarOK(assignedValue);
            }
        } else if (presenter.view != null) {
            AssignView assignView2 = presenter.view;
            // 80002 marks a response that is not successful; onFailure uses 80001.
            assignView2.onAsignarKO(new Error("80002", "", null, 4));
        }
    }

    // Called when the request fails.
    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (presenter.view != null) {
            AssignView assignView = presenter.view;
            assignView.onAsignarKO(new Error("80001", "", null, 4));
        }
    }
}
