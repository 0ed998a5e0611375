// Stand-in for the app's module resource servers, whose packages (a module's scripts, pages and pictures) can't be had.
// The data file's documents give, for an app version, the modules' config ("…/config.txt": each module's package link
// "baseurl", and "xes_url", as a path on this server) and their detail beside it ("…/detail.txt" or
// "…/detail.gzip.txt": each module's file list, as names, or as objects {"f": name}). A module's package is a zip of
// its folder holding each listed file as a plain placeholder (the file's own path as its text), nothing else. The config
// is answered with each package's md5 (basemd5) and length (baselen) and its links on the host the request came to;
// a detail of objects with each file's md5 ("m"), the one the app checks the unpacked file against; a
// "detail.gzip.txt" gzipped, as the app gunzips it. A package link answers the zip made when its config was asked.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.function.Function;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Resources {

    private static final String CONFIG = "config.txt";
    private static final String DETAIL = "detail.txt";
    private static final String DETAIL_GZIP = "detail.gzip.txt";

    /** The data file's documents by key ("host/path" or "/path"). */
    private final Function<String, JsonElement> documents;
    /** The packages by their link's path, made when their config was answered. */
    private final Map<String, byte[]> packages = new HashMap<>();

    Resources(Function<String, JsonElement> documents) {
        this.documents = documents;
    }

    /** A config with its packages' md5s, lengths and links, a detail with its files' md5s (the answer as it is else). */
    synchronized JsonElement complete(String host, String path, JsonElement answer, String server) throws IOException {
        if (answer == null || !answer.isJsonObject()) {
            return answer;
        }
        if (path.endsWith("/" + CONFIG)) {
            JsonObject details = detail(host, path.substring(0, path.length() - CONFIG.length()));
            if (details == null) {
                return answer;
            }
            JsonObject config = answer.deepCopy().getAsJsonObject();
            for (Map.Entry<String, JsonElement> module : config.entrySet()) {
                JsonArray files = details.getAsJsonArray(module.getKey());
                if (!module.getValue().isJsonObject() || files == null) {
                    continue;
                }
                JsonObject entry = module.getValue().getAsJsonObject();
                byte[] zip = pack(module.getKey(), files);
                entry.addProperty("basemd5", md5(zip));
                entry.addProperty("baselen", zip.length);
                for (String link : new String[]{"baseurl", "xes_url"}) {
                    if (entry.has(link) && entry.get(link).getAsString().startsWith("/")) {
                        packages.put(entry.get(link).getAsString(), zip);
                        entry.addProperty(link, "http://" + server + entry.get(link).getAsString());
                    }
                }
            }
            return config;
        }
        if (path.endsWith("/" + DETAIL)) {
            return withMd5s(answer.getAsJsonObject());
        }
        return answer;
    }

    /** A package that a config linked, or a gzipped detail; null for another path. */
    synchronized byte[] file(String host, String path) throws IOException {
        if (path.endsWith("/" + DETAIL_GZIP)) {
            JsonElement detail = document(host, path);
            if (detail == null || !detail.isJsonObject()) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(withMd5s(detail.getAsJsonObject()).toString().getBytes(StandardCharsets.UTF_8));
            }
            return out.toByteArray();
        }
        return packages.get(path);
    }

    /** The detail document in the config's folder (dir ends with "/"). */
    private JsonObject detail(String host, String dir) {
        for (String name : new String[]{DETAIL, DETAIL_GZIP}) {
            JsonElement detail = document(host, dir + name);
            if (detail != null && detail.isJsonObject()) {
                return detail.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement document(String host, String path) {
        JsonElement d = host == null ? null : documents.apply(host + path);
        return d != null ? d : documents.apply(path);
    }

    /** The detail with each listed file object's md5 ("m") of its placeholder. */
    private static JsonObject withMd5s(JsonObject detail) {
        JsonObject completed = detail.deepCopy();
        for (Map.Entry<String, JsonElement> module : completed.entrySet()) {
            if (!module.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement file : module.getValue().getAsJsonArray()) {
                if (file.isJsonObject() && file.getAsJsonObject().has("f")) {
                    JsonObject f = file.getAsJsonObject();
                    f.addProperty("m", md5(placeholder(module.getKey(), f.get("f").getAsString())));
                }
            }
        }
        return completed;
    }

    /** The module's folder with a placeholder of each listed file. */
    private static byte[] pack(String module, JsonArray files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (JsonElement file : files) {
                String name = file.isJsonObject() ? file.getAsJsonObject().get("f").getAsString() : file.getAsString();
                ZipEntry entry = new ZipEntry(module + "/" + name);
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(placeholder(module, name));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static byte[] placeholder(String module, String name) {
        return (module + "/" + name + "\n").getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
