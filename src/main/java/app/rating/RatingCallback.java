/*
 * Retrofit callback that turns a BaseResponse into rating outcomes on the RatingPresenter's
 * current view. A successful HTTP reply whose body response field equals "ok" yields
 * onValoracionOK. Any other successful reply yields onValoracionKO with the body's error, or null
 * when there is no body. A non-2xx reply reports error code 80002, and a transport failure reports
 * 80001.
 */
package app.rating;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RatingCallback implements Callback<BaseResponse> {

	public final RatingPresenter presenter;

	public RatingCallback(RatingPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
		RatingView view = presenter.view;
		// Loading is hidden before any outcome is reported, on every HTTP reply.
		if (view != null) view.hideLoading();
		Intrinsics.checkNotNull(response);
		if (response.isSuccessful()) {
			if (Intrinsics.areEqual(response.body() != null ? response.body().getResponse() : null,
					"ok")) {
				RatingView view2 = presenter.view;
				if (view2 != null) {
					view2.onValoracionOK();
				}
			} else {
				RatingView view2 = presenter.view;
				if (view2 != null) {
					view2.onValoracionKO(response.body() != null ?
							response.body().getError() :
							null);
				}
			}
		} else {
			// There is no usable body here, so a fixed error code stands in for the server's
			// error.
			RatingView view2 = presenter.view;
			if (view2 != null) {
				// mask 4: the third constructor argument takes its default value
				view2.onValoracionKO(new Error("80002", "", null, 4));
			}
		}
	}

	@Override
	public void onFailure(Call<BaseResponse> call, Throwable t) {
		RatingView view = presenter.view;
		if (view != null) view.onValoracionKO(new Error("80001", "", null, 4));
	}
}
