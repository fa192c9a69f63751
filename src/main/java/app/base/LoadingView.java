/*
 * Declares a screen contract for showing loading and errors, and nests AppUtils, a set of static
 * helpers. Its byte-array readers decode a varint-based tag and length format; each returns the
 * next read index and leaves the decoded value in field a (int), b (long) or c (object) of the d4
 * passed in, so one holder is threaded through successive calls. Its Parcel helpers read and write
 * fields whose int header holds a field id in the low 16 bits and a size, or an escape marker, in
 * the high 16. Other helpers cover task waiting, reflective message printing, platform checks,
 * SQLite table setup and navigation.
 */
package app.base;

import a.g.a.c.e.c.d4;
import a.g.a.c.e.c.d7;
import a.g.a.c.e.c.e4;
import a.g.a.c.e.c.f5;
import a.g.a.c.e.c.h5;
import a.g.a.c.e.c.i5;
import a.g.a.c.e.c.k3;
import a.g.a.c.e.c.k4;
import a.g.a.c.e.c.l3;
import a.g.a.c.e.c.m5;
import a.g.a.c.e.c.n3;
import a.g.a.c.e.c.o2;
import a.g.a.c.e.c.o7;
import a.g.a.c.e.c.p5;
import a.g.a.c.e.c.p6;
import a.g.a.c.e.c.q7;
import a.g.a.c.e.c.r6;
import a.g.a.c.e.c.y7;
import a.g.a.c.f.b.ka;
import a.g.a.c.f.b.s3;
import a.g.a.c.g.h_2;
import a.g.a.c.g.i_2;
import a.g.a.c.g.j_2;
import a.g.a.c.g.l;
import a.g.a.c.g.q;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.country.SpanishDialogTextProvider;

import com.telvanex.giro.R;
import com.telvanex.giro.ui.screen.informacion.InformacionActivity;
import com.hbb20.CountryCodePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Contract for a screen that toggles a loading indicator and reports failures, either from an
 * Error model or a plain message, each with a callback that takes one String.
 */
public interface LoadingView {
    void showLoading();
    void hideLoading();
    void showError(com.telvanex.giro.api.models.error.Error error, Function1<? super String, Unit> callback);
    void showError(String message, Function1<? super String, Unit> callback);

    /**
     * Holds only static members, so no instance state exists; callers use the methods directly.
     */
    public static final class AppUtils {
        /**
         * cachedAppContext and cachedInstantApp together form the cache of isInstantApp: the
         * Boolean is reused only while the application context is the very same object.
         */
        public static Context cachedAppContext;
        public static Boolean cachedFlag;
        public static Boolean cachedState;
        public static Boolean cachedResult;
        public static ka cachedHelper;
        public static Boolean cachedInstantApp;

        public static void checkArgument(boolean b) {
            if (!b) {
                throw new IllegalArgumentException();
            }
        }

        // Continues a varint whose first byte had the continuation bit set
        public static int readVarint32Tail(int firstByte, byte[] bytes, int pos, d4 registers) {
            // Each byte gives its low 7 bits, least significant group first, and a non-negative
            // byte is the last one. Example: firstByte -84 and bytes[pos] 2 give 44 | 2 << 7 = 300
            // in registers.a and return pos + 1, the index after the varint.
            int value = firstByte & 0x7F;
            int next = pos + 1;
            byte b1 = bytes[pos];
            if (b1 >= 0) {
                registers.a = value | b1 << 7;
                return next;
            }
            value |= (b1 & 0x7F) << 7;
            byte b2 = bytes[next++];
            if (b2 >= 0) {
                registers.a = value | b2 << 14;
                return next;
            }
            value |= (b2 & 0x7F) << 14;
            byte b3 = bytes[next++];
            if (b3 >= 0) {
                registers.a = value | b3 << 21;
                return next;
            }
            value |= (b3 & 0x7F) << 21;
            byte b4 = bytes[next++];
            if (b4 >= 0) {
                registers.a = value | b4 << 28;
                return next;
            }
            // Only 4 bits of the fifth byte fit in the int; its higher bits and all later bytes
            // are dropped, so only the low 32 bits of a longer varint survive.
            value |= (b4 & 0x7F) << 28;
            // skip the remaining bytes of an over-long varint
            while (bytes[next++] < 0) {
            }
            registers.a = value;
            return next;
        }

        /**
         * Fast path for a single byte of 0..127; otherwise the already-read negative lead byte and
         * the index after it go to readVarint32Tail.
         */
        public static int readVarint32(byte[] array, int start, d4 registry) {
            int number;
            if ((number = array[start++]) >= 0) {
                registry.a = number;
                return start;
            }
            return readVarint32Tail(number, array, start, registry);
        }

        /**
         * 64-bit form that writes registers.b instead of registers.a; each further byte lands 7
         * bits higher (second at bit 7, third at 14, and so on) and the loop runs until a byte
         * with its high bit clear.
         */
        public static int readVarint64(byte[] array, int start, d4 registers) {
            int pos = start + 1;
            long first = array[start];
            if (first >= 0L) {
                registers.b = first;
                return pos;
            }
            int next = pos + 1;
            byte b = array[pos];
            long value = first & 0x7FL | (long) (b & 0x7F) << 7;
            int shift = 7;
            while (b < 0) {
                b = array[next];
                shift += 7;
                value |= (long) (b & 0x7F) << shift;
                next++;
            }
            registers.b = value;
            return next;
        }

        public static void checkArgument(boolean expression, Object obj) {
            if (!expression) {
                throw new IllegalArgumentException(String.valueOf(obj));
            }
        }

        /**
         * Little-endian: array[start] is the lowest byte. Masking each with 255 stops sign
         * extension, so a byte of -1 contributes 255 rather than all ones.
         */
        public static long readFixed64(byte[] array, int start) {
            return ((long)array[start] & 255L)
                    | (((long)array[start + 1] & 255L) << 8)
                    | (((long)array[start + 2] & 255L) << 16)
                    | (((long)array[start + 3] & 255L) << 24)
                    | (((long)array[start + 4] & 255L) << 32)
                    | (((long)array[start + 5] & 255L) << 40)
                    | (((long)array[start + 6] & 255L) << 48)
                    | (((long)array[start + 7] & 255L) << 56);
        }

        /**
         * Same little-endian layout over 4 bytes; bytes 1,0,0,0 give 1 and bytes -1,-1,-1,-1 give
         * -1.
         */
        public static int readFixed32(byte[] array, int start) {
            return (array[start] & 255)
                    | ((array[start + 1] & 255) << 8)
                    | ((array[start + 2] & 255) << 16)
                    | ((array[start + 3] & 255) << 24);
        }

        /**
         * The header n must declare exactly 4 bytes, or enforceSize throws before anything is
         * read.
         */
        public static int readInt32(Parcel in, int n) {
            AppUtils.enforceSize(in, n, 4);
            return in.readInt();
        }

        /**
         * Requires a declared size of 8 before reading the long.
         */
        public static long readLong(Parcel in, int n) {
            AppUtils.enforceSize(in, n, 8);
            return in.readLong();
        }

        /**
         * A declared size of 0 means the field was written as null. After reading, the position is
         * set to the payload start plus the declared size, so the next field is found by the
         * header length even if readString consumed a different amount.
         */
        public static String readString(Parcel in, int n) {
            n = AppUtils.readSize(in, n);
            int data = in.dataPosition();
            if (n == 0) {
                return null;
            }
            String out = in.readString();
            in.setDataPosition(data + n);
            return out;
        }

