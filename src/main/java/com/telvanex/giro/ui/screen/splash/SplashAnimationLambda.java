/*
 * Supplies the splash animation callbacks, with the action chosen by kind. Kind 0 passes
 * ResetAction and kind 1 passes CancelAction, each with the activity's ivLogo view, to b.a. Kind 2
 * calls SplashActivity.animationComplete. Every handled branch returns Unit, and the owner is cast
 * to SplashActivity, so it must be one.
 */
package com.telvanex.giro.ui.screen.splash;

import a.f.a.a.a.b;

import app.action.CancelAction;
import app.action.ResetAction;

import android.widget.ImageView;

import com.telvanex.giro.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SplashAnimationLambda extends Lambda<Unit> implements Function1<b, Unit> {
    // 0 y 1: animan el logo, 2: aviso de fin de la animación
    public final int kind;
    public final Object owner;

    public SplashAnimationLambda(int kind, Object owner) {
        // The arity of 1 passed to Lambda matches the single argument of Function1.
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(b animation) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // The argument is only checked for null; completion does not otherwise use the
                    // animation object.
                    Intrinsics.checkNotNullParameter(animation, "it");
                    ((SplashActivity) this.owner).animationComplete();
                } else {
                    // Kinds other than 0, 1 or 2 reach throw null, which raises a
                    // NullPointerException.
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(animation, "$receiver");
                CancelAction cancelAction = CancelAction.INSTANCE;
                ImageView imageView = (ImageView) ((SplashActivity) this.owner).findViewById(R.id.ivLogo);
                Intrinsics.checkNotNullExpressionValue(imageView, "ivLogo");
                b.a(animation, imageView, null, cancelAction, 2);
            }
        } else {
            Intrinsics.checkNotNullParameter(animation, "$receiver");
            ResetAction resetAction = ResetAction.INSTANCE;
            ImageView imageView2 = (ImageView) ((SplashActivity) this.owner).findViewById(R.id.ivLogo);
            Intrinsics.checkNotNullExpressionValue(imageView2, "ivLogo");
            b.a(animation, imageView2, null, resetAction, 2);
        }
        return unit;
    }
}
