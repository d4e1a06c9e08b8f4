package stubserver;

/** The stand-in server's answers to the requests of Home's tabs. */
class HomeRoutes {

    static void register(StubServer stub) {
    }
}
