package converter.gson;

import bm.Converter;
import bm.Retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kl.RequestBody;
import kl.ResponseBody;

/**
 * A {@link Converter.Factory converter} which uses Gson for JSON.
 * <p>
 * This converter assumes that it can handle all types.
 */

public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory create() {
        // A default Gson has no custom type adapters and leaves null fields out of the JSON it
        // writes.
        return new GsonConverterFactory(new Gson());
    }

    public final Gson gson;

    /**
     * There is no null check. A null Gson fails only when the first converter is requested.
     */
    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Annotations are ignored. getAdapter throws IllegalArgumentException for a type Gson cannot
     * handle, so that error surfaces when the converter is requested, not on first use.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
