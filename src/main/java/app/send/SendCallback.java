/*
 * Retrofit callback that reports a send request's result to the SendPresenter's current view. A
 * successful HTTP reply whose body response equals "ok" yields onSendOK. Every other outcome goes
 * through LoadingView.AppUtils.showErrorWithDefaults instead of a dedicated failure method: the
 * body's error, which may be null, for a non-ok body; code 80002 for a non-2xx reply; and code
 * 80001 for a transport failure.
 */
package app.send;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SendCallback implements Callback<BaseResponse> {
	public final SendPresenter presenter;

	public SendCallback(SendPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
		SendView view = presenter.view;

		// Loading is hidden before the result is shown, on every HTTP reply.
		if (view != null) view.hideLoading();

		Intrinsics.checkNotNull(response);
		if (response.isSuccessful()) {
			if (Intrinsics.areEqual(response.body() != null ? response.body().getResponse() : null,
					"ok")) {
				SendView view2 = presenter.view;
				if (view2 != null) {
					view2.onSendOK();
				}
			} else {
				SendView view2 = presenter.view;
				// mask 2: the second argument of the error display takes its default value
				if (view2 != null)
					LoadingView.AppUtils.showErrorWithDefaults(view2, response.body() != null ?
							response.body().getError() :
							null, null, 2, null);
			}
		} else {
			// This uses the same error helper with a default second argument, like the non-ok
			// branch above.
			SendView view1 = presenter.view;
			if (view1 != null) LoadingView.AppUtils
					.showErrorWithDefaults(view1, new Error("80002", "", null, 4), null, 2, null);
		}
	}

	@Override
	public void onFailure(Call<BaseResponse> call, Throwable t) {
		SendView view = presenter.view;
		if (view != null) LoadingView.AppUtils
				.showErrorWithDefaults(view, new Error("80001", "", null, 4), null, 2, null);
	}
}
