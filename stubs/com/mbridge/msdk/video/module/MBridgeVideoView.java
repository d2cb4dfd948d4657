/*
 * Stand-in for the ad SDK's video view, which is not part of this project: only what
 * MBridgeVideoViewPlayClickListener uses; each member keeps the value it is given.
 */
package com.mbridge.msdk.video.module;

public class MBridgeVideoView {
    final Trigger b = new Trigger();
    String event;

    static void access$37400(MBridgeVideoView view, String event) {
        view.event = event;
    }

    static final class Trigger {
        int clickSource;

        void setTriggerClickSource(int source) {
            clickSource = source;
        }
    }
}

/* The ad SDK's listener holder that leads MBridgeVideoViewPlayClickListener to its view. */
final class MBridgeVideoView$12 {
    final MBridgeVideoView videoView;

    MBridgeVideoView$12(MBridgeVideoView videoView) {
        this.videoView = videoView;
    }
}
