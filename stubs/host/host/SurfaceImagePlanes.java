// The phone's side of a screen capture that Robolectric lacks: its image reader posts an image when a
// picture is posted to the reader's surface, but gives that image no pixel planes. This shadow gives
// it one RGBA plane holding the picture last posted to the reader's surface (post), with its row and
// pixel stride. Registered for every Robolectric run in robolectric.properties.
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ImageReader;
import android.view.Surface;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(className = "android.media.ImageReader$SurfaceImage")
public class SurfaceImagePlanes extends ShadowImageReader.ShadowSurfaceImage {
    private static final Map<Surface, Bitmap> pictures = Collections.synchronizedMap(new WeakHashMap<>());
    @RealObject
    private Object image;

    /** Posts a picture to a surface, as the system does when it draws into it. */
    public static void post(Surface surface, Bitmap picture) {
        Canvas canvas = surface.lockCanvas(null);
        pictures.put(surface, picture);
        surface.unlockCanvasAndPost(canvas);
    }

    @Implementation
    protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long usage) throws ClassNotFoundException {
        ImageReader reader = ReflectionHelpers.getField(image, "this$0");
        Bitmap picture = pictures.get(reader.getSurface());
        ByteBuffer pixels = ByteBuffer.allocateDirect(picture.getByteCount());
        picture.copyPixelsToBuffer(pixels);
        pixels.rewind();
        Class<?> plane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
        Object[] planes = (Object[]) Array.newInstance(plane, 1);
        planes[0] = ReflectionHelpers.callConstructor(plane, ClassParameter.from(image.getClass(), image),
                ClassParameter.from(int.class, picture.getRowBytes()), ClassParameter.from(int.class, 4), ClassParameter.from(ByteBuffer.class, pixels));
        return planes;
    }
}
