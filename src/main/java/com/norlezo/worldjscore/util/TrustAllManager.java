/*
 * Implements X509TrustManager by passing server certificate checks to the platform's default X509
 * trust manager. That default manager is looked up from TrustManagerFactory with the system key
 * store each time a check runs. Lookup failures are raised as CertificateException, so a failed
 * lookup makes the check fail.
 */
package com.norlezo.worldjscore.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
   final SocketClient owner;

   TrustAllManager(final SocketClient owner) {
      this.owner = owner;
   }

   @Override
   public final void checkClientTrusted(final X509Certificate[] chain, final String authType) {
      // no-op
   }

   @Override
   public final void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
      // A new default manager is resolved on every call, and its verdict is returned unchanged.
      // Its exception is what rejects an untrusted chain.
      defaultTrustManager().checkServerTrusted(chain, authType);
   }

   @Override
   public final X509Certificate[] getAcceptedIssuers() {
      return new X509Certificate[0];
   }

   // Platform trust manager backed by the system's trusted CAs
   private static X509TrustManager defaultTrustManager() throws CertificateException {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // Passing a null KeyStore makes the factory use the platform's default trusted
         // certificates.
         factory.init((KeyStore) null);
         // The first manager that implements X509TrustManager is used, and any other managers the
         // factory returns are skipped.
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               return (X509TrustManager) manager;
            }
         }
      } catch (GeneralSecurityException e) {
         // Factory errors are wrapped so the method keeps the CertificateException signature
         // required by checkServerTrusted.
         throw new CertificateException(e);
      }
      // This is reached only when the factory returns no X509 manager. The check then throws
      // rather than returning normally.
      throw new CertificateException("No default X509TrustManager");
   }
}
