// Stand-in for the animation DSL (obfuscated package a.f.a.a.a): the end action that runs the next
// animation of a chain.
package a.f.a.a.a;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class c implements Function1<b, Unit> {
    private final b previous;

    public c(b previous) {
        this.previous = previous;
    }

    @Override
    public Unit invoke(b ended) {
        if (previous.m != null) {
            previous.m.run();
        }
        return Unit.INSTANCE;
    }
}
