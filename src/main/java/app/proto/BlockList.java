/*
 * Protocol buffer lite message with one repeated field of Block messages (field 1), plus its
 * builder and parser. Parsing reads tags into a private list, which is made unmodifiable at the
 * end, and keeps unrecognized fields as raw bytes that writeTo emits after the blocks. The builder
 * shares its list with the messages it builds and copies it before its next change, tracked by bit
 * 0x1. Validity and serialized size are each computed once per message and memoized.
 */
package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BlockList extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
  private BlockList(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    // Unknown fields collected by the builder move into the built message, so they are written out
    // again.
    this.unknownFields = builder.getUnknownFields();
  }

  private BlockList(boolean noInit) {
    this.unknownFields = com.google.protobuf.ByteString.EMPTY;
  }

  private static final BlockList DEFAULT_INSTANCE;

  static {
    // The default instance skips both the builder and parsing, and initFields gives it an empty
    // block list. mergeFrom recognizes it by identity.
    DEFAULT_INSTANCE = new BlockList(true);
    DEFAULT_INSTANCE.initFields();
  }

  public static BlockList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override()
  public BlockList getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  private final com.google.protobuf.ByteString unknownFields;

  // repeated Block block = 1;

  private List blocks;

  public int getBlockCount() {
    return blocks.size();
  }

  public Block getBlock(int index) {
    return (Block) blocks.get(index);
  }

  private void initFields() {
    blocks = Collections.emptyList();
  }

  /**
   * -1 means not yet checked or computed; isInitialized caches 0 for invalid and 1 for valid.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  @Override()
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if ((isInitialized == 1)) return true;
    if ((isInitialized == 0)) return false;

    // The message is initialized only when every nested Block is; an empty list counts as
    // initialized.
    for (int i = 0; (i < getBlockCount()); i++) {
      if (!getBlock(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override()
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    for (int i = 0; (i < blocks.size()); i++) {
      output.writeMessage(1, ((com.google.protobuf.MessageLite) blocks.get(i)));
    }
    // Unknown fields are appended unchanged after the blocks, so fields this class does not
    // recognize are written back as they were read.
    output.writeRawBytes(unknownFields);
  }

  @Override()
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if ((size != -1)) return size;

    size = 0;
    for (int i = 0; (i < blocks.size()); i++) {
      // Each entry costs its one-byte tag, a length varint and its own size. For example, a 3-byte
      // Block gives 1 + 1 + 3 = 5.
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, ((com.google.protobuf.MessageLite) blocks.get(i)));
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  @Override()
  public BlockListBuilder newBuilderForType() {
    return newBuilder();
  }

  public static BlockListBuilder newBuilder() {
    return BlockListBuilder.create();
  }

  @Override()
  public BlockListBuilder toBuilder() {
    return newBuilder(this);
  }

  public static BlockListBuilder newBuilder(BlockList prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public static final class BlockListBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {

    private BlockListBuilder() {
      maybeForceBuilderInit();
    }

    private void maybeForceBuilderInit() {
    }

    private static BlockListBuilder create() {
      return new BlockListBuilder();
    }

    private int bitField0;

    // repeated Block block = 1;
    private List blocks = Collections.emptyList();

    /**
     * Bit 0x1 means this builder owns blocks and may change it. Otherwise the list may be shared
     * with a built or merged message, so it is copied first.
     */
    private void ensureBlocksMutable() {
      if (((bitField0 & 0x00000001) != 0x00000001)) {
        blocks = new ArrayList(blocks);
        bitField0 |= 0x00000001;
      }
    }

    @Override()
    public BlockListBuilder clone() {
      // Clones by building a partial message and merging it into a fresh builder. This also makes
      // this builder's list unmodifiable and shared.
      return create().mergeFrom(buildPartial());
    }

    @Override()
    public BlockList getDefaultInstanceForType() {
      return BlockList.getDefaultInstance();
    }

    @Override()
    public BlockList build() {
      BlockList result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public BlockList buildPartial() {
      BlockList result = new BlockList(this);
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        // The owned list is made unmodifiable, handed to the message, and its bit cleared. A later
        // change in this builder then copies the list instead of altering the built message.
        blocks = Collections.unmodifiableList(blocks);
        bitField0 = (bitField0 & ~0x00000001);
      }
      result.blocks = blocks;
      return result;
    }

    @Override()
    public com.google.protobuf.GeneratedMessageLite.Builder mergeFrom(com.google.protobuf.GeneratedMessageLite other) {
      return mergeFrom((BlockList) other);
    }

    public BlockListBuilder mergeFrom(BlockList other) {
      if ((other == BlockList.getDefaultInstance())) return this;
      if (!other.blocks.isEmpty()) {
        if (blocks.isEmpty()) {
          // Adopts the other message's unmodifiable list without copying. The cleared bit forces a
          // copy before any later append.
          blocks = other.blocks;
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          ensureBlocksMutable();
          blocks.addAll(other.blocks);
        }

      }
      this.setUnknownFields(getUnknownFields().concat(other.unknownFields));
      return this;
    }

    @Override()
    public final boolean isInitialized() {
      // Checks by building a partial message, which makes the list unmodifiable and shared just as
      // buildPartial does.
      return buildPartial().isInitialized();
    }

    @Override()
    public BlockListBuilder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      BlockList parsedMessage = null;
      try {
        parsedMessage = (BlockList) BlockList.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The exception carries the partly parsed message. The finally block merges it before the
        // exception propagates, so fields read before the error stay in this builder.
        parsedMessage = (BlockList) e.getUnfinishedMessage();
        throw e;
      } finally {
        if ((parsedMessage != null)) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
  }

  public static com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {
    @Override()
    public BlockList parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BlockList(input, extensionRegistry);
    }
  };

  private BlockList(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Starts from empty defaults. Unknown fields go to an in-memory stream with a one-byte buffer
    // and become a ByteString at the end.
    initFields();
    int mutable_bitField0 = 0;
    com.google.protobuf.ByteString.Output unknownFields =
        com.google.protobuf.ByteString.newOutput();
    com.google.protobuf.CodedOutputStream output =
        com.google.protobuf.CodedOutputStream.newInstance(unknownFields, 1);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Other tags go to parseUnknownField(...), and a false result ends parsing.
          default: {
            if (!parseUnknownField(input, output, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2, (1 << 3) | 2. The first block allocates a fresh
          // ArrayList, tracked in mutable_bitField0, so the shared empty list is never written to.
          case 10: {
            if (!((mutable_bitField0 & 0x00000001) == 0x00000001)) {
              blocks = new ArrayList();
              mutable_bitField0 |= 0x00000001;
            }
            blocks.add(input.readMessage(Block.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
        e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure, so even an unfinished message ends with an
      // unmodifiable list and its collected unknown bytes.
      if (((mutable_bitField0 & 0x00000001) == 0x00000001)) {
        blocks = Collections.unmodifiableList(blocks);
      }
      try {
        // A flush failure is ignored; the inner finally still keeps whatever unknown bytes were
        // written.
        output.flush();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
}
