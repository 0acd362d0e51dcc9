// Stand-in for the Tapjoy SDK's placement (not served by any registry): a request succeeds, showing plays nothing and reports the video as watched.
package com.tapjoy;

public class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentAvailable;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public void requestContent() {
        contentAvailable = Tapjoy.contentAvailable;
        listener.onRequestSuccess(this);
        if (contentAvailable) listener.onContentReady(this);
    }

    // The content is used up by showing it; a new request fetches more.
    public void showContent() {
        if (!contentAvailable) return;
        contentAvailable = false;
        listener.onContentShow(this);
        if (videoListener != null) {
            videoListener.onVideoStart(this);
            videoListener.onVideoComplete(this);
        }
        listener.onContentDismiss(this);
    }
}
