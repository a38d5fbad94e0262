/* Replacement written for this project: backend routes of the area "Account". */
package backend;

class AccountRoutes {
    static void register(Backend b) {
    }
}
