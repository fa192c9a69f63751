package com.telvanex.giro.ui.customs_views.asistente;

import a.f.a.a.a.b;
import app.ui.asistente.AddDefaultStyleAction;
import app.ui.asistente.AddRotationAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Modes 0 and 1 apply AddDefaultStyleAction and AddRotationAction to elementsImage. Mode 2 calls
 * startIdleTimer again while the view is attached, which closes the idle loop. The owner must be an
 * AsistenteEndView.
 */
public final class ImageAnimator extends Lambda<Unit> implements Function1<b, Unit> {
    public final int mode;
    public final Object owner;

    @Override
    public final Unit invoke(b animation) {
        switch(this.mode) {
            case 0:
                b.a(animation, ((AsistenteEndView)this.owner).elementsImage, null, AddDefaultStyleAction.INSTANCE, 2);
                return Unit.INSTANCE;
            case 1:
                b.a(animation, ((AsistenteEndView)this.owner).elementsImage, null, AddRotationAction.INSTANCE, 2);
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkParameterIsNotNull(animation, "it");
                // The loop ends once the view has left its window, so a closed screen is let go.
                if (((AsistenteEndView)this.owner).isAttachedToWindow()) {
                    ((AsistenteEndView)this.owner).startIdleTimer();
                }
                return Unit.INSTANCE;
            // Any other mode throws a NullPointerException.
            default:
                throw null;
        }
    }

    public ImageAnimator(int mode, Object owner) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }
}
