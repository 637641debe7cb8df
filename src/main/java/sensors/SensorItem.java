/*
 * Row data for one sensor; accuracy stays -1 until a level from 0 to 3 is reported.
 */
package sensors;

final public class SensorItem {
    public String name;
    public String vendor;
    public int accuracy;
}
