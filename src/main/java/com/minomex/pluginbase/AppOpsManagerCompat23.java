/*
 * Static helpers that fetch the AppOpsManager from a Context and forward permission-to-op lookup
 * and op noting to it; each call looks the service up again.
 */
package com.minomex.pluginbase;

import android.app.AppOpsManager;
import android.content.Context;

public class AppOpsManagerCompat23 {

    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static int noteOp(Context context, String op, int uid, String packageName) {
        // getSystemService(Class) and these AppOpsManager methods exist from API level 23 onward.
        AppOpsManager manager = context.getSystemService(AppOpsManager.class);
        return manager.noteOp(op, uid, packageName);
    }

    public static int noteProxyOp(Context context, String op, String packageName) {
        AppOpsManager manager = context.getSystemService(AppOpsManager.class);
        return manager.noteProxyOp(op, packageName);
    }
}
