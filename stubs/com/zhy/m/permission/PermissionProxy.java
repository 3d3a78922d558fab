/*
 * Stand-in for com.zhy:mpermission-api (not served): what the generated <Activity>$$PermissionProxy
 * implements, calling the activity's @PermissionGrant / @PermissionDenied methods by request code.
 */
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
