/*
 * Mutable record of one media item: id, type, time taken as millis and as text, bucket id, title,
 * parent and path. The empty constructor allows field-by-field filling. The full constructor sets
 * everything except the title.
 */
package app.media.model;

public class CustomMedia {
    public int mediaId;
    public int mediaType;
    public long takenMillis;
    public String bucketId;
    public String title;
    public String takenTime;
    public String mediaParent;
    public String mediaPath;

    public CustomMedia(){}

    public CustomMedia(int dMediaId, int dMediaType, long dMediaTakenMilli,
                       String dMediaBucketId, String dMediaTakenTime,
                       String dMediaParent, String dMediaPath
    ) {
        this.mediaId = dMediaId;
        this.mediaType=dMediaType;
        this.takenMillis=dMediaTakenMilli;
        this.bucketId=dMediaBucketId;
        this.takenTime=dMediaTakenTime;
        this.mediaParent=dMediaParent;
        this.mediaPath=dMediaPath;
    }

    /**
     * Prints only the id, parent and path, under labels with a "d" prefix.
     */
    @Override
    public String toString() {
        return "superCustomMedia{" +
                "dMediaId=" + mediaId +
                ", dMediaParent='" + mediaParent + '\'' +
                ", dMediaPath='" + mediaPath + '\'' +
                '}';
    }
}
