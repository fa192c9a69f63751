/*
 * Retrofit callback that RecoverPresenter.sendMail enqueues for the password-recovery request, so
 * it hides the loading that sendMail showed. A successful reply whose body response equals "ok"
 * yields onRecuperarOK. Any other successful reply yields onRecuperarKO with the body's error or
 * null. A non-2xx reply reports error code 80002, and a transport failure reports 80001.
 */
package app.recover;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RecoverCallback implements Callback<BaseResponse> {

	public final RecoverPresenter presenter;

	public RecoverCallback(RecoverPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
		RecoverView view = presenter.view;
		// This pairs with the showLoading call in sendMail.
		if (view != null) view.hideLoading();
		Intrinsics.checkNotNull(response);
		if (response.isSuccessful()) {
			if (Intrinsics.areEqual(response.body() != null ? response.body().getResponse() : null,
					"ok")) {
				RecoverView view2 = presenter.view;
				if (view2 != null) {
					view2.onRecuperarOK();
				}
			} else {
				RecoverView view2 = presenter.view;
				if (view2 != null) {
					view2.onRecuperarKO(response.body() != null ?
							response.body().getError() :
							null);
				}
			}
		} else {
			RecoverView view1 = presenter.view;
			if (view1 != null) {
				// mask 4: the third constructor argument takes its default value
				view1.onRecuperarKO(new Error("80002", "", null, 4));
			}
		}
	}

	@Override
	public void onFailure(Call<BaseResponse> call, Throwable t) {
		RecoverView view = presenter.view;
		if (view != null) view.onRecuperarKO(new Error("80001", "", null, 4));
	}
}
