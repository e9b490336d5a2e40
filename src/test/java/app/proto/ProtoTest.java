/*
 * Round-trips the ModelConfig and BlockList messages through their PARSER and toByteArray to check
 * field presence, repeated fields and the exact bytes written back.
 */
package app.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class ProtoTest {

    @Test
    public void writesAndParsesMessagesBack() throws Exception {
        ModelConfig built = ModelConfig.newBuilder().setVersion(3).build();
        ModelConfig parsed = (ModelConfig) ModelConfig.PARSER.parseFrom(built.toByteArray());
        assertTrue(parsed.hasVersion());
        assertEquals(3, parsed.getVersion());
        // hasVersion tracks whether the field was set, not its value, so the default instance
        // reports it unset while the built message reports it set.
        assertFalse(ModelConfig.getDefaultInstance().hasVersion());

        // version 3, a segment with one field, flag 5, packed flags 6 and 7, unknown field 4 = 9
        byte[] wire = {8, 3, 18, 2, 8, 1, (byte) 248, 1, 5, (byte) 250, 1, 2, 6, 7, 32, 9};
        ModelConfig config = (ModelConfig) ModelConfig.PARSER.parseFrom(wire);
        assertEquals(1, config.getSegmentCount());
        // The single flag and the packed pair end up in one list, in the order they appear: 5,
        // then 6 and 7.
        assertEquals(Arrays.asList(5, 6, 7), config.getFlagList());
        byte[] unpacked = {8, 3, 18, 2, 8, 1, (byte) 248, 1, 5, (byte) 248, 1, 6, (byte) 248, 1, 7, 32, 9};
        // Re-serializing writes the repeated flags in unpacked form, so the output equals the
        // unpacked array rather than the input, and getSerializedSize must agree with the length
        // actually written.
        assertArrayEquals(unpacked, config.toByteArray());
        assertEquals(unpacked.length, config.getSerializedSize());

        byte[] blocks = {10, 2, 16, 4, 10, 0};
        // toBuilder().build() must yield a message that writes back exactly the bytes it was
        // parsed from.
        BlockList list = (BlockList) BlockList.PARSER.parseFrom(blocks);
        assertEquals(2, list.getBlockCount());
        assertArrayEquals(blocks, list.toBuilder().build().toByteArray());
    }
}
