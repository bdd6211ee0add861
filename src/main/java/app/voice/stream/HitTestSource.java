/*
 * Tags a hit-test source with a kind: entityType maps kind 1 to 16 and every other kind to 8, and
 * read runs a request's block.
 */
package app.voice.stream;

import kotlin.jvm.functions.Function0;
import locals.LocalReader;
import locals.ReadRequest;

public final class HitTestSource implements LocalReader {
    public final int kind;

    public HitTestSource(int kind) {
        this.kind = kind;
    }

    public int entityType() {
        switch (this.kind) {
            default:
                return 8;
            case 1:
                return 16;
        }
    }

    @Override public Object read(ReadRequest operation) {
        // The request's block must be a Function0; its result is returned unchanged.
        return ((Function0) operation.block).invoke();
    }
}
