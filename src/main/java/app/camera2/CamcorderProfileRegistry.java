/*
 * Builds a map from camera id to CameraSurfaceConfig, where every entry shares one
 * CamcorderProfile lookup and one CameraManagerHelper. The constructor first wraps the static
 * CamcorderProfile methods in a ProfileProvider. It then picks or creates the manager, and finally
 * creates one config per available camera.
 */
package app.camera2;

import android.content.Context;
import android.media.CamcorderProfile;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import compat.CameraManagerHelper;
import core.CameraInitException;
import handlers.UnitsKt;
import impl.SurfaceManager;

public final class CamcorderProfileRegistry implements SurfaceManager {
    public final ProfileProvider profileProvider;
    /**
     * Keyed by camera id string, with one entry per id in the given set; an empty set leaves the
     * map empty.
     */
    public final HashMap cameras;

    public CamcorderProfileRegistry(Context context, Object scope, Set<String> availableCameras)
            throws CameraInitException {
        ProfileProvider profiles =
                new ProfileProvider() {
                    @Override
                    public final CamcorderProfile get(int id, int quality) {
                        return CamcorderProfile.get(id, quality);
                    }

                    @Override
                    public final boolean hasProfile(int id, int quality) {
                        return CamcorderProfile.hasProfile(id, quality);
                    }
                };
        this.cameras = new HashMap();
        this.profileProvider = profiles;
        CameraManagerHelper manager;
        // A scope that already is a CameraManagerHelper is reused. Otherwise a new helper is built
        // from the context, using the main handler.
        if (scope instanceof CameraManagerHelper) {
            manager = (CameraManagerHelper) scope;
        } else {
            manager = CameraManagerHelper.from(context, UnitsKt.mainHandler());
        }

        Objects.requireNonNull(context);
        for (Object id : availableCameras) {
            this.cameras.put(
                    (String) id, new CameraSurfaceConfig(context, (String) id, manager, profiles));
        }
    }
}
