/*
 * Hostname check for TLS connections that accepts a host only when it matches, ignoring case, the
 * host part of a configured string.
 */
package com.norlezo.worldjscore.util;

import java.net.URI;
import java.net.URISyntaxException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class HostVerifier implements HostnameVerifier {
    final SocketClient owner;
    /**
     * May be a full URI or a bare host name; hostOf reduces it to the host.
     */
    final String allowedHost;

    HostVerifier(final SocketClient owner, final String allowedHost) {
        this.owner = owner;
        this.allowedHost = allowedHost;
    }

    // accepts only the host name given by the allowed host string
    @Override
    public final boolean verify(final String host, final SSLSession session) {
        return (host != null) && (this.allowedHost != null) && hostOf(this.allowedHost).equalsIgnoreCase(host);
    }

    /**
     * Returns the URI's host, so a URI with scheme, port and path gives just its host name; a
     * value with no parsable host, such as a bare name, is returned unchanged.
     */
    private static String hostOf(final String value) {
        try {
            final String parsed = new URI(value).getHost();
            if (parsed != null) {
                return parsed;
            }
        } catch (URISyntaxException ignored) {
        }
        return value;
    }
}
