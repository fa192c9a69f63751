/*
 * Loading view told of rating outcomes; onValoracionKO may receive a null error.
 */
package app.rating;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;

public interface RatingView extends LoadingView {
	void onValoracionOK();

	void onValoracionKO(Error error);
}
