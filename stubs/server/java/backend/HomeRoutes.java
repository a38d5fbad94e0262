/* Replacement written for this project: backend routes of the area "Home". */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

class HomeRoutes {
    static void register(Backend b) {
        b.route("category/recommend", q -> q.state.categories());
        // cate_id: a category (all its sub-categories) or one sub-category; none: every goods (精选)
        b.route("goods/list", q -> {
            int cate = q.i("cate_id", 0);
            return q.page(goods(q).filter(g -> cate == 0 || g.get("cate_id").getAsInt() == cate || g.get("cate_id").getAsInt() / 100 == cate));
        });
        b.route("goods/search", q -> {
            String keyword = q.p("keyword") == null ? "" : q.p("keyword").trim().toLowerCase();
            return q.page(goods(q).filter(g -> g.get("title").getAsString().toLowerCase().contains(keyword)));
        });
        // 爆款榜单: best sellers first
        b.route("column/list", q -> q.page(goods(q).sorted(Comparator.comparingInt((JsonObject g) -> -g.get("volume").getAsInt()))));
        // 拼团: the goods with a group price
        b.route("column/bulk", q -> q.page(goods(q).filter(g -> g.has("jdd_price")).map(g -> {
            JsonObject bulk = g.deepCopy();
            bulk.add("orig_price", g.get("price"));
            return bulk;
        })));
    }

    private static Stream<JsonObject> goods(Backend.Req q) {
        return StreamSupport.stream(q.state.goods().spliterator(), false).map(JsonElement::getAsJsonObject);
    }
}
