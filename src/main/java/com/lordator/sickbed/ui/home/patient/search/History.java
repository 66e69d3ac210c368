package com.lordator.sickbed.ui.home.patient.search;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史
 */
@Entity
public class History {
    @Id(autoincrement = true)
    private Long id;
    /**
     * 搜索内容
     */
    private String history;
    /**
     * 搜索时间，毫秒
     */
    private long date;

    @Generated(hash = 1326566357)
    public History(Long id, String history, long date) {
        this.id = id;
        this.history = history;
        this.date = date;
    }

    @Generated(hash = 869423138)
    public History() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistory() {
        return this.history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public long getDate() {
        return this.date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
