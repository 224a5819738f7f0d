/*
 * A marker interface with no methods; ViewAnimationHost casts its values to
 * ActivityPlayer.InfoTextHider.EndCallback.
 */
package app.media.util;

public interface PlayerCallback {
}
