package com.qc.common.ui.view;

/**
 * Callbacks a download uses to refresh its screen.
 */
public interface DownloadView {
    void updateData();

    /**
     * Called as a download progresses, with the current time in ms, so the screen can redraw it.
     */
    void updateData(long nowTime);
}
