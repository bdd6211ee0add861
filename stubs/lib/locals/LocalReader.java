// Stand-in for an unidentified Compose strategy interface under a made-up name: read runs a request.
package locals;

public interface LocalReader {
    Object read(ReadRequest request);
}
