/*
 * Kotlin lambda of arity 1 whose behaviour is chosen by kind. The three shared instances are used
 * by ScrollCaptureHandler as sort keys. Kind 0 unboxes a Number and returns Unit, kind 1 returns
 * an Entry's value, and any other kind returns the height of the Entry's bounds.
 */
package async;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import geometry.Bounds;

public final class SelectorFunction extends Lambda implements Function1 {
    public static final SelectorFunction UNIT_FUNCTION = new SelectorFunction(1, 0);
    public static final SelectorFunction VALUE_FUNCTION = new SelectorFunction(1, 1);
    public static final SelectorFunction SIZE_FUNCTION = new SelectorFunction(1, 2);
    public final int kind;

    public SelectorFunction(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Number) obj).longValue();
                return Unit.INSTANCE;
            case 1:
                return ((Entry) obj).value;
            default:
                Bounds layoutCoordinates = ((Entry) obj).bounds;
                // The height is bottom minus top, so bounds with top 20 and bottom 120 give 100.
                return Integer.valueOf(layoutCoordinates.bottom - layoutCoordinates.top);
        }
    }
}
