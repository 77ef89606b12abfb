/*
 * Part of the backend stand-in (stubs/server): PLACEHOLDER so the server compiles before its
 * real RecommendEndpoints (owned by another helper) lands; it registers nothing. Replace it whole.
 */
package stubserver;

final class RecommendEndpoints {
    private RecommendEndpoints() {
    }

    static void register(StubServer server) {
    }
}
