/*
 * Adds one measure step to NodeCapability, turning a measurable and constraints into a
 * MeasureResult.
 */
package app.voice.stream;

import layout.MeasureResult;
import layout.MeasureScope;
import layout.Measurable;

public interface LayoutModifierNode extends NodeCapability {
    MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints);
}
