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

    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire order. A reader must read int, long, string, int, string, string
     * and int, in that sequence.
     */
    public void writeToParcel(Parcel out, int flags1) {
        out.writeInt(trackNumber);
        out.writeLong(id);
        out.writeString(title);
        out.writeInt(duration);
        out.writeString(artist);
        out.writeString(album);
        out.writeInt(year);
    }

}
