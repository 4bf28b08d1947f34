/*
 * Maps a model to load data of a given size; handles says whether the loader applies.
 */
package com.dorrorix.multi;

public interface ModelLoader<Model, Data> {
    LoadData<Data> buildLoadData(Model model, int width, int height, LoaderOptions options);

    boolean handles(Model model);
}
