// Stand-in for the app's REST server (stubs/backend): one endpoint's handler.
package backend;

/**
 * Computes the reply of one endpoint from the request and the state (req.state()). A handler may
 * also end early by throwing {@link ReplyException} (see {@link Request#require} and
 * {@link Request#requireDoctor}).
 */
public interface Handler {
    Reply handle(Request req) throws Exception;
}
