/*
 * Parcelable song metadata: track number, id, title, duration, artist, album and year.
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order
 * and types, or every later field is read wrong. CREATOR is what Android uses to rebuild the
 * object from a parcel.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SongItem implements Parcelable {
    public int trackNumber;
    public long id;
    public String title;
    public int duration;
    public String artist;
    public String album;
    public int year;

    /**
     * Leaves every field at its default: 0 for numbers, null for strings.
     */
    public SongItem() {
    }

    /**
     * Reads the fields back in the order writeToParcel writes them.
     */
    protected SongItem(Parcel in) {
        trackNumber = in.readInt();
        id = in.readLong();
        title = in.readString();
        duration = in.readInt();
        artist = in.readString();
        album = in.readString();
        year = in.readInt();
    }

    /**
     * Required by Parcelable; createFromParcel defers to the Parcel constructor, and newArray
     * builds arrays of the given size.
     */
    public static final Creator<SongItem> CREATOR = new Creator<SongItem>() {
        public SongItem createFromParcel(Parcel in) {
            return new SongItem(in);
        }

        public SongItem[] newArray(int size) {
            return new SongItem[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be added at the same position here and in the Parcel constructor.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(trackNumber);
        out.writeLong(id);
        out.writeString(title);
        out.writeInt(duration);
        out.writeString(artist);
        out.writeString(album);
        out.writeInt(year);
    }

}
