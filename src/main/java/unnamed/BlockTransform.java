package unnamed;

/**
 * One step that transforms a block, reading input and writing output.
 */
public interface BlockTransform {
    void transformBlock(byte[] input, byte[] output);
}
