/*
 * Marker contract for the rank screen; it only carries the source-loading callback.
 */
package com.qc.common.ui.view;

public interface RankView extends SourceView {
}
