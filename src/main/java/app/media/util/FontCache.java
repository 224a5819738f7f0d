/*
 * Loads a typeface from the assets path "fonts/<name>.ttf" the first time a name is asked for,
 * then returns the same object from a shared static table.
 */
package app.media.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {
    public static Hashtable<String, Typeface> typefaceCache = new Hashtable<>(4);

    public static Typeface getTypeface(Context context, String fontName) {
        Typeface typeface = typefaceCache.get(fontName);
        // Only a miss touches the assets; later calls with the same name, from any context, get
        // the cached typeface.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
            typefaceCache.put(fontName, typeface);
        }
        return typeface;
    }
}
