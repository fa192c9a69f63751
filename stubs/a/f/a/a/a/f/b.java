// Stand-in for the animation DSL (obfuscated package a.f.a.a.a): the receiver of a view's block,
// which collects the states that the view is animated to.
package a.f.a.a.a.f;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ui.actions.ActionTarget;

public class b implements ActionTarget {
    public final List<a> a = new ArrayList<>();

    /** Invisible: alpha 0. */
    public void a() {
        a.add(alpha(0f));
    }

    /** Visible: alpha 1. */
    public void b() {
        a.add(alpha(1f));
    }

    @Override
    public void cancel() {
        b();
    }

    @Override
    public void reset() {
        a();
    }

    private static a alpha(final float value) {
        return new a() {
            @Override
            public Animator animator(View view) {
                return ObjectAnimator.ofFloat(view, View.ALPHA, value);
            }
        };
    }
}
