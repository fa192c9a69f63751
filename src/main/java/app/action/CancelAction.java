package app.action;

import g.Unit;
import g.j.a.Function1;
import g.j.b.Intrinsics;
import g.j.b.Lambda;

import ui.actions.ActionTarget;

/**
 * A stateless action that cancels its target. Share INSTANCE instead of creating new ones; it
 * always returns Unit.
 */
public final class CancelAction extends Lambda implements Function1<ActionTarget, Unit> {
    public static final CancelAction INSTANCE = new CancelAction();

    public CancelAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ActionTarget target = (ActionTarget) obj;
        Intrinsics.e(target, "$receiver");
        target.cancel();
        return Unit.INSTANCE;
    }
}
