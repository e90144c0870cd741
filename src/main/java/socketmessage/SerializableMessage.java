/*
 * Serializable base that carries only a public message id field.
 */
package socketmessage;

import java.io.Serializable;

public abstract class SerializableMessage implements Serializable {
    public int msgId;
}
