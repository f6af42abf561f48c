/*
 * Event holding one public, mutable String name set by its constructor.
 */
package pvvm.apk.ui.event;

public class informationEvent {
    public String name;

    public informationEvent(String name) {
        this.name = name;
    }

}
