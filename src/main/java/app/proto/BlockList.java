package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message holding one repeated field, block (1).
 */
public final class BlockList extends M7.i_2 implements M7.q_2 {
  private BlockList(M7.i_2.b_2 builder) {
    super(builder);
    this.unknownFields = builder.j();
  }

  private BlockList(boolean noInit) {
    this.unknownFields = M7.d_2.b;
  }

  private static final BlockList DEFAULT_INSTANCE;

  static {
    // Shared default instance with an empty, immutable block list.
    DEFAULT_INSTANCE = new BlockList(true);
    DEFAULT_INSTANCE.initFields();
  }

  public static BlockList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private final M7.d_2 unknownFields;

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

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  @Override()
  public final boolean e() {
    // -1 means not yet checked, 0 false, 1 true. The result is cached since the list never changes
    // after construction.
    byte isInitialized = memoizedIsInitialized;
    if ((isInitialized == 1)) return true;
    if ((isInitialized == 0)) return false;

    // The list is not initialized if any single block is not.
    for (int i = 0; (i < getBlockCount()); i++) {
      if (!getBlock(i).e()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override()
  public void h(M7.f_2 output) {
    // Fills the size cache before writing. Unknown fields follow the blocks.
    c();
    for (int i = 0; (i < blocks.size()); i++) {
      output.c0(1, ((M7.p_2) blocks.get(i)));
    }
    output.h0(unknownFields);
  }

  @Override()
  public int c() {
    // Memoized; -1 means not yet computed.
    int size = memoizedSerializedSize;
    if ((size != -1)) return size;

    size = 0;
    for (int i = 0; (i < blocks.size()); i++) {
      size += M7.f_2.r(1, ((M7.p_2) blocks.get(i)));
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  @Override()
  public BlockListBuilder d() {
    return newBuilder();
  }

  public static BlockListBuilder newBuilder() {
    return BlockListBuilder.create();
  }

  @Override()
  public BlockListBuilder f() {
    return newBuilder(this);
  }

  public static BlockListBuilder newBuilder(BlockList prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public static final class BlockListBuilder extends M7.i_2.b_2 implements M7.q_2 {

    private BlockListBuilder() {
      maybeForceBuilderInit();
    }

    private void maybeForceBuilderInit() {
    }

    private static BlockListBuilder create() {
      return new BlockListBuilder();
    }

    /**
     * Bit 0x1 marks blocks as a builder-owned ArrayList that may be changed in place.
     */
    private int bitField0;

    // repeated Block block = 1;
    private List blocks = Collections.emptyList();

    /**
     * Copies before the first write, so a list shared with a built message is never changed.
     */
    private void ensureBlocksMutable() {
      if (((bitField0 & 0x00000001) != 0x00000001)) {
        blocks = new ArrayList(blocks);
        bitField0 |= 0x00000001;
      }
    }

    @Override()
    public BlockListBuilder clone() {
      return create().mergeFrom(buildPartial());
    }

    @Override()
    public BlockList b() {
      BlockList result = buildPartial();
      if (!result.e()) {
        throw M7.a_2.a_3.i(result);
      }
      return result;
    }

    public BlockList buildPartial() {
      BlockList result = new BlockList(this);
      // Freezes the list handed to the result and clears the bit, so a later add copies first.
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        blocks = Collections.unmodifiableList(blocks);
        bitField0 = (bitField0 & ~0x00000001);
      }
      result.blocks = blocks;
      return result;
    }

    @Override()
    public M7.i_2.b_2 k(M7.i_2 other) {
      return mergeFrom((BlockList) other);
    }

    public BlockListBuilder mergeFrom(BlockList other) {
      if ((other == BlockList.getDefaultInstance())) return this;
      if (!other.blocks.isEmpty()) {
        // Adopts the other message's list without copying when this one is empty.
        if (blocks.isEmpty()) {
          blocks = other.blocks;
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          ensureBlocksMutable();
          blocks.addAll(other.blocks);
        }

      }
      this.l(j().c(other.unknownFields));
      return this;
    }

    @Override()
    public BlockListBuilder m0(
        M7.e_2 input,
        M7.g_2 extensionRegistry)
        throws M7.k_2 {
      BlockList parsedMessage = null;
      // A partly parsed message is still merged in before the error is rethrown.
      try {
        parsedMessage = (BlockList) BlockList.PARSER.c(input, extensionRegistry);
      } catch (M7.k_2 e) {
        parsedMessage = (BlockList) e.a();
        throw e;
      } finally {
        if ((parsedMessage != null)) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
  }

  public static M7.r_2 PARSER = new M7.b_2() {
    @Override()
    public BlockList c(
        M7.e_2 input,
        M7.g_2 extensionRegistry)
        throws M7.k_2 {
      return new BlockList(input, extensionRegistry);
    }
  };

  private BlockList(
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
      while (!done) {
        // Tag 10 is field 1 with wire type 2 (1 × 8 + 2); tag 0 ends input.
        int tag = input.J();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Other tags go to p(...), and a false result ends parsing.
          default: {
            if (!p(input, output, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            if (!((mutable_bitField0 & 0x00000001) == 0x00000001)) {
              blocks = new ArrayList();
              mutable_bitField0 |= 0x00000001;
            }
            blocks.add(input.t(Block.PARSER, extensionRegistry));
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
      // Runs even on failure, so any partial message keeps an immutable list.
      if (((mutable_bitField0 & 0x00000001) == 0x00000001)) {
        blocks = Collections.unmodifiableList(blocks);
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
