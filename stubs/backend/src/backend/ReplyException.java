// Stand-in for the app's REST server (stubs/backend): ends a handler early with a reply.
package backend;

/** Thrown by a handler (or a Request helper) to answer at once with the given reply. */
public class ReplyException extends RuntimeException {
    public final Reply reply;

    public ReplyException(Reply reply) {
        super(reply.msg);
        this.reply = reply;
    }
}
