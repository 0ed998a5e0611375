// Stand-in for the PAG animation library (org.libpag.PAGComposition): a sized group of layers.
package org.libpag;

import java.util.ArrayList;
import java.util.List;

public class PAGComposition extends PAGLayer {
    protected int width;
    protected int height;
    protected final List<PAGLayer> layers = new ArrayList<>();

    protected PAGComposition(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static PAGComposition Make(int width, int height) {
        return new PAGComposition(width, height);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int numChildren() {
        return layers.size();
    }

    public boolean addLayer(PAGLayer layer) {
        if (layer == null || layer == this) {
            return false;
        }
        layers.add(layer);
        if (layer.startTime() + layer.duration() > duration()) {
            setDuration(layer.startTime() + layer.duration());
        }
        return true;
    }

    public PAGLayer[] getLayersByName(String name) {
        List<PAGLayer> found = new ArrayList<>();
        for (PAGLayer layer : layers) {
            if (layer.layerName().equals(name)) {
                found.add(layer);
            }
        }
        return found.toArray(new PAGLayer[0]);
    }
}
