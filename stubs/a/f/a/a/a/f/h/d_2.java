// Stand-in for the animation DSL (obfuscated package a.f.a.a.a): rotate the view to an angle.
package a.f.a.a.a.f.h;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class d_2 extends a.f.a.a.a.f.a {
    private final float degrees;

    public d_2(float degrees) {
        this.degrees = degrees;
    }

    @Override
    public Animator animator(View view) {
        return ObjectAnimator.ofFloat(view, View.ROTATION, degrees);
    }
}
