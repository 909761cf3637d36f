/*
 * Byte origin whose read takes a Buffer and a byte count, plus a Timeout.
 */
package app.io.okio;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;

public interface Source extends Closeable {
    Timeout timeout();

    long read(Buffer buffer, long j);
}
