/*
 * Stand-in for MNZXingCode (com.google.zxing.client.android.other.MNScanCallback): gets the
 * scanner's result code and data (see MNScanManager).
 */
package com.google.zxing.client.android.other;

import android.content.Intent;

public interface MNScanCallback {

    void onActivityResult(int resultCode, Intent data);
}
