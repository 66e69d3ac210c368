/*
 * Holds the task summary returned for one user: two strings, mba and mpa, which TaskFragment
 * passes to the chart page, and two lists of TaskDataBean entries. TaskFragment reads only
 * saleTaskList, taking each entry's taskRemindType and count to fill its tiles; it does not read
 * taskRemindList or the other entry fields.
 */
package com.lordator.sickbed.ui.home.task;

import java.util.List;

public class TasksBean {

    private String mba;

    public String getMba() {
        return mba;
    }

    public void setMba(String mba) {
        this.mba = mba;
    }

    public String getMpa() {
        return mpa;
    }

    public void setMpa(String mpa) {
        this.mpa = mpa;
    }

    private String mpa;


    private List<TaskDataBean> saleTaskList;
    private List<TaskDataBean> taskRemindList;

    public List<TaskDataBean> getTaskRemindList() {
        return taskRemindList;
    }

    public void setTaskRemindList(List<TaskDataBean> taskRemindList) {
        this.taskRemindList = taskRemindList;
    }

    public List<TaskDataBean> getSaleTaskList() {
        return saleTaskList;
    }

    public void setSaleTaskList(List<TaskDataBean> saleTaskList) {
        this.saleTaskList = saleTaskList;
    }

    /**
     * One entry in a summary list. In TaskFragment, taskRemindType picks the tile (values 1 to 4;
     * others are skipped) and count is the number shown on that tile.
     */
    public static class TaskDataBean {

        private int isRead;
        private String taskRemind;
        private String taskRemindDate;
        private String taskRemindId;
        /**
         * An int field, so an entry never given a type keeps 0 and matches no tile.
         */
        private int taskRemindType;
        private String createTime;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Keeps 0 when never set, so its tile shows "0".
         */
        private int count;

        public int getTaskRemindType() {
            return taskRemindType;
        }

        public void setTaskRemindType(int taskRemindType) {
            this.taskRemindType = taskRemindType;
        }

        public String getTaskRemindId() {
            return taskRemindId;
        }

        public void setTaskRemindId(String taskRemindId) {
            this.taskRemindId = taskRemindId;
        }

        public String getTaskRemind() {
            return taskRemind;
        }

        public void setTaskRemind(String taskRemind) {
            this.taskRemind = taskRemind;
        }

        public String getTaskRemindDate() {
            return taskRemindDate;
        }

        public void setTaskRemindDate(String taskRemindDate) {
            this.taskRemindDate = taskRemindDate;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
