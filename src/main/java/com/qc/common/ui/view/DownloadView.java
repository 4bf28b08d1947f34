package com.qc.common.ui.view;

/**
 * Callbacks a download uses to refresh its screen.
 */
public interface DownloadView {
    void updateData();

    /**
     * Called with the current progress so the screen can redraw it.
     */
    void updateData(long percent);
}
