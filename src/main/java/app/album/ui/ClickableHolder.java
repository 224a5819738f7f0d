/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package app.album.ui;

public interface ClickableHolder {
}
