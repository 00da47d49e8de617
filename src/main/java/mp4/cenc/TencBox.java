package mp4.cenc;

/**
 * Box class for the "tenc" type. The type string handed to the superclass is its only content
 * here.
 */
public class TencBox extends b.h.a.i.b_2 {
    public TencBox() {
        super("tenc");
    }
}
