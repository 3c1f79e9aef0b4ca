/*
 * Stores a zoom ratio range and, on reset, the zoom ratio and linear zoom that match a ratio of 1.
 */
package app.camera2;

import core.ZoomRatioSpec;

public final class ZoomRatioRange implements ZoomRatioSpec {

    public final float maxZoomRatio;
    public final float minZoomRatio;
    public float linearZoom;
    public float zoomRatio;

    public ZoomRatioRange(float maxZoomRatio, float minZoomRatio) {
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
    }

    public void resetZoom() throws IllegalArgumentException {
        // Ratio 1 must lie within [minZoomRatio, maxZoomRatio]; otherwise the method throws and
        // the stored values stay as they were.
        if (1 > maxZoomRatio || 1 < minZoomRatio) {
            throw new IllegalArgumentException(
                    "Requested zoomRatio " + 1.0f + " is not within valid range [" + minZoomRatio + " , " + maxZoomRatio + "]");
        }
        zoomRatio = 1;

        float linearZoom;

        // A single-point range, or 1 equal to the minimum, maps to 0, and 1 equal to the maximum
        // maps to 1.
        if (maxZoomRatio == minZoomRatio) {
            linearZoom = 0f;
        } else if (1 == maxZoomRatio) {
            linearZoom = 1f;
        } else if (1 == minZoomRatio) {
            linearZoom = 0f;
        } else {
            // Position of ratio 1 on a scale linear in 1 / ratio, running from min (0) to max (1).
            float inverseMin = 1f / minZoomRatio;
            // With a minimum of 0.5 and a maximum of 4 this is (1 - 2) / (0.25 - 2), about 0.571.
            linearZoom = (1 - inverseMin) / (1f / maxZoomRatio - inverseMin);
        }

        this.linearZoom = linearZoom;
    }
}
