/*
 * Parcelable pair of a label and an enabled flag. The flag travels as an int, 1 for true and 0 for
 * false.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ToggleItem implements Parcelable {
    public String label;
    public boolean enabled;

    public ToggleItem(Parcel in) {
        label = in.readString();
        // Any value other than 1 reads as false, so 0 written by writeToParcel comes back false.
        enabled = in.readInt() == 1;
    }

    public ToggleItem(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt((enabled) ? 1 : 0);
    }

    /**
     * Android rebuilds the object from a parcel through this creator.
     */
    public static final Creator<ToggleItem> CREATOR = new Creator() {

        public ToggleItem createFromParcel(Parcel source) {
            return new ToggleItem(source);
        }


        public ToggleItem[] newArray(int size) {
            return new ToggleItem[size];
        }
    };
}
