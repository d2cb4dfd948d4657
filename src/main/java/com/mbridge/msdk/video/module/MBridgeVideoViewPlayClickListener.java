/*
 * Handles a play click on a MBridgeVideoView. It records a click source on b, then passes
 * "video_play_click" to access$37400.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.a_2;

final class MBridgeVideoViewPlayClickListener extends a_2 {

    final MBridgeVideoView$12 outer;

    MBridgeVideoViewPlayClickListener(MBridgeVideoView$12 outer) {
        this.outer = outer;
    }

    @Override
    protected final void a(View view) {
        // A tap on a TextView sets source 1, and any other view sets source 2.
        if (view instanceof TextView) {
            this.outer.videoView.b.setTriggerClickSource(1);
        } else {
            this.outer.videoView.b.setTriggerClickSource(2);
        }

        MBridgeVideoView.access$37400(this.outer.videoView, "video_play_click");
    }

}
