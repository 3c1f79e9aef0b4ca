/*
 * Adds still-capture options to a capture request builder. After the base unpacking, it converts
 * the stream id option, when one is set, into interop options and adds those to the builder.
 */
package app.camera2;

import impl.ConfigOption;
import impl.OptionsBundle;
import impl.RequestConfig;
import impl.StillCaptureSettings;
import impl.UseCaseSettings;
import interop.InteropOptions;
import options.OptionConverter;

public final class ImageCaptureOptionUpdater extends CaptureOptionUnpacker {
    public final OptionConverter converter;
    public static final app.camera2.ImageCaptureOptionUpdater INSTANCE =
            new app.camera2.ImageCaptureOptionUpdater(new OptionConverter());

    public ImageCaptureOptionUpdater(OptionConverter converter) {
        this.converter = converter;
    }

    @Override
    public final void unpack(UseCaseSettings<?> config, RequestConfig.Builder builder) {
        // The base unpacking runs before the type check. So when a non-still config throws, the
        // builder has already been changed.
        super.unpack(config, builder);
        if (!(config instanceof StillCaptureSettings)) {
            throw new IllegalArgumentException("config is not ImageCaptureConfig");
        } else {
            StillCaptureSettings imageCaptureConfig = (StillCaptureSettings) config;
            InteropOptions.Builder interopBuilder = new InteropOptions.Builder();
            ConfigOption streamId = StillCaptureSettings.STREAM_ID_OPTION;
            // The converter is called only when the option is present; otherwise the interop
            // builder is left as constructed.
            if (((OptionsBundle) imageCaptureConfig.getConfig()).containsOption(streamId)) {
                this.converter
                        .convert(
                                (Integer) ((OptionsBundle) imageCaptureConfig.getConfig()).retrieveOption(streamId),
                                interopBuilder);
            }

            // Added even when no stream id was set.
            builder.addOptions(interopBuilder.build());
        }
    }

}
