// Stand-in for Flutter's FlutterRenderer: keeps the surface it renders to (nothing is drawn).
package io.flutter.embedding.engine.renderer;

public class FlutterRenderer {
    private Object surface;

    public void startRenderingToSurface(Object surface) {
        this.surface = surface;
    }

    public void stopRenderingToSurface() {
        surface = null;
    }

    public boolean isRendering() {
        return surface != null;
    }
}
