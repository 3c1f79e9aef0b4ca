/*
 * Contract for a controller that accepts camera images as state, can be locked or enabled, and
 * reports support.
 */
package app.camera2;

public interface CameraStateController {

    boolean updateState(core.CameraImage state);

    boolean isRunning();

    boolean isSupported();

    void setListener(impl.SessionSetup.Builder sessionBuilder);

    void setLocked(boolean isLock);

    void setEnabled(boolean isEnabled);

    core.CameraImage getState();

}
