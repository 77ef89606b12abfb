/*
 * Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served):
 * com.github.barteksc.pdfviewer.listener.OnPageScrollListener, called when the pages scroll.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
