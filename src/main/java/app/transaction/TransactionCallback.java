/*
 * Retrofit callback that passes transaction data to the TransactionPresenter's view only when the
 * HTTP reply is successful and the body's response field equals "ok". Non-ok bodies, non-2xx
 * replies and transport failures lead to no view call at all. Unlike the other callbacks, this one
 * makes no loading call.
 */
package app.transaction;

import com.telvanex.giro.api.responsemodels.payments.ResponseTransaction;
import com.telvanex.giro.api.responsemodels.payments.ResponseTransactionData;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionCallback implements Callback<ResponseTransaction> {
	public final TransactionPresenter presenter;

	public TransactionCallback(TransactionPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(Call<ResponseTransaction> call, Response<ResponseTransaction> response) {
		Intrinsics.checkNotNull(response);
		if (response.isSuccessful()) {
			if (Intrinsics.areEqual(response.body() != null ? response.body().getResponse() : null,
					"ok")) {
				TransactionView view = presenter.view;
				if (view != null) {
					ResponseTransaction body = response.body();
					// The data stays null when the body is missing, so onTransaction can receive
					// null.
					ResponseTransactionData data = null;
					if (body != null) {
						data = body.data;
						// data is a lateinit property: reading it unset fails
						if (data == null) {
							Intrinsics.throwUninitializedPropertyAccessException("data");
							throw null;
						}
					}
					view.onTransaction(data);
				}
			}
		}
	}

	@Override
	public void onFailure(Call<ResponseTransaction> call, Throwable t) {
	}
}
