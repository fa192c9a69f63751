/*
 * Runs the splash screen. onCreate fills the version label and builds two linked animations on
 * ivLogo. The second animation gets SplashAnimationLambda kind 2, whose callback calls
 * animationComplete. animationComplete picks the route from the stored Emisor: with none it
 * schedules the intro screen and then the splash's own close, and with one it goes straight to the
 * access screen.
 */
package com.telvanex.giro.ui.screen.splash;

import a.f.a.a.a.b;
import a.f.a.a.a.c;

import app.data.SharedPreferencesHandler;
import app.base.DataLoader;
import app.base.LoadingView;
import app.action.CancelAction;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.R;
import com.telvanex.giro.ui.base.BaseActivity;
import com.telvanex.giro.ui.screen.acceso.AccesoActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Activity que muestra la animación de entrada a la app
 */
public final class SplashActivity extends BaseActivity {
    private final DataLoader interactor = new DataLoader();

    private final void abrirLogin() {
        // Navigation is started before finish, so the access screen is launched and the splash is
        // then removed from the back stack.
        LoadingView.AppUtils.navigateToActivityDefault(this, AccesoActivity.class, null, 2);
        finish();
    }

    private final void mostarIntro() {
        // Two tasks are posted on a Handler: after 600 ms kind 0 opens IntroActivity, and after
        // 1200 ms kind 1 finishes the splash, so the intro is already up when the splash closes.
        new Handler().postDelayed(new SplashRunnable(0, this), 600);
        new Handler().postDelayed(new SplashRunnable(1, this), 1200);
    }

    public final DataLoader getInteractor() {
        return this.interactor;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // Called before the animation is built, so it runs ahead of animationComplete, which reads
        // SharedPreferencesHandler.
        GeltGiroApp.initialize();
        TextView textView = (TextView) findViewById(R.id.tvVersion);
        Intrinsics.checkNotNullExpressionValue(textView, "tvVersion");
        String string = getString(R.string.version);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.version)");
        // The version resource is used as a format pattern with a single argument, the version
        // text written here.
        String format = String.format(string, Arrays.copyOf(new Object[]{"1.2.1"}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView.setText(format);
        // The first animation is built with SplashAnimationLambda kind 0, which passes ResetAction
        // and ivLogo to b.a.
        b animation = LoadingView.AppUtils.createAnimation(0L, null, new SplashAnimationLambda(0, this), 2);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        Intrinsics.checkParameterIsNotNull(linearInterpolator, "interpolator");
        b animation2 = new b();
        animation2.k = 1500;
        Intrinsics.checkParameterIsNotNull(linearInterpolator, "interpolator");
        animation2.j = linearInterpolator;
        if (animation.l == null) {
            animation.l = animation;
        }
        animation2.l = animation.l;
        Intrinsics.checkNotNullParameter(animation2, "$receiver");
        ImageView imageView = (ImageView) findViewById(R.id.ivLogo);
        Intrinsics.checkNotNullExpressionValue(imageView, "ivLogo");
        b.a(animation2, imageView, null, CancelAction.INSTANCE, 2);
        animation.m = animation2;
        animation.d(new c(animation));
        animation2.c = 700;
        animation2.b();
        // Kind 2 makes this animation's callback call animationComplete, which decides between the
        // intro and the access screen.
        animation2.d(new SplashAnimationLambda(2, this));
    }

    final void animationComplete() {
        SharedPreferencesHandler preferencesHandler = SharedPreferencesHandler.instance;
        Intrinsics.checkNotNullExpressionValue(preferencesHandler, "SharedPreferencesHandler.getInstance()");
        // A null Emisor sends the user to the intro; any stored Emisor skips the intro and opens
        // the access screen.
        if (preferencesHandler.getEmisor() == null) {
            mostarIntro();
        } else {
            abrirLogin();
        }
    }
}
