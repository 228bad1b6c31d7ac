package app.trust;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that issued a certificate, or null when none did.
 */
public interface TrustAnchorSource {
    X509Certificate findIssuer(X509Certificate certificate);
}
