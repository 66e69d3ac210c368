// Stand-in for the Baidu OCR SDK (not served here): the recognised lines of an image and the answer's JSON.
package com.baidu.ocr.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GeneralResult {
    private final List<WordSimple> wordList = new ArrayList<>();
    private final String jsonRes;

    /** Lines as recognised; with positions asked for they become Word entries. */
    public GeneralResult(List<String> lines, GeneralBasicParams params) throws JSONException {
        boolean located = params instanceof GeneralParams && ((GeneralParams) params).vertexesLocation;
        boolean chars = params instanceof GeneralParams && "small".equals(((GeneralParams) params).recognizeGranularity);
        JSONArray words = new JSONArray();
        for (int i = 0; i < lines.size(); i++) {
            JSONObject word = new JSONObject().put("words", lines.get(i));
            if (located) {
                wordList.add(new Word(lines.get(i), i));
                // The location holds only the line index, whereas the real service gives a pixel
                // box of left, top, width and height.
                word.put("location", new JSONObject().put("line", i));
            } else {
                wordList.add(new WordSimple(lines.get(i)));
            }
            if (chars) {
                JSONArray each = new JSONArray();
                for (char c : lines.get(i).toCharArray()) {
                    each.put(new JSONObject().put("char", String.valueOf(c)));
                }
                word.put("chars", each);
            }
            words.put(word);
        }
        JSONObject json = new JSONObject().put("words_result_num", lines.size()).put("words_result", words);
        if (params.detectDirection) {
            // The direction is always 0 here, not a detected direction.
            json.put("direction", 0);
        }
        jsonRes = json.toString();
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
