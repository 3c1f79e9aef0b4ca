/*
 * Zoom state source that does no per-request work and reports a zoom range from 1 up to the
 * camera's maximum digital zoom.
 */
package app.camera2;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

public final class CameraZoomState implements ZoomControl.ZoomStateSource {

    public final compat.CharacteristicsCompat characteristics;

    public CameraZoomState(compat.CharacteristicsCompat characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public void reset() {}

    @Override
    public void onCaptureRequest(options.RequestOptions.Builder builder) {}

    @Override
    public void onCaptureCompleted(TotalCaptureResult result) {}

    @Override
    public float getMinZoomRatio() {
        // The minimum is fixed at 1, so this source never reports zooming out below 1.
        return 1;
    }

    @Override
    public float getMaxZoomRatio() {
        // If the characteristic is missing, the maximum is 1; a value below 1 is raised to 1, so
        // 0.5 gives 1 and 4.0 stays 4.0.
        Float digitalZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (digitalZoom == null) {
            return 1;
        }
        return digitalZoom < 1 ? 1 : digitalZoom;
    }
}
