/*
 * Holds one format entry: a string id, a display name and a Drawable. The constructor sets all
 * three and setters can change them. It does not implement Serializable, unlike the other models
 * here.
 */
package rentatra.co.qrscanner.model;

import android.graphics.drawable.Drawable;

public final class FormatTypeModel {
    private String id;
    private String name;
    private Drawable res;

    public FormatTypeModel(String id,String name,Drawable res){
        this.id = id;
        this.name = name;
        this.res= res;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRes(Drawable res) {
        this.res = res;
    }

    public final Drawable getRes() {
        return res;
    }

    @Override
    public String toString() {
        // Returns the name, or an empty string when name is null. Code that turns the item into
        // text, such as string concatenation, then gets "" instead of "null".
        return name != null ? name : "";
    }
}
