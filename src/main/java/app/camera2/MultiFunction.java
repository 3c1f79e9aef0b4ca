/*
 * Stateless function object that implements several callback interfaces, with kind choosing the
 * behaviour, and one shared instance per kind kept in the constants. apply covers list checks,
 * database runs and cursor reads; parse reads crash-report JSON; toLinear applies a tone curve for
 * kind 5; the remaining methods delegate to the Sentry and Firebase helpers. Each interface method
 * only uses the kinds its own switch names and falls back to a default for the rest.
 */
package app.camera2;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class MultiFunction implements functions.Function, colorspace.TransferFunction,
        eventstore.EventStore.Operation,
        registry.ComponentInfo.Extractor,
        crash.EventSource.Listener, reportjson.ReportJsonParser.ObjectParser,
        Sentry.OptionsConfiguration {

    public static final MultiFunction KIND_0 = new MultiFunction(0);
    public static final MultiFunction KIND_1 = new MultiFunction(1);
    public static final MultiFunction KIND_2 = new MultiFunction(2);
    public static final MultiFunction KIND_3 = new MultiFunction(3);
    public static final MultiFunction KIND_5 = new MultiFunction(5);
    public static final MultiFunction KIND_6 = new MultiFunction(6);
    public static final MultiFunction KIND_7 = new MultiFunction(7);
    public static final MultiFunction KIND_8 = new MultiFunction(8);
    public static final MultiFunction KIND_9 = new MultiFunction(9);
    public static final MultiFunction KIND_10 = new MultiFunction(10);
    public static final MultiFunction KIND_11 = new MultiFunction(11);
    public static final MultiFunction KIND_12 = new MultiFunction(12);
    public static final MultiFunction KIND_13 = new MultiFunction(13);
    public static final MultiFunction KIND_14 = new MultiFunction(14);
    public static final MultiFunction KIND_15 = new MultiFunction(15);
    public static final MultiFunction KIND_16 = new MultiFunction(16);
    /**
     * Chooses the branch in every interface method; the constants above fix the kinds that are
     * shared.
     */
    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object data) {
        int i = kind;
        Long absent = null;
        // Kinds 1 to 3 ignore their input and return null. Any kind not listed, such as 5, 6 or
        // 10, advances the cursor and returns whether there was a row.
        switch (i) {
            case 0:
                // True if any element of the list is Boolean.TRUE.
                return ((List) data).contains(Boolean.TRUE);
            case 1: {
                List values = (List) data;
                return null;
            }
            case 2: {
                List values = (List) data;
                core.PhotoCapture.Defaults defaults = core.PhotoCapture.DEFAULTS;
                return null;
            }
            case 3: {
                Void ignored = (Void) data;
                return null;
            }
            case 7: {
                sqlite.Database database = (sqlite.Database) data;
                return database.runQuery();
            }
            case 8: {
                sqlite.Statement statement = (sqlite.Statement) data;
                return statement.executeStatement();
            }
            case 9: {
                Cursor resultCursor = (Cursor) data;
                encoding.PayloadEncoding defaultEncoding = eventstore.EventStore.DEFAULT_ENCODING;
                // Returns the first column of the next row as a Long, or null if there is no next
                // row.
                return resultCursor.moveToNext() ? Long.valueOf(resultCursor.getLong(0)) : absent;
            }
            default:
                Cursor cursor = (Cursor) data;
                return cursor.moveToNext();
        }
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        // Kind 13 parses a single entry, kind 14 parses a thread object, and every other kind
        // parses a generic object.
        switch (kind) {
            case 13:
                Object obj = reportjson.ReportJsonParser.parseEntry(reader);
                return obj;
            case 14: {
                encoders.JsonEncoder encoder = reportjson.ReportJsonParser.ENCODER;
                reports.ThreadRecord.Builder builder = new reports.ThreadRecord.Builder();
                reader.beginObject();
                while (reader.hasNext()) {
                    // Reads only the name, importance and frames keys; any other key is skipped so
                    // unknown fields do not break parsing.
                    switch (reader.nextName()) {
                        case "name": {
                            String threadName = reader.nextString();
                            // A JSON null name stops parsing with "Null name".
                            Objects.requireNonNull(threadName, "Null name");
                            builder.name = threadName;
                            break;
                        }
                        case "importance": {
                            int threadImportance = reader.nextInt();
                            builder.importance = threadImportance;
                            break;
                        }
                        case "frames": {
                            // Parses frames as an array, with the shared frame parser handling
                            // each element.
                            builder.frames = reportjson.ReportJsonParser.parseArray(reader, StaticCallbacks.FRAME_PARSER);
                            break;
                        }
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                return builder.build();
            }
            default:
                return reportjson.ReportJsonParser.parseObject(reader);
        }
    }

    @Override
    public final double toLinear(double value) {
        int i = kind;
        switch (i) {
            case 5:
                colorspace.ColorSpaceRegistry spaces = colorspace.ColorSpaceRegistry.DEFAULT;
                // Works on the absolute value and restores the sign afterwards, so the curve is
                // symmetric: 0.5 gives about 0.214 and -0.5 gives about -0.214.
                double abs = value < 0.0d ? -value : value;
                // The curve is linear below 0.04045 and a 2.4 power above it; 0.02 maps to about
                // 0.00155.
                double computed = abs >= 0.04045d
                        ? Math.pow(abs * 0.9478672985781991d + 0.05213270142180095d, 2.4d)
                        : abs * 0.07739938080495357d;
                double cParam = Math.copySign(computed, value);
                value = cParam;
                break;
        }
        // Every kind except 5 returns the value unchanged.
        return value;
    }

    @Override
    public final void onEvent(crash.CrashEvent crashEvent) {
        MultiFunction handler = callbacks.Handlers.DEFAULT;
    }

    @Override
    public void configure(SentryOptions options) {
        SentryAndroidOptions androidOptions = (SentryAndroidOptions) options;
        // Hands the Android options to the SDK's static helper for configuration.
        SentryAndroid.a(androidOptions);
    }

    @Override
    public String getAppId(Object obj) {
        // Reads the value from the Context through the registrar's static helper.
        return FirebaseCommonRegistrar.a((Context) obj);
    }
}
