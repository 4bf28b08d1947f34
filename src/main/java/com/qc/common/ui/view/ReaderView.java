/*
 * Marker contract for the reader screen; it only carries the source-loading callback.
 */
package com.qc.common.ui.view;

public interface ReaderView extends SourceView {
}
