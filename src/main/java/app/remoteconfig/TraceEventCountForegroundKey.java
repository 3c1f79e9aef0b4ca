/*
 * Supplies the two tag strings for the foreground trace event count setting: a dotted name and a
 * short flag key.
 */
package app.remoteconfig;

import app.codec.AbstractCodec;

public final class TraceEventCountForegroundKey extends AbstractCodec {
    public static TraceEventCountForegroundKey instance;

    @Override
    public final String getCurrentTag() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }

    @Override
    public final String getDefaultTag() {
        return "fpr_rl_trace_event_count_fg";
    }
}
