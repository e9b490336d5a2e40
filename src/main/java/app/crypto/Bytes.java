/*
 * Holds a private copy of a byte range and compares, hashes and prints it by contents, so two
 * instances built from equal bytes are equal and work as map keys.
 */
package app.crypto;

import com.google.crypto.tink.subtle.Hex;

import java.util.Arrays;

public final class Bytes {

  private final byte[] data;

  private Bytes(byte[] data, int offset, int length) {
    // Copying means later writes to the caller's array don't change this value. An offset or
    // length outside the array makes arraycopy throw, and a negative length fails earlier, at the
    // allocation.
    this.data = new byte[length];
    System.arraycopy(data, offset, this.data, 0, length);
  }

  public static Bytes of(byte[] data) {
    if (data == null) throw new NullPointerException("data must be non-null");
    return ofRange(data, 0, data.length);
  }

  public static Bytes ofRange(byte[] data, int offset, int length) {
    if (data == null) throw new NullPointerException("data must be non-null");
    return new Bytes(data, offset, length);
  }

  public int length() {
    return data.length;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Bytes)) return false;
    return Arrays.equals(((Bytes) o).data, data);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(data);
  }

  @Override
  public String toString() {
    return "Bytes(" + Hex.encode(data) + ")";
  }
}
