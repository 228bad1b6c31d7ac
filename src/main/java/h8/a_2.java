package h8;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import g8.e0_2;
import g8.f_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import y6.d0_2;

/**
 * Creates b_2 and c_2 instances, each built on this Gson's adapter for the requested type. The
 * annotations and owner are ignored.
 */
public final class a_2 extends f_2.a_2 {

    public final Gson a;

    public a_2(Gson gson) {
        this.a = gson;
    }

    @Override
    public final f_2 a(Type type) {
        return new b_2(this.a, this.a.getAdapter(TypeToken.get(type)));
    }

    @Override
    public final f_2<d0_2, ?> b(Type type, Annotation[] annotationArr, e0_2 owner) {
        return new c_2(this.a, this.a.getAdapter(TypeToken.get(type)));
    }

}
