/*
 * Wraps a byte array by handing it to ByteArrayBase and overrides getBytes.
 */
package unnamed;

public final class ByteArrayBody extends ByteArrayBase {
    public ByteArrayBody(byte[] bArr) {
        super(bArr);
    }

    @Override
    public final byte[] getBytes() {
        return BytesUtil.toBytes("");
    }
}
