/*
 * One city's name and its hospitals; only the hospital list has a getter.
 */
package com.lordator.sickbed.ui.login.beans;

import java.util.List;

/**
 * 城市及其医院
 */
public class CityList {
    private String cityName;
    private List<HosList> hosList;

    public List<HosList> getHosList() {
        return hosList;
    }
}
