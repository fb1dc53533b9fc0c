/*
 * Declares a session contract. Four operations take a Completion and return an Object, and three
 * setters install a callback, a listener and a token. Start and stop take no arguments.
 */
package sessionapi;

import async.Completion;

import session.SessionCallback;
import session.SessionListener;
import session.SessionRequest;

public interface SessionController {
    Object close(Completion completion);

    Object fetchState(Completion completion);

    Object refresh(Completion completion);

    Object sendRequest(long id, SessionRequest request, boolean primaryFlag, boolean secondaryFlag, Completion completion);

    void setCallback(SessionCallback callback);

    void setListener(SessionListener listener);

    void setToken(String token);

    void start();

    void stop();
}
