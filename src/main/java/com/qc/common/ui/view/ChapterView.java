/*
 * Marker contract for the chapter screen; it only carries the source-loading callback.
 */
package com.qc.common.ui.view;

public interface ChapterView extends SourceView {
}
