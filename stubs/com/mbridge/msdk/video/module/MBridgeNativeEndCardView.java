/*
 * Stand-in for the ad SDK's end-card view, which is not part of this project: only the fields
 * that MBridgeNativeEndCardImageCallback uses, and access$32700 keeps the bitmap it is given.
 */
package com.mbridge.msdk.video.module;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class MBridgeNativeEndCardView {
    ImageView r;
    View q_2;
    boolean i_3;
    Bitmap bitmap;

    static void access$32700(MBridgeNativeEndCardView view, Bitmap bitmap) {
        view.bitmap = bitmap;
    }
}
