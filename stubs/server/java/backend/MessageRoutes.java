/* Replacement written for this project: backend routes of the area "Message". */
package backend;

class MessageRoutes {
    static void register(Backend b) {
    }
}
