package h8;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import g8.f_2;

import i6.j_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import l7.e_2;
import l7.i_2;

import y6.b0_2;
import y6.u_2;
import y6.z_2;

/**
 * Writes a value as JSON through the Gson adapter into an in-memory buffer and wraps the bytes
 * with a JSON media type.
 */
public final class b_2<T> implements f_2 {

    public static final u_2 c;
    public static final Charset d;
    public final TypeAdapter<T> b;

    public final Gson a;

    static {
        u_2.f.getClass();
        // This charset label must match d, which the writer uses to encode the bytes.
        c = u_2.a_2.a("application/json; charset=UTF-8");
        d = Charset.forName("UTF-8");

    }

    public b_2(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public final Object a(Object obj) throws IOException {
        e_2 buffer = new e_2();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new l7.f_2(buffer), d);
        JsonWriter jsonWriter = this.a.newJsonWriter(outputStreamWriter);
        this.b.write(jsonWriter, (T) obj);
        // Closing flushes the writer chain, so the buffer holds the whole document before its
        // content is read out.
        jsonWriter.close();
        u_2 mediaType = c;
        i_2 content = buffer.s(buffer.o);
        b0_2.a.getClass();
        j_2.g("content", content);
        return new z_2(mediaType, content);
    }
}
