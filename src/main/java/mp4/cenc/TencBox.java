/*
 * Track encryption box that passes the type "tenc" to mp4parser's AbstractTrackEncryptionBox and
 * inherits everything else from it.
 */
package mp4.cenc;

public class TencBox extends org.mp4parser.boxes.iso23001.part7.AbstractTrackEncryptionBox {
    public TencBox() {
        super("tenc");
    }
}
