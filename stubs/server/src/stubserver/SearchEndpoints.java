/*
 * Part of the backend stand-in (stubs/server): PLACEHOLDER so the server compiles before its
 * real SearchEndpoints (owned by another helper) lands; it registers nothing. Replace it whole.
 */
package stubserver;

final class SearchEndpoints {
    private SearchEndpoints() {
    }

    static void register(StubServer server) {
    }
}
