/*
 * Common JSON fields of an API reply. errorCode stays -1 when "error" is absent, so callers see a
 * nonzero code.
 */
package net.syladex.ting.net.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName(value = "message")
    private String message = null;

    @SerializedName(value = "error")
    private int errorCode = -1;

    public int getErrorCode() {
        return errorCode;
    }
}
