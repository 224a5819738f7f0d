/* Stand-in for com.jaredrummler.materialspinner.MaterialSpinner (jaredrummler material-spinner): a
   TextView showing the selected item (index 0 at first); a tap opens a list dialog to pick another. */
package com.jaredrummler.materialspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpinner extends TextView {

    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            CharSequence[] labels = new CharSequence[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(items.get(i));
            }
            new AlertDialog.Builder(getContext())
                    .setItems(labels, (dialog, which) -> select(which))
                    .show();
        });
    }

    public void setItems(List<?> list) {
        items.clear();
        items.addAll(list);
        select(0);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void select(int index) {
        // A pick here changes only the index and text; the library also calls its
        // OnItemSelectedListener.
        selectedIndex = index;
        setText(index < items.size() ? String.valueOf(items.get(index)) : "");
    }
}
