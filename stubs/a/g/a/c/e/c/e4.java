// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (protobuf byte string).
package a.g.a.c.e.c;

import java.util.Arrays;

public class e4 {
    /** The empty byte string. */
    public static final e4 c = new e4(new byte[0]);

    private final byte[] bytes;

    protected e4(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Copy of length bytes from offset. */
    public static e4 k(byte[] bytes, int offset, int length) {
        return new k4(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    /** Size. */
    public int f() {
        return bytes.length;
    }

    /** Byte at index. */
    public byte e(int index) {
        return bytes[index];
    }
}
