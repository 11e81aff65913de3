/*
 * STAND-IN part: the backend's home paths.
 */
package backend;

import java.util.Map;

class HomeRoutes {
    static void install(Map<String, Backend.Route> routes) {
    }
}
