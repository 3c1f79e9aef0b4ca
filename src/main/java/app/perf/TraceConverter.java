/*
 * Turns a Trace into a PerfMetric by copying its counters, attributes and sessions into one
 * builder. Each subtrace is converted by a new converter in a recursive call, so nested traces
 * become nested metrics. Sessions are copied while the lock of the trace's session list is held.
 */
package app.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import metrics.PerfMetric;
import metrics.PerfSession;
import sessions.PerfSessionFactory;

public final class TraceConverter {
    public final Trace trace;

    public TraceConverter(Trace trace) {
        this.trace = trace;
    }

    public final PerfMetric buildMetric() {
        PerfMetric.PerfMetricBuilder perfMetricBuilder = PerfMetric.newBuilder();
        perfMetricBuilder.setName(trace.B);
        perfMetricBuilder.setStartTime(trace.I.y);
        perfMetricBuilder.setDuration(trace.I.b(trace.J));

        Map<String, Counter> counters = this.trace.C;

        // Each counter's value is read once here, so increments made after this loop are not in
        // the built metric.
        for (Counter counter : counters.values()) {
            perfMetricBuilder.putCounter(counter.name, counter.getCount());
        }

        ArrayList<Trace> subtraces = this.trace.F;
        List<Trace> unmodifiableList = subtraces;
        if (!unmodifiableList.isEmpty()) {
            Iterator<Trace> subTraceIt = unmodifiableList.iterator();
            while (subTraceIt.hasNext()) {
                // Recursion stops at traces with no subtraces, and subtraces are added in list
                // order.
                PerfMetric subMetric = new TraceConverter(subTraceIt.next()).buildMetric();
                perfMetricBuilder.copyOnWrite();
                PerfMetric.addSubtrace(perfMetricBuilder.instance, subMetric);
            }
        }

        Map<String, String> attributes = trace.getAttributes();
        // copyOnWrite comes before each direct write to the builder's instance, both here and
        // where subtraces and sessions are added.
        perfMetricBuilder.copyOnWrite();
        PerfMetric.getMutableAttributes(perfMetricBuilder.instance).putAll(attributes);

        // Snapshot the non-null sessions while holding the session list's lock
        Trace sessionTrace = this.trace;
        List<PerfSessionFactory> sessionList;
        synchronized (sessionTrace.E) {
            ArrayList<PerfSessionFactory> nonNullSessions = new ArrayList<>();
            // Null entries are dropped so that only real sessions reach buildSessions.
            for (PerfSessionFactory session : sessionTrace.E) {
                if (session != null) {
                    nonNullSessions.add(session);
                }
            }
            sessionList = Collections.unmodifiableList(nonNullSessions);
        }
        PerfSession[] sessions = PerfSessionFactory.buildSessions(sessionList);
        // When buildSessions returns null, the metric carries no sessions.
        if (sessions != null) {
            List<PerfSession> list = Arrays.asList(sessions);
            perfMetricBuilder.copyOnWrite();
            PerfMetric.addAllSessions(perfMetricBuilder.instance, list);
        }

        return perfMetricBuilder.build();
    }
}
