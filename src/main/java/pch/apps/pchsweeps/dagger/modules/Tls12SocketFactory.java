/*
 * Wraps another SSLSocketFactory so that each socket it creates is limited to the TLSv1.2
 * protocol. Each of the five createSocket overloads passes its arguments unchanged to delegate,
 * then runs the new socket through enableTls12 before returning it. The cipher-suite queries are
 * forwarded with no change.
 */
package pch.apps.pchsweeps.dagger.modules;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * Single-element list handed to setEnabledProtocols; any SSL socket from this factory ends up
     * with exactly this one protocol enabled.
     */
    public static final String[] tls12Protocols = { "TLSv1.2" };

    /**
     * Underlying factory that opens every socket; it must be non-null, since no overload checks it
     * before calling it.
     */
    public final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    // Restricts SSL sockets to TLSv1.2; other sockets pass through unchanged.
    public final Socket enableTls12(Socket socket) {

        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(tls12Protocols);
        }

        return socket;
    }

    /**
     * Layers over an existing socket s; the autoClose flag is forwarded, so the delegate decides
     * whether closing the new socket also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
            return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    /**
     * Cipher suites are not narrowed, so the delegate's defaults stay in force alongside the
     * TLSv1.2 limit.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress,
                               int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }
}
