/*
 * Works out a preview size from the largest display on the device, caps it at 1920x1080 by area,
 * and lets a larger override size win. One instance per process is created by getInstance with
 * double-checked locking, and the computed size is cached after the first call to getPreviewSize.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Display;

public final class DisplaySizeProvider {
    /**
     * Upper bound on the screen-based preview size, compared by area (2,073,600 pixels).
     */
    public static final Size MAX_PREVIEW_SIZE = new Size(1920, 1080);
    public static final Object INSTANCE_LOCK = new Object();
    public static volatile DisplaySizeProvider INSTANCE = null;
    public final DisplayManager displayManager;
    /**
     * Written without a lock, so two threads calling getPreviewSize at the same time may both
     * compute it; both get the same kind of result and the last write stays.
     */
    public volatile Size cachedPreviewSize = null;
    public final overrides.PreviewSizeOverride resolutionCache = new overrides.PreviewSizeOverride();

    public DisplaySizeProvider(Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    }

    public Size computePreviewSize() {
        Point screenSize = new Point();
        getLargestDisplay().getRealSize(screenSize);
        // Puts the longer side first; a 1080x2400 screen becomes 2400x1080, whose area of
        // 2,592,000 is over the cap, so 1920x1080 is used. A 1280x720 screen is kept.
        Size landscapeScreenSize = screenSize.x > screenSize.y ? new Size(screenSize.x, screenSize.y) : new Size(screenSize.y, screenSize.x);
        Size previewSize = landscapeScreenSize.getWidth() * landscapeScreenSize.getHeight() > MAX_PREVIEW_SIZE.getWidth() * MAX_PREVIEW_SIZE.getHeight()
                ? MAX_PREVIEW_SIZE : landscapeScreenSize;

        sizes.SizeSource outputSizes = resolutionCache.sizeSource;
        if (outputSizes != null) {
            Size streamOutputSize = outputSizes.getSize(1);
            if (streamOutputSize != null) {
                Size cameraSize = streamOutputSize;
                // A size from the override source replaces the result only if its area is strictly
                // larger.
                boolean resultCheck = cameraSize.getWidth() * cameraSize.getHeight() > previewSize.getWidth() * previewSize.getHeight();
                previewSize = resultCheck ? cameraSize : previewSize;
            }
        }

        return previewSize;
    }

    public Display getLargestDisplay() {
        Display[] displays = displayManager.getDisplays();
        // With exactly one display it is returned even if it is off.
        if (displays.length == 1) {
            return displays[0];
        }
        Display largestDisplay = null;
        int largestDisplaySize = -1;
        for (Display display : displays) {
            // Displays that are off are skipped; when two displays tie on area, the first one
            // found is kept.
            if (display.getState() == Display.STATE_OFF) {
                continue;
            }
            Point displaySize = new Point();
            display.getRealSize(displaySize);
            int displayArea = displaySize.x * displaySize.y;
            if (displayArea > largestDisplaySize) {
                largestDisplay = display;
                largestDisplaySize = displayArea;
            }
        }
        // Reached when there are no displays at all or every display is off.
        if (largestDisplay == null) {
            throw new IllegalArgumentException("No display can be found from the input display manager!");
        }
        return largestDisplay;
    }

    public static DisplaySizeProvider getInstance(Context context) {
        // The volatile field lets the unlocked first check see a fully built instance; the check
        // inside the lock stops two threads from creating it twice. Only the first caller's
        // context is used.
        if (INSTANCE == null) {
            synchronized (INSTANCE_LOCK) {
                if (INSTANCE == null) {
                    DisplaySizeProvider provider = new DisplaySizeProvider(context);
                    INSTANCE = provider;
                }
            }
        }
        return INSTANCE;
    }

    public Size getPreviewSize(){
        if(cachedPreviewSize != null){
            return cachedPreviewSize;
        }
        cachedPreviewSize = computePreviewSize();
        return cachedPreviewSize;
    }

}
