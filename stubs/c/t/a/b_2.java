/* Stand-in for the permission listener of a TedPermission-like helper (runtime permissions):
   b() = all granted, a(denied) = some permissions still denied. */
package c.t.a;

import java.util.ArrayList;

public interface b_2 {
    // onPermissionGranted()
    void b();

    // onPermissionDenied(deniedPermissions)
    void a(ArrayList<String> denied);
}
