/*
 * Named background task that captures a layer and, when executed, passes it to the owning
 * AdLayer's loadLayer.
 */
package com.talnero.ads.base;

import ad.lib.util.TaskHelper;

class LayerLoadTask extends TaskHelper.NamedTask {
    final AdLayer owner;
    final LayerInfo layer;

    LayerLoadTask(AdLayer owner, String name, LayerInfo layer) {
        super(name);
        this.owner = owner;
        this.layer = layer;
    }

    @Override
    public void execute() {
        owner.loadLayer(layer);
    }
}
