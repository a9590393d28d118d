package org.mivefen.game;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result codes handed to Lua. Each json_* string is a JSON object whose "result" holds the code.
 */
public class ApiResult {
    public static final int successed = 0;
    private static final int cancel = 1;
    private static final int failed = 2;

    public static final String json_successed = json(successed, null);
    public static final String json_cancel = json(cancel, null);
    public static final String json_failure = json(failed, null);

    /**
     * A failure that also carries its message under "msg".
     */
    public static String failure(String msg) {
        return json(failed, msg);
    }

    /**
     * A null msg makes put remove the key, so the three constants carry only "result";
     * failure(msg) also has "msg".
     */
    private static String json(int result, String msg) {
        try {
            return new JSONObject().put("result", result).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
