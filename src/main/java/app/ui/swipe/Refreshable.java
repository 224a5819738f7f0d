/*
 * Single-method interface for anything that can be asked to refresh.
 */
package app.ui.swipe;

public interface Refreshable {
    void refresh();
}
