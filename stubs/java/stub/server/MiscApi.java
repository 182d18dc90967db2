// Stand-in for the app's backend server (not available): home, messages, strategies and screening,
// information, finance calendar, feedback and trading links.
package stub.server;

final class MiscApi {
    MiscApi(StubServer srv) {
    }

    /** The system messages a new user's inbox starts with. */
    static void welcome(State st, State.User u) {
    }
}
