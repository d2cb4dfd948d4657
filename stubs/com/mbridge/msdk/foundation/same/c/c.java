/* Stand-in for the ad SDK, which is not part of this project: its image loader callback. */
package com.mbridge.msdk.foundation.same.c;

import android.graphics.Bitmap;

public interface c {
    void onSuccessLoad(Bitmap bitmap, String s);

    void onFailedLoad(String s, String s1);
}
