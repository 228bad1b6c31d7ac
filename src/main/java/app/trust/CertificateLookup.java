/*
 * Abstract strategy that returns a certificate list for a hostname, starting from an initial list.
 */
package app.trust;

import java.util.List;

public abstract class CertificateLookup {

    public abstract List lookupCertificates(String hostname, List initial);
}
