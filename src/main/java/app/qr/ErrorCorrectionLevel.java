package app.qr;

/**
 * 定义二维码符号中使用的错误校正级别。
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
   * 按 2 位编码值索引的错误校正级别。
   */
  private static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};
}
