/* Stand-in for androidx.fragment.app.DialogFragment (b.o.b.c_2): a fragment that shows the
 * Dialog made by G0 (onCreateDialog). E = onActivityCreated (the dialog takes the fragment's
 * view), onStart / onStop show and hide it,
 * F0(allowStateLoss, fromOnDismiss) = dismiss; fields e0 = the dialog, f0 = dismissed. */
package b.o.b;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class c_2 extends Fragment implements DialogInterface.OnDismissListener {

    public Dialog e0;
    public boolean f0;

    public Dialog G0(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        manager.fm.beginTransaction().add(this, tag).commit();
    }

    /** show(getFragmentManager(), tag), the manager a fragment here reaches under that name. */
    public void show(android.app.FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        E(savedInstanceState);
    }

    public void E(Bundle savedInstanceState) {
        e0 = G0(savedInstanceState);
        View view = getView();
        if (view != null) {
            e0.setContentView(view);
        }
        e0.setOwnerActivity(getActivity());
        e0.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (e0 != null) {
            f0 = false;
            e0.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (e0 != null) {
            e0.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (e0 != null) {
            f0 = true;
            e0.setOnDismissListener(null);
            e0.dismiss();
            e0 = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!f0) {
            F0(true, true);
        }
    }

    public void F0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (f0) {
            return;
        }
        f0 = true;
        if (e0 != null && !fromOnDismiss) {
            e0.dismiss();
        }
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void dismiss() {
        F0(false, false);
    }
}
