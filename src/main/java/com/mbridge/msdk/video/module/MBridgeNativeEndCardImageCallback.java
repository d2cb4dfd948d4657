/*
 * Applies a bitmap from the image loader to a MBridgeNativeEndCardView: it sets the bitmap on the
 * view's r, if present, and passes it to access$32700. Failed loads are ignored.
 */
package com.mbridge.msdk.video.module;

import android.graphics.Bitmap;
import android.view.View;

import com.mbridge.msdk.foundation.same.c.c;

final class MBridgeNativeEndCardImageCallback implements c {

    final MBridgeNativeEndCardView endCardView;

    MBridgeNativeEndCardImageCallback(MBridgeNativeEndCardView view) {
        this.endCardView = view;
    }

    @Override
    public final void onSuccessLoad(Bitmap bitmap, String s) {
        if (bitmap == null) {
            return;
        }

        // A recycled bitmap can't be drawn, so it is skipped just like a null one.
        if (bitmap.isRecycled()) {
            return;
        }

        try {
            if (this.endCardView.r != null) {
                // When i_3 is set, the old background is cleared before the bitmap is shown.
                if (this.endCardView.i_3) {
                    this.endCardView.r.setBackground(null);
                }
                this.endCardView.r.setImageBitmap(bitmap);
            }

            MBridgeNativeEndCardView.access$32700(this.endCardView, bitmap);
        } catch (Throwable e) {
            // Any failure while applying the image hides q_2, if present, instead of propagating.
            if (this.endCardView.q_2 != null) {
                this.endCardView.q_2.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onFailedLoad(String s, String s1) {
    }

}
