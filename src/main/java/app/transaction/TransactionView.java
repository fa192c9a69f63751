/*
 * Loading view that receives transaction data; the argument is null when an "ok" reply had no
 * body.
 */
package app.transaction;

import app.base.LoadingView;

import com.telvanex.giro.api.responsemodels.payments.ResponseTransactionData;

public interface TransactionView extends LoadingView {
	void onTransaction(ResponseTransactionData data);
}
