/*
 * Abstract base for four edge bounds and an end offset. It carries an int value and a mode that
 * controls toString: mode 1 spells out the value's bytes as characters, and any other mode falls
 * back to Object.toString.
 */
package carousel;

public abstract class ViewportBounds {
  public final int value;
  public final int mode;

  public ViewportBounds(int value, int mode) {
    this.value = value;
    this.mode = mode;
  }

  public abstract int getLeftBound();

  public abstract int getRightBound();

  public abstract int getTopBound();

  public abstract int getBottomBound();

  @Override
  public String toString() {
    switch (mode) {
      case 1: {
        return intToChars(value);
      }
      default: {
        return super.toString();
      }
    }
  }

  // Turns the four bytes of the value, highest first, into a string of four chars.
  public static String intToChars(int value) {
    int first = (value >> 24) & 0xFF;
    int second = (value >> 16) & 0xFF;
    int third = (value >> 8) & 0xFF;
    int fourth = value & 0xFF;
    // Each single-char string has length 1, so the capacity is always 4; for example, value
    // 0x41424344 yields "ABCD".
    StringBuilder builder = new StringBuilder(String.valueOf((char) first).length() + String.valueOf((char) second).length() + String.valueOf((char) third).length() + String.valueOf((char) fourth).length());
    return builder.append((char) first).append((char) second).append((char) third).append((char) fourth).toString();
  }

  public abstract int getEndOffset();
}
