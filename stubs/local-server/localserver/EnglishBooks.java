// Stand-in for the English picture books' packages, whose pictures and recordings can't be had. A book's package (its
// zipFile, "/englishbook/books/N.zip") is made from the book's information in the data file (the document
// "/englishbook/study/getBookInfo?bookId=N": its pages' words, bookPagesDetail, and its quiz) and plain placeholders,
// in the shape the book's code unpacks: pic/cover.png and pic/pK.png, each a picture of one plain colour;
// mp3/cover.mp3 and mp3/pK.mp3, silence as long as the words' timing; lrc.json, each page (page_number K + 2: 1 and 2
// are the cover's and the title's, which the reader skips) with one section of its words, timed one after another;
// and for a book with a quiz, quiz/qI.mp3 and quiz/qI_J.mp3, a second of silence for each question and option.
// A book's quiz history ("/englishbook/getAnswerHistory") is the last answer posted to each of its questions.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class EnglishBooks {

    private static final String PACKAGES = "/englishbook/books/";
    private static final String INFO = "/englishbook/study/getBookInfo?bookId=";
    private static final int WORD_MS = 400;
    /** Plain colours the pages' pictures take in turn. */
    private static final int[] COLOURS = {0xF4C542, 0x5DADE2, 0x58D68D, 0xEC7063, 0xAF7AC5, 0xF0B27A};
    /** One MPEG-1 layer III frame of silence (32 kbit/s, 44.1 kHz, mono): 104 bytes, 1152 samples. */
    private static final int FRAME_BYTES = 104;
    private static final double FRAME_MS = 1152 * 1000.0 / 44100;

    private final Function<String, JsonElement> documents;

    EnglishBooks(Function<String, JsonElement> documents) {
        this.documents = documents;
    }

    /** The package of a book of the data file; null for another path. */
    byte[] file(String path) throws IOException {
        if (!path.startsWith(PACKAGES) || !path.endsWith(".zip")) {
            return null;
        }
        JsonElement info = documents.apply(INFO + path.substring(PACKAGES.length(), path.length() - ".zip".length()));
        if (info == null) {
            return null;
        }
        JsonObject book = info.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("bookInfo").get(0).getAsJsonObject();
        String pagesDetail = book.get("bookPagesDetail").getAsString();
        JsonArray pages = pagesDetail.isEmpty() ? new JsonArray() : JsonParser.parseString(pagesDetail).getAsJsonArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "pic/cover.png", picture(COLOURS[0]));
            put(zip, "mp3/cover.mp3", silence(1000));
            JsonArray lrcPages = new JsonArray();
            for (int k = 1; k <= pages.size(); k++) {
                String text = pages.get(k - 1).getAsJsonObject().get("page_content").getAsString();
                JsonArray words = new JsonArray();
                for (String word : text.trim().split("\\s+")) {
                    JsonObject w = new JsonObject();
                    w.addProperty("word_text", word);
                    w.addProperty("cue_start_ms", words.size() * WORD_MS);
                    w.addProperty("cue_end_ms", (words.size() + 1) * WORD_MS);
                    words.add(w);
                }
                JsonObject section = new JsonObject();
                section.addProperty("text", text);
                section.add("words", words);
                JsonObject page = new JsonObject();
                page.addProperty("page_number", k + 2);
                page.add("sections", new JsonArray());
                page.getAsJsonArray("sections").add(section);
                lrcPages.add(page);
                put(zip, "pic/p" + k + ".png", picture(COLOURS[k % COLOURS.length]));
                put(zip, "mp3/p" + k + ".mp3", silence(words.size() * WORD_MS));
            }
            JsonObject lrc = new JsonObject();
            lrc.add("pages", lrcPages);
            put(zip, "lrc.json", lrc.toString().getBytes(StandardCharsets.UTF_8));
            String quiz = book.has("quiz") ? book.get("quiz").getAsString() : "";
            JsonArray questions = quiz.isEmpty() ? new JsonArray() : JsonParser.parseString(quiz).getAsJsonArray();
            for (int i = 0; i < questions.size(); i++) {
                put(zip, "quiz/q" + i + ".mp3", silence(1000));
                JsonArray options = questions.get(i).getAsJsonObject().getAsJsonArray("tdata");
                for (int j = 0; options != null && j < options.size(); j++) {
                    put(zip, "quiz/q" + i + "_" + j + ".mp3", silence(1000));
                }
            }
        }
        return out.toByteArray();
    }

    /** The quiz history of the request's book: the last answer of each question among the posted answers. */
    JsonElement answer(String path, JsonObject fields, Map<String, JsonArray> posted) {
        if (!"/englishbook/getAnswerHistory".equals(path) || !fields.has("bookId")) {
            return null;
        }
        Map<Integer, JsonObject> answers = new TreeMap<>();
        for (String kind : new String[]{"study", "find"}) {
            for (JsonElement post : posted.getOrDefault("/englishbook/" + kind + "/postTestAnswer", new JsonArray())) {
                JsonObject a = post.getAsJsonObject();
                if (a.has("quizId") && a.has("answer") && fields.get("bookId").equals(a.get("bookId"))) {
                    JsonObject quiz = new JsonObject();
                    quiz.add("quizId", a.get("quizId"));
                    quiz.add("answer", a.get("answer"));
                    answers.put(a.get("quizId").getAsInt(), quiz);
                }
            }
        }
        JsonArray data = new JsonArray();
        answers.values().forEach(data::add);
        JsonObject history = new JsonObject();
        history.addProperty("stat", 1);
        history.addProperty("msg", "");
        history.add("data", data);
        return history;
    }

    private static void put(ZipOutputStream zip, String name, byte[] bytes) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(bytes);
        zip.closeEntry();
    }

    /** A 600 x 450 picture of one colour. */
    private static byte[] picture(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(600, 450, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Silence of at least the given length: frames whose side information is all zero (no sound data). */
    private static byte[] silence(int ms) {
        int frames = (int) Math.ceil(ms / FRAME_MS);
        byte[] mp3 = new byte[frames * FRAME_BYTES];
        for (int f = 0; f < frames; f++) {
            mp3[f * FRAME_BYTES] = (byte) 0xFF;
            mp3[f * FRAME_BYTES + 1] = (byte) 0xFB;
            mp3[f * FRAME_BYTES + 2] = (byte) 0x10;
            mp3[f * FRAME_BYTES + 3] = (byte) 0xC0;
        }
        return mp3;
    }
}
