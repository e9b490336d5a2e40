/*
 * Wraps a copy of the given bytes and refuses to build one without a non-null SecretKeyAccess;
 * afterwards only the length can be read.
 */
package app.crypto;

import com.google.crypto.tink.SecretKeyAccess;

public final class SecretBytes {
  private final Bytes bytes;

  private SecretBytes(Bytes bytes) {
    this.bytes = bytes;
  }

  public static SecretBytes create(byte[] data, SecretKeyAccess access) {
    if (access == null) throw new NullPointerException("SecretKeyAccess required");
    return new SecretBytes(Bytes.of(data));
  }

  public int length() {
    return bytes.length();
  }
}
