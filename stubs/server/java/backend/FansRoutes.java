/* Replacement written for this project: backend routes of the area "Fans". */
package backend;

class FansRoutes {
    static void register(Backend b) {
    }
}
