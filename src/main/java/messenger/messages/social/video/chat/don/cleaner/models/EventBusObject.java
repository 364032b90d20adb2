package messenger.messages.social.video.chat.don.cleaner.models;

/**
 * The event the cleaner posts on EventBus: a type and its payload.
 */
public class EventBusObject {
    private EventBusType type;
    private Object object;

    public EventBusType getType() {
        return type;
    }

    public void setType(EventBusType type) {
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
