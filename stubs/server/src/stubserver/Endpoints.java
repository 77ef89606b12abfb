/*
 * Stand-in backend (stubs/server): registers every area's endpoints.
 */
package stubserver;

final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(StubServer server) {
        AppEndpoints.register(server);
        AccountEndpoints.register(server);
        MineEndpoints.register(server);
        HistoryEndpoints.register(server);
        SearchEndpoints.register(server);
        FavouriteEndpoints.register(server);
        SubscriptionEndpoints.register(server);
        RecommendEndpoints.register(server);
        ColumnEndpoints.register(server);
        OldSearchEndpoints.register(server);
        DetailEndpoints.register(server);
    }
}
