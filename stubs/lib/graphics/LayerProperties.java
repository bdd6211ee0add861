// Stand-in for Compose UI's ReusableGraphicsLayerScope under a made-up name; only a type here.
package graphics;

public class LayerProperties {
}
