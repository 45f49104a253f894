/*
 * Callback pair that reports a new lower or upper float bound.
 */
package app.callback.range;

public interface RangeListener {
    void onMinValue(float value);
    void onMaxValue(float value);
}
