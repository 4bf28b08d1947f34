/*
 * Marker contract for the search screen; it only carries the source-loading callback.
 */
package com.qc.common.ui.view;

public interface SearchView extends SourceView {
}
