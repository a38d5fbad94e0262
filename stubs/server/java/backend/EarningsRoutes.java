/* Replacement written for this project: backend routes of the area "Earnings". */
package backend;

class EarningsRoutes {
    static void register(Backend b) {
    }
}
