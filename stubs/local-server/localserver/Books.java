// Stand-in for the picture-book service's book files, which can't be had. The data file's "books" object names, by
// book id, the book's plain text file (beside the data file) and the password of its zip. A book's detail (the data
// file's document "/app-operation/api/book/v1/detail?book_id=N") is answered with the book's content fields: the link
// of its zip on this server (book_content_link, on the host the request came to), the zip's md5 (sign, which the app's
// download checks the file against) and the zip's password as the app's call decrypts it (secret: AES/ECB with PKCS#7
// padding, base64, under the key that call names). The link answers the zip: the text file alone, encrypted with the
// password, made on its first request and kept, so that its md5 stays the one the detail gave.
// It keeps each user's bookshelf and reading (by the request's tal_token cookie, none for a tourist): "add" and
// "remove" put a book on the shelf and take it off, "report/progress" keeps the reader's chapter and position and puts
// the book first in the history; "bookshelf" and "read/history" list them, newest first, as their pages read them, the
// detail gives its book's on_shelf, chapter, position and reading state, and the reader home's bookshelf card (703) its
// counts and covers; each listed book carries the link of its detail. "search" lists the books whose name or author
// holds the word. The book SDK's "search-resource" lists a shelf book's units (its chapters' units documents) with the
// resources whose name, or whose unit's name, holds the query.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

final class Books {

    private static final String DETAIL = "/app-operation/api/book/v1/detail";
    private static final String CONTENT = "/book-content/";
    private static final String API = "/app-operation/api/book/v1/";
    private static final String HOMEPAGE = API + "homepage";
    /** The key RdBookDetailActivity decrypts the secret with (AesUtils: its bytes, filled up to 32 with '0'). */
    private static final String SECRET_KEY = "YOUR_AES_KEY";

    private final File dir;
    private final JsonObject books;
    private final Map<String, byte[]> zips = new HashMap<>();
    /** The data file's documents by key. */
    private final Function<String, JsonElement> documents;
    /** Each user's shelf: the book ids, newest first. */
    private final Map<String, List<String>> shelves = new HashMap<>();
    /** Each user's reading: book id -> the last progress reported, the last read first. */
    private final Map<String, LinkedHashMap<String, JsonObject>> readings = new HashMap<>();

