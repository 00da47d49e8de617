/*
 * Callback for stream timestamp updates and integer status codes.
 */
package app.magic;

public interface StreamStatusListener {

    void onTimeUpdate(long timestamp);

    void onStatus(int what);
}
