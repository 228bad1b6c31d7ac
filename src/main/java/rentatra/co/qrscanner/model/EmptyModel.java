/*
 * Declares no fields or methods; an instance carries no data and is serializable.
 */
package rentatra.co.qrscanner.model;

import java.io.Serializable;

public final class EmptyModel implements Serializable {
}