    Books(File data, Function<String, JsonElement> documents) throws IOException {
        this.documents = documents;
        dir = data.getAbsoluteFile().getParentFile();
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonElement list = JsonParser.parseReader(in).getAsJsonObject().get("books");
            books = list == null ? new JsonObject() : list.getAsJsonObject();
        }
    }

    /**
     * A book's detail with its content fields and the user's shelf and reading, the reader home with the user's
     * bookshelf card (the answer as it is for other paths or books).
     */
    synchronized JsonElement complete(String path, JsonObject fields, JsonElement answer, String host, String cookie)
            throws IOException {
        String user = user(cookie);
        if (HOMEPAGE.equals(path) && answer != null) {
            return homepage(answer.deepCopy().getAsJsonObject(), user);
        }
        JsonElement id = fields.get("book_id");
        if (!DETAIL.equals(path) || answer == null || id == null || !books.has(id.getAsString())) {
            return answer;
        }
        JsonObject book = books.getAsJsonObject(id.getAsString());
        JsonObject completed = answer.deepCopy().getAsJsonObject();
        JsonObject detail = completed.getAsJsonObject("data");
        detail.addProperty("book_content_link", "http://" + host + CONTENT + id.getAsString() + ".zip");
        detail.addProperty("sign", md5(zip(id.getAsString())));
        detail.addProperty("secret", encrypt(book.get("password").getAsString()));
        detail.addProperty("on_shelf", shelf(user).contains(id.getAsString()) ? 1 : 2);
        JsonObject read = reading(user).get(id.getAsString());
        if (read != null) {
            detail.addProperty("chapter", read.get("chapter").getAsInt());
            detail.addProperty("position", read.get("position").getAsInt());
            readState(detail, read);
        }
        return completed;
    }

    /** The picture books' shelf, history, progress and search, and the book SDK's resource search; null for other paths. */
    synchronized JsonElement answer(String method, String path, JsonObject fields, String cookie) {
        String user = user(cookie);
        String id = text(fields, "book_id");
        switch (method + " " + path) {
            case "POST " + API + "add":
                if (detail(id) != null && !shelf(user).contains(id)) {
                    shelf(user).add(0, id);
                }
                return ok(new JsonObject());
            case "POST " + API + "remove":
                shelf(user).remove(id);
                return ok(new JsonObject());
            case "POST " + API + "report/progress":
                if (detail(id) != null) {
                    reading(user).remove(id);
                    JsonObject read = new JsonObject();
                    for (String key : new String[] {"chapter", "position", "total_chapter", "is_complete"}) {
                        read.addProperty(key, number(fields, key));
                    }
                    reading(user).put(id, read);
                }
                return ok(new JsonObject());
            case "GET " + API + "bookshelf":
                return ok(page("list", shelf(user), user, fields));
            case "GET " + API + "read/history":
                List<String> history = new ArrayList<>(reading(user).keySet());
                Collections.reverse(history);
                return ok(page("history", history, user, fields));
            case "GET " + API + "search":
                List<String> found = new ArrayList<>();
                for (String book : books.keySet()) {
                    JsonObject detail = detail(book);
                    String word = text(fields, "search");
                    if (detail != null && (text(detail, "name").contains(word) || text(detail, "author").contains(word))) {
                        found.add(book);
                    }
                }
                return ok(page("list", found, user, fields));
            case "GET /sdk/bookapi/v1/bookrack/search-resource":
                return searchResource(text(fields, "unionid"), text(fields, "page_id"));
            default:
                return null;
        }
    }

    /** The home's bookshelf card (703) with the user's counts and the covers of the shelf's first three books. */
    private JsonObject homepage(JsonObject answer, String user) {
        for (JsonElement section : answer.getAsJsonObject("data").getAsJsonArray("sectionList")) {
            if (section.getAsJsonObject().get("templateId").getAsInt() == 703) {
                for (JsonElement item : section.getAsJsonObject().getAsJsonArray("itemList")) {
                    JsonObject msg = item.getAsJsonObject().getAsJsonObject("itemMsg");
                    JsonArray covers = new JsonArray();
                    shelf(user).stream().limit(3).forEach(book -> covers.add(text(detail(book), "cover")));
                    msg.add("cover_images", covers);
                    msg.addProperty("my_book_num", shelf(user).size());
                    msg.addProperty("history_num", reading(user).size());
                }
            }
        }
        return answer;
    }

    /** One page of books ("page" from 1, "limit" a page) under the list's name, with its page_info. */
    private JsonObject page(String name, List<String> ids, String user, JsonObject fields) {
        int limit = Math.max(1, number(fields, "limit") == 0 ? 10 : number(fields, "limit"));
        int page = Math.max(1, number(fields, "page"));
        JsonArray list = new JsonArray();
        ids.stream().skip((long) (page - 1) * limit).limit(limit).forEach(book -> list.add(info(book, user)));
        JsonObject info = new JsonObject();
        info.addProperty("page", page);
        info.addProperty("page_size", limit);
        info.addProperty("total", ids.size());
        info.addProperty("has_more", page * limit < ids.size() ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add(name, list);
        data.add("page_info", info);
        return data;
    }

    /**
     * A book as the lists read it: its detail with the link its row opens (the book's detail, as the reader home's
     * cards link it) and the user's reading state (1 reading, 2 read to the end).
     */
    private JsonObject info(String book, String user) {
        JsonObject info = detail(book).deepCopy();
        info.addProperty("scheme", "xeswangxiao://xrsApp?m=reader/bookDetail&d={\"p\":{\"bookId\":" + book + "}}");
        JsonObject read = reading(user).get(book);
        if (read != null) {
            readState(info, read);
        }
        return info;
    }

    /** The reading state of a progress: read_status 1 reading, 2 read to the end; read_progress the chapters read. */
    private static void readState(JsonObject book, JsonObject read) {
        int total = Math.max(1, read.get("total_chapter").getAsInt());
        boolean complete = read.get("is_complete").getAsInt() == 1;
        book.addProperty("read_status", complete ? 2 : 1);
        book.addProperty("read_progress", (complete ? 100 : read.get("chapter").getAsInt() * 100 / total) + "%");
    }

    /**
     * The book's units (of its chapters in its content-detail document) whose resources match the query by their
     * name or their unit's name, each with those resources, in the form getStudyContentSearch reads.
     */
    private JsonObject searchResource(String unionid, String query) {
        JsonArray list = new JsonArray();
        JsonElement content = documents.apply("/sdk/basicapi/v1/bookrack/content-detail?unionid=" + unionid);
        if (content != null && !query.isEmpty()) {
            for (JsonElement chapter : content.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("column_list")) {
                String lecture = text(chapter.getAsJsonObject(), "unionid");
                JsonElement units = documents.apply("/sdk/bookapi/v1/bookrack/units?book_lecture_unionid=" + lecture);
                if (units != null) {
                    matches(units.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("chapter_info"), lecture, query, list);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer;
    }

    private static void matches(JsonObject unit, String lecture, String query, JsonArray list) {
        JsonArray found = new JsonArray();
        boolean named = text(unit, "title").contains(query);
        for (JsonElement source : unit.getAsJsonArray("source_list")) {
            if (named || text(source.getAsJsonObject(), "title").contains(query)) {
                found.add(source);
            }
        }
        if (!found.isEmpty()) {
            JsonObject item = new JsonObject();
            item.addProperty("title", text(unit, "title"));
            item.addProperty("unionid", text(unit, "union_id"));
            item.addProperty("chapter_unionid", lecture);
            item.add("source_list", found);
            list.add(item);
        }
        for (JsonElement child : unit.getAsJsonArray("child")) {
            matches(child.getAsJsonObject(), lecture, query, list);
        }
    }

    /** The book's detail data from the data file, or null for a book it has none for. */
    private JsonObject detail(String book) {
        JsonElement detail = documents.apply(DETAIL + "?book_id=" + book);
        return detail == null ? null : detail.getAsJsonObject().getAsJsonObject("data");
    }

    private List<String> shelf(String user) {
        return shelves.computeIfAbsent(user, u -> new ArrayList<>());
    }

    private LinkedHashMap<String, JsonObject> reading(String user) {
        return readings.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    /** The user of the request: its tal_token cookie, empty for a tourist. */
    private static String user(String cookie) {
        for (String pair : String.valueOf(cookie).split(";")) {
            if (pair.trim().startsWith("tal_token=")) {
                return pair.trim().substring("tal_token=".length());
            }
        }
        return "";
    }

    private static int number(JsonObject fields, String key) {
        try {
            return Integer.parseInt(text(fields, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("stat", 1);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }

    /** The zip that a content link names, or null for another path. */
    synchronized byte[] file(String path) throws IOException {
        if (!path.startsWith(CONTENT) || !path.endsWith(".zip")) {
            return null;
        }
        String id = path.substring(CONTENT.length(), path.length() - ".zip".length());
        return books.has(id) ? zip(id) : null;
    }

    private byte[] zip(String id) throws IOException {
        byte[] zip = zips.get(id);
        if (zip == null) {
            JsonObject book = books.getAsJsonObject(id);
            File text = new File(dir, book.get("text").getAsString());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zos = new ZipOutputStream(out, book.get("password").getAsString().toCharArray())) {
                ZipParameters entry = new ZipParameters();
                entry.setFileNameInZip(text.getName());
                entry.setEncryptFiles(true);
                entry.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
                zos.putNextEntry(entry);
                zos.write(Files.readAllBytes(text.toPath()));
                zos.closeEntry();
            }
            zip = out.toByteArray();
            zips.put(id, zip);
        }
        return zip;
    }

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encrypt(String text) {
        try {
            byte[] key = Arrays.copyOf(SECRET_KEY.getBytes(StandardCharsets.UTF_8), 32);
            Arrays.fill(key, SECRET_KEY.length(), key.length, (byte) '0');
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
