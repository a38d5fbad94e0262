/* Replacement written for this project: backend routes of the area "Home". */
package backend;

class HomeRoutes {
    static void register(Backend b) {
    }
}
