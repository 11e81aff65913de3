/*
 * STAND-IN part: the backend's fund paths.
 */
package backend;

import java.util.Map;

class FundRoutes {
    static void install(Map<String, Backend.Route> routes) {
    }
}
