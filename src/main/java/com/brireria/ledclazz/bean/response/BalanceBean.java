/*
 * Holds the user's balance as a whole int; this class sets no unit or scale for it.
 */
package com.brireria.ledclazz.bean.response;

import java.io.Serializable;

/**
 * @描述 用户余额
 */
public class BalanceBean implements Serializable {
    /**
     * balance 余额
     */
    private int balance;

    public int getBalance() {
        return balance;
    }
}
