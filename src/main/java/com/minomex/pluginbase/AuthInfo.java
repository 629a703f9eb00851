/*
 * Mutable holder for a login result that JSONWriter.ToJSONObj serializes under the "LoginRet" key;
 * the defaults describe a failed result with no error code.
 */
package com.minomex.pluginbase;

public class AuthInfo {
    public Boolean resultCode = false;
    public int resultErrorCode = -1;
    public String resultDesc = "";
    public String UID = "";
    public String accessToken = "";
    public String resultData = "";
    public Boolean promptOnFailure = true;
    public int idCardErrorCode = -1;
    public int userAge = -1;
}
