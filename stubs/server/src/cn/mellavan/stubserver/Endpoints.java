// Backend stand-in (stubs/server): a group of endpoints. Each group sits in its own file
// (class name ending in "Endpoints", package cn.mellavan.stubserver, public no-arg constructor);
// the core finds and registers every such class at start, so no core file is edited.
package cn.mellavan.stubserver;

public interface Endpoints {

    /** One call: returns the answer (a Resp/Map/List written as JSON, a Raw, or a String written as is). */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    void register(StubServer server);
}
