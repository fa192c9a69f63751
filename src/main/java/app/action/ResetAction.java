package app.action;

import g.Unit;
import g.j.a.Function1;
import g.j.b.Intrinsics;
import g.j.b.Lambda;

import ui.actions.ActionTarget;

/**
 * A stateless action that resets its target. Share INSTANCE instead of creating new ones; it
 * always returns Unit.
 */
public final class ResetAction extends Lambda implements Function1<ActionTarget, Unit> {
    public static final ResetAction INSTANCE = new ResetAction();

    public ResetAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ActionTarget target = (ActionTarget) obj;
        Intrinsics.e(target, "$receiver");
        target.reset();
        return Unit.INSTANCE;
    }
}
