/*
 * Marker contract for the shelf screen; it only carries the source-loading callback.
 */
package com.qc.common.ui.view;

public interface ShelfView extends SourceView {
}
