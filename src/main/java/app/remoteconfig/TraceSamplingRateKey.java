/*
 * Supplies the two tag strings for the trace sampling rate setting: a dotted name and a short flag
 * key.
 */
package app.remoteconfig;

import app.codec.AbstractCodec;

public final class TraceSamplingRateKey extends AbstractCodec {
    public static TraceSamplingRateKey instance;

    @Override
    public final String getCurrentTag() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }

    @Override
    public final String getDefaultTag() {
        return "fpr_vc_trace_sampling_rate";
    }
}
