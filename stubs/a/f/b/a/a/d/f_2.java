// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (animatable: isRunning, start, stop).
package a.f.b.a.a.d;

import android.graphics.drawable.Animatable;

public interface f_2 extends Animatable {
}
