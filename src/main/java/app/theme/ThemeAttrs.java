/*
 * Holds one shared, fixed array of four theme attribute resource ids.
 */
package app.theme;

public final class ThemeAttrs {
    public static final int[] attrIds = new int[]{
            2130968791,
            2130968792,
            2130968793,
            2130968794,
    };
}
