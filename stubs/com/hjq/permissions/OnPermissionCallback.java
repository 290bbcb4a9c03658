// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (library
// com.github.getActivity:XXPermissions, not served): the answer to XXPermissions.request().
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** granted: those held now; all: every requested permission is held. */
    void onGranted(List<String> granted, boolean all);

    /** denied: those not held; never: at least one may no longer be asked for ("don't ask again"). */
    default void onDenied(List<String> denied, boolean never) {
    }
}
