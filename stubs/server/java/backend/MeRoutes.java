/* Replacement written for this project: backend routes of the area "Me". */
package backend;

class MeRoutes {
    static void register(Backend b) {
    }
}
