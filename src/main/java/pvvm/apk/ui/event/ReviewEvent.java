/*
 * Event holding one public, mutable int type set by its constructor.
 */
package pvvm.apk.ui.event;

public class ReviewEvent {
    public int type;

    public ReviewEvent(int type) {
        this.type = type;
    }
}
