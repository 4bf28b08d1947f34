/*
 * Contract for the personal screen, which receives loaded data and a downloaded database file.
 */
package com.qc.common.ui.view;

import java.io.File;

public interface PersonView extends UpdateView {

    void loadComplete(String data);

    void downloadDbComplete(File dbFile);
}
