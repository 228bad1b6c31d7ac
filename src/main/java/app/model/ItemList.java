/*
 * Serializable, cloneable wrapper around one ArrayList, printed as that list.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class ItemList implements Cloneable, Serializable {

    public final ArrayList items = new ArrayList(16);

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so a clone shares this same ArrayList with the
        // original.
        return super.clone();
    }

    @Override
    public final String toString() {
        return this.items.toString();
    }


}
