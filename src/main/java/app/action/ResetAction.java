/*
 * Stateless one-argument Kotlin function that calls reset on the ActionTarget it receives and
 * returns Unit; INSTANCE lets callers share one object.
 */
package app.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.actions.ActionTarget;

public final class ResetAction extends Lambda<Unit> implements Function1<ActionTarget, Unit> {
    public static final ResetAction INSTANCE = new ResetAction();

    public ResetAction() {
        super(1);
    }

    @Override
    public Unit invoke(ActionTarget target) {
        // A null target throws here, before reset is reached.
        Intrinsics.checkNotNullParameter(target, "$receiver");
        target.reset();
        return Unit.INSTANCE;
    }
}
