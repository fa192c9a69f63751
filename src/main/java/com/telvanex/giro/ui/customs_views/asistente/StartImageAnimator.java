package com.telvanex.giro.ui.customs_views.asistente;

import a.f.a.a.a.b;
import app.ui.asistente.AddDefaultStyleAction2;
import app.ui.asistente.AddRotationAction2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Modes 0 and 1 apply AddDefaultStyleAction2 and AddRotationAction2 to elementsImage. Mode 2
 * restarts startIdleTimer while the view is attached. The owner must be an AsistenteStartView, or
 * the cast throws.
 */
public final class StartImageAnimator extends Lambda<Unit> implements Function1<b, Unit> {
    public final int mode;
    public final Object owner;

    @Override
    public final Unit invoke(b animation) {
        switch(this.mode) {
            case 0:
                b.a(animation, ((AsistenteStartView)this.owner).elementsImage, null, AddDefaultStyleAction2.INSTANCE, 2);
                return Unit.INSTANCE;
            case 1:
                b.a(animation, ((AsistenteStartView)this.owner).elementsImage, null, AddRotationAction2.INSTANCE, 2);
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkParameterIsNotNull(animation, "it");
                // The loop ends once the view has left its window, so a closed screen is let go.
                if (((AsistenteStartView)this.owner).isAttachedToWindow()) {
                    ((AsistenteStartView)this.owner).startIdleTimer();
                }
                return Unit.INSTANCE;
            // Any other mode throws a NullPointerException.
            default:
                throw null;
        }
    }

    public StartImageAnimator(int mode, Object owner) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }
}
