/*
 * Turns a value into a JSON request body: the Gson TypeAdapter writes it through a JsonWriter over
 * a UTF-8 OutputStreamWriter into an in-memory Buffer, and the buffered bytes become a RequestBody
 * tagged with the JSON media type.
 */
package converter.gson;

import bm.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import kl.MediaType;
import kl.RequestBody;

import zl.Buffer;
import zl.f_2;

public final class GsonRequestBodyConverter<T> implements Converter {
    /**
     * Every body built here carries this content type, whose UTF-8 charset matches the writer's
     * encoding.
     */
    public static final MediaType MEDIA_TYPE = MediaType.d.a("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(new f_2(buffer), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, (T) value);
        // Closing flushes the characters still held by the OutputStreamWriter into the buffer;
        // reading the buffer before this could lose the end of the JSON.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.b0());
    }
}
