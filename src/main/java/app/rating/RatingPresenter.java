/*
 * Presenter for the rating screen: BasePresenter keeps the RatingView, and each instance creates
 * its own RemittanceRepository.
 */
package app.rating;

import app.api.RemittanceRepository;
import app.base.BasePresenter;

public final class RatingPresenter extends BasePresenter<RatingView> {
	public final RemittanceRepository service = new RemittanceRepository();

	public RatingPresenter(RatingView view) {
		super(view);
	}
}
