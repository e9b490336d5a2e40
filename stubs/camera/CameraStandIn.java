package camera;

import java.io.File;

/**
 * Stands in for the camera device where the machine has none (as under Robolectric): a capture
 * hands back the image file that the system property camera.image names.
 */
public final class CameraStandIn {

    private CameraStandIn() {
    }

    /** The photo of this capture, or null when the property names no file. */
    public static File capture() {
        String path = System.getProperty("camera.image");
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        return file.isFile() ? file : null;
    }
}