        /**
         * Same size, null-on-zero and reposition pattern as readString, applied to a strong
         * binder.
         */
        public static IBinder readBinder(Parcel in, int n) {
            n = AppUtils.readSize(in, n);
            int data = in.dataPosition();
            if (n == 0) {
                return null;
            }
            IBinder out = in.readStrongBinder();
            in.setDataPosition(data + n);
            return out;
        }

        /**
         * When the high half of n is all ones, the real size follows as a separate int and reading
         * it advances the parcel; otherwise the size is the high 16 bits. Example: n = (12 << 16)
         * | 3 yields 12 without touching the parcel.
         */
        public static int readSize(Parcel in, int n) {
            if ((n & -65536) != -65536) {
                return n >> 16 & 65535;
            }
            return in.readInt();
        }

        /**
         * Reads the size from header n and, on mismatch, throws a.g.a.c.b.j.j.b carrying the
         * expected size, the actual size in decimal and hex, and the parcel.
         */
        public static void enforceSize(Parcel parcel, int n, int expected) {
            int size = AppUtils.readSize(parcel, n);
            if (size != expected) {
                String hex = Integer.toHexString(size);
                StringBuilder stringBuilder = new StringBuilder(String.valueOf(hex).length() + 46);
                stringBuilder.append("Expected size ");
                stringBuilder.append(expected);
                stringBuilder.append(" got ");
                stringBuilder.append(size);
                stringBuilder.append(" (0x");
                stringBuilder.append(hex);
                stringBuilder.append(")");
                throw new a.g.a.c.b.j.j.b(stringBuilder.toString(), parcel);
            }
        }

        /**
         * Same check and message as enforceSize, for a size the caller already holds, so nothing
         * is read from the parcel.
         */
        public static void checkSize(Parcel parcel, int size, int expected) {
            if (size != expected) {
                String hex = Integer.toHexString(size);
                StringBuilder stringBuilder = new StringBuilder(String.valueOf(hex).length() + 46);
                stringBuilder.append("Expected size ");
                stringBuilder.append(expected);
                stringBuilder.append(" got ");
                stringBuilder.append(size);
                stringBuilder.append(" (0x");
                stringBuilder.append(hex);
                stringBuilder.append(")");
                throw new a.g.a.c.b.j.j.b(stringBuilder.toString(), parcel);
            }
        }

        /**
         * Writes the header readSize understands: sizes below 65535 share one int with id n, while
         * 65535 or more use the all-ones marker followed by the size as a second int, since 65535
         * in the high half would read back as the marker. Example: n 3 and i 8 write (8 << 16) |
         * 3.
         */
        public static void writeHeader(Parcel out, int n, int i) {
            if (i >= 65535) {
                out.writeInt(n | 0xFFFF0000);
                out.writeInt(i);
                return;
            }
            out.writeInt(n | i << 16);
        }

        /**
         * Reads a varint length, then that many bytes into registers.c. A negative length throws
         * p5.b(), a length beyond the array end throws p5.a(), and length 0 stores the shared
         * e4.c. Returns the index after the bytes.
         */
        public static int readBytes(byte[] array, int start, d4 registry) throws p5 {
            int amt;
            start = AppUtils.readVarint32(array, start, registry);
            amt = registry.a;
            if (amt < 0) {
                throw p5.b();
            }
            if (amt > array.length - start) {
                throw p5.a();
            }
            if (amt == 0) {
                registry.c = e4.c;
            } else {
                registry.c = e4.k(array, start, amt);
                start += amt;
            }
            return start;
        }

        /**
         * Packed run: a varint byte count followed by varints, each added through i5.i, so out
         * must be an i5. If the last varint runs past end the position overshoots and p5.a() is
         * thrown. Example: count 3 then bytes 1, -106, 1 give values 1 and 150.
         */
        public static int readPackedVarint32(byte[] in, int start, m5<?> out, d4 d) throws IOException {
            i5 values = (i5) out;
            int position = AppUtils.readVarint32(in, start, d);
            int end = d.a + position;
            while (position < end) {
                position = AppUtils.readVarint32(in, position, d);
                values.i(d.a);
            }
            if (position != end) {
                throw p5.a();
            }
            return position;
        }

        /**
         * Length-prefixed string decoded with charset h5.a_5; a negative length throws p5.b() and
         * zero yields the empty string without building one from bytes.
         */
        public static int readUtf8String(byte[] array, int start, d4 registry) throws p5 {
            int position = AppUtils.readVarint32(array, start, registry);
            int length = registry.a;
            if (length < 0) {
                throw p5.b();
            } else if (length == 0) {
                registry.c = "";
            } else {
                registry.c = new String(array, position, length, h5.a_5);
                position += length;
            }
            return position;
        }

        /**
         * Same as readUtf8String except the bytes are decoded by y7.a_5.c and the zero case
         * returns early.
         */
        public static int readStrictUtf8String(byte[] array, int start, d4 registry) throws p5 {
            int position = AppUtils.readVarint32(array, start, registry);
            int length = registry.a;
            if (length < 0) {
                throw p5.b();
            }
            if (length == 0) {
                registry.c = "";
                return position;
            }
            registry.c = y7.a_5.c(array, position, length);
            return position + length;
        }

        /**
         * Combines the 4, 6 and 6 payload bits of a three-byte sequence into one char at
         * array[offset]. Both trailing bytes must be continuation bytes, and UTF-8 limits apply:
         * after lead byte -32 the second byte must be at least -96 (no overlong forms) and after
         * -19 it must be below -96 (no surrogates). Anything else throws p5.f().
         */
        public static void decodeThreeByteUtf8(byte byte1, byte byte2, byte byte3, char[] array, int offset) throws p5 {
            if (!isNotTrailingByte(byte2)) {
                if (!(byte1 == -32 && byte2 < -96) && !(byte1 == -19 && byte2 >= -96)) {
                    if (!isNotTrailingByte(byte3)) {
                        array[offset] = (char)((byte1 & 15) << 12 | (byte2 & 63) << 6 | byte3 & 63);
                        return;
                    }
                }
            }
            throw p5.f();
        }

        /**
         * Lead bytes -64 and -63 could only encode overlong values, so byte1 must be at least -62;
         * the char takes 5 lead bits and 6 trailing bits. Example: -61, -87 give (3 << 6) | 41 =
         * 233.
         */
        public static void decodeTwoByteUtf8(byte byte1, byte byte2, char[] array, int offset) throws p5 {
            if (byte1 >= -62) {
                if (!isNotTrailingByte(byte2)) {
                    array[offset] = (char)(byte2 & 63 | byte1 << 6 & 1984);
                    return;
                }
            }
            throw p5.f();
        }

        /**
         * Decodes a four-byte sequence into a UTF-16 surrogate pair at array[offset] and
         * array[offset + 1]. The shift test on byte1 and byte2 checks that the plane is 1 through
         * 16, ruling out overlong forms and values above the Unicode maximum; the code point is
         * then split into its high and low 10 bits.
         */
        public static void decodeFourByteUtf8(byte byte1, byte byte2, byte byte3, byte byte4, char[] array, int offset) throws p5 {
            if (!isNotTrailingByte(byte2)) {
                if (byte2 + 112 + (byte1 << 28) >> 30 == 0) {
                    if (!isNotTrailingByte(byte3) && !isNotTrailingByte(byte4)) {
                        int cp = ((byte1 & 7) << 18) | ((byte2 & 63) << 12) | ((byte3 & 63) << 6) | (byte4 & 63);
                        array[offset] = (char)(55232 + (cp >>> 10));
                        array[offset + 1] = (char)(56320 + (cp & 1023));
                        return;
                    }
                }
            }
            throw p5.f();
        }

