// Stand-in for the animation DSL (obfuscated package a.f.a.a.a): one expected end value of a view.
package a.f.a.a.a.f;

import android.animation.Animator;
import android.view.View;

public abstract class a {
    /** The animator that takes the view to this expectation. */
    public abstract Animator animator(View view);
}
