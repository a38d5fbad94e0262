/* Replacement written for this project: backend routes of the area "Group". */
package backend;

class GroupRoutes {
    static void register(Backend b) {
    }
}
