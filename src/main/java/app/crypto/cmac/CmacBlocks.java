/*
 * Block helpers for CMAC on 16-byte blocks. padBlock pads a short final block with a 0x80 marker
 * followed by zeros. doubleBlock shifts a block left by one bit and folds the lost top bit back in
 * with 0x87.
 */
package app.crypto.cmac;

import java.util.Arrays;

public abstract class CmacBlocks {
  public static byte[] padBlock(byte[] x) {
    if (x.length >= 16) {
      throw new IllegalArgumentException("x must be smaller than a block.");
    }
    // Arrays.copyOf fills the extra bytes with zeros, so an empty x gives 0x80 followed by fifteen
    // zeros.
    byte[] block = Arrays.copyOf(x, 16);
    block[x.length] = (byte) 0x80; // Padded with bit 0b10000000.
    return block;
  }

  public static byte[] doubleBlock(byte[] value) {
    if (value.length != 16) {
      throw new IllegalArgumentException("value must be a block.");
    }
    byte[] newValue = new byte[16];
    for (int i = 0; i < 16; i++) {
      newValue[i] = (byte) ((value[i] << 1) & 0xFE); // Have left shift with bounds of 0-255.
      if (i < 15) { newValue[i] |= (byte) (((value[i + 1] >> 7) & 0x01)); }
    }
    // value[0] is a signed byte, so >> 7 yields all ones when its top bit is set and 0 otherwise.
    // The mask therefore gives 0x87 or 0, and a 0x80 block followed by fifteen zeros doubles to
    // fifteen zeros then 0x87.
    newValue[15] ^= (byte) ((value[0] >> 7) & 0x87); // If carry, then XOR with 0b10000111.
    return newValue;
  }
}
