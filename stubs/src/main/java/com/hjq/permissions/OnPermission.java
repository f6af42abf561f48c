// Stand-in for XXPermissions' OnPermission (old API): result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** granted: permissions held; all: every requested one is held. */
    void hasPermission(List<String> granted, boolean all);

    /** denied: permissions not held; never: the user ticked "don't ask again" for one of them. */
    void noPermission(List<String> denied, boolean never);
}
