// Stand-in for the image cropper library's CropImageOptions (com.theartofdev.edmodo.cropper): the
// settings CropImageActivity applies, passed to it as a Parcelable.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CropImageOptions implements Parcelable {
    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public boolean showCropOverlay = true;
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    /** Smallest crop window the user can drag to, in dp. */
    public int minCropWindowWidth = 42;
    public int minCropWindowHeight = 42;
    public int activityBackgroundColor;
    public CharSequence cropMenuCropButtonTitle;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        showCropOverlay = in.readInt() != 0;
        fixAspectRatio = in.readInt() != 0;
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        minCropWindowWidth = in.readInt();
        minCropWindowHeight = in.readInt();
        activityBackgroundColor = in.readInt();
        cropMenuCropButtonTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    }

    /** Throws IllegalArgumentException for settings the crop view cannot honour. */
    public void validate() {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (minCropWindowWidth < 0 || minCropWindowHeight < 0) {
            throw new IllegalArgumentException("Cannot set min crop window size to a number < 0");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
        dest.writeInt(showCropOverlay ? 1 : 0);
        dest.writeInt(fixAspectRatio ? 1 : 0);
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeInt(minCropWindowWidth);
        dest.writeInt(minCropWindowHeight);
        dest.writeInt(activityBackgroundColor);
        TextUtils.writeToParcel(cropMenuCropButtonTitle, dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
