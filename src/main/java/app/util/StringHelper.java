/*
 * Static helpers with no state: plain string joins, a text comparison for an EditText, and layout
 * inflation using the parent view's context.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Small string and view helpers shared by the adapters and listeners.
 */
public class StringHelper {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * True when the field still holds the original text.
     */
    public static boolean isSame(EditText input, String original) {
        return input.getText().toString().equals(original);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // With attach true and a non-null root, the root is returned; otherwise the inflated view
        // is returned.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
