// Stand-in for the app's backend server (not available): watchlist, search, quotes, K-lines, detail tabs,
// fund detail, comments, collections and price alerts.
package stub.server;

final class QuoteApi {
    QuoteApi(StubServer srv) {
    }
}
