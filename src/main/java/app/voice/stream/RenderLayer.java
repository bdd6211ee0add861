/*
 * Defines a drawable layer that holds a transform matrix and pivot, maps and hit-tests points
 * given as long values, clips to bounds, draws onto a canvas, and is destroyed when done.
 */
package app.voice.stream;

import callbacks.Invalidator;
import drawing.DrawBlock;
import geometry.MutableBounds;
import graphics.DrawCanvas;
import graphics.LayerProperties;
import layers.ParentLayer;

public interface RenderLayer {
    void getTransform(float[] coords);

    void reset();

    long mapPoint(long coords, boolean screenPts);

    void transform(LayerProperties path);

    void updatePosition(long position1);

    void destroy();

    void setPivot(long l);

    void setMatrix(float[] matrix);

    void drawInto(DrawBlock canvas, Invalidator it);

    void invalidate();

    boolean isPointInside(long l);

    void clipTo(MutableBounds paint, boolean skipOk);

    void drawLayer(DrawCanvas canvas, ParentLayer drawScope);
}
