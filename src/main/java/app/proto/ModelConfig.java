package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message with fields version (1), segment (2) and flag (31). Create it through
 * ModelConfigBuilder or PARSER.
 */
public final class ModelConfig extends M7.i_2.d_2 implements M7.q_2 {

  private final M7.d_2 unknownFields;

  private ModelConfig(M7.i_2.c_2 builder) {
    super(builder);
    this.unknownFields = builder.j();
  }

  private ModelConfig(boolean noInit) {
    this.unknownFields = M7.d_2.b;
  }

  /**
   * Shared default: version reads 6 but hasVersion is false, and both lists are empty and
   * immutable.
   */
  private static final ModelConfig defaultInstance;

  static {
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
   * Bit 0x1 records that version was set or parsed, whatever its value, including 6.
   */
  public boolean hasVersion() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  public int getVersion() {
    return version;
  }

  // repeated Segment segment = 2

  private List segments;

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
   * -1 means not yet computed, 0 false, 1 true. Results are cached because fields do not change
   * after construction.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  @Override()
  public final boolean e() {
    byte isInitialized = this.memoizedIsInitialized;
    if ((isInitialized == 1)) return true;
    if ((isInitialized == 0)) return false;

    // Any segment that is not initialized makes the whole message not initialized, and that answer
    // is cached.
    for (int i = 0; (i < getSegmentCount()); i++) {
      if (!getSegment(i).e()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    if (!s()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override()
  public void h(M7.f_2 output) {
    // Computes and caches sizes before any bytes are written.
    c();
    M7.i_2.d_2.a_2 extensionWriter = y();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.Z(1, version);
    }
    for (int i = 0; (i < segments.size()); i++) {
      output.c0(2, ((M7.p_2) segments.get(i)));
    }
    for (int i = 0; (i < flags.size()); i++) {
      output.Z(31, ((Integer) flags.get(i)));
    }
    extensionWriter.a(19000, output);
    // Unknown fields are written last, after all known fields.
    output.h0(unknownFields);
  }

  @Override()
  public int c() {
    // Memoized; -1 means not yet computed.
    int size = this.memoizedSerializedSize;
    if ((size != -1)) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += M7.f_2.o(1, version);
    }
    for (int i = 0; (i < segments.size()); i++) {
      size += M7.f_2.r(2, ((M7.p_2) segments.get(i)));
    }
    {
      // Example: three flags add their value sizes plus 2 × 3 = 6 bytes of tags, since each flag
      // is written unpacked.
      int dataSize = 0;
      for (int i = 0; (i < flags.size()); i++) {
        dataSize += M7.f_2.p(((Integer) flags.get(i)));
      }
      size += dataSize;
      // each tag of field 31 takes two bytes
      size += (2 * getFlagList().size());
    }
    size += t();
    size += unknownFields.size();
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override()
  public ModelConfigBuilder d() {
    return newBuilder();
  }

  public static ModelConfigBuilder newBuilder() {
    return ModelConfigBuilder.create();
  }

  @Override()
  public ModelConfigBuilder f() {
    return newBuilder(this);
  }

  public static ModelConfigBuilder newBuilder(ModelConfig prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override()
  public ModelConfig a() {
    return defaultInstance;
  }

  /**
   * Bit 0x1 of bitField0 marks version as set. Bits 0x2 and 0x4 mark segments and flags as
   * builder-owned ArrayLists that may be changed in place.
   */
  public static final class ModelConfigBuilder extends M7.i_2.c_2 implements M7.q_2 {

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

    /**
     * Copies a shared or immutable list before the first write, so built messages never see later
     * adds.
     */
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
      // Copies through a built snapshot. Both builders then share immutable lists until one of
      // them copies on write.
      return create().mergeFrom(buildPartial());
    }

    @Override()
    public ModelConfig b() {
      ModelConfig result = buildPartial();
      // Throws when any segment is not initialized; buildPartial skips this check.
      if (!result.e()) {
        throw M7.a_2.a_3.i(result);
      }
      return result;
    }

    /**
     * The result takes the builder's lists after they are frozen. Clearing the owned bits makes
     * the next add copy first. Only bit 0x1 carries over to the result.
     */
    public ModelConfig buildPartial() {
      ModelConfig result = new ModelConfig(this);
      int from_bitField0 = bitField0;
      int to_bitField0 = 0;
      if (((from_bitField0 & 0x00000001) == 0x00000001)) {
        to_bitField0 |= 0x00000001;
      }
      result.version = version;
      if (((bitField0 & 0x00000002) == 0x00000002)) {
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
    public M7.i_2.b_2 k(M7.i_2 other) {
      return mergeFrom((ModelConfig) other);
    }

    public ModelConfigBuilder mergeFrom(ModelConfig other) {
      // Merging the default instance changes nothing.
      if ((other == ModelConfig.getDefaultInstance())) return this;
      if (other.hasVersion()) {
        setVersion(other.getVersion());
      }
      if (!other.segments.isEmpty()) {
        // An empty list adopts the other message's immutable list without copying; the cleared bit
        // forces a copy on the next add.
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
      this.r(other);
      this.l(j().c(other.unknownFields));
      return this;
    }

    @Override()
    public ModelConfigBuilder m0(
        M7.e_2 input,
        M7.g_2 extensionRegistry)
        throws M7.k_2 {
      // On a parse error, the partly read message is still merged in before the error is rethrown.
      ModelConfig parsedMessage = null;
      try {
        parsedMessage = (ModelConfig) ModelConfig.PARSER.c(input, extensionRegistry);
      } catch (M7.k_2 e) {
        parsedMessage = (ModelConfig) e.a();
        throw e;
      } finally {
        if ((parsedMessage != null)) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public ModelConfigBuilder setVersion(int value) {
      bitField0 |= 0x00000001;
      version = value;

      return this;
    }
  }

  public static M7.r_2 PARSER = new M7.b_2() {
    @Override()
    public ModelConfig c(
        M7.e_2 input,
        M7.g_2 extensionRegistry)
        throws M7.k_2 {
      return new ModelConfig(input, extensionRegistry);
    }
  };

  private ModelConfig(
      M7.e_2 input,
      M7.g_2 extensionRegistry)
      throws M7.k_2 {
    initFields();
    int mutable_bitField0 = 0;
    M7.d_2.b_2 unknownFields =
        M7.d_2.C();
    M7.f_2 output =
        M7.f_2.I(unknownFields, 1);
    try {
      boolean done = false;
      // Each tag is the field number × 8 plus the wire type: 8 = field 1 varint, 18 = field 2
      // length-delimited, 248 = field 31 varint, 250 = field 31 packed. Tag 0 ends input.
      while (!done) {
        int tag = input.J();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Listed first, but Java still matches the explicit cases before this one. Unmatched
          // tags go to p(...), and a false result ends parsing.
          default: {
            if (!p(input, output, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0 |= 0x00000001;
            version = input.r();
            break;
          }
          case 18: {
            if (!((mutable_bitField0 & 0x00000002) == 0x00000002)) {
              segments = new ArrayList();
              mutable_bitField0 |= 0x00000002;
            }
            segments.add(input.t(Segment.PARSER, extensionRegistry));
            break;
          }
          case 248: {
            if (!((mutable_bitField0 & 0x00000004) == 0x00000004)) {
              flags = new ArrayList();
              mutable_bitField0 |= 0x00000004;
            }
            flags.add(input.r());
            break;
          }
          case 250: {
            int length = input.i(input.z());
            // A packed run holds many values in one length-delimited field. Both encodings add to
            // the same list.
            if (!((mutable_bitField0 & 0x00000004) == 0x00000004) && input.e() > 0) {
              flags = new ArrayList();
              mutable_bitField0 |= 0x00000004;
            }
            while (input.e() > 0) {
              flags.add(input.r());
            }
            input.h(length);
            break;
          }
        }
      }
    } catch (M7.k_2 e) {
      throw e.i(this);
    } catch (IOException e) {
      throw new M7.k_2(
        e.getMessage()).i(this);
    } finally {
      // Runs even on failure, so a partial message carried by the exception still has immutable
      // lists.
      if (((mutable_bitField0 & 0x00000002) == 0x00000002)) {
        segments = Collections.unmodifiableList(segments);
      }
      if (((mutable_bitField0 & 0x00000004) == 0x00000004)) {
        flags = Collections.unmodifiableList(flags);
      }
      try {
        output.H();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFields.o();
      }
      m();
    }
  }
}