        public static boolean isOneByte(byte b) {
            return b >= 0;
        }

        /**
         * Continuation bytes are -128..-65 as signed bytes, so anything above -65 cannot be a
         * trailing byte.
         */
        public static boolean isNotTrailingByte(byte b) {
            return b > -65;
        }

        /**
         * Needs a declared size of 4; any non-zero int reads as true.
         */
        public static boolean readBoolean(Parcel parcel, int n) {
            AppUtils.enforceSize(parcel, n, 4);
            return parcel.readInt() != 0;
        }

        /**
         * Same null-on-zero-size and reposition pattern as readString, applied to a Bundle.
         */
        public static Bundle readBundle(Parcel in, int n) {
            n = AppUtils.readSize(in, n);
            int data = in.dataPosition();
            if (n == 0) {
                return null;
            }
            Bundle out = in.readBundle();
            in.setDataPosition(data + n);
            return out;
        }

        /**
         * After the creator reads the object, the position jumps to the declared end, so a creator
         * that reads less or more than was written cannot misalign the next field.
         */
        public static <T extends Parcelable>T readParcelable(Parcel parcel, int n, Parcelable.Creator<T> creator) {
            n = AppUtils.readSize(parcel, n);
            int dataPosition = parcel.dataPosition();
            if (n == 0) {
                return null;
            }
            Parcelable parcelable = creator.createFromParcel(parcel);
            parcel.setDataPosition(dataPosition + n);
            return (T)parcelable;
        }

        /**
         * Same pattern via createTypedArray; a zero size returns null, not an empty array.
         */
        public static <T> T[] readTypedArray(Parcel parcel, int n, Parcelable.Creator<T> creator) {
            n = AppUtils.readSize(parcel, n);
            int dataPosition = parcel.dataPosition();
            if (n == 0) {
                return null;
            }
            Object[] arrobject = parcel.createTypedArray(creator);
            parcel.setDataPosition(dataPosition + n);
            return (T[])arrobject;
        }

        /**
         * A null array writes a zero-size header only when force is set, else nothing. Otherwise
         * it writes the header placeholder, the element count, then per element either 0 for null
         * or an int followed by the element payload, and finally patches the outer size.
         */
        public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int i, T[] array, int flags, boolean force) {
            if (array == null) {
                if (force) {
                    AppUtils.writeHeader(parcel, i, 0);
                }
                return;
            }
            int headerPosition = AppUtils.writeHeaderPlaceholder(parcel, i);
            i = array.length;
            parcel.writeInt(i);
            for (int j = 0; j < i; j += 1) {
                T item = array[j];
                if (item == null) {
                    parcel.writeInt(0);
                    continue;
                }
                int itemHeaderPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int writeStart = parcel.dataPosition();
                item.writeToParcel(parcel, flags);
                int end = parcel.dataPosition();
                // Going back to itemHeaderPosition replaces the 1 just written with the element
                // byte length, then the position returns to end so later writes append.
                parcel.setDataPosition(itemHeaderPosition);
                parcel.writeInt(end - writeStart);
                parcel.setDataPosition(end);
            }
            AppUtils.writeSizeAt(parcel, headerPosition);
        }

        /**
         * Writes the all-ones marker with id n and a zero size int, and returns the position just
         * after them, where the payload starts and which writeSizeAt needs.
         */
        public static int writeHeaderPlaceholder(Parcel parcel, int n) {
            parcel.writeInt(n |= 0xFFFF0000);
            parcel.writeInt(0);
            return parcel.dataPosition();
        }

        /**
         * Null handling mirrors writeParcelableArray; otherwise the payload is framed by
         * writeHeaderPlaceholder and then writeSizeAt with the position the first returned.
         */
        public static void writeParcelable(Parcel parcel, int n, Parcelable t, int flags, boolean force) {
            if (t == null) {
                if (force) {
                    AppUtils.writeHeader(parcel, n, 0);
                }
                return;
            }
            n = AppUtils.writeHeaderPlaceholder(parcel, n);
            t.writeToParcel(parcel, flags);
            AppUtils.writeSizeAt(parcel, n);
        }

        /**
         * n is the payload start, so the size slot is the 4 bytes just before it. Example: n 16
         * and the payload ending at 40 write 24 at position 12, then the position returns to 40.
         */
        public static void writeSizeAt(Parcel parcel, int n) {
            int end = parcel.dataPosition();
            parcel.setDataPosition(n - 4);
            parcel.writeInt(end - n);
            parcel.setDataPosition(end);
        }

        /**
         * Framed like writeParcelable; a null string writes a zero-size header only when force is
         * set, which readString turns back into null.
         */
        public static void writeString(Parcel parcel, int n, String string, boolean force) {
            if (string == null) {
                if (force) {
                    AppUtils.writeHeader(parcel, n, 0);
                }
                return;
            }
            n = AppUtils.writeHeaderPlaceholder(parcel, n);
            parcel.writeString(string);
            AppUtils.writeSizeAt(parcel, n);
        }

        /**
         * Same framing for a Bundle, read back by readBundle.
         */
        public static void writeBundle(Parcel parcel, int n, Bundle bundle, boolean force) {
            if (bundle == null) {
                if (force) {
                    AppUtils.writeHeader(parcel, n, 0);
                }
                return;
            }
            n = AppUtils.writeHeaderPlaceholder(parcel, n);
            parcel.writeBundle(bundle);
            AppUtils.writeSizeAt(parcel, n);
        }

        /**
         * n is the expected end position, such as the value readObjectHeader returns; any
         * difference, short or long, throws with the parcel attached.
         */
        public static void enforceFullyRead(Parcel parcel, int n) {
            if (parcel.dataPosition() == n) {
                return;
            }

            StringBuilder stringBuilder = new StringBuilder(37);
            stringBuilder.append("Overread allowed size end=");
            stringBuilder.append(n);

            throw new a.g.a.c.b.j.j.b(stringBuilder.toString(), parcel);
        }

        /**
         * Reads the opening header, whose low 16 bits must be 20293, then returns the end position
         * start + size. The end must not lie before the start, which an overflowing size would
         * cause, and must be within dataSize(); otherwise it throws.
         */
        public static int readObjectHeader(Parcel parcel) {
            int head = parcel.readInt();
            int size = AppUtils.readSize(parcel, head);
            int s = parcel.dataPosition();
            // Object header
            if ((head & 65535) != 20293) {
                String string = String.valueOf(Integer.toHexString(head));
                if (string.length() != 0) {
                    string = "Expected object header. Got 0x".concat(string);
                    throw new a.g.a.c.b.j.j.b(string, parcel);
                }
                string = new String("Expected object header. Got 0x");
                throw new a.g.a.c.b.j.j.b(string, parcel);
            }
            head = s + size;
            if (head >= s && head <= parcel.dataSize()) {
                return head;
            }
            StringBuilder stringBuilder = new StringBuilder(54);
            stringBuilder.append("Size read is invalid start=");
            stringBuilder.append(s);
            stringBuilder.append(" end=");
            stringBuilder.append(head);
            throw new a.g.a.c.b.j.j.b(stringBuilder.toString(), parcel);
        }

