/*
 * Builds the support screen and sends the user's comment through a presenter. onCreate hides the
 * close and support bar icons, removes the bar logo, shows the bar title with the support text,
 * and hands the send button and the questions item to SoporteClickListener with kinds 0 and 1. The
 * activity implements SendView and passes itself to the presenter it holds, so onSendOK and
 * onSendKO are where the send outcome is handled.
 */
package com.telvanex.giro.ui.screen.soporte;

import app.base.LoadingView;
import app.send.SendPresenter;
import app.send.SendView;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.giro.R;
import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity que sirve para llegar a los elementos para contactarse con el
 * soporte y el acceso a preguntas y respuesta.
 */
public final class SoporteActivity extends BaseActivity implements SendView {
    /**
     * Created with this activity as its view while the activity is constructed, before onCreate
     * runs; SoporteClickListener reaches it through getPresenter to build and queue the request.
     */
    private final SendPresenter presenter = new SendPresenter(this);

    public final SendPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_soporte);
        ImageView imageView = (ImageView) findViewById(R.id.btnBarClose);
        Intrinsics.checkNotNullExpressionValue(imageView, "btnBarClose");
        LoadingView.AppUtils.setInvisible(imageView);
        ImageView imageView2 = (ImageView) findViewById(R.id.btnBarSupport);
        Intrinsics.checkNotNullExpressionValue(imageView2, "btnBarSupport");
        LoadingView.AppUtils.setInvisible(imageView2);
        ImageView imageView3 = (ImageView) findViewById(R.id.ivBarLogo);
        Intrinsics.checkNotNullExpressionValue(imageView3, "ivBarLogo");
        LoadingView.AppUtils.setGone(imageView3);
        TextView textView = (TextView) findViewById(R.id.tvBarTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "tvBarTitle");
        // The shared bar title is reused here with the support title text and then made visible.
        textView.setText(getString(R.string.soporte_title));
        TextView textView2 = (TextView) findViewById(R.id.tvBarTitle);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvBarTitle");
        LoadingView.AppUtils.setVisible(textView2);
        ((Button) findViewById(R.id.btnEnviar)).setOnClickListener(new SoporteClickListener(0, this));
        ((TextView) findViewById(R.id.itemPreguntas)).setOnClickListener(new SoporteClickListener(1, this));
    }

    /**
     * Shows the error without closing the screen, so the typed comment stays in edtComentario for
     * another try.
     */
    public void onSendKO(Error error) {
        LoadingView.AppUtils.showErrorWithDefaults(this, error, null, 2, null);
    }

    @Override
    public void onSendOK() {
        // Finishing before navigating drops the support form from the back stack, so after a
        // successful send the user cannot return to the filled form.
        finish();
        LoadingView.AppUtils.navigateToInformation(this, 5, 2);
    }
}
