/*
 * Builds a new snapshot of device facts on every getInstance call, despite the name. Nothing is
 * cached, so each call reads system settings, package info and the file system again. All values
 * are read from the application instance that GeltGiroApp holds.
 */
package app.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telvanex.giro.GeltGiroApp;

import java.io.File;

/**
 * What the app tells the backend about the device it runs on.
 */
public final class DeviceInfo {
    public String udid;
    public String appVersion;
    public String osVersion;
    public String model;
    public String brand;
    /** The mobile operator's name, read once. */
    public String carrier;
    public boolean rooted;

    public static DeviceInfo getInstance() {
        Context context = GeltGiroApp.getInstance();
        DeviceInfo info = new DeviceInfo();
        info.udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            info.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives an empty version instead of failing the whole snapshot.
            info.appVersion = "";
        }
        info.osVersion = Build.VERSION.RELEASE;
        info.model = Build.MODEL;
        info.brand = Build.BRAND;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service, for example on a device that has none, the carrier is empty
        // instead of null.
        info.carrier = telephony != null ? telephony.getNetworkOperatorName() : "";
        // True when an su binary exists in either of two system paths. Only the files' existence
        // is checked.
        info.rooted = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
        return info;
    }
}
