/*
 * Part of the backend stand-in (stubs/server): PLACEHOLDER so the server compiles before its
 * real SubscriptionEndpoints (owned by another helper) lands; it registers nothing. Replace it whole.
 */
package stubserver;

final class SubscriptionEndpoints {
    private SubscriptionEndpoints() {
    }

    static void register(StubServer server) {
    }
}
