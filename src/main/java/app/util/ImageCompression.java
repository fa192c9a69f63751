package app.util;

/**
 * JPEG quality of the last photo compressed for upload.
 */
public final class ImageCompression {
    public static int quality = 70;
}
