// Stand-in for the course search of the app's servers, which can't be had: it searches the courses of the data file's
// "mall" object ("courses": a course matches where its name, subject name or grade name holds the keyword) and
// answers the search page's result (/mall/search/result: the matching courses as the result page's course cards, the
// first page only; none gives the no-result answer, recType 1) and its query suggestion (/mall/app/Search/getQuerySug:
// the names of the courses the typed text finds, then the hot words that hold it, those of the search page's hot
// word document api.learning.example/mall/search/hotwords), in the form their parsers read ({"stat": 1, "data": ...}).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class Search {

    private static final String HOT_WORDS = "api.learning.example/mall/search/hotwords";

    private final List<JsonObject> courses = new ArrayList<>();
    private final List<String> hotWords = new ArrayList<>();
    private int lastSearch;

    Search(File data) throws IOException {
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(in).getAsJsonObject();
            JsonObject mall = root.getAsJsonObject("mall");
            if (mall != null) {
                mall.getAsJsonArray("courses").forEach(course -> courses.add(course.getAsJsonObject()));
            }
            JsonObject hot = root.getAsJsonObject(HOT_WORDS);
            if (hot != null) {
                for (JsonElement column : hot.getAsJsonObject("data").getAsJsonArray("hotwords")) {
                    for (JsonElement word : column.getAsJsonObject().getAsJsonArray("content")) {
                        hotWords.add(text(word.getAsJsonObject(), "name"));
                    }
                }
            }
        }
    }

    /** The answer to a request of the course search, or null for a path that is not the search's. */
    synchronized JsonElement answer(String path, JsonObject fields) {
        switch (path) {
            case "/mall/search/result":
                return result(text(fields, "keyword"), text(fields, "page"));
            case "/mall/app/Search/getQuerySug":
                return suggestion(text(fields, "keyword"));
            default:
                return null;
        }
    }

    /** The result page of a keyword: its courses on the first page, later pages none; no course is the no-result answer. */
    private JsonObject result(String keyword, String page) {
        List<JsonObject> found = page.isEmpty() || page.equals("1") ? find(keyword) : new ArrayList<>();
        JsonArray cards = new JsonArray();
        for (JsonObject course : found) {
            cards.add(card(course));
        }
        JsonObject result = new JsonObject();
        result.addProperty("searchid", "s" + (++lastSearch));
        result.addProperty("traceid", "");
        result.addProperty("expTag", "");
        result.addProperty("recType", found.isEmpty() && (page.isEmpty() || page.equals("1")) ? 1 : 0);
        result.addProperty("courseMore", 0);
        result.addProperty("creatorMore", 0);
        result.add("courseList", cards);
        return ok(result);
    }

    /** The suggestions for the typed text: the names of the courses it finds, then the hot words that hold it. */
    private JsonObject suggestion(String typed) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonObject course : find(typed)) {
            words.add(text(course, "productName"));
        }
        String key = typed.trim().toLowerCase(Locale.ROOT);
        for (String word : hotWords) {
            if (!key.isEmpty() && word.toLowerCase(Locale.ROOT).contains(key)) {
                words.add(word);
            }
        }
        JsonArray list = new JsonArray();
        words.forEach(list::add);
        JsonObject suggestion = new JsonObject();
        suggestion.add("querySugList", list);
        suggestion.add("throughList", new JsonArray());
        suggestion.addProperty("expTag", "");
        return ok(suggestion);
    }

    /** The courses whose name, subject or grade holds the keyword (none for a blank one). */
    private List<JsonObject> find(String keyword) {
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (key.isEmpty()) {
            return found;
        }
        for (JsonObject course : courses) {
            for (String field : new String[] {"productName", "subjectName", "gradeName"}) {
                if (text(course, field).toLowerCase(Locale.ROOT).contains(key)) {
                    found.add(course);
                    break;
                }
            }
        }
        return found;
    }

    /** A course as the result page's course card reads it (CourseFilterParse.parserCourseList). */
    private static JsonObject card(JsonObject course) {
        JsonObject card = new JsonObject();
        card.addProperty("courseId", text(course, "productId"));
        card.addProperty("courseName", text(course, "productName"));
        card.addProperty("courseType", "1");
        card.addProperty("subName", text(course, "totalSections") + "讲");
        card.addProperty("buyNum", "");
        card.addProperty("schoolTimeName", text(course, "schoolTimeName"));
        card.add("subjects", attribute(text(course, "subjectId"), text(course, "subjectName")));
        card.add("grades", attribute(text(course, "gradeId"), text(course, "gradeName")));
        card.add("terms", new JsonArray());
        card.add("saleLabel", new JsonArray());
        JsonObject price = new JsonObject();
        price.addProperty("prefix", "¥");
        price.addProperty("resale", text(course, "price"));
        price.addProperty("originPrice", text(course, "price"));
        price.addProperty("suffix", "");
        price.addProperty("desc", "");
        price.addProperty("resaleText", "");
        card.add("price", price);
        return card;
    }

    private static JsonArray attribute(String id, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("stat", 1);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }
}
