// Stand-in for the Baidu OCR SDK (not served here): a recognised line with its position (its line index in the image's text).
package com.baidu.ocr.sdk.model;

public class Word extends WordSimple {
    final int line;

    Word(String words, int line) {
        super(words);
        this.line = line;
    }
}
