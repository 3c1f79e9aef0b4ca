/*
 * Reads one JSON value of type T from a response body with Gson's TypeAdapter, rejects any content
 * left after that value, and closes the body whether reading succeeds or throws.
 */
package converter.gson;

import bm.Converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.nio.charset.Charset;

import kl.MediaType;
import kl.ResponseBody;

public final class GsonResponseBodyConverter<T> implements Converter {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody responseBody = (ResponseBody) value;
        // Reuse the body's cached reader, creating it with the content type's charset when missing.
        ResponseBody.a_2 reader = responseBody.y;
        if (reader == null) {
            MediaType contentType;
            Charset charset;
            // The same default charset is used both when the body has no content type and when the
            // content type yields no charset.
            reader = new ResponseBody.a_2(responseBody.e(),
                    (charset = (contentType = responseBody.c()) == null ? null : contentType.a(sk.a_2.b)) == null
                            ? sk.a_2.b : charset);
            // Kept on the body so a later read reuses this reader instead of wrapping the stream a
            // second time.
            responseBody.y = reader;
        }
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = adapter.read(jsonReader);
            // A body holding two values back to back, such as {} followed by [], fails here
            // instead of returning only the first value.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Closing in finally releases the body after a successful read, a JSON error and the
            // trailing-content error alike.
            responseBody.close();
        }
    }
}
