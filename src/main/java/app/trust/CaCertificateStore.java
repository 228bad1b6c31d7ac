/*
 * Indexes a fixed set of CA certificates by subject name. For a given certificate, it finds a CA
 * whose subject matches that certificate's issuer name and whose public key verifies the
 * certificate's signature. Certificates that share a subject are kept in insertion order, so the
 * earliest supplied match wins. Two stores are equal when their maps are equal.
 */
package app.trust;

import checks.NullChecks;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaCertificateStore implements TrustAnchorSource {

    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certificatesByIssuer;

    public CaCertificateStore(X509Certificate... certificates) {
        NullChecks.checkNotNullParameter("caCerts", certificates);
        LinkedHashMap<X500Principal, Set<X509Certificate>> linkedHashMap = new LinkedHashMap<>();
        // Identical certificates under one subject collapse into a single set entry, because
        // X509Certificate equality compares encoded forms.
        for (X509Certificate x509Certificate : certificates) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            NullChecks.checkNotNullExpressionValue("caCert.subjectX500Principal", subjectX500Principal);
            if (linkedHashMap.get(subjectX500Principal) == null) {
                linkedHashMap.put(subjectX500Principal, new LinkedHashSet());
            }
            Set<X509Certificate> set = linkedHashMap.get(subjectX500Principal);
            if (set != null) {
                set.add(x509Certificate);
            }
        }
        this.certificatesByIssuer = linkedHashMap;
    }

    // Returns the first CA certificate whose public key verifies the given certificate.
    @Override
    public final X509Certificate findIssuer(X509Certificate x509Certificate) {
        // A name match alone is not enough, since several CAs, such as one with a renewed key, can
        // share a subject; the signature check picks the one that signed.
        Set<X509Certificate> set = this.certificatesByIssuer.get(x509Certificate.getIssuerX500Principal());
        X509Certificate issuer = null;
        if (set != null) {
            Iterator<X509Certificate> it = set.iterator();
            while (it.hasNext()) {
                X509Certificate next = it.next();
                boolean verified = false;
                try {
                    x509Certificate.verify(next.getPublicKey());
                    verified = true;
                } catch (Exception e) {
                }
                if (verified) {
                    issuer = next;
                    break;
                }
            }
        }
        return issuer;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof CaCertificateStore) && NullChecks.areEqual(((CaCertificateStore) obj).certificatesByIssuer, this.certificatesByIssuer));
    }

    @Override
    public final int hashCode() {
        return this.certificatesByIssuer.hashCode();
    }
}
