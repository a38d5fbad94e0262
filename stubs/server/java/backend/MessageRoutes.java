/* Replacement written for this project: backend routes of the area "Message": the user's notices (orders, goods, fans). */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MessageRoutes {
    static void register(Backend b) {
        // Seed key "messages": {user_id, title, content, created_at}; the user's, newest first.
        b.route("message", q -> {
            int user = q.user().id;
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement m : q.state.list("messages")) {
                if (m.getAsJsonObject().get("user_id").getAsInt() == user) {
                    out.add(m.getAsJsonObject());
                }
            }
            out.sort(Comparator.comparing((JsonObject m) -> m.get("created_at").getAsString()).reversed());
            return out;
        });
    }
}
