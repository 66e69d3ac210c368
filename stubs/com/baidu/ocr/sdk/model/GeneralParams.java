// Stand-in for the Baidu OCR SDK (not served here): recognition options that can also ask for word positions.
package com.baidu.ocr.sdk.model;

public class GeneralParams extends GeneralBasicParams {
    boolean vertexesLocation;
    String recognizeGranularity = "big";

    /** true answers Word entries, which carry their position. */
    public void setVertexesLocation(boolean vertexesLocation) {
        this.vertexesLocation = vertexesLocation;
    }

    /** "small" adds each line's characters to the answer's JSON. */
    public void setRecognizeGranularity(String recognizeGranularity) {
        this.recognizeGranularity = recognizeGranularity;
    }
}
