// Stand-in for the picture-book service's book files, which can't be had. The data file's "books" object names, by
// book id, the book's plain text file (beside the data file) and the password of its zip. A book's detail (the data
// file's document "/app-operation/api/book/v1/detail?book_id=N") is answered with the book's content fields: the link
// of its zip on this server (book_content_link, on the host the request came to), the zip's md5 (sign, which the app's
// download checks the file against) and the zip's password as the app's call decrypts it (secret: AES/ECB with PKCS#7
// padding, base64, under the key that call names). The link answers the zip: the text file alone, encrypted with the
// password, made on its first request and kept, so that its md5 stays the one the detail gave.
package localserver;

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
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

final class Books {

    private static final String DETAIL = "/app-operation/api/book/v1/detail";
    private static final String CONTENT = "/book-content/";
    /** The key RdBookDetailActivity decrypts the secret with (AesUtils: its bytes, filled up to 32 with '0'). */
    private static final String SECRET_KEY = "YOUR_AES_KEY";

    private final File dir;
    private final JsonObject books;
    private final Map<String, byte[]> zips = new HashMap<>();

    Books(File data) throws IOException {
        dir = data.getAbsoluteFile().getParentFile();
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonElement list = JsonParser.parseReader(in).getAsJsonObject().get("books");
            books = list == null ? new JsonObject() : list.getAsJsonObject();
        }
    }

    /** A book's detail with its content fields (the answer as it is for other paths or books). */
    synchronized JsonElement complete(String path, JsonObject fields, JsonElement answer, String host) throws IOException {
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
        return completed;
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
