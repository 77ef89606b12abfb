/*
 * Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served):
 * com.github.barteksc.pdfviewer.listener.OnPageChangeListener, called when the shown page changes.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
