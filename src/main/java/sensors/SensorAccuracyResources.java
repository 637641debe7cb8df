package sensors;

/**
 * Both arrays need four entries, one for each accuracy from 0 to 3.
 */
public abstract class SensorAccuracyResources {

  // String resources, indexed by sensor accuracy.
  public static final int[] accuracyLabels = {
          2131886110,
          2131886108,
          2131886109,
          2131886107,
  };

  // Color resources, indexed by sensor accuracy.
  public static final int[] accuracyColors = {
          2131034227,
          2131034226,
          2131034226,
          2131034225,
  };
}
