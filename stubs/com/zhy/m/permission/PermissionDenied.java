/*
 * Stand-in for com.zhy:mpermission-api (not served): marks the method called when a permission of
 * a request code is denied. The generated <Activity>$$PermissionProxy does the calling.
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PermissionDenied {
    int value();
}
