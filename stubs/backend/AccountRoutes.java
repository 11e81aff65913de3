/*
 * STAND-IN part: the backend's account paths.
 */
package backend;

import java.util.Map;

class AccountRoutes {
    static void install(Map<String, Backend.Route> routes) {
    }
}
