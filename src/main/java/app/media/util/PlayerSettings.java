/*
 * A plain mutable holder of player settings; enabled starts false and each int starts at 0.
 */
package app.media.util;

public class PlayerSettings {

    public boolean enabled = false;

    public int mode;
    public int position;

    public int count;

    public int index;

    public int speed;

}
