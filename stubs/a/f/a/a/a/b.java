// Stand-in for the animation DSL (obfuscated package a.f.a.a.a): one animation step. It animates the
// views given to a() with Android's ObjectAnimator, then calls its end actions in the order given.
package a.f.a.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class b {
    /** Start delay in ms. */
    public long c = 5;
    /** Interpolator. */
    public Interpolator j;
    /** Duration in ms. */
    public long k = 300;
    /** First step of the chain this step belongs to. */
    public b l;
    /** Next step of the chain. */
    public b m;

    private final List<View> views = new ArrayList<>();
    private final List<a.f.a.a.a.f.b> expectations = new ArrayList<>();
    private final List<Function1<? super b, Unit>> endActions = new ArrayList<>();

    /** Adds a view to this step; the block says which states it is animated to. */
    public static a.f.a.a.a.f.b a(b anim, View view, Float cameraDistance,
                                  Function1<? super a.f.a.a.a.f.b, Unit> block, int mask) {
        if (cameraDistance != null) {
            view.setCameraDistance(cameraDistance);
        }
        a.f.a.a.a.f.b expectation = new a.f.a.a.a.f.b();
        block.invoke(expectation);
        anim.views.add(view);
        anim.expectations.add(expectation);
        return expectation;
    }

    /** Starts the chain from its first step. */
    public b b() {
        (l != null ? l : this).run();
        return this;
    }

    /** Adds an action called with this step when it ends. */
    public b d(Function1<? super b, Unit> endAction) {
        endActions.add(endAction);
        return this;
    }

    /** Runs this step alone, after its start delay. */
    public void run() {
        new Handler(Looper.getMainLooper()).postDelayed(this::animateNow, c);
    }

    private void animateNow() {
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            for (a.f.a.a.a.f.a expectation : expectations.get(i).a) {
                animators.add(expectation.animator(views.get(i)));
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(k);
        if (j != null) {
            set.setInterpolator(j);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (Function1<? super b, Unit> action : new ArrayList<>(endActions)) {
                    action.invoke(b.this);
                }
            }
        });
        set.start();
    }
}
