/*
 * Mutable record of a media item's id, bucket, title, taken time, path and newPath, filled after
 * the empty constructor.
 */
package app.media.model;

public class PrivateMedia {
    public int mediaId;
    public String bucketId;
    public String title;
    public String takenTime;
    public String path;
    public String newPath;

    public PrivateMedia() {

    }

    /**
     * Prints fixed 0 for type and taken millis and null for parent, since the class has no such
     * fields; the title is not printed.
     */
    @Override
    public String toString() {
        return "CustomMediaPrivate{" +
                "dMediaId=" + mediaId +
                ", dMediaType=" + 0 +
                ", dMediaTakenMilli=" + 0L +
                ", dMediaTakenTime='" + takenTime + '\'' +
                ", dMediaBucketId='" + bucketId + '\'' +
                ", dMediaParent='" + (String) null + '\'' +
                ", dMediaPath='" + path + '\'' +
                ", dMediaNewPath='" + newPath + '\'' +
                '}';
    }
}
