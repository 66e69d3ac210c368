/*
 * Role constants; isSaler is true only for SALER, the role allowed to enter and change data.
 */
package com.lordator.sickbed.common;

/**
 * 角色类型
 */
public class Role {
    /**
     * 销售
     */
    public static final int SALER = 1;

    /**
     * 只有销售可以录入和修改数据，其他角色只读
     */
    public static boolean isSaler(int roleType) {
        return roleType == SALER;
    }
}
