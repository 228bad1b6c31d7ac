package net.jalvovia.params;

import java.util.concurrent.ConcurrentHashMap;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

@Deprecated
public class BasicHttpParams extends AbstractHttpParams
    implements Serializable, Cloneable
{


    /**
     * Public and raw-typed, so code can reach the map directly without going through
     * setParameter's null handling.
     */
    public ConcurrentHashMap parameters = new ConcurrentHashMap();


    @Override
    public Object getParameter(String name) {
        // A null name reaches ConcurrentHashMap.get, which throws NullPointerException, whereas
        // setParameter ignores null names.
        return this.parameters.get(name);
    }

    @Override
    public HttpParams setParameter(String name, Object value) {
        // ConcurrentHashMap rejects null keys and values, so a null name is ignored and a null
        // value removes the entry: setParameter("a", null) deletes "a".
        if (name == null) {
            return this;
        }
        if (value != null) {
            this.parameters.put(name, value);
        } else {
            this.parameters.remove(name);
        }
        return this;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        BasicHttpParams copy = (BasicHttpParams) super.clone();
        // The copy gets a map of its own, so that changing it leaves this one as it is.
        copy.parameters = new ConcurrentHashMap();
        // Values are put by reference, so a mutable value stays shared between the original and
        // the copy.
        for (Map.Entry entry : (Set<Map.Entry>) this.parameters.entrySet()) {
            copy.setParameter((String) entry.getKey(), entry.getValue());
        }
        return copy;
    }


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints the map's own toString inside brackets, for example [parameters={timeout=5}].
        sb.append("[parameters=").append(this.parameters).append("]");
        return sb.toString();
    }

}
