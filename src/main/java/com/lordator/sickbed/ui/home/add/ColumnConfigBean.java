/*
 * Holds the column configuration returned by getColumnConfig: a title, a version and the form
 * definition as a JSON string.
 */
package com.lordator.sickbed.ui.home.add;

public class ColumnConfigBean {

    /**
     * Version : 1
     * ContentTitle : string
     * DataContent : string
     */

    private String ContentTitle;
    /**
     * AddPatientPresent parses this string again into ConfigChildBean. An empty value means there
     * is no configuration.
     */
    private String DataContent;
    private String Version;

    public void setContentTitle(String ContentTitle) {
        this.ContentTitle = ContentTitle;
    }

    public String getContentTitle() {
        return ContentTitle;
    }


    public void setDataContent(String DataContent) {
        this.DataContent = DataContent;
    }

    public String getDataContent() {
        return DataContent;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getVersion() {
        return Version;
    }
}
