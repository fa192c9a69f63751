/*
 * Sets up the text animations of AsistenteStartView. Mode 0 pairs infoText with
 * StartAnimationAction2, and mode 1 pairs it with StopAnimationAction2; showText uses them in that
 * order.
 */
package com.telvanex.giro.ui.customs_views.asistente;

import a.f.a.a.a.b;
import app.ui.asistente.StartAnimationAction2;
import app.ui.asistente.StopAnimationAction2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StartTextAnimator extends Lambda<Unit> implements Function1<b, Unit> {
    public final int mode;
    public final Object owner;

    @Override
    public final Unit invoke(b animation) {
        // Any other mode reaches throw null, which throws NullPointerException. An owner that is
        // not an AsistenteStartView fails the cast with ClassCastException.
        switch(this.mode) {
            case 0:
                b.a(animation, ((AsistenteStartView)this.owner).infoText, null, StartAnimationAction2.INSTANCE, 2);
                return Unit.INSTANCE;
            case 1:
                b.a(animation, ((AsistenteStartView)this.owner).infoText, null, StopAnimationAction2.INSTANCE, 2);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public StartTextAnimator(int mode, Object owner) {
        // Arity 1 matches the single b parameter that invoke takes.
        super(1);
        this.mode = mode;
        this.owner = owner;
    }
}
