/*
 * Checks CmacBlocks' padding and block doubling against fixed hex vectors.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;

import app.crypto.cmac.CmacBlocks;
import com.google.crypto.tink.subtle.Hex;
import org.junit.Test;

public class CryptoTest {

    @Test
    public void padsAndDoublesCmacBlocks() {
        // Three bytes are padded to a 16-byte block by appending 0x80 and then zeros.
        assertEquals("01020380000000000000000000000000", Hex.encode(CmacBlocks.padBlock(new byte[] {1, 2, 3})));
        // RFC 4493 subkeys: K1 = dbl(L) without carry, K2 = dbl(K1) with the 0x87 carry.
        byte[] k1 = CmacBlocks.doubleBlock(Hex.decode("7df76b0c1ab899b33e42f047b91b546f"));
        assertEquals("fbeed618357133667c85e08f7236a8de", Hex.encode(k1));
        assertEquals("f7ddac306ae266ccf90bc11ee46d513b", Hex.encode(CmacBlocks.doubleBlock(k1)));
    }
}
