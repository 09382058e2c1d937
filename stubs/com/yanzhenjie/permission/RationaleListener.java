/*
 * Stand-in for AndPermission 1.x's rationale listener type (see AndPermission: never called).
 */
package com.yanzhenjie.permission;

public interface RationaleListener {

    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
