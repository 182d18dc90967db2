// Stand-in for the app's backend server (not available): home, messages, strategies and screening,
// information, finance calendar, feedback and trading links.
package stub.server;

final class MiscApi {
    MiscApi(StubServer srv) {
    }

    /** The system messages a new user's inbox starts with. */
    static void welcome(State st, State.User u) {
    }

    /** Puts a message into a user's inbox. */
    static void post(State st, State.User u, String type, String newsType, String title, String url, String code) {
        State.Msg msg = new State.Msg();
        msg.newsId = st.id(); msg.type = type; msg.newsType = newsType; msg.title = title; msg.createTime = State.now();
        msg.url = url; msg.code = code; msg.androidUrl = url;
        u.inbox.add(0, msg);
    }
}
