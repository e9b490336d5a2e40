/*
 * A protobuf lite message that declares no fields: decoding copies each field it meets, tag and
 * value, into one byte string, and encoding writes those bytes back as they are. The builder
 * gathers bytes by concatenating those of each message merged into it. Both PARSER and the
 * builder's stream merge decode through the private stream constructor.
 */
package app.proto;

import java.io.IOException;

/**
 * Message of BlockList's block field (1). The app reads none of its fields, so they are all
 * kept as unknown fields and written back unchanged.
 */
public final class Block extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
  private Block(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    // The new message takes the bytes the builder holds at this moment; later merges into the
    // builder do not reach it.
    this.unknownFields = builder.getUnknownFields();
  }

  private Block(boolean noInit) {
    this.unknownFields = com.google.protobuf.ByteString.EMPTY;
  }

  private static final Block defaultInstance = new Block(true);

  public static Block getDefaultInstance() {
    return defaultInstance;
  }

  private final com.google.protobuf.ByteString unknownFields;

  @Override()
  public final boolean isInitialized() {
    return true;
  }

  @Override()
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // The stored bytes already carry their own tags, so they are written raw with no tag added.
    output.writeRawBytes(unknownFields);
  }

  @Override()
  public int getSerializedSize() {
    return unknownFields.size();
  }

  @Override()
  public BlockBuilder newBuilderForType() {
    return new BlockBuilder();
  }

  @Override()
  public BlockBuilder toBuilder() {
    // A fresh builder merged with this message starts from exactly its bytes.
    return new BlockBuilder().mergeFrom(this);
  }

  @Override()
  public Block getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final class BlockBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {

    private BlockBuilder() {
    }

    @Override()
    public BlockBuilder clone() {
      return new BlockBuilder().mergeFrom(buildPartial());
    }

    @Override()
    public Block build() {
      return buildPartial();
    }

    public Block buildPartial() {
      return new Block(this);
    }

    @Override()
    public Block getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override()
    public final boolean isInitialized() {
      return true;
    }

    @Override()
    public com.google.protobuf.GeneratedMessageLite.Builder mergeFrom(com.google.protobuf.GeneratedMessageLite other) {
      return mergeFrom((Block) other);
    }

    public BlockBuilder mergeFrom(Block other) {
      // Concatenation keeps both sides in order: merging a 3-byte message into a builder holding 4
      // bytes gives 7 bytes, and merging the same message twice repeats its fields.
      this.setUnknownFields(getUnknownFields().concat(other.unknownFields));
      return this;
    }

    @Override()
    public BlockBuilder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      Block parsedMessage = null;
      try {
        parsedMessage = (Block) PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On a decoding error the partly decoded message is recovered, so the finally block can
        // still merge what was read.
        parsedMessage = (Block) e.getUnfinishedMessage();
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
    public Block parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Block(input, extensionRegistry);
    }
  };

  private Block(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    com.google.protobuf.ByteString.Output unknownFields =
        com.google.protobuf.ByteString.newOutput();
    com.google.protobuf.CodedOutputStream output =
        com.google.protobuf.CodedOutputStream.newInstance(unknownFields, 1);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // readTag returns 0 at the end of input, and parseUnknownField returns false at an
        // end-group tag; either one ends the loop.
        if (tag == 0 || !parseUnknownField(input, output, extensionRegistry, tag)) {
          done = true;
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The error carries this partly built message, which mergeFrom recovers.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is rethrown as a protocol error with the same partial message
      // attached.
      throw new com.google.protobuf.InvalidProtocolBufferException(
        e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        // Flushing in finally moves every byte already read into the buffer even when decoding
        // failed, and the final field is assigned on every path, even if flushing throws.
        output.flush();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
}
