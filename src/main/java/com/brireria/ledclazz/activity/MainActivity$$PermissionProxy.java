/*
 * Routes permission results for MainActivity by request code. Code 1000 sends a grant to
 * onPermissionGranted and a denial to onPermissionDenied, and any other code is ignored.
 */
package com.brireria.ledclazz.activity;

import com.zhy.m.permission.PermissionProxy;

public class MainActivity$$PermissionProxy implements PermissionProxy<MainActivity> {

    @Override
    public void grant(MainActivity o, int requestCode) {
        switch (requestCode) {
            case 1000: o.onPermissionGranted(); break;
        }
    }

    @Override
    public void denied(MainActivity o, int requestCode) {
        switch (requestCode) {
            case 1000: o.onPermissionDenied(); break;
        }
    }

    @Override
    public void rationale(MainActivity o, int requestCode) { }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Reports that no request code needs a rationale, whatever code is passed.
        return false;
    }
}
