/* Replacement written for this project: backend routes of the area "Goods". */
package backend;

class GoodsRoutes {
    static void register(Backend b) {
    }
}
