package tv.danmaku.ijk.media.player.media;

import java.io.Closeable;
import java.io.IOException;

/**
 * Abstract pull source: the player asks for bytes at absolute positions and may repeat or revisit
 * them, so implementations must support random access rather than a single forward stream.
 */
public abstract class MediaDataSource implements Closeable  {
    /**
     * Called to request reading at {@code position} with {@code size} bytes.<br/>
     * <br/>
     * Return number of bytes read from {@code buffer}.<br/>
     * Return -1 if end-of-data or reach {@link #getSize()}.<br/>
     * Return other negative value if error occurs.<br/>
     * <br/>
     * Implementor should be aware the player may call this callback again and again,
     * so better to wait for necessary resource available if
     * no enough data currently but those data will eventually covered by
     * newer {@link #readAt} calls, unless you want to fail fast.<br/>
     *<br/>
     * Never return 0 unless size == 0.
     * @param position
     * @param buffer
     * @param offset should always be 0.
     * @param size should always no more than buffer.length.
     * @return number of bytes read into buffer, could less than {@code size}.
     */
    public abstract int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    /**
     * Called to get the size of media data.
     * @return size of data, or -1 to indicate unknown size.
     * @throws IOException on fatal error
     */
    public abstract long getSize() throws IOException;
}
