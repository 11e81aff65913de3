/*
 * STAND-IN part: the backend's bid paths.
 */
package backend;

import java.util.Map;

class BidRoutes {
    static void install(Map<String, Backend.Route> routes) {
    }
}
