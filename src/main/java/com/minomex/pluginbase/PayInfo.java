/*
 * Mutable holder for a payment result, which JSONWriter.ToJSON serializes under "PayInfo"; the
 * defaults mean failure.
 */
package com.minomex.pluginbase;

public class PayInfo {
    public Boolean resultCode = false;
    public int resultErrorCode = -1;
    public String resultDesc = "";
    public String orderID = "";
    public int priceInCent = 0;
    public int diamondAmount = 0;
    public String resultData = "";
}
