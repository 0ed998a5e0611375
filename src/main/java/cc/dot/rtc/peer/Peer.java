/*
 * Wraps a peer's JSON description: its id and its stream objects, which can later be looked up by
 * their own "id".
 */
package cc.dot.rtc.peer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Peer {
    private List<JSONObject> streams = new ArrayList<>();
    private String id;

    /**
     * The "streams" array is read before "id", so a peer without "streams" keeps a null id and no
     * streams. Any JSONException is printed and leaves the object partly filled.
     */
    Peer(JSONObject peer) {
        JSONArray arrayStream;
        try {
            arrayStream = peer.getJSONArray("streams");
            id = peer.getString("id");
            for (int i = 0; i < arrayStream.length(); i++) {
                streams.add(arrayStream.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<JSONObject> getStreams() {
        // Returns the internal list itself, so changes made by a caller are seen by getStream.
        return streams;
    }

    /**
     * Compares ids case-insensitively and returns the first match. A stream without an "id" ends
     * the search with null even if a later stream would match. No match also gives null.
     */
    public JSONObject getStream(String streamId) {
        for (int i = 0; i < streams.size(); i++) {
            try {
                JSONObject stream = streams.get(i);
                String key = stream.getString("id");
                if (key.equalsIgnoreCase(streamId)) {
                    return stream;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
