/*
 * Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served):
 * com.github.barteksc.pdfviewer.listener.OnDrawListener, called when a page layer is drawn (the stand-in draws no pages).
 */
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
