package h8;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import g8.f_2;

import java.io.IOException;
import java.nio.charset.Charset;

import l7.h_2;

import y6.d0_2;
import y6.u_2;

/**
 * Reads one JSON value from the body with the Gson adapter. Anything left after that value is
 * rejected.
 */
public final class c_2<T> implements f_2 {
    
    public final TypeAdapter<T> b;

    public final Gson a;

    public c_2(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public final Object a(Object obj) throws IOException {
        d0_2.a_2 charStream;
        d0_2 value = (d0_2) obj;
        Gson gson = this.a;
        charStream = value.n;
        // The reader is stored back on value, so later reads reuse it. Without a content-type
        // charset it falls back to p6.a_2.b.
        if (charStream == null) {
            h_2 source = value.e();
            u_2 contentType = value.d();
            Charset charset = contentType != null ? contentType.a(p6.a_2.b) : null;
            if (charset == null) {
                charset = p6.a_2.b;
            }
            charStream = new d0_2.a_2(source, charset);
            value.n = charStream;
        }

        gson.getClass();
        JsonReader jsonReader = new JsonReader(charStream);
        jsonReader.o = gson.l;
        Object result;
        try {
            result = this.b.read(jsonReader);
            // Trailing tokens after the first value, such as "{}{}", fail the whole read.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            value.close();
        }
        return result;
    }
}
