/* Replacement written for this project: backend routes of the area "Group": categories, the group tab's feeds, the collection. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.stream.StreamSupport;

class GroupRoutes {
    static void register(Backend b) {
        b.route("category", q -> q.state.categories());
        b.route("getArticleCate", q -> q.state.seed.get("article_cates"));
        // article_hot: article category id -> the num_iids of its hot goods
        b.route("getArticleHot", q -> {
            JsonElement ids = q.state.seed.get("article_hot").getAsJsonObject().get(q.p("cate_id"));
            return q.page(StreamSupport.stream(goods(q.state, ids == null ? new JsonArray() : ids.getAsJsonArray()).spliterator(), false));
        });
        b.route("getArticlePropaganda", q -> {
            JsonArray articles = new JsonArray();
            for (JsonElement a : q.state.list("articles")) {
                if (a.getAsJsonObject().get("cate_id").getAsString().equals(q.p("cate_id"))) articles.add(a);
            }
            return q.page(StreamSupport.stream(articles.spliterator(), false));
        });
        // collects holds {user_id, num_iid} (GoodsRoutes' collect adds them); the latest comes first
        b.route("mycollect", q -> {
            int user = q.user().id;
            JsonArray ids = new JsonArray();
            JsonArray collects = q.state.list("collects");
            for (int i = collects.size() - 1; i >= 0; i--) {
                JsonObject c = collects.get(i).getAsJsonObject();
                if (c.get("user_id").getAsInt() == user) ids.add(c.get("num_iid"));
            }
            return q.page(StreamSupport.stream(goods(q.state, ids).spliterator(), false));
        });
    }

    /** The seeded goods of these num_iids, in their order. */
    private static JsonArray goods(State s, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement g : s.goods()) {
                if (g.getAsJsonObject().get("num_iid").equals(id)) out.add(g);
            }
        }
        return out;
    }

}
