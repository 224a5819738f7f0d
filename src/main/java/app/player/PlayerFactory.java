package app.player;

import android.content.Context;

import c.l.b.a.f0;
import c.l.b.a.q0.h_2;

/**
 * Makes the popup window's player.
 */
public class PlayerFactory {

    public static f0 createPlayer(Context context, h_2 trackSelector) {
        return new f0(context, trackSelector);
    }
}
