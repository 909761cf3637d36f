/*
 * Byte destination: write takes bytes from a Buffer by count, with flush, close and a Timeout.
 */
package app.io.okio;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    Timeout timeout();

    void write(Buffer buffer, long j);
}