        /**
         * Skips a field by its declared size; when the size sits in a separate int, readSize
         * consumes that int first, so the skip starts after it.
         */
        public static void skipField(Parcel parcel, int n) {
            n = AppUtils.readSize(parcel, n);
            parcel.setDataPosition(parcel.dataPosition() + n);
        }

        /**
         * URL-safe alphabet with no line breaks and no trailing padding; null in gives null out.
         */
        public static String encodeBase64(byte[] byArray) {
            if (byArray == null) {
                return null;
            }
            return Base64.encodeToString(byArray, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }

        /**
         * Advances past one field whose tag is already read, storing nothing. Field number 0 and
         * wire types 4, 6 and 7 throw p5.d(). Varints are decoded only to find their end, fixed
         * types skip 8 or 4 bytes, length-delimited data skips its length, and a group recurses
         * until the end tag with the same field number and type 4.
         */
        public static int skipUnknownField(int tag, byte[] bytes, int pos, int limit, d4 registers) throws p5 {
            if (tag >>> 3 == 0) {
                throw p5.d();
            }
            switch (tag & 7) {
                case 0:
                    return AppUtils.readVarint64(bytes, pos, registers);
                case 1:
                    return pos + 8;
                case 2:
                    return AppUtils.readVarint32(bytes, pos, registers) + registers.a;
                case 3: {
                    int endGroupTag = tag & ~7 | 4;
                    int fieldTag = 0;
                    while (pos < limit) {
                        pos = AppUtils.readVarint32(bytes, pos, registers);
                        fieldTag = registers.a;
                        if (fieldTag == endGroupTag) {
                            break;
                        }
                        pos = AppUtils.skipUnknownField(fieldTag, bytes, pos, limit, registers);
                    }
                    // Reaching limit before the end tag, or overshooting it, throws p5.e().
                    if (pos > limit || fieldTag != endGroupTag) {
                        throw p5.e();
                    }
                    return pos;
                }
                case 5:
                    return pos + 4;
                default:
                    throw p5.d();
            }
        }

        /**
         * Same walk as skipUnknownField, but each value is recorded through unknownFields.a(tag,
         * value): a long for varint and fixed64, an int for fixed32, an e4 for length-delimited
         * data (the shared e4.c when empty), and for groups a fresh q7 filled recursively.
         */
        public static int readUnknownField(int tag, byte[] bytes, int pos, int limit, q7 unknownFields, d4 registers) throws p5 {
            if (tag >>> 3 == 0) {
                throw p5.d();
            }
            switch (tag & 7) {
                case 0: {
                    int next = AppUtils.readVarint64(bytes, pos, registers);
                    unknownFields.a(tag, registers.b);
                    return next;
                }
                case 1:
                    unknownFields.a(tag, AppUtils.readFixed64(bytes, pos));
                    return pos + 8;
                case 2: {
                    int start = AppUtils.readVarint32(bytes, pos, registers);
                    int length = registers.a;
                    if (length < 0) {
                        throw p5.b();
                    }
                    if (length > bytes.length - start) {
                        throw p5.a();
                    }
                    if (length == 0) {
                        unknownFields.a(tag, e4.c);
                    } else {
                        unknownFields.a(tag, e4.k(bytes, start, length));
                    }
                    return start + length;
                }
                case 3: {
                    q7 group = q7.c();
                    int endGroupTag = tag & ~7 | 4;
                    int fieldTag = 0;
                    while (pos < limit) {
                        pos = AppUtils.readVarint32(bytes, pos, registers);
                        fieldTag = registers.a;
                        if (fieldTag == endGroupTag) {
                            break;
                        }
                        pos = AppUtils.readUnknownField(fieldTag, bytes, pos, limit, group, registers);
                    }
                    if (pos > limit || fieldTag != endGroupTag) {
                        throw p5.e();
                    }
                    unknownFields.a(tag, group);
                    return pos;
                }
                case 5:
                    unknownFields.a(tag, AppUtils.readFixed32(bytes, pos));
                    return pos + 4;
                default:
                    throw p5.d();
            }
        }

        /**
         * Blocks until the task finishes or the timeout passes, and refuses the main thread. task
         * must be a q; if its flag c is already set under its lock, the result is returned at
         * once. Otherwise one h_2 listener is registered three ways through taskImpl.b, each
         * followed by taskImpl.e(), and the wait is on listener.a, where false means the timeout
         * elapsed.
         */
        public static <TResult> TResult awaitTask(a.g.a.c.g.e_2<TResult> task, long timeout, TimeUnit unit)
                throws ExecutionException, InterruptedException, TimeoutException {
            checkNotOnMainThread("Must not be called on the main application thread");
            checkNotNull(task, "Task must not be null");
            checkNotNull(unit, "TimeUnit must not be null");
            q taskImpl = (q) task;
            boolean complete;
            synchronized (taskImpl.a_5) {
                complete = taskImpl.c;
            }
            if (complete) {
                return AppUtils.getTaskResult(task);
            }
            h_2 listener = new h_2(null);
            Executor executor = a.g.a.c.g.g_2.a;
            taskImpl.b.b(new l<>(executor, listener));
            taskImpl.e();
            taskImpl.b.b(new j_2<>(executor, listener));
            taskImpl.e();
            taskImpl.b.b(new i_2<>(executor, listener));
            taskImpl.e();
            if (!listener.a.await(timeout, unit)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
            return AppUtils.getTaskResult(task);
        }

        public static <T> T checkNotNull(T t, Object object) {
            if (t == null) {
                throw new NullPointerException(String.valueOf(object));
            }
            return t;
        }

        public static <T> T checkNotNull(T t) {
            Objects.requireNonNull(t, "null reference");
            return t;
        }

        /**
         * Returns task.a() when task.b() is true; otherwise reads the stored exception e under the
         * task lock and wraps it in ExecutionException.
         */
        public static <TResult> TResult getTaskResult(a.g.a.c.g.e_2<TResult> task) throws ExecutionException {
            if (task.b()) {
                return task.a();
            }
            q taskImpl = (q) task;
            Exception exception;
            synchronized (taskImpl.a_5) {
                exception = taskImpl.e;
            }
            throw new ExecutionException(exception);
        }

        /**
         * Compares the current thread Looper with the main one; a thread without a Looper counts
         * as off the main thread.
         */
        public static void checkNotOnMainThread(String message) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalStateException(message);
            }
        }

