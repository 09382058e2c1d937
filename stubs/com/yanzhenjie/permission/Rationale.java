/*
 * Stand-in for AndPermission 1.x's rationale handle type (see AndPermission).
 */
package com.yanzhenjie.permission;

public interface Rationale {

    void resume();
}
