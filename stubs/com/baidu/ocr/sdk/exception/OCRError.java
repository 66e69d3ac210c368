// Stand-in for the Baidu OCR SDK (not served here): the error a failed recognition reports.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message, Throwable cause) {
        super(message, cause);
    }
}
