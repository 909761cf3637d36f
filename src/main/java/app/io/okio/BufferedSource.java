/*
 * Readable counterpart of BufferedSink: a Source that exposes its Buffer and reads typed values,
 * strings and byte strings, and also serves as a readable NIO channel. Several readers declare
 * EOFException for input that ends too soon. require and request both take a byte count: require
 * declares EOFException, while request returns a boolean instead.
 */
package app.io.okio;

import okio.Buffer;
import okio.ByteString;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    boolean exhausted();

    long indexOfElement(ByteString byteString);

    long readAll(Sink byteTarget);

    byte readByte() throws EOFException;

    byte[] readByteArray();

    ByteString readByteString(long j) throws EOFException;

    long readDecimalLong() throws EOFException;

    int readInt() throws EOFException;

    int readIntLe() throws EOFException;

    long readLongLe() throws EOFException;

    short readShort() throws EOFException;

    String readString(Charset charset);

    String readUtf8(long j) throws EOFException;

    String readUtf8Line() throws EOFException;

    void require(long j) throws EOFException;

    boolean request(long j);

    int select(ByteStringList byteStringList);

    void skip(long j) throws EOFException;
}
