/*
 * Supplies the two tag strings for the background trace event count setting: a dotted name and a
 * short flag key.
 */
package app.remoteconfig;

import app.codec.AbstractCodec;

public final class TraceEventCountBackgroundKey extends AbstractCodec {
    public static TraceEventCountBackgroundKey instance;

    @Override
    public final String getCurrentTag() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }

    @Override
    public final String getDefaultTag() {
        return "fpr_rl_trace_event_count_bg";
    }
}
