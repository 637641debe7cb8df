/*
 * A mutable x/y float pair. The int constructor sets zero explicitly only for type 2, and other
 * types leave both fields at their default of 0.
 */
package carousel;

public final class PointHolder {

  public float x;
  public float y;

  public PointHolder(float x, float y) {
    setCoordinates(x, y);
  }

  public PointHolder(int initialType) {
    switch (initialType) {
      case 2:
        setCoordinates(0, 0);
        break;
      default:
    }
  }
  
  public PointHolder() {}

  private void setCoordinates(float x, float y) {
    this.x = x;
    this.y = y;
  }
}
