/*
 * Holds one home-rate answer: a week status, a month status and the list of days with a check-in,
 * each as a nested class with getters and setters.
 */
package com.lordator.sickbed.ui.home.academic_tasks;

import java.util.List;

public class HomeRateBean {

  private WeekRateBean WeekRate;

  private MonthRateBean MonthRate;
  private List<DateRateListBean> DateRateList;

  public WeekRateBean getWeekRate() {
    return WeekRate;
  }

  public void setWeekRate(WeekRateBean WeekRate) {
    this.WeekRate = WeekRate;
  }

  public MonthRateBean getMonthRate() {
    return MonthRate;
  }

  public void setMonthRate(MonthRateBean MonthRate) {
    this.MonthRate = MonthRate;
  }

  public List<DateRateListBean> getDateRateList() {
    return DateRateList;
  }

  public void setDateRateList(List<DateRateListBean> DateRateList) {
    this.DateRateList = DateRateList;
  }

  public static class WeekRateBean {
    private String Id;
    /**
     * An int that is never set stays 0, and the fragment shows 0 as undone.
     */
    private int Status;

    public String getId() {
      return Id;
    }

    public void setId(String id) {
      Id = id;
    }

    public int getStatus() {
      return Status;
    }

    public void setStatus(int Status) {
      this.Status = Status;
    }
  }

  public static class MonthRateBean {
    private String Id;
    private int Status;

    public String getId() {
      return Id;
    }

    public void setId(String id) {
      Id = id;
    }

    public int getStatus() {
      return Status;
    }

    public void setStatus(int Status) {
      this.Status = Status;
    }
  }

  public static class DateRateListBean {
    /**
     * Compared by string equality with Utils.formatDate output, both for today and for each
     * calendar cell, so it must use that exact format.
     */
    private String CheckInDate;

    public String getCheckInDate() {
      return CheckInDate;
    }

    public void setCheckInDate(String CheckInDate) {
      this.CheckInDate = CheckInDate;
    }
  }
}
