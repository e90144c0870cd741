/*
 * Root of socket messages; the constructor takes an id but stores nothing.
 */
package socketmessage;

public abstract class MessageBase {
    public MessageBase(int id) {

    }
}
