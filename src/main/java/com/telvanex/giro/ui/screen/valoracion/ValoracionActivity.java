/*
 * The rating screen inflates its layout, wires the continue button to submit (ClickHandler action
 * 0) and the close icon to back (action 1), and acts as the presenter's RatingView. Success and
 * back both return to MainActivity; a failed submission shows an error and leaves the user here to
 * retry.
 */
package com.telvanex.giro.ui.screen.valoracion;

import app.base.LoadingView.AppUtils;
import app.rating.RatingPresenter;
import app.rating.RatingView;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.telvanex.giro.R;
import com.telvanex.giro.ui.base.BaseActivity;
import com.telvanex.giro.ui.screen.main.MainActivity;

public final class ValoracionActivity extends BaseActivity implements RatingView {
    /**
     * Created with this screen as its view and exposed through getPresenter so ClickHandler can
     * submit through it.
     */
    private final RatingPresenter presenter = new RatingPresenter(this);

    public final RatingPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onBackPressed() {
        // Back returns to MainActivity with clear-top, the same route as a successful rating,
        // rather than just finishing.
        AppUtils.navigateToActivityClearTop(this, MainActivity.class, null, 2);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_valoracion);
        ((Button) findViewById(R.id.btnContinuar)).setOnClickListener(new ClickHandler(0, this));
        ((ImageView) findViewById(R.id.ivClose)).setOnClickListener(new ClickHandler(1, this));
    }

    @Override
    public void onValoracionKO(com.telvanex.giro.api.models.error.Error error) {
        AppUtils.showErrorWithDefaults(this, error, null, 2, null);
    }

    @Override
    public void onValoracionOK() {
        AppUtils.navigateToActivityClearTop(this, MainActivity.class, null, 2);
    }
}
