/*
 * Protocol buffer lite message with extensions: an int32 version (field 1, default 6, with a
 * presence bit), repeated Segment messages (field 2) and repeated int32 flags (field 31), plus a
 * builder and parser. The parsing constructor reads tags into fields and puts unrecognized ones
 * into raw unknown bytes. writeTo emits fields 1, 2 and 31 in that order, then extensions below
 * 19000, then the unknown bytes. In the builder, bit 0x1 tracks whether version is present, while
 * bits 0x2 and 0x4 track whether the segment and flag lists are builder-owned and mutable.
 */
package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ModelConfig extends com.google.protobuf.GeneratedMessageLite.ExtendableMessage implements com.google.protobuf.MessageLiteOrBuilder {

  private final com.google.protobuf.ByteString unknownFields;

  private ModelConfig(com.google.protobuf.GeneratedMessageLite.ExtendableBuilder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private ModelConfig(boolean noInit) {
    this.unknownFields = com.google.protobuf.ByteString.EMPTY;
  }

  private static final ModelConfig defaultInstance;

  static {
    // initFields gives the default instance version 6 and empty lists but leaves the presence bit
    // unset.
    defaultInstance = new ModelConfig(true);
    defaultInstance.initFields();
  }

  public static ModelConfig getDefaultInstance() {
    return defaultInstance;
  }

  // int32 version = 1

  private int bitField0;

  private int version;

  /**
   * True only when version came from setVersion or from input. When false, getVersion still
   * returns 6.
   */
  public boolean hasVersion() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  public int getVersion() {
    return version;
  }

  // repeated Segment segment = 2

  private List segments;

  /**
   * Returns the message's own list, which is unmodifiable on every path that builds or parses a
   * message.
   */
  public List getSegmentList() {
    return segments;
  }

  public int getSegmentCount() {
    return segments.size();
  }

  public Segment getSegment(int index) {
    return (Segment) segments.get(index);
  }

  // repeated int32 flag = 31

  private List flags;

  public List getFlagList() {
    return flags;
  }

  private void initFields() {
    version = 6;
    segments = Collections.emptyList();
    flags = Collections.emptyList();
  }

  /**
   * -1 means not yet checked or computed; isInitialized caches 0 or 1.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  @Override()
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if ((isInitialized == 1)) return true;
    if ((isInitialized == 0)) return false;

    // The message is valid only if every Segment and every extension is initialized.
    for (int i = 0; (i < getSegmentCount()); i++) {
      if (!getSegment(i).isInitialized()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    if (!extensionsAreInitialized()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override()
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    com.google.protobuf.GeneratedMessageLite.ExtendableMessage.ExtensionWriter extensionWriter = newExtensionWriter();
    // Version is written only when its presence bit is set, even if its value is 6 or 0.
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, version);
    }
    for (int i = 0; (i < segments.size()); i++) {
      output.writeMessage(2, ((com.google.protobuf.MessageLite) segments.get(i)));
    }
    for (int i = 0; (i < flags.size()); i++) {
      // Flags are written unpacked, one tag 248 per element. The parser accepts both this form and
      // the packed form.
      output.writeInt32(31, ((Integer) flags.get(i)));
    }
    extensionWriter.writeUntil(19000, output);
    output.writeRawBytes(unknownFields);
  }

  @Override()
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if ((size != -1)) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      // Tag 8 takes one byte plus the varint of version, so version 6 costs 2 bytes.
      size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, version);
    }
    for (int i = 0; (i < segments.size()); i++) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, ((com.google.protobuf.MessageLite) segments.get(i)));
    }
    {
      int dataSize = 0;
      for (int i = 0; (i < flags.size()); i++) {
        // A non-negative flag takes one to five bytes and a negative one takes ten, because int32
        // values are sign-extended. For example, flags 1 and 300 give 1 + 2 = 3 data bytes, or 7
        // with their tags.
        dataSize += com.google.protobuf.CodedOutputStream.computeInt32SizeNoTag(((Integer) flags.get(i)));
      }
      size += dataSize;
      // each tag of field 31 takes two bytes
      size += (2 * getFlagList().size());
    }
    size += extensionsSerializedSize();
    size += unknownFields.size();
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override()
  public ModelConfigBuilder newBuilderForType() {
    return newBuilder();
  }

  public static ModelConfigBuilder newBuilder() {
    return ModelConfigBuilder.create();
  }

  @Override()
  public ModelConfigBuilder toBuilder() {
    return newBuilder(this);
  }

  public static ModelConfigBuilder newBuilder(ModelConfig prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override()
  public ModelConfig getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final class ModelConfigBuilder extends com.google.protobuf.GeneratedMessageLite.ExtendableBuilder implements com.google.protobuf.MessageLiteOrBuilder {

    private ModelConfigBuilder() {
      maybeForceBuilderInit();
    }

    private void maybeForceBuilderInit() {
    }

    private static ModelConfigBuilder create() {
      return new ModelConfigBuilder();
    }

    private int bitField0;

    // int32 version = 1;
    private int version = 6;

    // repeated Segment segment = 2;
    private List segments = Collections.emptyList();

    // repeated int32 flag = 31;
    private List flags = Collections.emptyList();

    private void ensureSegmentsMutable() {
      if (((bitField0 & 0x00000002) != 0x00000002)) {
        segments = new ArrayList(segments);
        bitField0 |= 0x00000002;
      }
    }

    private void ensureFlagsMutable() {
      if (((bitField0 & 0x00000004) != 0x00000004)) {
        flags = new ArrayList(flags);
        bitField0 |= 0x00000004;
      }
    }

    @Override()
    public ModelConfigBuilder clone() {
      // Copies through a partial build, which makes this builder's owned lists unmodifiable as a
      // side effect.
      return create().mergeFrom(buildPartial());
    }

    @Override()
    public ModelConfig getDefaultInstanceForType() {
      return ModelConfig.getDefaultInstance();
    }

    @Override()
    public ModelConfig build() {
      ModelConfig result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public ModelConfig buildPartial() {
      ModelConfig result = new ModelConfig(this);
      // Only the version bit moves to the message. The list bits mean ownership in the builder,
      // not presence, and the message has no such bits.
      int from_bitField0 = bitField0;
      int to_bitField0 = 0;
      if (((from_bitField0 & 0x00000001) == 0x00000001)) {
        to_bitField0 |= 0x00000001;
      }
      // version is copied even when unset, so an untouched builder yields 6.
      result.version = version;
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        // Each owned list is made unmodifiable and shared with the message, and its bit is
        // cleared, so the next change in this builder copies it first.
        segments = Collections.unmodifiableList(segments);
        bitField0 = (bitField0 & ~0x00000002);
      }
      result.segments = segments;
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        flags = Collections.unmodifiableList(flags);
        bitField0 = (bitField0 & ~0x00000004);
      }
      result.flags = flags;
      result.bitField0 = to_bitField0;
      return result;
    }

    @Override()
    public com.google.protobuf.GeneratedMessageLite.Builder mergeFrom(com.google.protobuf.GeneratedMessageLite other) {
      return mergeFrom((ModelConfig) other);
    }

    public ModelConfigBuilder mergeFrom(ModelConfig other) {
      // Merging the default instance, detected by identity, changes nothing.
      if ((other == ModelConfig.getDefaultInstance())) return this;
      // A set version in other overwrites this one; an unset one leaves this builder's value and
      // bit as they were.
      if (other.hasVersion()) {
        setVersion(other.getVersion());
      }
      if (!other.segments.isEmpty()) {
        // If this list is empty it adopts other's unmodifiable list without copying. Otherwise the
        // list is made owned and other's entries are appended, so segments [a] merged with [b, c]
        // give [a, b, c].
        if (segments.isEmpty()) {
          segments = other.segments;
          bitField0 = (bitField0 & ~0x00000002);
        } else {
          ensureSegmentsMutable();
          segments.addAll(other.segments);
        }

      }
      if (!other.flags.isEmpty()) {
        if (flags.isEmpty()) {
          flags = other.flags;
          bitField0 = (bitField0 & ~0x00000004);
        } else {
          ensureFlagsMutable();
          flags.addAll(other.flags);
        }

      }
      // Extensions are merged, and unknown bytes are concatenated with this builder's bytes first.
      this.mergeExtensionFields(other);
      this.setUnknownFields(getUnknownFields().concat(other.unknownFields));
      return this;
    }

    @Override()
    public final boolean isInitialized() {
      return buildPartial().isInitialized();
    }

    @Override()
    public ModelConfigBuilder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      ModelConfig parsedMessage = null;
      try {
        parsedMessage = (ModelConfig) ModelConfig.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly parsed message is merged in the finally block before the exception
        // propagates, so fields read before the error stay in this builder.
        parsedMessage = (ModelConfig) e.getUnfinishedMessage();
        throw e;
      } finally {
        if ((parsedMessage != null)) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public ModelConfigBuilder setVersion(int value) {
      // Setting the bit makes version count as present. Even setVersion(6) is then written out and
      // overrides the target in mergeFrom.
      bitField0 |= 0x00000001;
      version = value;

      return this;
    }
  }

  public static com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {
    @Override()
    public ModelConfig parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new ModelConfig(input, extensionRegistry);
    }
  };

  private ModelConfig(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults are set first, so fields absent from the input keep version 6 and empty lists.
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
          // Listed first, but Java still matches the explicit cases before this one. Unmatched
          // tags go to parseUnknownField(...), and a false result ends parsing.
          default: {
            if (!parseUnknownField(input, output, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // Tag 8 is field 1 as a varint, (1 << 3) | 0, and reading it sets the presence bit. If
            // the tag repeats, the last value wins.
            bitField0 |= 0x00000001;
            version = input.readInt32();
            break;
          }
          // Tag 18 is field 2 with wire type 2, (2 << 3) | 2. The first segment replaces the
          // shared empty list with a fresh ArrayList.
          case 18: {
            if (!((mutable_bitField0 & 0x00000002) == 0x00000002)) {
              segments = new ArrayList();
              mutable_bitField0 |= 0x00000002;
            }
            segments.add(input.readMessage(Segment.PARSER, extensionRegistry));
            break;
          }
          // Tag 248 is field 31 unpacked, (31 << 3) | 0, and carries one varint flag.
          case 248: {
            if (!((mutable_bitField0 & 0x00000004) == 0x00000004)) {
              flags = new ArrayList();
              mutable_bitField0 |= 0x00000004;
            }
            flags.add(input.readInt32());
            break;
          }
          // Tag 250 is field 31 packed, (31 << 3) | 2. A length prefix bounds a run of varints
          // that are read up to the limit, and popLimit then restores the outer bound. A
          // zero-length run allocates no list.
          case 250: {
            int limit = input.pushLimit(input.readRawVarint32());
            if (!((mutable_bitField0 & 0x00000004) == 0x00000004) && input.getBytesUntilLimit() > 0) {
              flags = new ArrayList();
              mutable_bitField0 |= 0x00000004;
            }
            while (input.getBytesUntilLimit() > 0) {
              flags.add(input.readInt32());
            }
            input.popLimit(limit);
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
      // This runs on success and on failure, so an unfinished message also gets unmodifiable lists
      // and its collected unknown bytes.
      if (((mutable_bitField0 & 0x00000002) == 0x00000002)) {
        segments = Collections.unmodifiableList(segments);
      }
      if (((mutable_bitField0 & 0x00000004) == 0x00000004)) {
        flags = Collections.unmodifiableList(flags);
      }
      try {
        // A flush failure is ignored; the inner finally still keeps the unknown bytes written so
        // far.
        output.flush();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
}
