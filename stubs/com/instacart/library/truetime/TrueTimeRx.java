/*
 * Stand-in for TrueTime's Rx front (TrueTime, which no registry serves), an SNTP client: a_6 sets the socket
 * timeout, b_5 the longest round trip accepted, a_5 keeps the offset in the app's preferences so a
 * restart starts synced, and b(host) asks an NTP service (port 123) for the time. No query leaves
 * this machine: the system property "truetime.ntp.host" names the NTP host on this machine (host or
 * host:port) that stands in for the one the app names; without it the query fails as an unreachable host does.
 */
package com.instacart.library.truetime;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public class TrueTimeRx extends TrueTime {
    public static final TrueTimeRx i = new TrueTimeRx();
    /** Seconds from 1900 (NTP's epoch) to 1970. */
    private static final long NTP_EPOCH_OFFSET_S = 2208988800L;

    private int timeoutMs = 30000;
    private int maxRoundTripMs = 750;
    private SharedPreferences cache;

    public TrueTimeRx a_6(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public TrueTimeRx b_5(int maxRoundTripMs) {
        this.maxRoundTripMs = maxRoundTripMs;
        return this;
    }

    public TrueTimeRx a_5(Context context) {
        cache = context.getSharedPreferences("truetime", Context.MODE_PRIVATE);
        if (clockOffsetMs == null && cache.contains("offset")) {
            clockOffsetMs = cache.getLong("offset", 0);
        }
        return this;
    }

    public Single<Date> b(final String ntpHost) {
        return Single.fromCallable(new Callable<Date>() {
            @Override
            public Date call() throws IOException {
                long offset = requestOffset(ntpHost);
                clockOffsetMs = offset;
                if (cache != null) {
                    cache.edit().putLong("offset", offset).apply();
                }
                return TrueTime.b();
            }
        });
    }

    private long requestOffset(String ntpHost) throws IOException {
        String localHost = System.getProperty("truetime.ntp.host");
        if (localHost == null) {
            throw new UnknownHostException(ntpHost + ": no NTP host on this machine (truetime.ntp.host)");
        }
        byte[] buffer = new byte[48];
        buffer[0] = 0x1B; // no leap warning, version 3, client mode
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            long sent = System.currentTimeMillis();
            String[] hostPort = localHost.split(":");
            int port = hostPort.length > 1 ? Integer.parseInt(hostPort[1]) : 123;
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(hostPort[0]), port));
            DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
            socket.receive(reply);
            long received = System.currentTimeMillis();
            long serverReceived = timestamp(buffer, 32);
            long serverSent = timestamp(buffer, 40);
            if (received - sent - (serverSent - serverReceived) > maxRoundTripMs) {
                throw new IOException("NTP round trip too long");
            }
            return ((serverReceived - sent) + (serverSent - received)) / 2;
        }
    }

    /** The NTP timestamp at the offset, in Unix milliseconds. */
    private static long timestamp(byte[] buffer, int offset) {
        long seconds = 0;
        long fraction = 0;
        for (int b = 0; b < 4; b++) {
            seconds = (seconds << 8) | (buffer[offset + b] & 0xFF);
            fraction = (fraction << 8) | (buffer[offset + 4 + b] & 0xFF);
        }
        return (seconds - NTP_EPOCH_OFFSET_S) * 1000 + fraction * 1000 / 0x100000000L;
    }
}
