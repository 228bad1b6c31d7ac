/*
 * Immutable version record for a fixed module name, in which each null part becomes "UNAVAILABLE".
 * toString prints only the parts that are known. The release is always printed, revision and build
 * info follow as colon-separated parts, and the source is appended after '@'.
 */
package version.info;

public final class VersionInfo {
    public final String module;
    public final String release;
    public final String revision;
    public final String buildInfo;
    public final String source;

    public VersionInfo(String release, String revision, String buildInfo, String source) {
        this.module = "org.apache.http.client";
        this.release = release == null ? "UNAVAILABLE" : release;
        this.revision = revision == null ? "UNAVAILABLE" : revision;
        this.buildInfo = buildInfo == null ? "UNAVAILABLE" : buildInfo;
        this.source = source == null ? "UNAVAILABLE" : source;
    }

    @Override
    public final String toString() {
        // The extra 20 characters cover the 12-character "VersionInfo(" prefix and up to four
        // separator characters; if the estimate falls short, the builder grows.
        StringBuilder sb = new StringBuilder(this.module.length() + 20 + this.release.length() + this.revision.length() + this.buildInfo.length() + this.source.length());
        sb.append("VersionInfo(");
        sb.append(this.module);
        sb.append(':');
        sb.append(this.release);
        if (!"UNAVAILABLE".equals(this.revision)) {
            sb.append(':');
            sb.append(this.revision);
        }
        if (!"UNAVAILABLE".equals(this.buildInfo)) {
            sb.append(':');
            sb.append(this.buildInfo);
        }
        sb.append(')');
        // Example: release "1.0", revision "r2" and the other parts null give
        // "VersionInfo(org.apache.http.client:1.0:r2)". A part whose actual text is UNAVAILABLE is
        // also skipped.
        if (!"UNAVAILABLE".equals(this.source)) {
            sb.append('@');
            sb.append(this.source);
        }
        return sb.toString();
    }
}
