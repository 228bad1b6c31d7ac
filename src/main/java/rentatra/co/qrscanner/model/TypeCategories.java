package rentatra.co.qrscanner.model;

import java.io.Serializable;

/**
 * A section of a list: its id and the code type it groups.
 */
public final class TypeCategories implements Serializable {
    private int id;
    private String type;

    public TypeCategories() {}

    public TypeCategories(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public int getIdValue() {
        return id;
    }

    public String getType() {
        return type;
    }
}
