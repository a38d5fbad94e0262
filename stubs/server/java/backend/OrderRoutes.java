/* Replacement written for this project: backend routes of the area "Order". */
package backend;

class OrderRoutes {
    static void register(Backend b) {
    }
}
