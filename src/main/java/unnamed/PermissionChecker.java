/*
 * Checks a permission for a process and package by combining the runtime permission check with the
 * matching app-op check.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.AppOpsManagerCompat;

public final class PermissionChecker {

    public static int checkPermission(Context context, String permission) {
        // Uses this process's own pid, uid and package name.
        return checkPermissionFor(context, permission, android.os.Process.myPid(), android.os.Process.myUid(),
                context.getPackageName());
    }

    // Returns 0 when granted, -1 when denied and -2 when denied by the app op.
    public static int checkPermissionFor(Context context, String permission, int pid, int uid, String packageName) {
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }

        // A permission with no app op is decided by the first check alone.
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null)
            return 0;

        if (packageName == null) {
            // With no package name given, the first package for the uid is used. A uid with no
            // packages counts as denied.
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages != null && packages.length > 0) {
                packageName = packages[0];
            } else {
                return -1;
            }
        }
        // noteProxyOp returns the op mode. 0 is the allowed mode, and any other mode gives -2.
        int mode = AppOpsManagerCompat.noteProxyOp(context, op, packageName);
        return mode == 0
                ? 0
                : -2;
    }
}