        /**
         * Inverse of checkNotOnMainThread: a thread without a Looper fails this check.
         */
        public static void checkMainThread(String message) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException(message);
            }
        }

        /**
         * TextUtils.isEmpty treats both null and zero length as empty; the input is returned so
         * the call can be used inline.
         */
        public static String checkNotEmpty(String string) {
            if (TextUtils.isEmpty(string)) {
                throw new IllegalArgumentException("Given String is empty or null");
            }
            return string;
        }

        public static String checkNotEmpty(String string, Object message) {
            if (TextUtils.isEmpty(string)) {
                throw new IllegalArgumentException(String.valueOf(message));
            }
            return string;
        }

        public static void checkState(boolean expression, Object message) {
            if (!expression) {
                throw new IllegalStateException(String.valueOf(message));
            }
        }

        public static void ensureState(boolean expression, @NullableDecl Object message) {
            if (!expression) {
                throw new IllegalStateException(String.valueOf(message));
            }
        }

        /**
         * The first value follows a tag the caller already consumed; each following tag is then
         * peeked and, if equal to tag, its value is added. On a different tag the returned
         * position is still before that tag, so the caller reads it next; the loop also stops at
         * limit.
         */
        public static int readRepeatedVarint32(int tag, byte[] bytes, int pos, int limit, m5<?> list, d4 registers) {
            i5 values = (i5) list;
            pos = AppUtils.readVarint32(bytes, pos, registers);
            values.i(registers.a);
            while (pos < limit) {
                int next = AppUtils.readVarint32(bytes, pos, registers);
                if (tag != registers.a) break;
                pos = AppUtils.readVarint32(bytes, next, registers);
                values.i(registers.a);
            }
            return pos;
        }

        /**
         * Same peek-and-continue loop as readRepeatedVarint32, but each element is a
         * length-prefixed message parsed by readMessage and appended from registers.c, so list
         * must also be a java.util.List.
         */
        public static int readRepeatedMessage(d7<?> schema, int tag, byte[] bytes, int pos, int limit, m5<?> list, d4 registers) throws IOException {
            pos = AppUtils.readMessage(schema, bytes, pos, limit, registers);
            ((List) list).add(registers.c);
            while (pos < limit) {
                int next = AppUtils.readVarint32(bytes, pos, registers);
                if (tag != registers.a) break;
                pos = AppUtils.readMessage(schema, bytes, next, limit, registers);
                ((List) list).add(registers.c);
            }
            return pos;
        }

        /**
         * Reads the length inline from its first byte, calling readVarint32Tail only when that
         * byte is negative; the length must fit before limit or p5.a() is thrown. A fresh object
         * from schema.zza() is filled by schema.h over pos..end, passed to schema.c and left in
         * registers.c; end is returned.
         */
        public static int readMessage(d7 schema, byte[] bytes, int start, int limit, d4 registers) throws IOException {
            int pos = start + 1;
            int length = bytes[start];
            if (length < 0) {
                pos = AppUtils.readVarint32Tail(length, bytes, pos, registers);
                length = registers.a;
            }
            if (length < 0 || length > limit - pos) {
                throw p5.a();
            }
            Object object = schema.zza();
            int end = length + pos;
            schema.h(object, bytes, pos, end, registers);
            schema.c(object);
            registers.c = object;
            return end;
        }

        /**
         * Has no length prefix: schema must be an r6, its k.a(e) supplies the new object, and
         * messageSchema.l parses from start with limit and endGroupTag and returns the next
         * position, which is passed back.
         */
        public static int readNestedMessage(d7 schema, byte[] bytes, int start, int limit, int endGroupTag, d4 registers) throws IOException {
            r6 messageSchema = (r6) schema;
            Object object = messageSchema.k.a(messageSchema.e);
            int end = messageSchema.l(object, bytes, start, limit, endGroupTag, registers);
            messageSchema.c(object);
            registers.c = object;
            return end;
        }

        /**
         * AppOpsManager.checkPackage throws SecurityException when the package does not belong to
         * uid; that exception turns into false and a normal return into true. The service comes
         * from the context in the wrapper field a_5.
         */
        @TargetApi(value=19)
        public static boolean isPackageOwnedByUid(Context context, int uid, String packageName) {
            a.g.a.c.b.m.a_2 packageManagerWrapper = a.g.a.c.b.m.b.a(context);
            Objects.requireNonNull(packageManagerWrapper);
            boolean owned = false;
            try {
                ((AppOpsManager) packageManagerWrapper.a_5.getSystemService(Context.APP_OPS_SERVICE)).checkPackage(uid, packageName);
                owned = true;
            }
            catch (SecurityException securityException) {}
            return owned;
        }

        /**
         * True only when the play services package belongs to uid and its signing info, fetched
         * with GET_SIGNATURES, passes h_2.d with false, or passes h_2.d with true while g_2.a
         * accepts the verifier context. A missing package logs at debug level under UidVerifier
         * and gives false.
         */
        public static boolean isGooglePlayServicesPackage(Context context, int uid) {
            if (!AppUtils.isPackageOwnedByUid(context, uid, "com.google.android.gms")) {
                return false;
            }
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo("com.google.android.gms", PackageManager.GET_SIGNATURES);
            }
            catch (PackageManager.NameNotFoundException nameNotFoundException) {
                if (Log.isLoggable("UidVerifier", Log.DEBUG)) {
                    Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
                }
                return false;
            }
            a.g.a.c.b.h_2 signatureVerifier = a.g.a.c.b.h_2.a(context);
            Objects.requireNonNull(signatureVerifier);
            if (packageInfo == null) {
                return false;
            }
            if (!a.g.a.c.b.h_2.d(packageInfo, false)) {
                if (!a.g.a.c.b.h_2.d(packageInfo, true)) {
                    return false;
                }
                if (!a.g.a.c.b.g_2.a(signatureVerifier.a_5)) {
                    Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                    return false;
                }
            }
            return true;
        }

        public static boolean isAtLeastO() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        }

        /**
         * Synchronized on the class so the cached context and Boolean are read and written
         * together. A new application context or no cached value recomputes: Android O and later
         * ask the PackageManager, older versions count the presence of the runtime class as an
         * instant app.
         */
        public static synchronized boolean isInstantApp(Context context) {
            Context applicationContext = context.getApplicationContext();
            Context cachedContext = cachedAppContext;
            if (cachedContext != null) {
                Boolean cached = cachedInstantApp;
                if (cached != null && cachedContext == applicationContext) {
                    return cached;
                }
            }
            cachedInstantApp = null;
            if (isAtLeastO()) {
                cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = Boolean.TRUE;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = Boolean.FALSE;
                }
            }
            cachedAppContext = applicationContext;
            return cachedInstantApp;
        }

        /**
         * Returns n3 and l3 values unchanged so repeated calls do not nest wrappers; other values
         * go into l3 when Serializable and into n3 otherwise.
         */
        public static <T> k3<T> wrapSerializable(k3<T> option) {
            if (option instanceof n3) return option;
            if (option instanceof l3) return option;
            if (option instanceof Serializable) return new l3<>(option);
            return new n3<>(option);
        }

        /**
         * Null-safe equality: two nulls are equal and a null first argument equals nothing else;
         * objectsEqual below behaves the same.
         */
        public static boolean areEqual(Object object, Object object2) {
            return object == object2 || object != null && object.equals(object2);
        }

        public static boolean objectsEqual(@NullableDecl Object object, @NullableDecl Object object2) {
            return object == object2 || object != null && object.equals(object2);
        }

        /**
         * Dumps message by reflection over its declared methods, visiting getters in sorted name
         * order so output order is stable. hashMap holds no-argument methods, otherParamMap every
         * method by name with the last overload winning. Each getter is printed as a list, a map
         * or a singular field, and singular fields need a matching set method. Unknown fields come
         * last under their field number.
         */
        public static void printMessage(p6 message, StringBuilder builder, int indent) {
            HashMap<String, Method> hashMap = new HashMap<String, Method>();
            HashMap<String, Method> otherParamMap = new HashMap<String, Method>();
            TreeSet<String> treeSet = new TreeSet<String>();
            for (Method method : message.getClass().getDeclaredMethods()) {
                otherParamMap.put(method.getName(), method);
                if (method.getParameterTypes().length != 0) continue;
                hashMap.put(method.getName(), method);
                if (!method.getName().startsWith("get")) continue;
                treeSet.add(method.getName());
            }
            for (String curr : treeSet) {
                // Example: getFooBarList returning List gives fieldKey FooBarList and prints as
                // foo_bar; a key that is only List or ends in OrBuilderList skips this branch.
                String fieldKey = curr.startsWith("get") ? curr.substring(3) : curr;
                if (fieldKey.endsWith("List") && !fieldKey.endsWith("OrBuilderList") && !fieldKey.equals("List")) {
                    String listName = fieldKey.substring(0, 1).toLowerCase() + fieldKey.substring(1, fieldKey.length() - 4);
                    Method thisMethod = hashMap.get(curr);
                    if (thisMethod != null && thisMethod.getReturnType().equals(List.class)) {
                        AppUtils.printField(builder, indent, AppUtils.toSnakeCase(listName), f5.p(thisMethod, message));
                        continue;
                    }
                }
                // Map getters must also be public and not @Deprecated; getLabelsMap prints as
                // labels.
                if (fieldKey.endsWith("Map") && !fieldKey.equals("Map")) {
                    String mapName = fieldKey.substring(0, 1).toLowerCase() + fieldKey.substring(1, fieldKey.length() - 3);
                    Method method = hashMap.get(curr);
                    if (method != null && method.getReturnType().equals(Map.class) && !method.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method.getModifiers())) {
                        AppUtils.printField(builder, indent, AppUtils.toSnakeCase(mapName), f5.p(method, message));
                        continue;
                    }
                }
                if (otherParamMap.get("set" + fieldKey) == null) continue;
                // A getXBytes getter is skipped when getX also exists, leaving only the getX form
                // to print.
                if (fieldKey.endsWith("Bytes") && hashMap.containsKey("get" + fieldKey.substring(0, fieldKey.length() - 5))) continue;
                String fieldName = fieldKey.substring(0, 1).toLowerCase() + fieldKey.substring(1);
                Method method = hashMap.get("get" + fieldKey);
                Method hasMethod = hashMap.get("has" + fieldKey);
                if (method == null) continue;
                Object object = f5.p(method, message);
                boolean bl;
                if (hasMethod == null) {
                    // without a has-method a field is printed only when it differs from its default
                    boolean isDefault;
                    if (object instanceof Boolean) {
                        isDefault = !((Boolean) object);
                    } else if (object instanceof Integer) {
                        isDefault = ((Integer) object).intValue() == 0;
                    } else if (object instanceof Float) {
                        isDefault = ((Float) object).floatValue() == 0.0F;
                    } else if (object instanceof Double) {
                        isDefault = ((Double) object).doubleValue() == 0.0;
                    } else if (object instanceof String) {
                        isDefault = object.equals("");
                    } else if (object instanceof e4) {
                        isDefault = object.equals(e4.c);
                    } else if (object instanceof p6) {
                        // A nested message counts as default when it is the very instance its own
                        // g() returns.
                        isDefault = object == ((p6) object).g();
                    } else {
                        // Enums count as default at ordinal 0; any type not listed here counts as
                        // set and is printed.
                        isDefault = object instanceof Enum && ((Enum) object).ordinal() == 0;
                    }
                    bl = !isDefault;
                } else {
                    // With a has-method its result alone decides, so a field explicitly set to its
                    // default value is still printed.
                    bl = (Boolean) f5.p(hasMethod, message);
                }
                if (bl) {
                    AppUtils.printField(builder, indent, AppUtils.toSnakeCase(fieldName), object);
                }
            }
            if (message instanceof f5.d_2) {
                Iterator iterator = ((f5.d_2) message).zzc.l();
                if (iterator.hasNext()) {
                    f5.c key = (f5.c) ((Map.Entry) iterator.next()).getKey();
                    throw new NoSuchMethodError();
                }
            }
            // Prints the first a_5 entries of the parallel arrays b and c on zzb, each c value
            // under the field number taken from b by dropping the low 3 bits.
            q7 unknownFields = ((f5) message).zzb;
            if (unknownFields != null) {
                for (int n = 0; n < unknownFields.a_5; ++n) {
                    AppUtils.printField(builder, indent, String.valueOf(unknownFields.b[n] >>> 3), unknownFields.c[n]);
                }
            }
        }

        /**
         * Puts an underscore before each uppercase char and lowercases it: phoneNumber gives
         * phone_number. A leading capital would give a leading underscore, so printMessage
         * lowercases the first char before calling this.
         */
        public static final String toSnakeCase(String str) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < str.length(); i++) {
                char current = str.charAt(i);
                if (Character.isUpperCase(current)) {
                    text.append("_");
                }
                text.append(Character.toLowerCase(current));
            }
            return text.toString();
        }

        /**
         * Lists and maps are flattened, each element or entry printed under the same name and
         * indent. Every other value starts a new line indented by indent spaces; strings are
         * encoded with charset h5.a_5 and escaped like bytes, messages and map entries open a
         * brace block at indent + 2, and anything else uses toString().
         */
        public static void printField(StringBuilder sb, int indent, String field, Object object) {
            if (object instanceof List) {
                for (Object entry : (List) object) {
                    AppUtils.printField(sb, indent, field, entry);
                }
                return;
            }
            if (object instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                    AppUtils.printField(sb, indent, field, entry);
                }
                return;
            }
            sb.append('\n');
            for (int i = 0; i < indent; i++) {
                sb.append(' ');
            }
            sb.append(field);
            if (object instanceof String) {
                sb.append(": \"");
                // reads e4's shared empty value
                e4 empty = e4.c;
                sb.append(escapeBytes(new k4(((String) object).getBytes(h5.a_5))));
                sb.append('"');
            } else if (object instanceof e4) {
                sb.append(": \"");
                sb.append(escapeBytes((e4) object));
                sb.append('"');
            } else if (object instanceof f5) {
                sb.append(" {");
                AppUtils.printMessage((f5) object, sb, indent + 2);
                sb.append("\n");
                for (int i = 0; i < indent; i++) {
                    sb.append(' ');
                }
                sb.append("}");
            } else if (object instanceof Map.Entry) {
                sb.append(" {");
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
                AppUtils.printField(sb, indent + 2, "key", entry.getKey());
                AppUtils.printField(sb, indent + 2, "value", entry.getValue());
                sb.append("\n");
                for (int i = 0; i < indent; i++) {
                    sb.append(' ');
                }
                sb.append("}");
            } else {
                sb.append(": ");
                sb.append(object.toString());
            }
        }

        /**
         * Named escapes cover control bytes 7..13, backslash and both quotes; printable ASCII
         * 32..126 stays as is, and every other byte becomes a backslash and three octal digits of
         * its unsigned value. Example: byte -1 gives \377 and byte 0 gives \000. Bytes are read
         * through o7 field a, with f() as length and e(i) per byte.
         */
        public static String escapeBytes(e4 bytes) {
            o7 iterator = new o7(bytes);
            StringBuilder sb = new StringBuilder(bytes.f());
            for (int i = 0; i < iterator.a.f(); i++) {
                byte b = iterator.a.e(i);
                switch (b) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    case 39:
                        sb.append("\\'");
                        break;
                    case 34:
                        sb.append("\\\"");
                        break;
                    case 92:
                        sb.append("\\\\");
                        break;
                    default:
                        if (b >= 32 && b <= 126) {
                            sb.append((char) b);
                        } else {
                            sb.append('\\');
                            // Shifting the sign-extended int right by 6 and masking with 3 keeps
                            // only bits 6 and 7 of the byte, so negative bytes still give a first
                            // digit of 0..3.
                            sb.append((char) (((b >>> 6) & 3) + 48));
                            sb.append((char) (((b >>> 3) & 7) + 48));
                            sb.append((char) ((b & 7) + 48));
                        }
                        break;
                }
            }
            return sb.toString();
        }

        /**
         * Looks a string up by name in the package that owns
         * R.string.common_google_play_services_unknown_issue; getIdentifier returns 0 for an
         * unknown name, which gives null just as a NotFoundException does. A null context throws
         * NullPointerException, which is not caught.
         */
        public static String getStringResourceByName(Context context, String string) {
            try {
                Objects.requireNonNull(context, "null reference");
                Resources resources = context.getResources();
                int n = resources.getIdentifier(
                        string, "string", resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue));
                if (n != 0) {
                    return resources.getString(n);
                }
            } catch (Resources.NotFoundException notFoundException) {}
            return null;
        }

        /**
         * Treats keys and values as parallel arrays, scanning only up to the shorter length; the
         * first equal key wins, a null key matches a null entry, and no match returns null.
         */
        public static String findMatchingValue(String key, String[] keys, String[] values) {
            int min = Math.min(keys.length, values.length);
            for (int i = 0; i < min; i++) {
                String candidate = keys[i];
                if (key == null && candidate == null ? true : key == null ? false : key.equals(candidate)) {
                    return values[i];
                }
            }
            return null;
        }

        /**
         * Stores under the single key value: Double and Long keep their types and everything else
         * is stored as its toString() text.
         */
        public static void putValue(Bundle bundle, Object value) {
            if (value instanceof Double) {
                bundle.putDouble("value", (Double) value);
                return;
            }
            if (value instanceof Long) {
                bundle.putLong("value", (Long) value);
                return;
            }
            bundle.putString("value", value.toString());
        }

        /**
         * Returns true at the first running animatable; an empty argument list gives false.
         */
        public static boolean anyRunning(a.f.b.a.a.d.f_2... animatables) {
            int n;
            int n2 = animatables.length;
            for (n = 0; n < n2; n += 1) {
                if (!animatables[n].isRunning()) continue;
                return true;
            }
            return false;
        }

        public static void startAll(a.f.b.a.a.d.f_2... args) {
            int length = args.length;
            int i = 0;
            while (i < length) {
                a.f.b.a.a.d.f_2 animatable = args[i];
                animatable.start();
                i += 1;
            }
        }

        public static void stopAll(a.f.b.a.a.d.f_2... args) {
            int length = args.length;
            int i = 0;
            while (i < length) {
                a.f.b.a.a.d.f_2 animatable = args[i];
                animatable.stop();
                i += 1;
            }
        }

        /**
         * Clears read and write for everyone, then grants them back to the owner only, leaving the
         * file owner-readable and owner-writable; the order matters because the owner-only calls
         * do not remove access for others. Each failed step is only logged through monitor.i.
         */
        public static void restrictDatabasePermissions(s3 monitor, SQLiteDatabase database) {
            if (monitor == null) {
                throw new IllegalArgumentException("Monitor must not be null");
            }
            File file = new File(database.getPath());
            if (!file.setReadable(false, false)) {
                monitor.i.a("Failed to turn off database read permission");
            }
            if (!file.setWritable(false, false)) {
                monitor.i.a("Failed to turn off database write permission");
            }
            if (!file.setReadable(true, true)) {
                monitor.i.a("Failed to turn on database read permission for owner");
            }
            if (!file.setWritable(true, true)) {
                monitor.i.a("Failed to turn on database write permission for owner");
            }
        }

        // Creates the table if missing, then checks required columns and adds the optional ones
        public static void ensureTable(s3 monitor, SQLiteDatabase database, String table, String createSql, String requiredColumns, String[] additionalColumns) throws SQLiteException {
            // Existence is read from SQLITE_MASTER; a failing query is logged and treated as a
            // missing table, so createSql then runs.
            if (monitor == null) {
                throw new IllegalArgumentException("Monitor must not be null");
            }
            Cursor cursor = null;
            boolean tableExists;
            try {
                cursor = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{table}, null, null, null);
                tableExists = cursor.moveToFirst();
            } catch (SQLiteException e) {
                monitor.i.c("Error querying for table", table, e);
                tableExists = false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (!tableExists) {
                database.execSQL(createSql);
            }
            try {
                Set<String> set = AppUtils.getColumnNames(database, table);
                // requiredColumns is split on commas with no trimming, so names must match
                // exactly, as in id,name and not id, name. Each found column is removed from the
                // set, so what remains at the end are unexpected extras.
                for (String column : requiredColumns.split(",")) {
                    if (set.remove(column)) continue;
                    StringBuilder stringBuilder = new StringBuilder(table.length() + 35 + String.valueOf(column).length());
                    stringBuilder.append("Table ");
                    stringBuilder.append(table);
                    stringBuilder.append(" is missing required column: ");
                    stringBuilder.append(column);
                    throw new SQLiteException(stringBuilder.toString());
                }
                // additionalColumns alternates names and SQL as name0, sql0, name1, sql1; the SQL
                // of a pair runs only when its column is absent, and an odd length fails on the
                // missing SQL index.
                if (additionalColumns != null) {
                    for (int i = 0; i < additionalColumns.length; i += 2) {
                        if (set.remove(additionalColumns[i])) continue;
                        database.execSQL(additionalColumns[i + 1]);
                    }
                }
                // Leftover columns are only logged, never dropped.
                if (set.isEmpty()) return;
                monitor.i.c("Table has extra columns. table, columns", table, TextUtils.join(", ", set));
            }
            catch (SQLiteException e) {
                monitor.f.b("Failed to verify columns on table that was just created", table);
                throw e;
            }
        }

        /**
         * LIMIT 0 returns no rows, yet the cursor still reports every column name; the table name
         * goes into the SQL text as given. The cursor is closed even if reading names fails.
         */
        public static Set<String> getColumnNames(SQLiteDatabase database, String table) {
            HashSet<String> hashSet = new HashSet<String>();
            StringBuilder stringBuilder = new StringBuilder(String.valueOf(table).length() + 22);
            stringBuilder.append("SELECT * FROM ");
            stringBuilder.append(table);
            stringBuilder.append(" LIMIT 0");
            Cursor cursor = database.rawQuery(stringBuilder.toString(), null);
            try {
                Collections.addAll(hashSet, cursor.getColumnNames());
            }
            finally {
                cursor.close();
            }
            return hashSet;
        }

        /**
         * Starts InformacionActivity with mode always in the extras and action_destination only
         * when given, so the receiving screen must cope with its absence.
         */
        public static final void navigateToInformation(final Activity activity, final int mode, final Integer actionDestination) {
            Intrinsics.checkNotNullParameter(activity, "$this$navigateToInformation");
            Intent intent = new Intent(activity, InformacionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("mode", mode);
            if (actionDestination != null) {
                bundle.putInt("action_destination", actionDestination.intValue());
            }
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }

        /**
         * Builds a map from every ISO three-letter country code to its two-letter Locale, since
         * the picker takes two-letter codes; FRA maps to FR. An input not in the map falls back to
         * the country of a Locale built directly from the input.
         */
        public static final void setCountryFromIso3(CountryCodePicker pickerView, String inputIso) {
            Intrinsics.checkNotNullParameter(pickerView, "$this$setISO3");
            Intrinsics.checkNotNullParameter(inputIso, "iso3");
            Intrinsics.checkNotNullParameter(inputIso, "iso3");
            Map<String, Locale> isoToEnglishIso = new HashMap<String, Locale>();
            String[] countryCodes = Locale.getISOCountries();
            String countryCode;
            Locale locale;
            Locale locale2;
            Intrinsics.checkNotNullExpressionValue(countryCodes, "Locale.getISOCountries()");
            for (String iso2 : countryCodes) {
                locale2 = new Locale("", iso2);
                isoToEnglishIso.put(locale2.getISO3Country(), locale2);
            }
            locale = isoToEnglishIso.get(inputIso);
            if (locale != null) {
                countryCode = locale.getCountry();
                Intrinsics.checkNotNullExpressionValue(countryCode, "locale.country");
            } else {
                locale2 = new Locale("en", inputIso);
                countryCode = locale2.getCountry();
                Intrinsics.checkNotNullExpressionValue(countryCode, "Locale(\"en\", iso3).country");
            }
            pickerView.setCountryForNameCode(countryCode);
        }

        /**
         * Returns defaultValue when the key is absent or mapped to null; a value whose class is
         * not cls or a subtype throws IllegalStateException naming the key and both types.
         */
        public static <T> T getUserPropertyValue(Bundle bundle, String key, Class<T> cls, T defaultValue) {
            Object o = bundle.get(key);
            if (o == null) {
                return defaultValue;
            }
            if (cls.isAssignableFrom(o.getClass())) {
                return (T) o;
            }
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, cls.getCanonicalName(), o.getClass().getCanonicalName()));
        }

        /**
         * bundle is optional; with null the Intent carries no extras.
         */
        public static final void navigateToActivity(final Activity activity, final Class<?> cls, final Bundle bundle) {
            Intrinsics.checkNotNullParameter(activity, "$this$navigateToActivity");
            Intent intent = new Intent(activity, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
        }

        public static void navigateToActivityDefault(Activity activity, Class cls, Bundle bundle, int mask) {
            navigateToActivity(activity, cls, null);
        }

        /**
         * Runs the callable with the caller binder identity first; only on SecurityException is it
         * run again with the identity cleared, restored in finally even if the retry throws. A
         * SecurityException from the retry propagates.
         */
        public static <V> V callWithClearedIdentity(o2<V> callable) {
            Object result;
            try {
                result = callable.zza();
            } catch (SecurityException e) {
                final long identityToken = Binder.clearCallingIdentity();
                try {
                    result = callable.zza();
                } finally {
                    Binder.restoreCallingIdentity(identityToken);
                }
            }
            return (V) result;
        }

        /**
         * When bit 2 of mask is set, the no-op IgnoreStringCallbackAlt goes to showError as the
         * callback.
         */
        public static void showErrorWithDefaults(LoadingView view, com.telvanex.giro.api.models.error.Error error, Function1 callback, int mask, Object unused) {
            view.showError(error, (mask & 2) != 0 ? IgnoreStringCallbackAlt.INSTANCE : null);
        }

        /**
         * When bit 2 of mask is set, the no-op IgnoreStringCallback goes to showError as the
         * callback.
         */
        public static void showStringErrorWithDefaults(LoadingView view, String message, Function1 callback, int mask, Object unused) {
            view.showError(message, (mask & 2) != 0 ? IgnoreStringCallback.INSTANCE : null);
        }

        /**
         * GONE also removes the view from layout, unlike setInvisible, which keeps its space.
         */
        public static final void setGone(View view) {
            Intrinsics.checkNotNullParameter(view, "$this$Gone");
            view.setVisibility(View.GONE);
        }

        public static final void setInvisible(View view) {
            Intrinsics.checkNotNullParameter(view, "$this$Invisible");
            view.setVisibility(View.INVISIBLE);
        }

        public static final void setVisible(View view) {
            Intrinsics.checkNotNullParameter(view, "$this$Visible");
            view.setVisibility(View.VISIBLE);
        }

        public static final void setSpanishDialogText(CountryCodePicker picker) {
            Intrinsics.checkNotNullParameter(picker, "$this$activateSpanish");
            picker.setCustomDialogTextProvider(new SpanishDialogTextProvider());
        }

        /**
         * Converts the two-letter selection to a three-letter code through Locale; a code with no
         * three-letter mapping makes getISO3Country throw MissingResourceException.
         */
        public static final String getSelectedIso3(CountryCodePicker picker) {
            Intrinsics.checkNotNullParameter(picker, "$this$iso3");
            String selectedCountryNameCode = picker.getSelectedCountryNameCode();
            Intrinsics.checkNotNullExpressionValue(selectedCountryNameCode, "selectedCountryNameCode");
            Intrinsics.checkNotNullParameter(selectedCountryNameCode, "iso2");
            String isO3Country = new Locale("en", selectedCountryNameCode).getISO3Country();
            Intrinsics.checkNotNullExpressionValue(isO3Country, "locale.isO3Country");
            return isO3Country;
        }

        public static a.f.a.a.a.b createAnimation(long duration, Interpolator interpolator, Function1 block, int mask) {
            // Bit 1 of mask replaces duration with 300 ms.
            duration = (mask & 1) != 0 ? 300L : duration;
            // Bit 2 of mask replaces interpolator with a new LinearInterpolator; mask 3 ignores
            // both arguments and gives 300 ms linear.
            Interpolator effectiveInterpolator = (mask & 2) != 0 ? new LinearInterpolator() : interpolator;
            Intrinsics.checkParameterIsNotNull(effectiveInterpolator, "interpolator");
            Intrinsics.checkParameterIsNotNull(block, "block");
            a.f.a.a.a.b animation = new a.f.a.a.a.b();
            animation.k = duration;
            Intrinsics.checkParameterIsNotNull(effectiveInterpolator, "interpolator");
            animation.j = effectiveInterpolator;
            // block configures the animation before it is returned, so settings made there
            // override the duration and interpolator set above.
            block.invoke(animation);
            return animation;
        }

        /**
         * Results come back to the calling Activity with requestCode, so it must be unique among
         * that Activity requests.
         */
        public static final void navigateToActivityForResult(final Activity activity, final Class<?> cls, final Bundle bundle, int requestCode) {
            Intrinsics.checkNotNullParameter(activity, "$this$navigateToActivityForResult");
            Intent intent = new Intent(activity, cls);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * NEW_TASK with CLEAR_TASK finishes the existing task, so the target becomes the only
         * activity in it.
         */
        public static void navigateToActivityClearStack(Activity activity, Class cls, Bundle bundle, int mask) {
            Intrinsics.checkNotNullParameter(activity, "$this$navigateToActivityClearStack");
            Intent intent = new Intent(activity, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }

        /**
         * CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the back stack
         * and removes the activities above it instead of creating another.
         */
        public static void navigateToActivityClearTop(Activity activity, Class cls, Bundle bundle, int mask) {
            Intrinsics.checkNotNullParameter(activity, "$this$navigateToActivityClearTop");
            Intent intent = new Intent(activity, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }

        /**
         * Wraps the ACTION_VIEW intent in a chooser with no title, so the user picks which app
         * opens url.
         */
        public static final void navigateToWebView(Context context, String url) {
            Intrinsics.checkNotNullParameter(context, "$this$navigateToWebView");
            Intrinsics.checkNotNullParameter(url, "url");
            context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
        }
    }

}
