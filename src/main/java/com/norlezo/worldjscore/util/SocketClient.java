/*
 * Wraps a Socket.IO client that connects to the chat URL supplied by LinkUtils. Callers set
 * listeners with the chained setters, then call buildSocket, which creates the socket and attaches
 * handlers only for the listeners already set, then call open to connect. listenMessages reads the
 * socket, so it must come after buildSocket. close resets the attempt counter, disconnects, and
 * removes every handler from the socket.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;

import com.norlezo.worldjscore.android.LinkUtils;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class SocketClient {

  io.socket.emitter.Emitter.Listener disconnectHandler = new UiThreadEventListener(this);
  private io.socket.emitter.Emitter.Listener connectHandler = new UiThreadLoginListener(this);
  private io.socket.emitter.Emitter.Listener connectErrorHandler = new UiThreadDispatchListener(this);
  private io.socket.emitter.Emitter.Listener messageHandler = new UiThreadFrameListener(this);
  ArgsCallback connectListener;
  ArgsCallback errorListener;
  ArgsCallback disconnectListener;
  private int reconnectAttempts;
  Activity activity;
  io.socket.client.Socket socket;
  ArgsCallback messageListener;

  /**
   * Rejects a null activity up front, because buildSocket reads the chat URL through it.
   */
  public SocketClient(Activity activity) {

    if (activity == null) {
      throw new IllegalArgumentException("Activity is null.");
    }

    this.activity = activity;
  }

  public final io.socket.client.Socket buildSocket() {

    try {
      // Turning a null URL into an empty string lets the https prefix check below run on a
      // non-null string.
      String chattingUrl = StringUtils.nullToEmpty(LinkUtils.getChattingUrl(this.activity));

      io.socket.client.IO.Options options = new io.socket.client.IO.Options();

      options.reconnection = true;

      // Secure mode follows the URL scheme: only a URL beginning with https gets the SSL context
      // built below.
      options.secure = chattingUrl.startsWith("https");

      if (options.secure) {
        SSLContext sslContext = null;

        try {
          sslContext = SSLContext.getInstance("SSL");
        }
        catch (NoSuchAlgorithmException ignored) {
        }

        try {
          // Null key and trust managers make the context use the platform's default managers for
          // both.
          sslContext.init(null, null, new SecureRandom());
        }
        catch (KeyManagementException ignored) {
        }

        options.sslContext = sslContext;
      }

      options.hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

      this.socket = io.socket.client.IO.socket(chattingUrl, options);
    }
    catch (URISyntaxException e) {
      throw new RuntimeException(e);
    }

    // Handlers attach only for listeners that were set before this call, so setting a listener
    // later does not affect this socket.
    if (this.connectListener != null) {

      this.socket.on("connect", this.connectHandler);
    }

    if (this.errorListener != null) {

      this.socket.on("connect_error", this.connectErrorHandler);

    }

    // The same error handler also covers connection timeouts.
    if (this.errorListener != null) {

      this.socket.on("connect_timeout", this.connectErrorHandler);

    }

    // The disconnect handler is attached on every build, as a new object each time, whether or not
    // a disconnect listener is set.
    this.socket.on("disconnect", new LoginEventListener(this));

    return this.socket;
  }

  public final SocketClient setConnectListener(ArgsCallback connectListener) {
    this.connectListener = connectListener;
    return this;
  }

  public final void setReconnectAttempts(int reconnectAttempts) {
    this.reconnectAttempts = reconnectAttempts;
  }

  public final SocketClient setErrorListener(ArgsCallback errorListener) {
    this.errorListener = errorListener;
    return this;
  }

  /**
   * The hasListeners check keeps repeated calls from attaching the message handler twice.
   */
  public final void listenMessages() {
    if (this.messageListener != null && !this.socket.hasListeners("receive:message"))
      this.socket.on("receive:message", this.messageHandler);
  }

  public final int getReconnectAttempts() {
    return this.reconnectAttempts;
  }

  public final SocketClient setDisconnectListener(ArgsCallback disconnectListener) {
    this.disconnectListener = disconnectListener;
    return this;
  }

  public final SocketClient setMessageListener(ArgsCallback messageListener) {
    this.messageListener = messageListener;

    return this;
  }

  public final void open() {
    if (this.socket != null) {

      this.socket.connect();
    }
  }

  public final void close() {

    // The attempt count is zeroed even when no socket was ever built.
    this.reconnectAttempts = 0;

    if (this.socket != null) {

      this.socket.disconnect();
      // off() with no arguments drops every handler, so connecting this same socket again would
      // run without the handlers attached in buildSocket.
      this.socket.off();
    }
  }
}
