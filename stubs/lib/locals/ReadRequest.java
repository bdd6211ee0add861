// Stand-in for the request a LocalReader runs, under a made-up name: block is a Function0.
package locals;

public final class ReadRequest {
    public final Object block;

    public ReadRequest(Object block) {
        this.block = block;
    }
}
