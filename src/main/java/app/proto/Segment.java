/*
 * A field-less protobuf lite message: every field found while decoding is copied, tag and value,
 * into a single byte string. Encoding writes that string back verbatim, and its length is the
 * serialized size. Builders accumulate such strings by concatenation, and decoding runs through
 * PARSER, including the builder's stream merge.
 */
package app.proto;

import java.io.IOException;

/**
 * Message of ModelConfig's segment field (2). The app reads none of its fields, so they are all
 * kept as unknown fields and written back unchanged.
 */
public final class Segment extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
  private Segment(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    // The message keeps the builder's current bytes; the builder may go on merging without
    // changing it.
    this.unknownFields = builder.getUnknownFields();
  }

  private Segment(boolean noInit) {
    this.unknownFields = com.google.protobuf.ByteString.EMPTY;
  }

  private static final Segment defaultInstance = new Segment(true);

  public static Segment getDefaultInstance() {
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
    // No tag is written here because the kept bytes hold the original tag of each field.
    output.writeRawBytes(unknownFields);
  }

  @Override()
  public int getSerializedSize() {
    return unknownFields.size();
  }

  @Override()
  public SegmentBuilder newBuilderForType() {
    return new SegmentBuilder();
  }

  @Override()
  public SegmentBuilder toBuilder() {
    return new SegmentBuilder().mergeFrom(this);
  }

  @Override()
  public Segment getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final class SegmentBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {

    private SegmentBuilder() {
    }

    @Override()
    public SegmentBuilder clone() {
      // Cloning builds the current bytes into a message and merges that into a new builder, so the
      // copy and the original grow independently.
      return new SegmentBuilder().mergeFrom(buildPartial());
    }

    @Override()
    public Segment build() {
      // build never fails, since isInitialized always returns true for a message with no required
      // fields.
      return buildPartial();
    }

    public Segment buildPartial() {
      return new Segment(this);
    }

    @Override()
    public Segment getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override()
    public final boolean isInitialized() {
      return true;
    }

    @Override()
    public com.google.protobuf.GeneratedMessageLite.Builder mergeFrom(com.google.protobuf.GeneratedMessageLite other) {
      return mergeFrom((Segment) other);
    }

    public SegmentBuilder mergeFrom(Segment other) {
      // The other message's bytes go after the ones already held: with 5 bytes held and 2 merged,
      // the builder holds 7, and a message merged twice appears twice.
      this.setUnknownFields(getUnknownFields().concat(other.unknownFields));
      return this;
    }

    @Override()
    public SegmentBuilder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      Segment parsedMessage = null;
      try {
        parsedMessage = (Segment) PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (Segment) e.getUnfinishedMessage();
        throw e;
      } finally {
        // The finally block runs on success and on failure, so the bytes of a partly decoded
        // message are merged before its exception leaves this method.
        if ((parsedMessage != null)) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
  }

  public static com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {
    @Override()
    public Segment parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parse constructs a new message from the stream.
      return new Segment(input, extensionRegistry);
    }
  };

  private Segment(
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
        // Tag 0 marks the end of input, and a false return from parseUnknownField marks an
        // end-group tag; both stop reading.
        if (tag == 0 || !parseUnknownField(input, output, extensionRegistry, tag)) {
          done = true;
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly built message rides on the exception, so callers can keep what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
        e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        output.flush();
      } catch (IOException e) {
      } finally {
        // Assigned in finally so the final field is set on every path, even when the flush fails;
        // a flush failure is dropped.
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
}
