/*
 * Base for serializable models that carry an EnumGarraViaType; the constructor sets it to NORMAL
 * until setType replaces it.
 */
package rentatra.co.qrscanner.model;

import java.io.Serializable;

public class BaseGarraVia implements Serializable {
    private  EnumGarraViaType type;
    public BaseGarraVia(){
        this.type = EnumGarraViaType.NORMAL;
    }

    public final  EnumGarraViaType getType() {
        return this.type;
    }

    public final void setType( EnumGarraViaType type) {

        this.type = type;
    }
}
