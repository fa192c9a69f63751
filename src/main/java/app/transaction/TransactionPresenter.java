/*
 * Presenter for the transaction screen: BasePresenter keeps the TransactionView, and each instance
 * creates its own RemittanceRepository.
 */
package app.transaction;

import app.api.RemittanceRepository;
import app.base.BasePresenter;

public final class TransactionPresenter extends BasePresenter<TransactionView> {
	public final RemittanceRepository service = new RemittanceRepository();

	public TransactionPresenter(TransactionView view) {
		super(view);
	}
}
