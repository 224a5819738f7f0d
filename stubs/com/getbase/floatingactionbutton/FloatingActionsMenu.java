/* Stand-in for com.getbase.floatingactionbutton.FloatingActionsMenu (getbase FloatingActionButton):
   a vertical menu whose child buttons (from the layout) sit above a main "+" button and are shown
   only while it is expanded; a tap on the main button toggles. */
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class FloatingActionsMenu extends LinearLayout {

    private boolean expanded;
    private final LinearLayout items;

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        items.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Move the layout's buttons into the collapsible group, keeping their own visibility.
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            items.addView(child);
        }
        addView(items);
        ImageButton main = new ImageButton(getContext());
        main.setImageResource(android.R.drawable.ic_input_add);
        main.setOnClickListener(v -> {
            if (expanded) {
                collapse();
            } else {
                setExpanded(true);
            }
        });
        addView(main);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // The items appear and vanish at once here; the library animates them in and out.
        items.setVisibility(expanded ? VISIBLE : GONE);
    }
}
