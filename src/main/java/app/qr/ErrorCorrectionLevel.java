package app.qr;

/**
 * The error correction levels used in QR code symbols.
 */
public enum ErrorCorrectionLevel {

  L(0x01),
  M(0x00),

  Q(0x03),

  H(0x02);

  private final int bits;

  ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }

  /**
   * The level's 2-bit code; for example, Q is 3.
   */
  public int getBits() {
      return bits;
  }

  /**
   * The error correction levels indexed by their 2-bit code.
   */
  private static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};
}
