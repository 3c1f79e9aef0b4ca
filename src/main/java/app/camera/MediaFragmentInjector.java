/*
 * Declares the callback that injects dependencies into a MediaFragment.
 */
package app.camera;

import com.velremex.mutti.ui.fragments.programs.registration.MediaFragment;

public interface MediaFragmentInjector {
    void injectMedia(MediaFragment fragment);
}
