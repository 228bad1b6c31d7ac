package net.jalvovia.params;

import protocol.HttpVersions;
import protocol.ProtocolVersion;
import validation.HistoryMapper;

@Deprecated
public final class HttpProtocolParams {

    public static ProtocolVersion getProtocolVersion(HttpParams params) {
        // params is checked before it is read.
        HistoryMapper.checkNotNullParameter("HTTP parameters", (Object)params);
        Object param = params.getParameter("http.protocol.version");

        // With no "http.protocol.version" entry, HttpVersions.DEFAULT is used.
        if (param == null) {
            return HttpVersions.DEFAULT;
        }

        // A stored value of any other type throws ClassCastException.
        return (ProtocolVersion)param;
    }
}
