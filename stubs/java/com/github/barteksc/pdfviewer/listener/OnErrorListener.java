/*
 * Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served):
 * com.github.barteksc.pdfviewer.listener.OnErrorListener, called when the document can't be read.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
