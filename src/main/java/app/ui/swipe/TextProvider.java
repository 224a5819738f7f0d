/*
 * Returns a String label for the given position.
 */
package app.ui.swipe;

public interface TextProvider {
    String getLabel(int position);
}
