// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (safe-parcel parse exception).
package a.g.a.c.b.j.j;

import android.os.Parcel;

public class b extends RuntimeException {
    public b(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
